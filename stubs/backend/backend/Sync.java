package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * task/syncTask (what the app uploads, for any act = table), log/autoUpload, and the by-timestamp
 * downloads (the rows changed since the app's stored timestamp, as JSON rows, with a new timestamp).
 */
final class Sync {
    /** The id column of a table whose name is not TABLE_id. */
    static final Map<String, String> ID = new HashMap<>();
    /** Acts the app reads back as a list of their stored rows, not as an id map. */
    static final List<String> LIST_ACTS = Arrays.asList("task_process", "avm_item", "product_order", "dispatch_order",
            "commodity_answer");
    /** customer/getCustomerByTimestampV2 (GetAllByTimestempAPI.parserCustomerByTimestemp). */
    static final String[] CUSTOMER = {"channel", "channel_store", "customer", "task_matter", "user", "task_process",
            "task_process_detail", "task_tag", "epaper", "epaper_type", "app_question_type", "work_type", "distribution",
            "distribution_sec", "apply_form_type", "promotion", "product_order_currency_type", "product_order_tax_type",
            "product_order_price_term", "product_order_payment_term", "delivery_route", "customer_level"};
    /** task/getTaskByTimestamp (GetAllByTimestempAPI.parserTaskByTimestemp). */
    static final String[] TASK = {"task_file", "task", "avm_item", "avm_item_detail", "business_trip", "project",
            "mission", "avm"};
    /** The answer key of a table where it is not the table's name. */
    static final Map<String, String> KEY = new HashMap<>();

    static {
        ID.put("task_process", "task_proc_id");
        ID.put("task_process_detail", "task_proc_det_id");
        ID.put("task_checkin", "task_chk_id");
        ID.put("task_message", "task_msg_id");
        ID.put("survey_answer", "surv_ans_id");
        ID.put("survey_answer_file", "surv_ans_file_id");
        KEY.put("promotion", "promotion_list");
    }

    private Sync() {
    }

    static void routes(Backend backend) {
        final Data data = backend.data();
        backend.route(Backend.API + "task/syncTask", r -> syncTask(data, r));
        backend.route(Backend.API + "log/autoUpload", r -> autoUpload(data, r));
        backend.route(Backend.API + "customer/getCustomerByTimestampV2", r -> changed(data, r, CUSTOMER, false));
        backend.route(Backend.API + "task/getTaskByTimestamp", r -> changed(data, r, TASK, true));
        backend.route(Backend.API + "push/getPushByTimestamp", r -> changed(data, r, Zips.PUSH, true));
        backend.route(Backend.API + "order/getOrderByTimestamp", r -> changed(data, r, Zips.ORDER, true));
        backend.route(Backend.API + "api_assoma/opportunity/get_opportunity_timestamp_v1",
                r -> changed(data, r, new String[]{"opportunity", "opportunity_record", "opportunity_record_detail"}, true));
    }

    static String idColumn(String table) {
        return ID.containsKey(table) ? ID.get(table) : table + "_id";
    }

    /**
     * SyncData / NewTaskSyncTaskAPI / OneTimeUploadImgWorker: com_ename, user_id, act (a table),
     * data = [{op, form: row or [rows]}] (+ a file part for images and recordings). Each row is
     * stored under its table: a phone-made row (negative id) gets the next server id, a row with a
     * server id replaces the stored one. A row's list of child rows (task_process_detail,
     * avm_item_detail, product_order_detail) is stored in the child's table under the parent's id.
     * The answer: for LIST_ACTS the stored rows, [{ID_mobile, ID, ...row, CHILD: [{CID_mobile, CID, ...}]}];
     * for the others the id map {phone id: server id}.
     */
    static Reply syncTask(Data data, Req r) {
        if (data.userById(r.param("com_ename"), r.param("user_id")) == null) {
            return Reply.fail("1004", "The user does not exist.");
        }
        String act = r.param("act");
        JsonElement posted = JsonParser.parseString(r.param("data"));
        JsonArray list = new JsonArray();
        JsonObject idMap = new JsonObject();
        for (JsonElement op : posted.isJsonArray() ? posted.getAsJsonArray() : new JsonArray()) {
            JsonElement form = op.getAsJsonObject().get("form");
            for (JsonElement row : form.isJsonArray() ? form.getAsJsonArray() : single(form)) {
                JsonObject answer = store(data, act, row.getAsJsonObject().deepCopy(), null, 0);
                String id = idColumn(act);
                idMap.add(answer.get(id + "_mobile").getAsString(), answer.get(id));
                list.add(answer);
            }
        }
        for (Req.Upload file : r.files.values()) {
            data.putFile("/public/uploads/" + act + "/" + file.baseName(), file.bytes);
        }
        return Reply.ok(LIST_ACTS.contains(act) ? list : idMap);
    }

    /**
     * Stores one row (and its child rows) in a table; returns the stored row with ID_mobile (the
     * id the phone sent) and the children's answers in place of the child rows.
     */
    static JsonObject store(Data data, String table, JsonObject row, String parentId, int parentValue) {
        String id = idColumn(table);
        int phoneId = row.get(id).getAsInt();
        if (parentId != null) {
            row.addProperty(parentId, parentValue);
        }
        Map<String, JsonArray> children = new HashMap<>();
        for (Map.Entry<String, JsonElement> cell : new ArrayList<>(row.entrySet())) {
            if (cell.getValue().isJsonArray()) {
                children.put(cell.getKey(), cell.getValue().getAsJsonArray());
                row.remove(cell.getKey());
            }
        }
        synchronized (data) {
            int serverId = phoneId > 0 ? phoneId : data.nextId(table, id);
            row.addProperty(id, serverId);
            if (table.equals("product_order") && !row.has("product_order_code")) {
                row.addProperty("product_order_code", "PO" + serverId);
            }
            JsonObject stored = null;
            for (JsonObject old : data.rows(table)) {
                if (old.has(id) && old.get(id).getAsInt() == serverId) {
                    stored = old;
                }
            }
            if (stored == null) {
                stored = data.insert(table, row);
            } else {
                for (Map.Entry<String, JsonElement> cell : row.entrySet()) {
                    stored.add(cell.getKey(), cell.getValue());
                }
                data.touch(stored);
            }
            JsonObject answer = new JsonObject();
            answer.addProperty(id + "_mobile", phoneId);
            for (Map.Entry<String, JsonElement> cell : stored.entrySet()) {
                if (!cell.getKey().startsWith("_")) {
                    answer.add(cell.getKey(), cell.getValue());
                }
            }
            for (Map.Entry<String, JsonArray> child : children.entrySet()) {
                JsonArray answers = new JsonArray();
                for (JsonElement c : child.getValue()) {
                    answers.add(store(data, child.getKey(), c.getAsJsonObject(), id, serverId));
                }
                answer.add(child.getKey(), answers);
            }
            return answer;
        }
    }

    /** SyncData.autoupload: com_ename, user_id -> auto_upload (the user's auto_upload, 0 when unset). */
    static Reply autoUpload(Data data, Req r) {
        JsonObject user = data.userById(r.param("com_ename"), r.param("user_id"));
        if (user == null) {
            return Reply.fail("1004", "The user does not exist.");
        }
        JsonObject out = new JsonObject();
        synchronized (data) {
            out.addProperty("auto_upload", user.has("auto_upload") ? user.get("auto_upload").getAsInt() : 0);
        }
        return Reply.ok(out);
    }

    /**
     * com_ename, user_id, timestamp -> {TABLE: [rows changed at or after timestamp], ..., timestamp:
     * now}: seed rows count as changed at 0; with perUser only that user's rows.
     */
    static Reply changed(Data data, Req r, String[] tables, boolean perUser) {
        String userId = r.param("user_id");
        if (data.userById(r.param("com_ename"), userId) == null) {
            return Reply.fail("1004", "The user does not exist.");
        }
        int since = Integer.parseInt(r.param("timestamp"));
        JsonObject out = new JsonObject();
        synchronized (data) {
            for (String table : tables) {
                List<JsonObject> rows = table.equals("user") ? Zips.userRows(data)
                        : perUser ? data.rowsFor(table, userId) : data.rows(table);
                JsonArray changed = new JsonArray();
                for (JsonObject row : rows) {
                    if ((row.has("_ts") ? row.get("_ts").getAsInt() : 0) >= since) {
                        JsonObject copy = new JsonObject();
                        for (Map.Entry<String, JsonElement> cell : row.entrySet()) {
                            if (!cell.getKey().startsWith("_")) {
                                copy.add(cell.getKey(), cell.getValue());
                            }
                        }
                        changed.add(copy);
                    }
                }
                out.add(KEY.containsKey(table) ? KEY.get(table) : table, changed);
            }
            out.addProperty("timestamp", Data.now());
        }
        return Reply.ok(out);
    }

    private static JsonArray single(JsonElement row) {
        JsonArray one = new JsonArray();
        one.add(row);
        return one;
    }
}
