package backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The archives the app downloads (ApiUtils.makeGetZip, read by api/SyncData/JsonParser): a zip of
 * one JSON file {status_code, status_msg, data:{TABLE: "SQL;SQL;...", ..., timestamp}}, the SQL
 * inserting the stand-in's rows of each table the parser reads.
 */
final class Zips {
    /** JsonParser.parserTaskList. */
    static final String[] TASK = {"task", "task_file", "business_trip", "project", "mission", "avm", "avm_item",
            "avm_item_detail", "avm_cause", "avm_value_subject", "standard_capacity", "predict_capacity", "dispatch_order"};
    /** JsonParser.parserCustomerList. */
    static final String[] CUSTOMER = {"channel", "channel_store", "channel_store_level", "customer", "user",
            "task_process", "task_tag", "vendor", "survey", "survey_degree", "survey_question", "survey_question_options",
            "task_process_detail", "epaper", "task_matter", "product", "product_order_status", "epaper_type",
            "app_question_type", "apply_form_type", "work_type", "distribution", "distribution_sec", "promotion",
            "product_order_currency_type", "product_order_tax_type", "product_order_price_term",
            "product_order_payment_term", "delivery_route", "product_info_collect_competitor",
            "product_info_collect_type", "product_info_collect_sale_type", "product_info_collect_sale_gifts",
            "product_info_collect_sale_furnishings", "product_info_collect_sale_spend", "customer_level",
            "task_ba_item", "province", "city", "city_zone", "purchase_order", "commodity", "commodity_category",
            "commodity_type", "product_shelves_tag", "channel_store_category"};
    /** JsonParser.parserPushList. */
    static final String[] PUSH = {"push_category", "push_history", "push_file"};
    /** JsonParser.parserOrderList. */
    static final String[] ORDER = {"product_order", "product_order_detail"};
    /** JsonParser.parserOpportunityList. */
    static final String[] OPPORTUNITY = {"opportunity", "opportunity_record", "opportunity_record_detail",
            "opportunity_status", "opportunity_status_reason", "opportunity_model"};
    /** The columns of the app's user table (database/table/user), taken from the seed users. */
    static final String[] USER_COLUMNS = {"user_id", "user_name", "user_level_group_id", "user_created_date",
            "user_edited_date", "user_is_del", "user_is_order", "user_code"};

    private Zips() {
    }

    static void routes(Backend backend) {
        final Data data = backend.data();
        backend.route(Backend.API + "task/getTaskZIPV11", r -> zip(data, r, "task_info.json", TASK, true));
        backend.route(Backend.API + "customer/getCustomerZIPV28", r -> zip(data, r, "customer_info.json", CUSTOMER, false));
        backend.route(Backend.API + "push/getPushZIP", r -> zip(data, r, "pushmsg.json", PUSH, true));
        backend.route(Backend.API + "order/getOrderZIPV6", r -> zip(data, r, "order_info.json", ORDER, true));
        backend.route(Backend.API + "api_assoma/opportunity/get_opportunity_zip_v1",
                r -> zip(data, r, "opportunity.json", OPPORTUNITY, true));
    }

    /**
     * Answers the zip for com_ename and user_id with the given tables: all the company's rows, or
     * with perUser only the rows of that user (rows with a user_id of 0 or none are everyone's).
     */
    static Reply zip(Data data, Req r, String entry, String[] tables, boolean perUser) throws Exception {
        String userId = r.param("user_id");
        if (data.userById(r.param("com_ename"), userId) == null) {
            return Reply.zip(entry, Reply.envelope("1004", "The user does not exist.", new JsonObject()));
        }
        JsonObject out = new JsonObject();
        for (String table : tables) {
            List<JsonObject> rows = table.equals("user") ? userRows(data)
                    : perUser ? data.rowsFor(table, userId) : data.rows(table);
            // The app reads no channel_store_product key: the store products ride in the product entry.
            out.addProperty(table, Data.sql(table, rows) + (table.equals("product")
                    ? Data.sql("channel_store_product", data.rows("channel_store_product")) : ""));
        }
        out.addProperty("timestamp", Data.now());
        return Reply.zip(entry, Reply.envelope(Reply.OK, "Success", out));
    }

    static List<JsonObject> userRows(Data data) {
        List<JsonObject> rows = new ArrayList<>();
        synchronized (data) {
            for (JsonObject user : data.users()) {
                JsonObject row = new JsonObject();
                for (String column : USER_COLUMNS) {
                    row.add(column, user.get(column));
                }
                rows.add(row);
            }
        }
        return rows;
    }
}
