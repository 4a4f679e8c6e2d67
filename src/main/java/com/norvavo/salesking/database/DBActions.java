/*
 * Wraps the app's local SQLite database, opened through LitePal, in static helpers that reset
 * groups of tables, run read queries and apply a few direct writes. Reads build SQL text, bind
 * values through findBySQLWithArgs or DataSupport.findBySQL, and hand back a Cursor that the
 * caller owns and must close. Most readers call moveToFirst before returning, but several do not,
 * so check each method before reading a column. Writes and resets go straight to
 * Connector.getDatabase() with execSQL, one statement at a time and outside any transaction. The
 * class keeps no state of its own: every method works on the shared LitePal database, and the type
 * constants choose which table group clearTaskTables resets.
 */
package com.norvavo.salesking.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.norvavo.salesking.database.table.product_info_collect_img;
import com.norvavo.salesking.database.table.product_order_img;
import com.norvavo.salesking.database.table.product_order_signature_image;
import com.norvavo.salesking.utils.DateUtils;
import com.norvavo.salesking.utils.DebugUtil;
import com.norvavo.salesking.utils.LangUtils;
import com.norvavo.salesking.utils.LogUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.litepal.LitePalApplication;
import org.litepal.crud.DataSupport;
import org.litepal.tablemanager.Connector;

public class DBActions {
    private static final String TAG = "DBActions";
    private static final int TYPE = 0;

    /**
     * Selectors for clearTaskTables, each picking one group of tables to reset. Some tables belong
     * to two groups: channel_store_level sits under both TYPE_TASK and TYPE_CUSTOMER, and
     * product_instock under both TYPE_CUSTOMER and TYPE_PRODUCT.
     */
    public static final int TYPE_TASK = 1;
    public static final int TYPE_CUSTOMER = 2;
    public static final int TYPE_PUSHMSG = 3;
    public static final int TYPE_PRODUCT = 4;
    public static final int TYPE_ORDER = 5;
    public static final int TYPE_OPP = 6;
    public static final int TYPE_DISPATCH = 7;
    public static final int TYPE_DISPATCHCOMPONENT = 8;
    public static final int TYPE_DISPATCHMACHINEANDSTORE = 9;

    /**
     * Resets one named table by running the statement that SQLActions.resetData builds for it. The
     * name is passed through as given, so it must match an existing table, or execSQL throws an
     * SQLException.
     */
    public static void clearTable(Context context, String tableName) {
        SQLiteDatabase db = Connector.getDatabase();
        SQLActions actions = new SQLActions();
        db.execSQL(actions.resetData(tableName));
    }

    /**
     * Resets every table in the group chosen by type, with one execSQL per table in the listed
     * order. A type that matches no constant falls through every branch and changes nothing. The
     * statements are not wrapped in a transaction, so if one throws, the tables before it stay
     * reset and the tables after it are left as they were.
     */
    public static void clearTaskTables(int type) {
        SQLiteDatabase db = Connector.getDatabase();
        SQLActions actions = new SQLActions();

        if (type == TYPE_TASK) {
            db.execSQL(actions.resetData("task"));
            db.execSQL(actions.resetData("task_file"));
            db.execSQL(actions.resetData("business_trip"));
            db.execSQL(actions.resetData("project"));
            db.execSQL(actions.resetData("mission"));
            db.execSQL(actions.resetData("avm"));
            db.execSQL(actions.resetData("avm_value_subject"));
            db.execSQL(actions.resetData("avm_item"));
            db.execSQL(actions.resetData("avm_item_detail"));
            db.execSQL(actions.resetData("avm_cause"));
            db.execSQL(actions.resetData("standard_capacity"));
            db.execSQL(actions.resetData("predict_capacity"));
            db.execSQL(actions.resetData("channel_store_level"));
            // dispatch_order is reset with the task group, not with TYPE_DISPATCH.
            db.execSQL(actions.resetData("dispatch_order"));
        } else if (type == TYPE_DISPATCH) {
            db.execSQL(actions.resetData("dispatch"));
            db.execSQL(actions.resetData("malfunction_type"));
            db.execSQL(actions.resetData("service_type"));
            db.execSQL(actions.resetData("dispatch_attribute"));
            db.execSQL(actions.resetData("dispatch_wage"));
            db.execSQL(actions.resetData("appointment_survey"));
            db.execSQL(actions.resetData("appointment_survey_degree"));
            db.execSQL(actions.resetData("appointment_survey_question"));
            db.execSQL(actions.resetData("appointment_survey_question_options"));
        } else if (type == TYPE_DISPATCHCOMPONENT) {
            // TYPE_DISPATCHCOMPONENT and TYPE_DISPATCHMACHINEANDSTORE reset small sets kept apart
            // from TYPE_DISPATCH, so components, or stores and machines, can be cleared without
            // touching dispatch rows.
            db.execSQL(actions.resetData("component"));
        } else if (type == TYPE_DISPATCHMACHINEANDSTORE) {
            db.execSQL(actions.resetData("dispatch_store"));
            db.execSQL(actions.resetData("machine"));
        } else if (type == TYPE_CUSTOMER) {
            db.execSQL(actions.resetData("channel"));
            db.execSQL(actions.resetData("channel_store_level"));
            db.execSQL(actions.resetData("channel_store_category"));
            db.execSQL(actions.resetData("channel_store"));
            db.execSQL(actions.resetData("customer"));
            db.execSQL(actions.resetData("task_process"));
            db.execSQL(actions.resetData("task_tag"));
            db.execSQL(actions.resetData("vendor"));
            db.execSQL(actions.resetData("survey"));
            db.execSQL(actions.resetData("survey_degree"));
            db.execSQL(actions.resetData("survey_question"));
            db.execSQL(actions.resetData("survey_question_options"));
            db.execSQL(actions.resetData("task_process_detail"));
            db.execSQL(actions.resetData("task_matter"));
            db.execSQL(actions.resetData("epaper"));
            db.execSQL(actions.resetData("app_question_type"));
            db.execSQL(actions.resetData("apply_form_type"));
            db.execSQL(actions.resetData("product"));
            db.execSQL(actions.resetData("product_order_status"));
            db.execSQL(actions.resetData("product_order_currency_type"));
            db.execSQL(actions.resetData("product_order_tax_type"));
            db.execSQL(actions.resetData("product_order_price_term"));
            db.execSQL(actions.resetData("product_order_payment_term"));
            db.execSQL(actions.resetData("epaper_type"));
            db.execSQL(actions.resetData("delivery_route"));
            db.execSQL(actions.resetData("product_instock"));
            db.execSQL(actions.resetData("work"));
            db.execSQL(actions.resetData("work_type"));
            db.execSQL(actions.resetData("product_info_collect"));
            db.execSQL(actions.resetData("product_info_collect_competitor"));
            db.execSQL(actions.resetData("product_info_collect_type"));
            db.execSQL(actions.resetData("product_info_collect_sale_type"));
            db.execSQL(actions.resetData("product_info_collect_sale_gifts"));
            db.execSQL(actions.resetData("product_info_collect_sale_furnishings"));
            db.execSQL(actions.resetData("product_info_collect_sale_spend"));
            db.execSQL(actions.resetData("promotion"));
            db.execSQL(actions.resetData("customer_level"));

            db.execSQL(actions.resetData("channel_store_product"));
            db.execSQL(actions.resetData("user"));
            db.execSQL(actions.resetData("task_ba_item"));
            db.execSQL(actions.resetData("purchase_order"));
            db.execSQL(actions.resetData("commodity"));
            db.execSQL(actions.resetData("commodity_category"));
            db.execSQL(actions.resetData("commodity_type"));

            db.execSQL(actions.resetData("product_shelves_tag"));
            db.execSQL(actions.resetData("province"));
            db.execSQL(actions.resetData("city"));
            db.execSQL(actions.resetData("city_zone"));

        } else if (type == TYPE_PUSHMSG) {
            // Push messages: categories, history and attached files.
            db.execSQL(actions.resetData("push_category"));
            db.execSQL(actions.resetData("push_history"));
            db.execSQL(actions.resetData("push_file"));
        } else if (type == TYPE_PRODUCT) {
            // TYPE_PRODUCT resets only product_instock, which TYPE_CUSTOMER also clears as part of
            // its larger list.
            db.execSQL(actions.resetData("product_instock"));
        } else if (type == TYPE_ORDER) {
            // Orders, their detail lines and signature images. Order images in product_order_img
            // are reset only by clearAllTables.
            db.execSQL(actions.resetData("product_order"));
            db.execSQL(actions.resetData("product_order_detail"));
            db.execSQL(actions.resetData("product_order_signature_image"));
        } else if (type == TYPE_OPP) {
            //商販
            db.execSQL(actions.resetData("opportunity"));
            db.execSQL(actions.resetData("opportunity_record"));
            db.execSQL(actions.resetData("opportunity_record_detail"));
            db.execSQL(actions.resetData("opportunity_status"));
            db.execSQL(actions.resetData("opportunity_status_reason"));
            db.execSQL(actions.resetData("opportunity_model"));
        }
    }

    /**
     * Resets every table in this list in one pass, with no type switch. It also covers per-task
     * result tables such as task_checkin, task_img, survey_answer, geofence_manager and
     * monitor_log, which no clearTaskTables group includes. It does not list the dispatch group,
     * component, machine, dispatch_store, dispatch_order, user, purchase_order or the commodity
     * tables, so those still need clearTaskTables with the matching type.
     */
    public static void clearAllTables() {
        SQLiteDatabase db = Connector.getDatabase();
        SQLActions actions = new SQLActions();

        db.execSQL(actions.resetData("channel"));
        db.execSQL(actions.resetData("channel_store_level"));
        db.execSQL(actions.resetData("channel_store"));
        db.execSQL(actions.resetData("customer"));
        db.execSQL(actions.resetData("task"));
        db.execSQL(actions.resetData("channel_store_category"));
        db.execSQL(actions.resetData("task_file"));
        db.execSQL(actions.resetData("task_process"));
        db.execSQL(actions.resetData("task_process_detail"));
        db.execSQL(actions.resetData("task_checkin"));
        db.execSQL(actions.resetData("task_img"));
        db.execSQL(actions.resetData("task_message"));
        db.execSQL(actions.resetData("task_tag"));
        db.execSQL(actions.resetData("survey"));
        db.execSQL(actions.resetData("survey_question"));
        db.execSQL(actions.resetData("survey_question_options"));
        db.execSQL(actions.resetData("survey_answer"));
        db.execSQL(actions.resetData("survey_answer_image"));
        db.execSQL(actions.resetData("survey_answer_image_CP"));
        db.execSQL(actions.resetData("survey_answer_file"));
        db.execSQL(actions.resetData("survey_degree"));
        // survey_answer_image_CP is the table that CopyToSurvey_answer_image_CP fills and
        // CopyToSurvey_answer_image reads back, so it is reset together with its source.
        db.execSQL(actions.resetData("product_order_signature_image"));

        db.execSQL(actions.resetData("vendor"));
        db.execSQL(actions.resetData("task_matter"));
        db.execSQL(actions.resetData("epaper"));
        db.execSQL(actions.resetData("app_question_type"));
        db.execSQL(actions.resetData("push_category"));
        db.execSQL(actions.resetData("push_history"));
        db.execSQL(actions.resetData("product"));
        db.execSQL(actions.resetData("product_order"));
        db.execSQL(actions.resetData("product_order_detail"));
        db.execSQL(actions.resetData("product_order_status"));
        db.execSQL(actions.resetData("product_order_img"));

        db.execSQL(actions.resetData("business_trip"));
        db.execSQL(actions.resetData("project"));
        db.execSQL(actions.resetData("work"));
        db.execSQL(actions.resetData("work_type"));

        db.execSQL(actions.resetData("product_order_currency_type"));
        db.execSQL(actions.resetData("product_order_tax_type"));
        db.execSQL(actions.resetData("product_order_price_term"));
        db.execSQL(actions.resetData("product_order_payment_term"));
        db.execSQL(actions.resetData("epaper_type"));
        db.execSQL(actions.resetData("apply_form_type"));
        db.execSQL(actions.resetData("product_expiration"));
        db.execSQL(actions.resetData("product_shelves"));
        db.execSQL(actions.resetData("product_shelves_tag"));
        db.execSQL(actions.resetData("push_file"));
        db.execSQL(actions.resetData("delivery_route"));
        db.execSQL(actions.resetData("product_instock"));
        //商販
        db.execSQL(actions.resetData("product_info_collect"));
        db.execSQL(actions.resetData("product_info_collect_competitor"));
        db.execSQL(actions.resetData("product_info_collect_type"));
        db.execSQL(actions.resetData("product_info_collect_sale_type"));
        db.execSQL(actions.resetData("product_info_collect_sale_gifts"));
        db.execSQL(actions.resetData("product_info_collect_sale_furnishings"));
        db.execSQL(actions.resetData("product_info_collect_sale_spend"));
        db.execSQL(actions.resetData("promotion"));
        //AVM庫存
        db.execSQL(actions.resetData("avm"));
        db.execSQL(actions.resetData("mission"));
        db.execSQL(actions.resetData("product_info_collect_img"));
        db.execSQL(actions.resetData("avm_value_subject"));
        db.execSQL(actions.resetData("customer_level"));

        db.execSQL(actions.resetData("channel_store_product"));
        db.execSQL(actions.resetData("avm_time_manager"));
        db.execSQL(actions.resetData("avm_item"));
        db.execSQL(actions.resetData("avm_item_detail"));
        db.execSQL(actions.resetData("task_record"));
        db.execSQL(actions.resetData("survey_secret_record_file"));
        db.execSQL(actions.resetData("task_ba_item"));
        db.execSQL(actions.resetData("task_ba_checkin"));
        db.execSQL(actions.resetData("geofence_manager"));
        db.execSQL(actions.resetData("monitor_log"));
        db.execSQL(actions.resetData("province"));
        db.execSQL(actions.resetData("city"));
        db.execSQL(actions.resetData("city_zone"));

        db.execSQL(actions.resetData("standard_capacity"));
        db.execSQL(actions.resetData("predict_capacity"));
        db.execSQL(actions.resetData("avm_cause"));

        //商販
        //SFA: 增加商販明細Table群
        db.execSQL(actions.resetData("opportunity"));
        db.execSQL(actions.resetData("opportunity_record"));
        db.execSQL(actions.resetData("opportunity_record_detail"));
        db.execSQL(actions.resetData("opportunity_status"));
        db.execSQL(actions.resetData("opportunity_status_reason"));
        db.execSQL(actions.resetData("opportunity_model"));

    }

    /**
     * Returns one row per derived date for tasks with the given online flag, newest first. Each
     * task maps to one date: its start date when the end date is empty; its end date when that
     * falls on or before date; date itself when the task starts before date and ends after it; and
     * its start date when it starts on or after date and ends later. Example with query day D: a
     * task from D-2 to D+3 maps to D, one from D+1 to D+4 maps to D+1, and one ending on D-1 maps
     * to D-1.
     */
    public static Cursor getTodayGroup(String date, int type) {

        // All six placeholders take the same date. The tests compare text, so date must use the
        // same layout as task_str_date and task_end_date for <= and > to follow calendar order.
        // type is inserted as a quoted literal rather than bound.
        Cursor c = findBySQLWithArgs("SELECT " + "(CASE WHEN task_end_date = '' THEN task_str_date "
                + "ELSE (CASE WHEN task_end_date <= ? THEN task_end_date " + "ELSE (CASE WHEN task_end_date > ? AND task_str_date < ? THEN ? "
                + "ELSE (CASE WHEN task_end_date > ? AND task_str_date >= ? THEN task_str_date ELSE '' END) END) END) "
                + "END) AS date FROM task " + "WHERE task_is_online = '" + type + "' AND task_is_del = 0 " + "GROUP BY date " + "ORDER BY date DESC,task_str_time ASC",
                Arrays.asList(date, date, date, date, date, date));
        // Positions the cursor on the first group so callers can read it straight away. On an
        // empty result, moveToFirst returns false and the cursor has no current row.
        c.moveToFirst();

        return c;
    }

    /**
     * Like getTodayGroup but with only three cases: an empty end date gives the start date, an end
     * date on or before date gives that end date, and every later end date collapses into date
     * itself. Example with day D: a task ending on D+5 maps to D, and one ending on D-3 maps to
     * D-3. Groups are sorted oldest first. The joins add no selected columns, and GROUP BY date
     * still returns one row per derived date.
     */
    public static Cursor getCheckGroup(String date, int type) {

        Cursor c = findBySQLWithArgs("SELECT "
                        + "(CASE WHEN task_end_date = '' THEN task_str_date "
                        + "ELSE (CASE WHEN task_end_date <= ?"
                        + " THEN task_end_date "
                        +

                        "ELSE ?"
                        + " END) "
                        + "END) AS date FROM task "
                        + "LEFT JOIN channel_store ON task.ch_store_id = channel_store.ch_store_id "
                        + "LEFT JOIN channel ON channel.ch_id = channel_store.ch_id "
                        + "LEFT JOIN customer ON customer.cust_id = task.cust_id "
                        + "WHERE task_is_online = '" + type + "' AND task_is_del = 0 "
                        + "GROUP BY date ORDER BY date ASC,task_str_time ASC", Arrays.asList(date, date));
        c.moveToFirst();

        return c;
    }


    /**
     * Lists task groups, one row per store, start date, end date and start time, for tasks whose
     * start date equals endDate or that meet a second date condition. When
     * DateUtils.compareMinDate(endDate, today) is true, the second condition is an end date equal
     * to endDate. Otherwise, and only when endDate is today, the query also takes tasks that
     * started on or before today and end on or after it. For any other endDate the start-date test
     * stands alone.
     */
    public static Cursor getGroupTaskList(String strDate, String endDate, int type) {

        String fds = "";
        List<String> fdsArgs = new ArrayList<>();
        // fds closes the bracket opened after WHERE. Its two values join the arguments only when
        // the beforeToday branch is not taken, which keeps the number of values equal to the
        // number of question marks.
        if (DateUtils.getDate().equals(endDate)) {
            fds = " OR (task_str_date <= ? AND task_end_date >= ?) )";
            fdsArgs.add(endDate);
            fdsArgs.add(endDate);
        } else {
            fds = " )";
        }

        boolean beforeToday = DateUtils.compareMinDate(endDate, DateUtils.getDate());
        List<String> args = new ArrayList<>();
        args.add(endDate);
        // Argument order mirrors placeholder order: endDate for task_str_date, then either one
        // endDate for task_end_date or the zero or two values from fds. Example: endDate equal to
        // today with beforeToday false gives three values, all endDate.
        if (beforeToday) {
            args.add(endDate);
        } else {
            args.addAll(fdsArgs);
        }

        // task_is_success is 1 for a group only when the sum of its flags equals its row count.
        // Flags 1,1,1 give 3 = 3, so 1; flags 1,0,1 give 2, so 0. task_complete_count adds the
        // counts of unfinished tasks only: a group holding a finished task with count 2 and an
        // unfinished one with count 5 reports 5.
        Cursor c = findBySQLWithArgs("SELECT task.task_id,task.ch_store_id,task.task_str_date,task.task_end_date,task.task_str_time," +
                "(CASE WHEN COUNT(task_id) = SUM(task_is_success) THEN 1 ELSE 0 END) AS task_is_success, "
                + "SUM(CASE WHEN task_is_success = 0 THEN task_complete_count ELSE 0 END) AS task_complete_count "
                + "FROM task WHERE (task_str_date = ? "
                + (beforeToday ? " OR task_end_date = ? )" : fds)
                + "AND task_is_online = '" + type + "' AND task_is_del = 0 "
                + "GROUP BY task.ch_store_id,task.task_str_date,task.task_end_date,task.task_str_time "
                + "ORDER BY task_end_date DESC,task_str_date DESC,task_str_time ASC", args);
        c.moveToFirst();

        return c;
    }

    /**
     * Same grouping as the three-argument overload, with channel and store names joined in and
     * filtered by keyword. Here the today-only extra condition uses task_str_date < endDate, so a
     * task that starts exactly on endDate is caught by the first test instead.
     */
    public static Cursor getGroupTaskList(String strDate, String endDate, int type, String keyword) {

        String fds = "";
        List<String> fdsArgs = new ArrayList<>();
        if (DateUtils.getDate().equals(endDate)) {
            fds = " OR (task_str_date < ? AND task_end_date >= ?) )";
            fdsArgs.add(endDate);
            fdsArgs.add(endDate);
        } else {
            fds = " )";
        }

        boolean beforeToday = DateUtils.compareMinDate(endDate, DateUtils.getDate());
        List<String> args = new ArrayList<>();
        args.add(endDate);
        if (beforeToday) {
            args.add(endDate);
        } else {
            args.addAll(fdsArgs);
        }
        // The keyword is added after the date values because its two placeholders come last in the
        // WHERE clause; type is concatenated and takes no slot. Inside LIKE, % or _ in the keyword
        // act as wildcards, and an empty keyword matches every name that is not NULL.
        args.add(keyword);
        args.add(keyword);

        // the keyword is bound as a parameter
        Cursor c = findBySQLWithArgs("SELECT task.task_id,task.ch_store_id,task.task_str_date,task.task_end_date,task.task_str_time,"
                        + "ch_name,ch_store_name,ch_store_address,(CASE WHEN COUNT(task_id) = SUM(task_is_success) THEN 1 ELSE 0 END) AS task_is_success, "
                        + "SUM(CASE WHEN task_is_success = 0 THEN task_complete_count ELSE 0 END) AS task_complete_count "
                        + "FROM task LEFT JOIN channel_store ON task.ch_store_id = channel_store.ch_store_id "
                        + "LEFT JOIN channel ON channel.ch_id = channel_store.ch_id WHERE (task_str_date = ? "
                        + (beforeToday ? " OR task_end_date = ? )" : fds)
                        + "AND task_is_online = '" + type + "' AND task_is_del = 0 " + "AND (ch_name LIKE '%' || ? || '%'"
                        + " OR ch_store_name LIKE '%' || ? || '%') "
                        + "GROUP BY task.ch_store_id,task.task_str_date,task.task_end_date,task.task_str_time "
                        + "ORDER BY task_end_date DESC,task_str_date DESC,task_str_time ASC",
                        args);
        c.moveToFirst();

        return c;
    }

    /**
     * Returns the tasks of one store for an exact start date, end date and start time, with
     * process priority and vendor name, highest priority first, then oldest created. The online
     * flag is bound as text from type, while the store id is concatenated. The cursor is returned
     * before its first row, so callers must move it before reading.
     */
    public static Cursor getCustomerList(String date, String str_time,
                                         String date_end, int id, String type) {

        Cursor c = findBySQLWithArgs("SELECT task_id,task_title,vendor_name,task_proc_is_priority,task_is_success, task_complete_count ,task_created_user_name FROM task "
                        + "LEFT JOIN task_process ON task.task_proc_id = task_process.task_proc_id "
                        + "LEFT JOIN vendor ON task.vendor_id = vendor.vendor_id "
                        + "WHERE task.task_str_date = ? AND task.task_end_date = ? AND task.task_str_time = ? "
                        + "AND ch_store_id = '" + id + "' "
                        + "AND task_is_online = ? AND task_is_del = 0 "
                        + "ORDER BY task_proc_is_priority DESC,task.task_created_date ASC,task.id ASC",
                        Arrays.asList(date, date_end, str_time, type));

        return c;
    }

    /**
     * Same task list as getCustomerList but matched on start date and start time only, with the
     * online flag fixed to '1'. The cursor is likewise left before its first row.
     */
    public static Cursor getCheckCustomerList(String date, String str_time,
                                              int id) {

        Cursor c = DataSupport
                .findBySQL("select task_id,task_title,vendor_name,task_proc_is_priority,task_is_success from task left join task_process on task.task_proc_id = task_process.task_proc_id left join vendor on task.vendor_id = vendor.vendor_id where task.task_str_date = ?"
                        + " and task.task_str_time = ?"
                        + " and ch_store_id = '"
                        + id
                        + "' and task_is_online = '1' AND task_is_del = 0 ORDER BY task_proc_is_priority desc,task.task_created_date ASC,task.id ASC",
                        String.valueOf(date), String.valueOf(str_time));
        return c;
    }

    /**
     * Gathers what a task detail view needs into one row: schedule, title, store and channel
     * names, contact, tag, note, process id and dispatch_order fields. All joins are LEFT JOINs,
     * so a missing store, customer, process or dispatch order gives NULL columns instead of
     * dropping the task. Several dispatch_order rows for the task give one row each. The cursor is
     * not moved to its first row.
     */
    public static Cursor getCustomerContent(int id) {
        Cursor c = DataSupport
                .findBySQL("SELECT task_str_date,task_str_time,task_title,ch_name,ch_store_name,ch_store_address,"
                        + "task.ch_store_id,cust_name,cust_phone,task_tag_id,task_note,task_process.task_proc_id,task.task_id,"
                        + "dispatch_order.member_level_name,dispatch_order.cms_level_name,dispatch_order.disability_level_name,dispatch_order.serve_amount,dispatch_order.arrival_address_county,dispatch_order.arrival_address_city,dispatch_order.arrival_address_street,dispatch_order.vehicle_number,dispatch_order.status,task.user_id,start_address_zip,start_address_county,start_address_city,start_address_street "
                        + "FROM task "
                        + "LEFT join channel_store on task.ch_store_id = channel_store.ch_store_id "
                        + "LEFT join channel on channel.ch_id = channel_store.ch_id "
                        + "LEFT join customer on customer.cust_id = task.cust_id "
                        + "LEFT join task_process on task_process.task_proc_id = task.task_proc_id "
                        + "LEFT join dispatch_order on dispatch_order.task_id = task.task_id "
                        + "WHERE task.task_id = '" + id + "' AND task_is_del = 0 ");
        return c;
    }

    /**
     * Fetches geofence_manager rows with this id. The three geofence getters return the same five
     * columns and differ only in the key columns they match.
     */
    public static Cursor getGeofence(String geofence_id) {

        String sql = "SELECT geofence_id,geofence_type,geofence_data,geofence_str_date,task_id FROM geofence_manager WHERE geofence_id = ? ";
        Cursor c = findBySQLWithArgs(sql, Arrays.asList(geofence_id));
        c.moveToFirst();
        return c;
    }

    /**
     * Narrows getGeofence to one task: both the geofence id and the task id must match.
     */
    public static Cursor getGeofenceByGeoIDTaskID(String geofence_id, String task_id) {

        String sql = "SELECT geofence_id,geofence_type,geofence_data,geofence_str_date,task_id FROM geofence_manager WHERE geofence_id = ? AND task_id = ? ";
        Cursor c = findBySQLWithArgs(sql, Arrays.asList(geofence_id, task_id));
        c.moveToFirst();
        return c;
    }

    /**
     * Looks up by geofence type instead of id, for one task; values bind in the order type, then
     * task id.
     */
    public static Cursor getGeofenceByTypeTaskID(String geofence_type, String task_id) {

        String sql = "SELECT geofence_id,geofence_type,geofence_data,geofence_str_date,task_id FROM geofence_manager WHERE geofence_type = ? AND task_id= ? ";
        Cursor c = findBySQLWithArgs(sql, Arrays.asList(geofence_type, task_id));
        c.moveToFirst();
        return c;
    }

    /**
     * Finds stores inside a square of plus or minus Range degrees around lat and lng, limited to
     * stores where the user with this id has a contact or whose ch_store_show_all is '1', nearest
     * first. DISTANCE is the sum of the squared latitude and longitude differences, with no square
     * root, which sorts in the same order as the flat distance. Example: lat 10.00, lng 20.00 and
     * Range 0.01 admit latitudes 9.99 to 10.01 and longitudes 19.99 to 20.01. GROUP BY removes the
     * duplicates caused by several contacts at one store.
     */
    public static Cursor getStoreAroundList(String lat, String lng, String id, String Range) {

        String sql = "SELECT channel_store.ch_store_id,ch_name,ch_store_name,ch_store_address,ch_store_lat,ch_store_lng," +
                " (abs((? -ch_store_lat)*(? -ch_store_lat))" +
                " + abs((? -ch_store_lng)*(? -ch_store_lng))" +
                " ) AS DISTANCE" +
                " FROM channel_store LEFT JOIN channel ON channel.ch_id = channel_store.ch_id" +
                " LEFT JOIN customer ON customer.ch_store_id = channel_store.ch_store_id" +
                " WHERE (customer.user_id = ? OR ch_store_show_all = '1')" +
                " AND ch_store_lat <= ? + ?" +
                " AND ch_store_lat >= ? - ?" +
                " AND ch_store_lng <= ? + ?" +
                " AND ch_store_lng >= ? - ?" +
                " GROUP BY channel_store.ch_store_id" +
                " ORDER BY DISTANCE ASC";
        // Logs only the SQL template; the bound values do not appear in it.
        DebugUtil.d(sql);
        // Thirteen values in placeholder order: lat, lat, lng, lng for DISTANCE, then the user id,
        // then each box edge as a base value followed by Range. The values arrive as text, and
        // SQLite reads them as numbers for the + and - operators.
        Cursor c = findBySQLWithArgs(sql, Arrays.asList(lat, lat, lng, lng, id,
                lat, Range, lat, Range, lng, Range, lng, Range));
        c.moveToFirst();
        return c;
    }

    /**
     * Same nearby search as getStoreAroundList, adding the store phone and leaving out the store
     * whose id is id, so the current store is not listed as its own neighbour. userId fills the
     * user filter, and id fills the exclusion placeholder just after it.
     */
    public static Cursor getNOWStoreAroundList(String id, String lat, String lng, String userId, String Range) {


        Cursor c = findBySQLWithArgs("SELECT channel_store.ch_store_id,ch_name,ch_store_name,ch_store_phone,ch_store_address,ch_store_lat,ch_store_lng," +
                        " (abs((? -ch_store_lat)*(? -ch_store_lat))" +
                        " + abs((? -ch_store_lng)*(? -ch_store_lng))" +
                        " ) AS DISTANCE" +
                        " FROM channel_store LEFT JOIN channel ON channel.ch_id = channel_store.ch_id" +
                        " LEFT JOIN customer ON customer.ch_store_id = channel_store.ch_store_id" +
                        " WHERE (customer.user_id = ? OR ch_store_show_all = '1')" +
                        " AND (channel_store.ch_store_id != ?) AND ch_store_lat <= ? + ?" +
                        " AND ch_store_lat >= ? - ?" +
                        " AND ch_store_lng <= ? + ?" +
                        " AND ch_store_lng >= ? - ?" +
                        " GROUP BY channel_store.ch_store_id" +
                        " ORDER BY DISTANCE ASC",
                Arrays.asList(lat, lat, lng, lng, userId, id,
                        lat, Range, lat, Range, lng, Range, lng, Range));
        c.moveToFirst();
        return c;
    }

    /**
     * Returns only the store with this id, with DISTANCE from lat and lng computed as in the
     * nearby searches. No user filter or Range box applies, and GROUP BY collapses the contact
     * join to one row.
     */
    public static Cursor getOTHERStoreAroundList(String id, String lat, String lng, String userId, String Range) {
        Cursor c = findBySQLWithArgs("SELECT channel_store.ch_store_id,ch_name,ch_store_name,ch_store_address,ch_store_phone,ch_store_lat,ch_store_lng," +
                        " (abs((? -ch_store_lat)*(? -ch_store_lat))" +
                        " + abs((? -ch_store_lng)*(? -ch_store_lng))" +
                        " ) AS DISTANCE" +
                        " FROM channel_store LEFT JOIN channel ON channel.ch_id = channel_store.ch_id" +
                        " LEFT JOIN customer ON customer.ch_store_id = channel_store.ch_store_id" +
                        " WHERE (channel_store.ch_store_id = ? ) GROUP BY channel_store.ch_store_id" +
                        " ORDER BY DISTANCE ASC",
                Arrays.asList(lat, lat, lng, lng, id));
        c.moveToFirst();
        return c;
    }

    /**
     * Reads the stored coordinates of one store.
     */
    public static Cursor getNOWStoreGPS(String id) {

        Cursor c = DataSupport
                .findBySQL("SELECT ch_store_lat,ch_store_lng FROM channel_store WHERE ch_store_id = ? ", String.valueOf(id));
        c.moveToFirst();
        return c;
    }

    /**
     * Returns every column of the channel_store row whose id is id.
     */
    public static Cursor selectUserGPS(String id) {

        Cursor c = DataSupport
                .findBySQL("SELECT * FROM channel_store WHERE ch_store_id= ?", String.valueOf(id));
        c.moveToFirst();
        return c;
    }

    /**
     * Runs an INSERT directly on the LitePal database with bound arguments. Both the
     * created and edited timestamps are set to the current time.
     */
    public static void insertUserGPS(String id, String user_id, String user_id2, String task_id) {
        SQLiteDatabase db = Connector.getDatabase();
        // The six values line up with the column list: store id, created user, edited user, task
        // id, then the two timestamps. task_proc_det_id is not among the columns written.
        db.execSQL("INSERT INTO task_checkin ('ch_store_id','task_chk_created_user','task_chk_edited_user','task_id','task_chk_created_date','task_chk_edited_date') " +
                "VALUES (?,?,?,?,?,?)",
                new Object[]{id, user_id, user_id2, task_id, DateUtils.getDateTime(), DateUtils.getDateTime()});
    }

    /**
     * Returns the degree options whose surv_deg_subid equals id.
     */
    public static Cursor getQuestionLevelContent(int id) {

        Cursor c = DataSupport
                .findBySQL("select surv_deg_id,surv_deg_name from survey_degree where surv_deg_subid = '"
                        + id + "'");
        c.moveToFirst();
        return c;
    }

    /**
     * Lists open tags of tag type '0', in id order.
     */
    public static Cursor getSeaerchType() {
        Cursor c = DataSupport
                .findBySQL("select task_tag_id,task_tag_name from task_tag WHERE task_tag_is_open = '1' AND task_tag_type = '0'  ORDER BY task_tag_id ASC");
        c.moveToFirst();
        return c;
    }

    /**
     * Groups online tasks by store, start date and start time, with store and channel names,
     * newest date first. The cursor is not moved to its first row.
     */
    public static Cursor getCheckTaskList() {
        String sql = "select task.ch_store_id,task.task_str_date,task.task_str_time," +
                "ch_name,ch_store_name,ch_store_address from task "
                + "left join channel_store on task.ch_store_id = channel_store.ch_store_id "
                + "left join channel on channel.ch_id = channel_store.ch_id "
                + "left join customer on customer.cust_id = task.cust_id "
                + "where task_is_online = 1 GROUP BY task.ch_store_id,task.task_str_date,task.task_str_time ORDER BY task.task_str_date DESC, task.task_str_time ASC";
        Cursor c = DataSupport
                .findBySQL(sql);

        return c;
    }

    /**
     * Returns the non-deleted images attached to one process detail.
     */
    public static Cursor selectTaskImageByTaskProcDetId(String task_proc_det_id) {

        String sql = "SELECT * FROM task_img WHERE task_proc_det_id = ? AND task_img_is_del=0";
        Cursor c = findBySQLWithArgs(sql, Arrays.asList(task_proc_det_id));
        c.moveToFirst();

        return c;
    }

    /**
     * Returns the non-deleted images of one task, whatever process detail they belong to.
     */
    public static Cursor selectTaskImage(String task_id) {

        String sql = "SELECT * FROM task_img WHERE task_id = ? AND task_img_is_del=0";
        Cursor c = findBySQLWithArgs(sql, Arrays.asList(task_id));
        c.moveToFirst();

        return c;
    }

    /**
     * Returns one non-deleted task matter by id, with its name taken from the column for the
     * current system language and aliased to task_matter_name, so readers use that single column
     * name. LangUtils.getSysLang picks the index: 0 reads the plain column, and 1 to 5 read the
     * zh_CN, en_US, ms_MY, vi_VN and ja columns.
     */
    public static Cursor GetTaskMetterName(String id) {
        // The language index is read on each call, so a change of system language takes effect on
        // the next query.
        int lang = LangUtils.getSysLang(LitePalApplication.getContext());
        String sql = null;
        switch (lang) {
            case 0:
                sql = "SELECT task_matter_id,task_matter_name, task_matter_type_id ";
                break;
            case 1:
                sql = "SELECT task_matter_id, task_matter_name_zh_CN as task_matter_name, task_matter_type_id ";
                break;
            case 2:
                sql = "SELECT task_matter_id, task_matter_name_en_US as task_matter_name, task_matter_type_id ";
                break;
            case 3:
                sql = "SELECT task_matter_id, task_matter_name_ms_MY as task_matter_name, task_matter_type_id ";
                break;
            case 4:
                sql = "SELECT task_matter_id, task_matter_name_vi_VN as task_matter_name, task_matter_type_id ";
                break;
            case 5:
                sql = "SELECT task_matter_id, task_matter_name_ja as task_matter_name, task_matter_type_id ";
                break;
            default:
                break;
        }
        // The FROM part is appended to the language-specific SELECT, so each case string must end
        // with a space.
        sql += "from task_matter where task_matter_id = ? AND task_matter_is_del = 0;";
        Cursor c = findBySQLWithArgs(sql, Arrays.asList(id));
        c.moveToFirst();

        return c;
    }

    /**
     * Finds check-ins for one task and process detail, with the name of the store checked in at. A
     * check-in whose store is missing still appears, with a NULL name.
     */
    public static Cursor selectGPSCheckin(String task_id, String task_proc_det_id) {

        Cursor c = DataSupport
                .findBySQL("select task_chk_id , ch_store_name from task_checkin "
                        + "left JOIN channel_store on task_checkin.ch_store_id = channel_store.ch_store_id "
                        + "where task_id = ? and task_proc_det_id = ?;", String.valueOf(task_id), String.valueOf(task_proc_det_id));
        c.moveToFirst();

        return c;
    }

    /**
     * Returns the saved answers of one task's process detail. The log line records the SQL
     * template with its question marks, not the values.
     */
    public static Cursor selectSurvAns(String taskId, String taskProcDetId) {
        String sql = "SELECT surv_ans_id, surv_ans_answer, surv_ans_file_id, surv_ans_text, surv_ans_loop, surv_q_id FROM survey_answer WHERE" +
                " task_id = ? AND" +
                " task_proc_det_id = ?";
        Cursor c = findBySQLWithArgs(sql, Arrays.asList(taskId, taskProcDetId));
        LogUtils.DBLog(DateUtils.getDateTime(), sql);

        c.moveToFirst();

        return c;
    }

    /**
     * COUNT returns exactly one row, so moveToFirst succeeds and column num holds the question
     * count, which is 0 for an unknown survey.
     */
    public static Cursor selectSurvCount(String surv_id) {
        Cursor c = DataSupport
                .findBySQL("select count(surv_q_id) as num from survey_question where surv_id = ?", String.valueOf(surv_id));
        c.moveToFirst();

        return c;
    }

    /**
     * Counts answers for one task and process detail that still have surv_ans_is_online = 0, in
     * column num.
     */
    public static Cursor selectSurvAnsCount(String task_id, String task_proc_det_id) {
        Cursor c = DataSupport
                .findBySQL("select count(surv_ans_id) as num from survey_answer where task_id = ?"
                        + " and task_proc_det_id = ? AND surv_ans_is_online = 0",
                        String.valueOf(task_id), String.valueOf(task_proc_det_id));
        c.moveToFirst();

        return c;
    }


    /**
     * Counts commodities whose purchase_order_id equals the value passed in, in one row with
     * column num.
     */
    public static Cursor selectCommodityCount(String surv_id) {
        Cursor c = DataSupport
                .findBySQL("select count(commodity_id) as num from commodity where purchase_order_id = ?", String.valueOf(surv_id));
        c.moveToFirst();

        return c;
    }

    /**
     * Counts commodity answers of one task and process detail with commodity_answer_is_online = 0.
     */
    public static Cursor selectCommodityAnsCount(String task_id, String task_proc_det_id) {
        Cursor c = DataSupport
                .findBySQL("select count(commodity_answer_id) as num from commodity_answer where task_id = ?"
                        + " and task_proc_det_id = ? AND commodity_answer_is_online = 0",
                        String.valueOf(task_id), String.valueOf(task_proc_det_id));
        c.moveToFirst();

        return c;
    }

    /**
     * Lists all channels in ch_que order; GROUP BY ch_id keeps one row per id.
     */
    public static Cursor addChannelAll() {

        Cursor c = DataSupport.findBySQL("SELECT ch_id,ch_name FROM channel GROUP BY ch_id ORDER BY ch_que");
        c.moveToFirst();
        return c;
    }

    /**
     * Lists the non-deleted stores of one channel in ch_store_que order.
     */
    public static Cursor addStore(String chid) {

        Cursor c = DataSupport.findBySQL("SELECT ch_store_id,ch_store_name FROM channel_store WHERE ch_id = ? AND ch_store_is_del = 0  ORDER BY ch_store_que ", String.valueOf(chid));
        c.moveToFirst();
        return c;
    }

    /**
     * Matches ch_id with LIKE, so % or _ in the value work as a pattern; a plain id matches only
     * equal text.
     */
    public static Cursor selectChannelByChId(String ch_id) {
        String sql = "SELECT ch_id,ch_name FROM channel WHERE ch_id LIKE ?";
        Cursor c = findBySQLWithArgs(sql, Arrays.asList(ch_id));
        c.moveToFirst();
        return c;
    }

    /**
     * Store lookup with the same LIKE matching as selectChannelByChId.
     */
    public static Cursor selectStoreByStoreId(String ch_store_id) {
        String sql = "SELECT ch_store_id,ch_store_name FROM channel_store WHERE ch_store_id LIKE ?";
        Cursor c = findBySQLWithArgs(sql, Arrays.asList(ch_store_id));
        c.moveToFirst();
        return c;
    }

    /**
     * Contact lookup with the same LIKE matching as selectChannelByChId.
     */
    public static Cursor selectContactByContactId(String contact_id) {
        String sql = "SELECT cust_id,cust_name FROM customer WHERE cust_id LIKE ?";
        Cursor c = findBySQLWithArgs(sql, Arrays.asList(contact_id));
        c.moveToFirst();
        return c;
    }

    /**
     * Chooses the channels a user may pick, in one of three ways. With isInstock: channels that
     * have product_instock rows, ignoring group and category. Otherwise, with no category:
     * channels whose ch_user_level_group_id list contains userGroup. Otherwise: channels that own
     * at least one store in any listed category and whose group list contains userGroup.
     * categroyId must not be null, because equals is called on it.
     */
    public static Cursor selectChannelG(boolean isInstock, String userGroup, String categroyId) {
        String sql = "";
        List<String> args = new ArrayList<>();
        // Only the exact strings "null" and "0" count as no category. An empty string goes to the
        // category branch and splits into one empty id, giving the pattern '%,,%'.
        boolean noCategory = categroyId.equals("null") || categroyId.equals("0");


        if (isInstock) {
            sql = "SELECT channel.ch_id,channel.ch_name FROM product_instock "
                    + "LEFT JOIN channel ON channel.ch_id = product_instock.ch_id "
                    + "WHERE channel.ch_is_del = 0 "
                    + "GROUP BY channel.ch_id ORDER BY channel.ch_que";
        } else {
            if (noCategory) {
                // Group lists are stored with commas at both ends, so wrapping the value in '%,'
                // and ',%' matches whole entries only: ',3,17,' contains ',17,' but not ',7,'.
                sql = "SELECT ch_id,ch_name FROM channel WHERE ch_user_level_group_id LIKE '%,' || ? || ',%'"
                        + " AND ch_is_del = 0 GROUP BY ch_id ORDER BY ch_que";
                args.add(userGroup);
            } else {
                String andSql = "";
                // Accepts either "[2, 5]" or "2,5": spaces and brackets are removed before
                // splitting, giving ["2","5"]. The first id fills the base LIKE, and each further
                // id adds one OR clause and one value after userGroup, in placeholder order.
                List<String> group = Arrays.asList(categroyId.replace(" ", "").replace("[", "").replace("]", "").split(","));
                args.add(userGroup);
                args.add(group.get(0));

                if (group.size() > 1) {
                    for (int i = 1; i < group.size(); i++) {
                        andSql += " OR channel_store.channel_store_category_ids LIKE '%,' || ? || ',%' ";
                        args.add(group.get(i));
                    }
                }
                sql = "SELECT channel_store.ch_id,channel.ch_name "
                        + "FROM channel_store "
                        + "LEFT JOIN channel ON channel.ch_id = channel_store.ch_id "
                        + "WHERE channel.ch_user_level_group_id LIKE '%,' || ? || ',%'"
                        + " AND channel.ch_is_del = 0 AND "
                        + "(channel_store.channel_store_category_ids LIKE '%,' || ? || ',%'"
                        + andSql + ") "
                        + "GROUP BY channel.ch_id ORDER BY channel.ch_que";
            }
        }

        Cursor c = findBySQLWithArgs(sql, args);

        c.moveToFirst();

        return c;
    }

    /**
     * Lists non-deleted store categories with id and name.
     */
    public static Cursor selectCategory() {
        String sql = "SELECT channel_store_category_id,channel_store_category_name FROM channel_store_category WHERE channel_store_category_is_del = 0";
        Cursor c = DataSupport
                .findBySQL(sql);
        c.moveToFirst();
        return c;
    }

    /**
     * With isInstock, lists the stores of channel id that have product_instock rows. Otherwise,
     * lists the stores of channel id whose ch_store_user_level_group_id list contains userGroup.
     * In both cases id is bound first.
     */
    public static Cursor selectStoreG(boolean isInstock, String userGroup, String id) {
        String sql = "";
        List<String> args = new ArrayList<>();
        if (isInstock) {
            sql = "SELECT channel_store.ch_store_id, channel_store.ch_store_name FROM product_instock "
                    + "LEFT JOIN channel_store ON channel_store.ch_store_id = product_instock.ch_store_id "
                    + "WHERE channel_store.ch_id = ? AND channel_store.ch_store_is_del = 0 "
                    + "GROUP BY channel_store.ch_store_id ORDER BY channel_store.ch_store_que ";
            args.add(id);
        } else {
            sql = "SELECT ch_store_id,ch_store_name FROM channel_store WHERE ch_id = ?"
                    + " AND ch_store_user_level_group_id LIKE '%,' || ? || ',%'"
                    + " AND ch_store_is_del = 0 ORDER BY ch_store_que ";
            args.add(id);
            args.add(userGroup);
        }

        Cursor c = findBySQLWithArgs(sql, args);
        c.moveToFirst();
        return c;
    }


    /**
     * Lists non-deleted contacts of one store whose group list contains userGroup, in cust_que
     * order.
     */
    public static Cursor selectCusG(String userGroup, String id) {

        String sql = "SELECT cust_id,cust_name FROM customer WHERE ch_store_id = ? AND cust_user_level_group_id LIKE '%,' || ? || ',%' AND cust_is_del = 0 ORDER BY cust_que ";
        Cursor c = findBySQLWithArgs(sql, Arrays.asList(id, userGroup));
        c.moveToFirst();
        return c;
    }

    /**
     * Lists non-deleted channels with ch_show_member = '1', one row per id, in ch_que order.
     */
    public static Cursor selectShowAllChannel(String userGroup, int categoryCount) {

        String sql = "";
        sql = "SELECT ch_id,ch_name "
                + "FROM channel "
                + "WHERE ch_is_del = 0 "
                + "AND ch_show_member = '1'"
                + "GROUP BY ch_id ORDER BY ch_que";

        Cursor c = DataSupport
                .findBySQL(sql);

        c.moveToFirst();
        return c;
    }

    /**
     * Lists non-deleted stores of channel id with ch_store_show_member = '1', in ch_store_que
     * order.
     */
    public static Cursor selectShowAllChannelStore(String id, String userGroup, int categoryCount) {
        String sql = "";

        sql = "SELECT ch_store_id,ch_store_name FROM channel_store WHERE ch_id = ? AND ch_store_is_del = 0  AND ch_store_show_member = '1'  ORDER BY ch_store_que";
        Cursor c = findBySQLWithArgs(sql, Arrays.asList(id));
        c.moveToFirst();
        return c;
    }

    /**
     * Returns full store rows of channel id whose around_ch_store_user_level_group_id list
     * contains userGroup. That list is a different column from the one selectStoreG checks.
     */
    public static Cursor selectShowNearCustomerChannelStore(String id, String userGroup) {

        String sql = "SELECT* FROM channel_store WHERE ch_id = ? AND ch_store_is_del = 0  AND around_ch_store_user_level_group_id LIKE '%,' || ? || ',%' ORDER BY ch_store_que";
        Cursor c = findBySQLWithArgs(sql, Arrays.asList(id, userGroup));
        c.moveToFirst();
        return c;
    }

    /**
     * Same channel-by-category query as the category branch of selectChannelG, except that
     * categroyId is only stripped of spaces before splitting. It must therefore be a bare comma
     * list such as "2,5"; any brackets would stay attached to the first and last ids.
     */
    public static Cursor selectShowNearChannelruser(String userGroup, String categroyId) {

        String andSql = "";
        List<String> group = Arrays.asList(categroyId.replace(" ", "").split(","));
        List<String> args = new ArrayList<>();
        args.add(userGroup);
        args.add(group.get(0));

        if (group.size() > 1) {
            for (int i = 1; i < group.size(); i++) {
                andSql += " OR channel_store.channel_store_category_ids LIKE '%,' || ? || ',%' ";
                args.add(group.get(i));
            }
        }
        String sql = "SELECT channel_store.ch_id,channel.ch_name "
                + "FROM channel_store "
                + "LEFT JOIN channel ON channel.ch_id = channel_store.ch_id "
                + "WHERE channel.ch_user_level_group_id LIKE '%,' || ? || ',%'"
                + " AND channel.ch_is_del = 0 AND "
                + "(channel_store.channel_store_category_ids LIKE '%,' || ? || ',%'"
                + andSql + ") "
                + "GROUP BY channel.ch_id ORDER BY channel.ch_que";
        Cursor c = findBySQLWithArgs(sql, args);

        c.moveToFirst();

        return c;
    }

    /**
     * Full contact rows of one store whose around_cust_user_level_group_id list contains
     * userGroup, in cust_que order.
     */
    public static Cursor selectShowNearCustomeruser(String id, String userGroup) {
        String sql = "SELECT * FROM customer WHERE ch_store_id = ?"
                + " AND around_cust_user_level_group_id LIKE '%,' || ? || ',%'"
                + " AND cust_is_del = 0 ORDER BY cust_que ";
        Cursor c = findBySQLWithArgs(sql, Arrays.asList(id, userGroup));
        c.moveToFirst();

        return c;
    }

    /**
     * Contacts of store id flagged cust_show_member = 1, in cust_que order.
     */
    public static Cursor selectCustomer(String id, String userGroup) {

        String sql = "SELECT * FROM customer WHERE ch_store_id= ? AND cust_is_del = 0 AND cust_show_member = 1 ORDER BY cust_que ASC";
        Cursor c = findBySQLWithArgs(sql, Arrays.asList(id));
        c.moveToFirst();
        return c;

    }

    /**
     * Lists every non-deleted product with name and id.
     */
    public static Cursor selectProduct() {

        String sql = "SELECT product_name,product_id FROM product WHERE product_is_del= 0 ";
        Cursor c = DataSupport
                .findBySQL(sql);
        c.moveToFirst();
        return c;
    }

    /**
     * Lists the products linked to one store through channel_store_product, skipping deleted links
     * and deleted products. A link whose product row is missing also drops out, because NULL = 0
     * is not true.
     */
    public static Cursor selectSunProduct(String id) {

        String sql = "SELECT product_name,channel_store_product.product_id FROM channel_store_product LEFT JOIN product ON channel_store_product.product_id = product.product_id WHERE ch_store_id = ? AND product_is_del= 0 AND channel_store_product_is_del= 0 ";
        Cursor c = findBySQLWithArgs(sql, Arrays.asList(id));
        c.moveToFirst();

        return c;
    }

    /**
     * Order status choices: id and description of each non-deleted status.
     */
    public static Cursor selectReason() {
        Cursor c = DataSupport.findBySQL(
                "SELECT product_order_status_id,product_order_status_description FROM product_order_status WHERE product_order_status_is_del = 0 ");
        c.moveToFirst();
        return c;
    }

    /**
     * Non-deleted currency types with id and code.
     */
    public static Cursor selectCurrencyType() {

        Cursor c = DataSupport.findBySQL(
                "SELECT product_order_currency_type_id,product_order_currency_type_code FROM product_order_currency_type WHERE product_order_currency_type_is_del = 0 ");
        c.moveToFirst();
        return c;
    }


    /**
     * Non-deleted tax types with id and name.
     */
    public static Cursor selectTaxType() {
        Cursor c = DataSupport.findBySQL(
                "SELECT product_order_tax_type_id,product_order_tax_type_name FROM product_order_tax_type WHERE product_order_tax_type_is_del = 0 ");
        c.moveToFirst();
        return c;
    }

    /**
     * Non-deleted price terms with id and name.
     */
    public static Cursor selectPriceTerm() {
        Cursor c = DataSupport.findBySQL(
                "SELECT product_order_price_term_id,product_order_price_term_name FROM product_order_price_term WHERE product_order_price_term_is_del = 0 ");
        c.moveToFirst();
        return c;
    }

    /**
     * Non-deleted payment terms with id and name.
     */
    public static Cursor selectPaymentTerm() {
        Cursor c = DataSupport.findBySQL(
                "SELECT product_order_payment_term_id,product_order_payment_term_name FROM product_order_payment_term WHERE product_order_payment_term_is_del = 0 ");
        c.moveToFirst();
        return c;
    }

    /**
     * Non-deleted competitors for product info collection.
     */
    public static Cursor selectCompetitor() {
        Cursor c = DataSupport.findBySQL(
                "SELECT product_info_collect_competitor_id,product_info_collect_competitor_name FROM product_info_collect_competitor WHERE product_info_collect_competitor_is_del = 0 ");
        c.moveToFirst();
        return c;
    }

    /**
     * Non-deleted provinces with id and name.
     */
    public static Cursor selectProvince() {
        Cursor c = DataSupport
                .findBySQL("SELECT province_id,province_name FROM province WHERE province_is_del = 0 ");
        c.moveToFirst();
        return c;
    }

    /**
     * Returns province_id with each city, so callers can narrow the cities to a chosen province.
     */
    public static Cursor selectCity() {
        Cursor c = DataSupport
                .findBySQL("SELECT city_id,city_name,province_id FROM city WHERE city_is_del = 0 ");
        c.moveToFirst();
        return c;
    }

    /**
     * Returns city_id with each zone, so callers can narrow the zones to a chosen city.
     */
    public static Cursor selectCityZone() {
        Cursor c = DataSupport
                .findBySQL("SELECT city_zone_id,city_zone_name,city_id FROM city_zone WHERE city_zone_is_del = 0 ");
        c.moveToFirst();
        return c;
    }



    /**
     * Non-deleted product info collection types.
     */
    public static Cursor selectProductType() {
        Cursor c = DataSupport.findBySQL(
                "SELECT product_info_collect_type_id,product_info_collect_type_name FROM product_info_collect_type WHERE product_info_collect_type_is_del = 0 ");
        c.moveToFirst();
        return c;
    }

    /**
     * Non-deleted sale types for product info collection.
     */
    public static Cursor selectProductSaleType() {
        Cursor c = DataSupport.findBySQL(
                "SELECT product_info_collect_sale_type_id,product_info_collect_sale_type_name FROM product_info_collect_sale_type WHERE product_info_collect_sale_type_is_del = 0 ");
        c.moveToFirst();
        return c;
    }


    /**
     * Non-deleted gift options for product info collection.
     */
    public static Cursor selectProductSaleGifts() {
        Cursor c = DataSupport.findBySQL(
                "SELECT product_info_collect_sale_gifts_id,product_info_collect_sale_gifts_name FROM product_info_collect_sale_gifts WHERE product_info_collect_sale_gifts_is_del = 0 ");
        c.moveToFirst();
        return c;
    }

    /**
     * Non-deleted furnishing options for product info collection.
     */
    public static Cursor selectProductSaleFurnishings() {
        Cursor c = DataSupport.findBySQL(
                "SELECT product_info_collect_sale_furnishings_id,product_info_collect_sale_furnishings_name FROM product_info_collect_sale_furnishings WHERE product_info_collect_sale_furnishings_is_del = 0 ");
        c.moveToFirst();
        return c;
    }

    /**
     * Non-deleted spend options for product info collection.
     */
    public static Cursor selectProductSaleSpend() {
        Cursor c = DataSupport.findBySQL(
                "SELECT product_info_collect_sale_spend_id,product_info_collect_sale_spend_name FROM product_info_collect_sale_spend WHERE product_info_collect_sale_spend_is_del = 0 ");
        c.moveToFirst();
        return c;
    }

    /**
     * Non-deleted projects with id and name.
     */
    public static Cursor selectProjectList() {

        Cursor c = DataSupport.findBySQL(
                "SELECT project_id,project_name FROM project WHERE project_is_del = 0 ");
        c.moveToFirst();
        return c;
    }


    /**
     * Users that are not deleted and are flagged user_is_order = 1.
     */
    public static Cursor selectReturnUser() {
        Cursor c = DataSupport.findBySQL(
                "SELECT user_id,user_name FROM user WHERE user_is_del = 0 AND user_is_order = 1");
        c.moveToFirst();
        return c;
    }

    /**
     * Reads one user's code; the cursor has no row if the id is unknown.
     */
    public static Cursor selectUserCode(String user_id) {

        Cursor c = DataSupport.findBySQL(
                "SELECT user_code FROM user WHERE user_id = ? ", String.valueOf(user_id));
        c.moveToFirst();
        return c;
    }

    /**
     * Turns a user's group list into the users it names. If the user is not found, the first
     * cursor is returned as it is: zero rows and not moved. Otherwise the stored list, such as
     * ",12,15,", loses its first and last characters, is split on commas, and each non-empty
     * trimmed piece gets its own placeholder. "12,15" becomes IN (?,?) with the values 12 and 15.
     */
    public static Cursor selectSupportUser(String user_id) {

        Cursor c = DataSupport
                .findBySQL("SELECT user_level_group_id FROM user WHERE user_id = ? ", String.valueOf(user_id));

        if(c.getCount()>0){
            c.moveToFirst();
            // The stored list must not be NULL here, since length() is called on it next.
            String group = c.getString(0);
            String sql;

            // strip the leading and trailing separator of the group list
            if(group.length()>=3){
                group = group.substring(1, group.length() - 1);
            }
            List<String> ids = new ArrayList<>();
            StringBuilder placeholders = new StringBuilder();
            for (String groupUserId : group.split(",")) {
                // Skips empty pieces, such as those left by doubled commas, so no placeholder is
                // added without a value.
                if (groupUserId.trim().isEmpty()) {
                    continue;
                }
                if (placeholders.length() > 0) {
                    placeholders.append(",");
                }
                placeholders.append("?");
                ids.add(groupUserId.trim());
            }
            // placeholders holds one comma-separated question mark per id, so IN receives exactly
            // as many values as there are ids.
            sql = "SELECT user_id,user_name FROM user WHERE user_id IN (" + placeholders +
                    ") AND user_is_del = 0 ";
            c = findBySQLWithArgs(sql, ids);
            c.moveToFirst();
        }

        return c;
    }

    /**
     * Reads the store id of one non-deleted task.
     */
    public static Cursor selectStore(int task_id) {

        Cursor c = DataSupport
                .findBySQL("SELECT ch_store_id FROM task WHERE task_id = '" + task_id + "' AND task_is_del = 0 ");
        c.moveToFirst();
        return c;
    }

    /**
     * Lists all task processes except the one whose name equals the fixed literal in the query, in
     * task_proc_que order.
     */
    public static Cursor selectTaskProcess() {
        String sql = "SELECT * FROM task_process WHERE task_proc_name != '自動新增流程' ORDER BY task_proc_que ASC";
        Cursor c = DataSupport
                .findBySQL(sql);
        c.moveToFirst();
        return c;
    }

    /**
     * Lists every non-deleted task matter with its name in the system language, chosen the same
     * way as in GetTaskMetterName, from highest task_matter_seq down.
     */
    public static Cursor selectTaskProcessCustom() {
        int lang = LangUtils.getSysLang(LitePalApplication.getContext());
        String sql = null;

        switch (lang) {
            case 0:
                sql = "SELECT task_matter_id,task_matter_name, task_matter_type_id ";
                break;
            case 1:
                sql = "SELECT task_matter_id, task_matter_name_zh_CN as task_matter_name, task_matter_type_id ";
                break;
            case 2:
                sql = "SELECT task_matter_id, task_matter_name_en_US as task_matter_name, task_matter_type_id ";
                break;
            case 3:
                sql = "SELECT task_matter_id, task_matter_name_ms_MY as task_matter_name, task_matter_type_id ";
                break;
            case 4:
                sql = "SELECT task_matter_id, task_matter_name_vi_VN as task_matter_name, task_matter_type_id ";
                break;
            case 5:
                sql = "SELECT task_matter_id, task_matter_name_ja as task_matter_name, task_matter_type_id ";
                break;
            default:
                break;
        }
        sql += "FROM task_matter WHERE task_matter_is_del = 0 ORDER BY task_matter_seq DESC";

        Cursor c = DataSupport
                .findBySQL(sql);
        c.moveToFirst();
        return c;
    }

    /**
     * Lists surveys in effect on today: started on or before it, and either ending on or after it
     * or having an empty end date, which stands for no end. Example with day D: a survey from D-3
     * with an empty end is kept, and one that ended on D-1 is dropped. Both tests compare text, so
     * today must share the stored date layout.
     */
    public static Cursor selectTaskSurvey(String today) {
        Cursor c = DataSupport
                .findBySQL("SELECT surv_id, surv_name FROM survey WHERE surv_is_del = 0 AND "
                        + "? >=surv_str_date AND (surv_end_date >= ? OR surv_end_date='') "
                        + "ORDER BY surv_created_date DESC", String.valueOf(today), String.valueOf(today));
        c.moveToFirst();
        return c;
    }

    /**
     * Purchase orders in effect on today, using the same rule as selectTaskSurvey with the
     * on-shelves and off-shelves dates; an empty off-shelves date means no end.
     */
    public static Cursor selectTaskPurchaseOrder(String today) {
        String sql = "SELECT * FROM purchase_order WHERE purchase_order_is_del = 0 "
                + "AND ? >=purchase_order_on_shelves_date "
                + "AND (purchase_order_off_shelves_date >= ? OR purchase_order_off_shelves_date='') "
                + "ORDER BY purchase_order_created_date DESC";
        Cursor c = findBySQLWithArgs(sql, Arrays.asList(today, today));
        c.moveToFirst();
        return c;
    }
    /**
     * Non-deleted vendors in vendor_que order.
     */
    public static Cursor selectVendor() {
        String sql = "SELECT * FROM vendor WHERE vendor_is_del = 0 ORDER BY vendor_que ASC";
        Cursor c = DataSupport
                .findBySQL(sql);
        c.moveToFirst();
        return c;
    }

    /**
     * type is concatenated as a bare number. Open tags of that type sort by label_sort, with ties
     * broken by id.
     */
    public static Cursor selectTaskTag(int type) {
        Cursor c = DataSupport
                .findBySQL("SELECT * FROM task_tag WHERE task_tag_is_open = 1 AND task_tag_type = " + type + " ORDER BY label_sort ASC,task_tag_id ASC");
        c.moveToFirst();
        return c;
    }

    /**
     * Reads the secret-record switch of one non-deleted survey.
     */
    public static Cursor getSurveyIsOpenSecretRecord(int surv_id) {
        Cursor c = DataSupport
                .findBySQL("SELECT surv_is_open_secret_record FROM survey WHERE surv_id  = '" + surv_id + "' AND surv_is_del=0");
        c.moveToFirst();
        return c;
    }

    /**
     * Questions of one survey with type, name and degree id, highest surv_q_que first.
     */
    public static Cursor getQuestinoType(int surv_id) {
        String sql = "SELECT surv_q_id , surv_q_type, surv_q_name, surv_deg_id FROM survey_question WHERE surv_id = '"
                + surv_id + "' AND surv_q_is_del = 0 ORDER BY surv_q_que DESC ";
        Cursor c = DataSupport
                .findBySQL(sql);
        c.moveToFirst();
        return c;
    }

    /**
     * Non-deleted options of one question, with their upload flag.
     */
    public static Cursor getQuestinoContent(int id) {
        Cursor c = DataSupport
                .findBySQL("SELECT surv_q_opts_id , surv_q_opts_name ,surv_q_opts_upload FROM survey_question_options WHERE surv_q_id = '"
                        + id + "' AND surv_q_opts_is_del = 0 ");
        c.moveToFirst();
        return c;
    }

    /**
     * Full row of one task, whatever its deleted flag.
     */
    public static Cursor getTask(String task_id) {
        Cursor c = DataSupport
                .findBySQL("SELECT * FROM task WHERE task_id = ? ", String.valueOf(task_id));
        c.moveToFirst();
        return c;
    }

    /**
     * Lists the steps of one task process with the matter, survey and purchase order each step
     * points at. Because task_matter_is_del != 1 sits in WHERE, a step whose matter row is missing
     * drops out: the joined value is NULL, and NULL != 1 is not true. Steps sort by matter type,
     * then by survey id.
     */
    public static Cursor getTaskProcessDetail(String id) {

        String sql = "SELECT task_proc_det_id, task_matter.task_matter_id,task_matter.task_matter_type_id, survey.surv_id , surv_name , task_isdone,task_proc_det_status, purchase_order.purchase_order_id,purchase_order_app_name "
                + "FROM task_process_detail "
                + "LEFT JOIN survey ON survey.surv_id = task_process_detail.surv_id "
                + "LEFT JOIN purchase_order ON purchase_order.purchase_order_id = task_process_detail.purchase_order_id "
                + "LEFT JOIN task_matter ON task_matter.task_matter_id = task_process_detail.task_matter_id "
                + "WHERE task_proc_id = ? AND task_proc_det_is_del != 1 AND task_matter_is_del != 1 "
                + "ORDER BY task_matter.task_matter_type_id,survey.surv_id ASC";
        Cursor c = findBySQLWithArgs(sql, Arrays.asList(id));
        c.moveToFirst();
        return c;
    }

    /**
     * Check-in of one task and process detail, with store coordinates and address for a map.
     */
    public static Cursor getPunchContent(int id, String id2) {
        Cursor c = DataSupport
                .findBySQL("SELECT task_chk_id , ch_name, ch_store_name , ch_store_lat , ch_store_lng , ch_store_address FROM task_checkin "
                        + "LEFT JOIN channel_store ON task_checkin.ch_store_id = channel_store.ch_store_id "
                        + "LEFT JOIN channel ON channel_store.ch_id = channel.ch_id "
                        + "WHERE task_id = '" + id + "' and task_proc_det_id = ? AND task_chk_is_del = 0 ", String.valueOf(id2));
        c.moveToFirst();
        return c;
    }

    /**
     * Report messages of one task and process detail.
     */
    public static Cursor getReportContent(String id, String id2) {
        Cursor c = DataSupport
                .findBySQL("select task_msg_id, task_msg_content from task_message where task_id = ?"
                        + " and task_proc_det_id = ?",
                        String.valueOf(id), String.valueOf(id2));
        c.moveToFirst();
        return c;
    }

    /**
     * All saved answer columns of one task and process detail.
     */
    public static Cursor getSurveyContent(int id, String id2) {
        Cursor c = DataSupport
                .findBySQL("select * from survey_answer where task_id = '"
                        + id + "' and task_proc_det_id = ?", String.valueOf(id2));
        c.moveToFirst();
        return c;
    }

    /**
     * Reads task_timestemp from the first row of global_variable. The table must hold a row,
     * because getInt on an empty cursor throws.
     */
    public static int getTaskTimestemp() {

        Cursor c = DataSupport
                .findBySQL("SELECT task_timestemp FROM global_variable");
        c.moveToFirst();
        return c.getInt(0);
    }

    /**
     * Writes the value into every row of global_variable, since there is no WHERE clause. The
     * getter reads the first row, so the two agree whenever the table holds one row.
     */
    public static void setTaskTimestemp(int timestemp) {

        String upd = "UPDATE global_variable SET task_timestemp = " + timestemp;
        SQLiteDatabase db = Connector.getDatabase();
        db.execSQL(upd);
    }

    /**
     * Reads customer_timestemp from the first row of global_variable; the table must not be empty.
     */
    public static int getCustomerTimestemp() {

        Cursor c = DataSupport
                .findBySQL("SELECT customer_timestemp FROM global_variable");
        c.moveToFirst();
        return c.getInt(0);
    }

    /**
     * Updates customer_timestemp in every row of global_variable.
     */
    public static void setCustomerTimestemp(int tmp) {

        String upd = "UPDATE global_variable SET customer_timestemp = " + tmp;
        SQLiteDatabase db = Connector.getDatabase();
        db.execSQL(upd);
    }

    /**
     * Non-deleted push categories with id and name.
     */
    public static Cursor getPush_category() {

        Cursor c = DataSupport.findBySQL(
                "select push_cat_id,push_cat_name from push_category where push_cat_is_del = '0'");
        c.moveToFirst();
        return c;
    }

    /**
     * Non-deleted epaper types with id and name.
     */
    public static Cursor geteEaper_type() {

        Cursor c = DataSupport.findBySQL(
                "select epaper_type_id,epaper_type_name from epaper_type where epaper_type_is_del = '0'");
        c.moveToFirst();
        return c;
    }

    /**
     * A category id of "0" lists messages from every non-deleted category. Any other id lists only
     * that category and binds the id twice, once for each side of the join. Newest send date
     * first. category_id must not be null.
     */
    public static Cursor getPushList(String category_id) {

        String Sql = "";
        List<String> args = new ArrayList<>();

        if (category_id.equals("0")) {
            Sql = "SELECT push_cat_name,push_msg_content,push_msg_send_date,push_hist_id,customer_business_card_id,push_history.push_cat_id "
                    + "FROM push_history LEFT JOIN push_category ON push_history.push_cat_id = push_category.push_cat_id "
                    + "WHERE push_category.push_cat_is_del = 0 AND push_history.push_hist_is_del = 0 "
                    + "ORDER BY push_msg_send_date DESC";
        } else {
            Sql = "SELECT push_cat_name,push_msg_content,push_msg_send_date,push_hist_id,customer_business_card_id,push_history.push_cat_id "
                    + "FROM push_history LEFT JOIN push_category ON push_history.push_cat_id = push_category.push_cat_id "
                    + "WHERE push_category.push_cat_id = ?"
                    + " AND push_history.push_cat_id =  ?"
                    + " AND push_category.push_cat_is_del = 0 "
                    + "AND push_history.push_hist_is_del = 0 "
                    + "ORDER BY push_msg_send_date DESC";
            args.add(category_id);
            args.add(category_id);
        }
        Cursor c = findBySQLWithArgs(Sql, args);
        c.moveToFirst();
        return c;
    }

    /**
     * Returns one push message with its description; the id is concatenated.
     */
    public static Cursor getPushDespList(int id) {

        Cursor c = DataSupport.findBySQL("SELECT push_hist_id,push_msg_content,push_msg_send_date,push_msg_description "
                + "FROM push_history WHERE push_hist_id = "
                + id + " ");
        c.moveToFirst();
        return c;
    }

    /**
     * Returns the address, store number and first contact, by cust_que, of store id. The WHERE
     * tests customer columns, so a store with no contact returns no row at all.
     */
    public static Cursor getCustomerDataList(int id, int select) {

        Cursor c = DataSupport
                .findBySQL("select channel_store.ch_store_address,channel_store.ch_store_number,"
                        + "customer.cust_id,customer.cust_name,customer.cust_phone from channel_store "
                        + "LEFT JOIN customer on channel_store.ch_store_id = customer.ch_store_id "
                        + "where customer.ch_store_id= '" + id + "' AND customer.cust_is_del = 0 ORDER BY cust_que LIMIT 1");
        c.moveToFirst();
        return c;
    }


    /**
     * Builds a stock list filtered by channel, store, product name and a quantity range. product,
     * small and big must be non-null, and a blank value means no filter, except that a blank
     * product still adds LIKE '%%', which keeps only rows whose product name is not NULL. Example:
     * product "tea", small "5" and big "20" bind in that order and keep tea stock from 5 to 20
     * units.
     */
    public static Cursor getProductList(int id, int id2, String product, String small, String big) {

        String s = "";
        List<String> args = new ArrayList<>();
        // 0 in id or id2 means no filter at that level; non-zero ids are concatenated as quoted
        // text.
        if (id == 0) {
            s = "WHERE product_instock.product_instock_is_del = 0 ";
        } else {
            s = "WHERE product_instock.product_instock_is_del = 0  AND channel.ch_id='" + id + "' ";
        }
        if (id2 == 0) {

        } else {
            s = s + " AND product_instock.ch_store_id='" + id2 + "' ";
        }
        if (!product.trim().equals("") && product != null) {
            s = s + " AND product.product_name like '%' || ? || '%' ";
            args.add(product);
        } else if (product.trim().equals("") && product != null) {
            s = s + " AND product.product_name like '%%' ";
        }
        if (!small.trim().equals("") && small != null) {
            s = s + " AND product_instock.product_instock_quantity >= ? ";
            args.add(small);
        }
        // The upper bound is added last, both to the SQL and to the values, so it stays after the
        // name and minimum placeholders.
        boolean hasBig = !big.trim().equals("") && big != null;
        if (hasBig) {
            args.add(big);
        }
        String query = "SELECT product.product_name,product_instock.product_instock_quantity,product.product_code,product.product_barcode,product_instock.product_instock_last_quantity,product_instock.product_instock_purchase,product_instock.product_instock_returns,product_instock.product_instock_sale  FROM product_instock "
                + "LEFT JOIN product on product.product_id = product_instock.product_id "
                + "LEFT JOIN channel_store ON channel_store.ch_store_id = product_instock.ch_store_id "
                + "LEFT JOIN channel ON channel.ch_id = channel_store.ch_id "
                + (hasBig ? s + " AND product_instock.product_instock_quantity <= ? " : s)
                + "ORDER BY product.product_id ASC ";
        Cursor c = findBySQLWithArgs(query, args);
        c.moveToFirst();
        return c;
    }

    /**
     * Chooses one WHERE clause from channel id, store id2 and status, where 0 and -1 mean no
     * filter; the first matching case wins. Every store filter also tests ch_id against id, so id
     * must be the store's channel. Example: id 3, id2 0, status -1 keeps the non-deleted orders of
     * channel 3; id 3, id2 8, status 2 keeps channel 3, store 8 and status 2.
     */
    public static Cursor getorderlist(int id, int id2, int status) {


        String where = " WHERE product_order.product_order_is_del = 0 ";

        if (id2 != 0 && status != -1) {
            where = " WHERE product_order.product_order_is_del = 0 AND product_order.ch_id = '" + id + "' AND " +
                    "product_order.ch_store_id= '" + id2 + "' AND product_order.product_order_status = '" + status + "'";
        } else if (id != 0 && status != -1) {
            where = " WHERE product_order.product_order_is_del = 0 AND product_order.ch_id = '" + id + "' AND " +
                    "product_order.product_order_status = '" + status + "'";
        } else if (id2 != 0) {
            where = " WHERE product_order.product_order_is_del = 0 AND product_order.ch_id = '" + id + "' " +
                    "AND product_order.ch_store_id= '" + id2 + "'";
        } else if (id != 0) {
            where = " WHERE product_order.product_order_is_del = 0 AND product_order.ch_id = '" + id + "' ";
        } else if (status != -1) {
            where = " WHERE product_order.product_order_is_del = 0 AND " +
                    "product_order.product_order_status = '" + status + "'";
        }

        // newt sums quantity times price over each order's detail rows: 2 × 50 plus 1 × 30 gives
        // 130. An order with no detail rows gets a NULL totalprice through the LEFT JOIN.
        String query = "SELECT ch_name,ch_store_name,product_order_code,product_order.product_order_id, newt.totalprice,product_order_status FROM product_order "
                + "LEFT JOIN channel on product_order.ch_id  = channel.ch_id "
                + "LEFT JOIN channel_store on product_order.ch_store_id  = channel_store.ch_store_id "
                + "LEFT JOIN (SELECT sum(product_order_detail_num * product_order_detail_price) as totalprice , product_order_id FROM product_order_detail group by product_order_id) "
                + "newt on newt.product_order_id = product_order.product_order_id " + where;

        Cursor c = DataSupport.findBySQL(query);
        c.moveToFirst();
        return c;
    }

    /**
     * One row per detail line of an order, with store, product and line total; sorted by detail
     * subid from highest, then by detail type.
     */
    public static Cursor getOrderProductlist(int product_order_id) {


        String query = "SELECT ch_name,ch_store_name,product_name,product_code,product_order_status,product_order_detail_type,product_order_detail_subid, product_order_detail.product_order_detail_num,(product_order_detail.product_order_detail_num * product_order_detail_price) AS totalPrice FROM product_order "
                + "LEFT JOIN channel on product_order.ch_id  = channel.ch_id "
                + "LEFT JOIN channel_store on product_order.ch_store_id  = channel_store.ch_store_id "
                + "LEFT JOIN product_order_detail on product_order.product_order_id  = product_order_detail.product_order_id "
                + "LEFT JOIN product on product.product_id  = product_order_detail.product_id "
                + "WHERE product_order.product_order_id = '" + product_order_id + "' ORDER BY product_order_detail_subid DESC , product_order_detail_type ASC";

        Cursor c = DataSupport.findBySQL(query);
        c.moveToFirst();
        return c;
    }


    /**
     * Name and id of a store's return user; the name is NULL if that user is not in the user
     * table.
     */
    public static Cursor getReturnUser(int id) {


        String query = "SELECT user_name,ch_store_return_user_id FROM channel_store LEFT JOIN user " +
                "on channel_store.ch_store_return_user_id  = user.user_id WHERE ch_store_id ='" + id + "'";


        Cursor c = DataSupport.findBySQL(query);
        c.moveToFirst();
        return c;
    }


    /**
     * Full row of one non-deleted product.
     */
    public static Cursor getProductPriceList(int product_id) {

        Cursor c = DataSupport
                .findBySQL("select * from product where product_id= '" + product_id + "' AND product_is_del = 0 ");
        c.moveToFirst();
        return c;

    }

    /**
     * Runs the same query as getProductPriceList.
     */
    public static Cursor getProductCodeList(int product_id) {

        Cursor c = DataSupport
                .findBySQL("select * from product where product_id= '" + product_id + "' AND product_is_del = 0 ");
        c.moveToFirst();
        return c;
    }

    /**
     * Quota fields of one channel.
     */
    public static Cursor getCh_quota(int ch_id) {

        Cursor c = DataSupport
                .findBySQL("select ch_quota,ch_quotal_price from channel where ch_id= '" + ch_id + "' ");
        c.moveToFirst();
        return c;
    }

    /**
     * Sums line totals over a channel's non-deleted orders whose order row and detail rows both
     * have upload = 0; 2 × 50 and 1 × 30 give 130. SUM over no rows still yields one row, holding
     * NULL.
     */
    public static Cursor getCh_order_tol_price(int ch_id) {

        Cursor c = DataSupport
                .findBySQL("SELECT sum(product_order_detail.product_order_detail_num*product_order_detail.product_order_detail_price) " +
                        "as product_order_detail_sum FROM product_order LEFT JOIN product_order_detail on product_order.product_order_id  = " +
                        "product_order_detail.product_order_id WHERE product_order.ch_id = '" + ch_id + "' AND " +
                        "product_order.product_order_is_del= 0 AND product_order_detail.product_order_detail_is_del = 0 AND product_order.upload =0 AND product_order_detail.upload =0 ");
        c.moveToFirst();
        return c;
    }

    /**
     * For images of order_id with upload = 0, sets returnfrom to '1'; the product_order_id
     * assignment writes back the value those rows already hold.
     */
    public static void setProduct_order_img_order_id(int order_id) {

        String upd = "UPDATE product_order_img SET product_order_id = '" + order_id + "'" + ",returnfrom = '1'" + " WHERE product_order_id = '" + order_id + "' AND upload =0 ";
        SQLiteDatabase db = Connector.getDatabase();
        db.execSQL(upd);

    }

    /**
     * Appends to survey_answer_image every row of survey_answer_image_CP that is offline, not
     * deleted, not marked successful, and whose surv_ans_id is not '777'. INSERT ... SELECT pairs
     * columns by position, so both column lists must stay in the same order. Rows are copied, not
     * moved: the source table keeps them.
     */
    public static void CopyToSurvey_answer_image() {

        String insert = "INSERT INTO survey_answer_image( survey_answer_image_exif,survey_answer_image_id,surv_ans_id,surv_q_opts_id,survey_answer_image_year,survey_answer_image_month,survey_answer_image_name,"
                + "survey_answer_image_is_del,upload,survey_answer_image_created_user,survey_answer_image_created_date,survey_answer_image_edited_user,"
                + "survey_answer_image_edited_date,survey_answer_image_uri,survey_answer_image_explan,survey_answer_image_selected_date,"
                + "survey_answer_image_is_success,task_id,survey_answer_image_ext ) "
                + "select survey_answer_image_exif,survey_answer_image_id,surv_ans_id,surv_q_opts_id,survey_answer_image_year,survey_answer_image_month,survey_answer_image_name,"
                + "survey_answer_image_is_del,upload,survey_answer_image_created_user,survey_answer_image_created_date,survey_answer_image_edited_user,"
                + "survey_answer_image_edited_date,survey_answer_image_uri,survey_answer_image_explan,survey_answer_image_selected_date,"
                + "survey_answer_image_is_success,task_id,survey_answer_image_ext "
                + "from survey_answer_image_CP where surv_ans_id != '777' AND survey_answer_image_is_del != '1' AND survey_answer_image_is_success != '1' AND survey_answer_image_is_online = '0' ";

        SQLiteDatabase db = Connector.getDatabase();
        db.execSQL(insert);
    }

    /**
     * Copies in the other direction, from survey_answer_image into survey_answer_image_CP,
     * filtering only on offline and not deleted, so rows marked successful and rows with
     * surv_ans_id '777' are copied as well.
     */
    public static void CopyToSurvey_answer_image_CP() {

        String insert = "INSERT INTO survey_answer_image_CP( survey_answer_image_exif,survey_answer_image_id,surv_ans_id,surv_q_opts_id,survey_answer_image_year,survey_answer_image_month,survey_answer_image_name,"
                + "survey_answer_image_is_del,upload,survey_answer_image_created_user,survey_answer_image_created_date,survey_answer_image_edited_user,"
                + "survey_answer_image_edited_date,survey_answer_image_uri,survey_answer_image_explan,survey_answer_image_selected_date,"
                + "survey_answer_image_is_success,task_id,survey_answer_image_ext ) "
                + "select survey_answer_image_exif,survey_answer_image_id,surv_ans_id,surv_q_opts_id,survey_answer_image_year,survey_answer_image_month,survey_answer_image_name,"
                + "survey_answer_image_is_del,upload,survey_answer_image_created_user,survey_answer_image_created_date,survey_answer_image_edited_user,"
                + "survey_answer_image_edited_date,survey_answer_image_uri,survey_answer_image_explan,survey_answer_image_selected_date,"
                + "survey_answer_image_is_success,task_id,survey_answer_image_ext "
                + "from survey_answer_image where survey_answer_image_is_del != '1' AND survey_answer_image_is_online = '0' ";

        SQLiteDatabase db = Connector.getDatabase();
        db.execSQL(insert);
    }

    /**
     * Same copy as CopyToSurvey_answer_image for appointment survey images. It carries dispatch_id
     * in place of task_id and has no success filter.
     */
    public static void CopyToAppointmentSurveyAnswerImage() {

        String insert = "INSERT INTO appointment_survey_answer_image( survey_answer_image_exif,survey_answer_image_id,surv_ans_id,surv_q_opts_id,survey_answer_image_year,survey_answer_image_month,survey_answer_image_name,"
                + "survey_answer_image_is_del,upload,survey_answer_image_created_user,survey_answer_image_created_date,survey_answer_image_edited_user,"
                + "survey_answer_image_edited_date,survey_answer_image_uri,survey_answer_image_explan,survey_answer_image_selected_date,"
                + "survey_answer_image_is_success,dispatch_id,survey_answer_image_ext ) "
                + "select survey_answer_image_exif,survey_answer_image_id,surv_ans_id,surv_q_opts_id,survey_answer_image_year,survey_answer_image_month,survey_answer_image_name,"
                + "survey_answer_image_is_del,upload,survey_answer_image_created_user,survey_answer_image_created_date,survey_answer_image_edited_user,"
                + "survey_answer_image_edited_date,survey_answer_image_uri,survey_answer_image_explan,survey_answer_image_selected_date,"
                + "survey_answer_image_is_success,dispatch_id,survey_answer_image_ext "
                + "from appointment_survey_answer_image_CP where surv_ans_id != '777' AND survey_answer_image_is_del != '1' AND survey_answer_image_is_online = '0' ";

        SQLiteDatabase db = Connector.getDatabase();
        db.execSQL(insert);
    }

    /**
     * Copies appointment survey images into their _CP table, filtering only on offline and not
     * deleted, like CopyToSurvey_answer_image_CP.
     */
    public static void CopyToAppointmentSurveyAnswerImageCP() {

        String insert = "INSERT INTO appointment_survey_answer_image_CP( survey_answer_image_exif,survey_answer_image_id,surv_ans_id,surv_q_opts_id,survey_answer_image_year,survey_answer_image_month,survey_answer_image_name,"
                + "survey_answer_image_is_del,upload,survey_answer_image_created_user,survey_answer_image_created_date,survey_answer_image_edited_user,"
                + "survey_answer_image_edited_date,survey_answer_image_uri,survey_answer_image_explan,survey_answer_image_selected_date,"
                + "survey_answer_image_is_success,dispatch_id,survey_answer_image_ext ) "
                + "select survey_answer_image_exif,survey_answer_image_id,surv_ans_id,surv_q_opts_id,survey_answer_image_year,survey_answer_image_month,survey_answer_image_name,"
                + "survey_answer_image_is_del,upload,survey_answer_image_created_user,survey_answer_image_created_date,survey_answer_image_edited_user,"
                + "survey_answer_image_edited_date,survey_answer_image_uri,survey_answer_image_explan,survey_answer_image_selected_date,"
                + "survey_answer_image_is_success,dispatch_id,survey_answer_image_ext "
                + "from appointment_survey_answer_image where survey_answer_image_is_del != '1' AND survey_answer_image_is_online = '0' ";

        SQLiteDatabase db = Connector.getDatabase();
        db.execSQL(insert);
    }

    /**
     * Returns the promotions valid for a product at a store: type '1' whatever the product, types
     * '2' and '3' only for productId, and store '0' or storeId. productId is bound first because
     * its placeholder comes first.
     */
    public static Cursor getPromotion(String storeId, String productId) {

        String sql = "SELECT"
                + "\tpromotion_id,"
                + "promotion_name"
                + "\tFROM promotion "
                + "WHERE promotion_is_del = 0 "
                + "AND ("
                + "\t(promotion_type = '1') "
                + "OR "
                + "(promotion_type IN ('2', '3') AND product_id = ?)"
                + ")"
                + "AND ch_store_id IN ('0', ?)";

        Cursor c = findBySQLWithArgs(sql, Arrays.asList(productId, storeId));
        c.moveToFirst();
        return c;
    }

    /**
     * Reads the mode, quantity, price and gift fields of one promotion; the tab characters in the
     * SQL serve only as whitespace.
     */
    public static Cursor getPromotionData(int promotionId) {

        String sql = "SELECT"
                + "\tpromotion_mode,"
                + "promotion_num,"
                + "promotion_price,"
                + "given_id,"
                + "given_num"
                + "\tFROM promotion "
                + "WHERE promotion_id = " + promotionId;

        Cursor c = DataSupport
                .findBySQL(sql);
        c.moveToFirst();
        return c;
    }

    /**
     * Collects the avm ids listed under the avm item of task id. getAvmItemId finds the item
     * first, and its number goes inside the subquery brackets. Returns null when no detail row
     * matches; otherwise it returns an array as long as the cursor, so detail rows for avm 4 and 9
     * give {4, 9}. An unknown task gives item 0.
     */
    public static int[] getAvmId(int id) {

        String sql = "SELECT avm_id FROM avm_item_detail WHERE avm_item_id = (" + getAvmItemId(id) + ") AND avm_item_detail_is_del = 0 ";
        Cursor c = DataSupport
                .findBySQL(sql);
        int[] arr = null;

        if (c != null && c.getCount() > 0) {
            arr = new int[c.getCount()];
            int index = 0;
            if (c.moveToFirst()) {
                do {
                    int avmId = c.getInt(c.getColumnIndex("avm_id"));
                    arr[index] = avmId;
                    index++;
                } while (c.moveToNext());
                c.close();
            }
        }

        return arr;
    }

    /**
     * Returns 0 when the task has no row.
     */
    public static int getAvmItemId(int taskId) {

        String sql = "SELECT avm_item_id FROM task WHERE task_id = '" + taskId + "'";
        Cursor c = DataSupport
                .findBySQL(sql);
        int tmp = 0;
        if (c != null && c.getCount() > 0) {
            c.moveToFirst();
            tmp = c.getInt(0);
        }

        return tmp;
    }

    /**
     * Returns an empty string when the task row is missing; the stored text is returned without
     * parsing.
     */
    public static String getAvmCauseIds(int taskId) {

        String sql = "SELECT avm_cause_ids FROM task WHERE task_id = '" + taskId + "'";
        Cursor c = DataSupport
                .findBySQL(sql);
        String tmp = "";
        if (c != null && c.getCount() > 0) {
            c.moveToFirst();
            tmp = c.getString(0);
        }

        return tmp;
    }

    /**
     * Returns the recordings of one task detail with the given online flag, oldest first, or null
     * when there are none, so callers must test for null. A returned cursor is not moved to its
     * first row.
     */
    public static Cursor gerRecoderList(int task_id, int task_proc_det_id, int is_online) {

        Cursor c = DataSupport
                .findBySQL("SELECT * FROM task_record WHERE task_id = '" + task_id +
                        "' AND task_proc_det_id = '" + task_proc_det_id +
                        "' AND task_record_is_online = '" + is_online + "'" +
                        " ORDER BY task_record_created_date ");

        if (c.getCount() > 0 && c != null) {
            return c;
        } else {
            return null;
        }
    }

    /**
     * Every channel with each of its stores; a channel with no stores gives one row with NULL
     * store fields. The cursor is not positioned.
     */
    public static Cursor getChannelData() {
        String sql = "SELECT ch_store_id,ch_name, ch_store_name,ch_store_address "
                + "FROM channel LEFT JOIN channel_store ON channel.ch_id = channel_store.ch_id";
        Cursor c = DataSupport
                .findBySQL(sql);
        return c;
    }

    /**
     * Returns 1 if anything is still waiting to be sent, otherwise 0. Each SQL check looks for
     * offline, non-deleted rows of one kind, such as check-ins, messages, answers, files, images,
     * recordings, dispatch orders, shelves or commodity answers, tied to a task whose
     * task_complete_count is above 0 and that is not marked successful. Three LitePal lookups add
     * order images, signatures and info-collect images with upload = 0, whatever their task. Any
     * one non-empty result gives 1.
     */
    public static int check_taskComplete() {

        // A row whose task_id has no task gets NULL task columns from the LEFT JOIN and fails
        // task_complete_count > 0, so such rows are not counted.
        Cursor TaskCheckIn = DataSupport.findBySQL("SELECT * FROM task_checkin LEFT JOIN task ON task_checkin.task_id = task.task_id WHERE task_chk_is_online = 0 AND task_chk_is_del = 0 AND task_complete_count > 0 AND task_is_success != 1");
        Cursor TaskMessage = DataSupport.findBySQL("SELECT * FROM task_message LEFT JOIN task ON task_message.task_id = task.task_id WHERE task_msg_is_online = 0 AND task_msg_is_del = 0 AND task_complete_count > 0 AND task_is_success != 1");
        Cursor SurvayAnsFile = DataSupport.findBySQL("SELECT * FROM survey_answer_file LEFT JOIN task ON survey_answer_file.task_id = task.task_id WHERE surv_ans_file_is_online = 0 AND surv_ans_file_is_del = 0 AND task_complete_count > 0 AND task_is_success != 1");
        Cursor SurvayAns = DataSupport.findBySQL("SELECT * FROM survey_answer LEFT JOIN task ON survey_answer.task_id = task.task_id WHERE surv_ans_is_online = 0 AND surv_ans_is_del = 0 AND task_complete_count > 0 AND task_is_success != 1");
        Cursor ProductExpiration = DataSupport.findBySQL("SELECT * FROM product_expiration LEFT JOIN task ON product_expiration.task_id = task.task_id WHERE product_expiration_is_online = 0 AND product_expiration_is_del = 0 AND task_complete_count > 0 AND task_is_success != 1");
        // This check has no online flag, so every non-deleted BA check-in of a qualifying task
        // counts.
        Cursor BA_Checkin = DataSupport.findBySQL("SELECT * FROM task_ba_checkin LEFT JOIN task ON task_ba_checkin.task_id = task.task_id WHERE task_ba_checkin_is_del = 0 AND task_complete_count > 0 AND task_is_success != 1");
        Cursor TaskImg = DataSupport.findBySQL("SELECT * FROM task_img LEFT JOIN task ON task_img.task_id = task.task_id WHERE task_img_is_online = 0 AND task_img_is_del = 0 AND task_complete_count > 0 AND task_is_success != 1");
        Cursor SurvAnsImg = DataSupport.findBySQL("SELECT * FROM survey_answer_image LEFT JOIN task ON survey_answer_image.task_id = task.task_id WHERE survey_answer_image_is_online = 0 AND survey_answer_image_is_del = 0 AND task_complete_count > 0 AND task_is_success != 1");
        Cursor SurvSecretRecordFile = DataSupport.findBySQL("SELECT * FROM survey_secret_record_file LEFT JOIN task ON survey_secret_record_file.task_id = task.task_id WHERE survey_secret_record_file_is_online = 0 AND survey_secret_record_file_is_del = 0 AND task_complete_count > 0 AND task_is_success != 1");
        Cursor TaskRecord = DataSupport.findBySQL("SELECT * FROM task_record LEFT JOIN task ON task_record.task_id = task.task_id WHERE task_record_is_online = 0 AND task_record_is_del = 0 AND task_complete_count > 0 AND task_is_success != 1");
        Cursor DispatchOrder = DataSupport.findBySQL("SELECT * FROM dispatch_order LEFT JOIN task ON dispatch_order.task_id = task.task_id WHERE dispatch_order_is_online = 0 AND dispatch_order_is_del = 0 AND task_complete_count > 0 AND task_is_success != 1");
        Cursor product_shelves = DataSupport.findBySQL("SELECT * FROM product_shelves LEFT JOIN task ON product_shelves.task_id = task.task_id WHERE product_shelves_is_online = 0 AND product_shelves_is_del = 0 AND task_complete_count > 0 AND task_is_success != 1");
        Cursor commodity_answer = DataSupport.findBySQL("SELECT * FROM commodity_answer LEFT JOIN task ON commodity_answer.task_id = task.task_id WHERE commodity_answer_is_online = 0 AND commodity_answer_is_del = 0 AND task_complete_count > 0 AND task_is_success != 1");
        // These three use LitePal's where().find(), which loads full model objects; only the list
        // sizes are used.
        List<product_order_img> product_order_imgs = DataSupport.where("upload=0 AND product_order_img_is_del =0").find(product_order_img.class);
        List<product_order_signature_image> all = DataSupport.where("upload=0 AND product_order_signature_image_is_del =0").find(product_order_signature_image.class);
        List<product_info_collect_img> all2 = DataSupport.where("upload=0 AND product_info_collect_img_is_del =0").find(product_info_collect_img.class);

        if (TaskCheckIn.getCount() <= 0
                && TaskMessage.getCount() <= 0
                && SurvayAnsFile.getCount() <= 0
                && SurvayAns.getCount() <= 0
                && ProductExpiration.getCount() <= 0
                && BA_Checkin.getCount() <= 0
                && TaskImg.getCount() <= 0
                && SurvAnsImg.getCount() <= 0
                && SurvSecretRecordFile.getCount() <= 0
                && TaskRecord.getCount() <= 0
                && DispatchOrder.getCount() <= 0
                && product_shelves.getCount() <= 0
                && commodity_answer.getCount() <= 0
                && product_order_imgs.size() <= 0
                && all.size() <= 0
                && all2.size() <= 0) {

            return 0;
        } else {

            return 1;
        }
    }
    /**
     * Lists the opportunity models whose product_id equals the number passed in, concatenated into
     * the SQL.
     */
    public static Cursor selectShowModel(int ch_id){
        String sql = "SELECT opportunity_model_id,opportunity_model_name FROM opportunity_model WHERE product_id = "+ch_id;
        Cursor c = DataSupport
                .findBySQL(sql);
        c.moveToFirst();
        return c;
    }

    /**
     * Returns opportunity records with status id 1, newest first, with reason, status, contact,
     * store and store level joined. A reason with no status row has a NULL status id and is left
     * out.
     */
    public static Cursor showOpportunityRecord() {
        String sql = "SELECT * FROM opportunity_record " +
                "LEFT JOIN opportunity_status_reason ON opportunity_status_reason.opportunity_status_reason_id = opportunity_record.opportunity_status_reason_id " +
                "LEFT JOIN opportunity_status ON opportunity_status.opportunity_status_id = opportunity_status_reason.opportunity_status_id " +
                "LEFT JOIN customer ON customer.cust_id = opportunity_record.cust_id " +
                "LEFT JOIN channel_store ON customer.ch_store_id = channel_store.ch_store_id " +
                "LEFT JOIN channel_store_level ON channel_store.chs_lvl_id = channel_store_level.chs_lvl_id " +
                "WHERE opportunity_record_created_date IN ( " +
                //先把所有的 record group by商務單號 的時間取出
                "SELECT MAX( opportunity_record_created_date ) AS opportunity_record_created_date FROM opportunity_record " +
                "GROUP BY opportunity_id ) \n" +
                //最後把 取出的商務單號最大值 +reasonId判斷藉此決定詳細那些狀態是屬於保留
                " AND ( opportunity_status_reason.opportunity_status_id = 1 ) " +
                "ORDER BY opportunity_record.opportunity_record_created_date DESC";
        Cursor c = DataSupport
                .findBySQL(sql);
        c.moveToFirst();
        return c;
    }

    /**
     * Search form of showOpportunityRecord: data1 and data2 bind, in that order, to the store name
     * and record name LIKE tests, so passing the same text twice searches both fields.
     */
    public static Cursor searchOpportunityRecord(String data1, String data2) {
        String sql = "SELECT * FROM opportunity_record " +
                "LEFT JOIN opportunity_status_reason ON opportunity_status_reason.opportunity_status_reason_id = opportunity_record.opportunity_status_reason_id " +
                "LEFT JOIN opportunity_status ON opportunity_status.opportunity_status_id = opportunity_status_reason.opportunity_status_id " +
                "LEFT JOIN customer ON customer.cust_id = opportunity_record.cust_id " +
                "LEFT JOIN channel_store ON customer.ch_store_id = channel_store.ch_store_id " +
                "LEFT JOIN channel_store_level ON channel_store.chs_lvl_id = channel_store_level.chs_lvl_id " +
                "WHERE opportunity_record_created_date IN ( " +
                //先把所有的 record group by商務單號 的時間取出
                "SELECT MAX( opportunity_record_created_date ) AS opportunity_record_created_date FROM opportunity_record " +
                "GROUP BY opportunity_id ) \n" +
                //最後把 取出已保留的单
                " AND ( opportunity_status_reason.opportunity_status_id = 1 ) " +
                " AND (channel_store.ch_store_name LIKE '%' || ? || '%' " +
                " OR opportunity_record.opportunity_record_name LIKE '%' || ? || '%')" +
                " ORDER BY opportunity_record.opportunity_record_created_date DESC";
        Cursor c = DataSupport
                .findBySQL(sql, String.valueOf(data1), String.valueOf(data2));
        c.moveToFirst();
        return c;
    }

    /**
     * Counterpart of showOpportunityRecord for status ids other than 1. A record whose reason or
     * status is missing is also left out, since NULL != 1 is not true.
     */
    public static Cursor showOpportunityRecord2() {
        String sql = "SELECT * FROM opportunity_record " +
                "LEFT JOIN opportunity_status_reason ON opportunity_status_reason.opportunity_status_reason_id = opportunity_record.opportunity_status_reason_id " +
                "LEFT JOIN opportunity_status ON opportunity_status.opportunity_status_id = opportunity_status_reason.opportunity_status_id " +
                "LEFT JOIN customer ON customer.cust_id = opportunity_record.cust_id " +
                "LEFT JOIN channel_store ON customer.ch_store_id = channel_store.ch_store_id " +
                "LEFT JOIN channel_store_level ON channel_store.chs_lvl_id = channel_store_level.chs_lvl_id " +
                "WHERE opportunity_record_created_date IN ( " +
                //先把所有的 record group by商務單號 的時間取出
                "SELECT MAX( opportunity_record_created_date ) AS opportunity_record_created_date FROM opportunity_record " +
                "GROUP BY opportunity_id ) \n" +
                //最後把 取出非保留的单
                " AND ( opportunity_status_reason.opportunity_status_id != 1 ) " +
                "ORDER BY opportunity_record.opportunity_record_created_date DESC";
        Cursor c = DataSupport
                .findBySQL(sql);
        c.moveToFirst();
        return c;
    }

    /**
     * Searches the same set as showOpportunityRecord2, matching data1 against the store name and
     * data2 against the status name rather than the record name.
     */
    public static Cursor searchOpportunityRecord2(String data1, String data2) {
        String sql = "SELECT * FROM opportunity_record " +
                "LEFT JOIN opportunity_status_reason ON opportunity_status_reason.opportunity_status_reason_id = opportunity_record.opportunity_status_reason_id " +
                "LEFT JOIN opportunity_status ON opportunity_status.opportunity_status_id = opportunity_status_reason.opportunity_status_id " +
                "LEFT JOIN customer ON customer.cust_id = opportunity_record.cust_id " +
                "LEFT JOIN channel_store ON customer.ch_store_id = channel_store.ch_store_id " +
                "LEFT JOIN channel_store_level ON channel_store.chs_lvl_id = channel_store_level.chs_lvl_id " +
                "WHERE opportunity_record_created_date IN ( " +
                //先把所有的 record group by商務單號 的時間取出
                "SELECT MAX( opportunity_record_created_date ) AS opportunity_record_created_date FROM opportunity_record " +
                "GROUP BY opportunity_id ) \n" +
                //最後把 取出非保留的单
                " AND ( opportunity_status_reason.opportunity_status_id != 1 )" +
                " AND (channel_store.ch_store_name LIKE '%' || ? || '%' " +
                " OR opportunity_status.opportunity_status_name LIKE '%' || ? || '%')" +
                " ORDER BY opportunity_record.opportunity_record_created_date DESC";
        Cursor c = DataSupport
                .findBySQL(sql, String.valueOf(data1), String.valueOf(data2));
        c.moveToFirst();
        return c;
    }

    /**
     * Detail lines of one record with model name, unit price, quantity, product and stored total;
     * the total is read as saved, not recalculated here.
     */
    public static Cursor showOpportunityDetail(String record_id) {
        String sql = "SELECT opportunity_record_detail.opportunity_record_detail_id," +
                "opportunity_record_detail.opportunity_model_id," +
                "opportunity_model.opportunity_model_name," +
                "opportunity_record_detail.opportunity_model_price," +
                "opportunity_record_detail.opportunity_model_num," +
                "opportunity_model.product_id," +
                "product.product_name," +
                "opportunity_record_detail.opportunity_model_total " +
                "FROM opportunity_record_detail " +
                "LEFT JOIN opportunity_model ON opportunity_model.opportunity_model_id = opportunity_record_detail.opportunity_model_id " +
                "LEFT JOIN product ON product.product_id = opportunity_model.product_id  " +
                "WHERE opportunity_record_detail.opportunity_record_id = ?";
        Cursor c = findBySQLWithArgs(sql, Arrays.asList(record_id));
        c.moveToFirst();
        return c;
    }

    /**
     * Reasons under one status, with name and code.
     */
    public static Cursor showOpportunityStatusReason(String status_id) {
        String sql = "SELECT opportunity_status_reason_id,opportunity_status_reason_name,opportunity_status_reason_code FROM opportunity_status_reason WHERE opportunity_status_id = ?";
        Cursor c = findBySQLWithArgs(sql, Arrays.asList(status_id));
        c.moveToFirst();
        return c;
    }

    /**
     * Non-deleted dispatch stores, all columns.
     */
    public static Cursor addDispatchName(){
        String sql = "SELECT * FROM dispatch_store WHERE dispatch_store_is_del = 0";
        Cursor c = DataSupport
                .findBySQL(sql);
        c.moveToFirst();
        return c;
    }

    /**
     * Non-deleted dispatch attributes, all columns.
     */
    public static Cursor addAttribute(){
        String sql = "SELECT * FROM dispatch_attribute WHERE dispatch_attribute_is_del = 0";
        Cursor c = DataSupport
                .findBySQL(sql);
        c.moveToFirst();
        return c;
    }

    /**
     * Non-deleted wage types, all columns.
     */
    public static Cursor addWagetype(){
        String sql = "SELECT * FROM dispatch_wage WHERE dispatch_wage_is_del = 0";
        Cursor c = DataSupport
                .findBySQL(sql);
        c.moveToFirst();
        return c;
    }

    /**
     * Packs the SQL and its values into the single array that DataSupport.findBySQL takes: element
     * 0 is the statement, and elements 1 to n fill the question marks in order. The list size must
     * equal the placeholder count. A null value becomes the text "null" through String.valueOf,
     * not SQL NULL, and an empty list sends the SQL alone.
     */
    private static Cursor findBySQLWithArgs(String sql, List<String> args) {
        String[] conditions = new String[args.size() + 1];
        conditions[0] = sql;
        for (int i = 0; i < args.size(); i++) {
            conditions[i + 1] = String.valueOf(args.get(i));
        }
        return DataSupport.findBySQL(conditions);
    }
}
