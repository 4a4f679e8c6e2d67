package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDate;
import java.util.List;

/**
 * Field-service (dispatch) endpoints, api_freser/appointment/*: the user's open dispatches with their
 * lookup tables, parts, stores and machines, appointment types, stock, repair history; and what the
 * app sends back (closing a dispatch, its photos and files, a re-dispatch, a new appointment).
 * Server-only tables: appointment_type_new, service_item, component_stock (component_id, ware_name,
 * component_num), component_use, appointment_survey_answer, dispatch_file. A dispatch row's
 * "_arrival_in_days" puts its arrival that many days from today (at "_arrival_time").
 */
final class Dispatch {
    private static final String PATH = Backend.API + "api_freser/appointment/";
    /** The tables getAppointment answers, in JsonParser.parserDispatchAppointmentList's order. */
    static final String[] LOOKUPS = {"malfunction_type", "service_type", "dispatch_attribute", "dispatch_wage",
            "appointment_survey", "appointment_survey_degree", "appointment_survey_question",
            "appointment_survey_question_options"};

    private Dispatch() {
    }

    static void routes(Backend b) {
        final Data data = b.data();
        b.route(PATH + "getAppointment", r -> user(data, r) == null ? noUser() : getAppointment(data, r));
        b.route(PATH + "getComponentZip", r -> user(data, r) == null ? noUser() : zip("component.json", rows(data, "component")));
        b.route(PATH + "getMachineAndStoreZip", r -> {
            if (user(data, r) == null) {
                return noUser();
            }
            JsonObject out = rows(data, "dispatch_store");
            out.addProperty("machine", Data.sql("machine", data.rows("machine")));
            return zip("machineandstore.json", out);
        });
        b.route(PATH + "getAppointmentType", r -> {
            if (user(data, r) == null) {
                return noUser();
            }
            JsonObject out = new JsonObject();
            out.add("appointment_type_new", array(data.rows("appointment_type_new")));
            out.add("service_item", array(data.rows("service_item")));
            return Reply.ok(out);
        });
        b.route(PATH + "getInventory", r -> user(data, r) == null ? noUser() : getInventory(data, r));
        b.route(PATH + "getDispatchHistory", r -> user(data, r) == null ? noUser() : getDispatchHistory(data, r));
        b.route(PATH + "createAppointment", r -> user(data, r) == null ? noUser() : createAppointment(data, r));
        b.route(PATH + "updateDispatch", r -> user(data, r) == null ? noUser() : updateDispatch(data, r));
        b.route(PATH + "syncDispatch", r -> user(data, r) == null ? noUser() : syncDispatch(data, r));
        b.route(PATH + "addDispatch", r -> user(data, r) == null ? noUser() : addDispatch(data, r));
    }

    private static JsonObject user(Data data, Req r) {
        return data.userById(r.param("com_ename"), r.param("user_id"));
    }

    private static Reply noUser() {
        return Reply.fail("1004", "The user does not exist.");
    }

    /** The user's open dispatches (not closed, not deleted) and every lookup table, as SQL inserts. */
    static Reply getAppointment(Data data, Req r) {
        JsonObject out = new JsonObject();
        List<JsonObject> open = new java.util.ArrayList<>();
        synchronized (data) {
            for (JsonObject row : data.rowsFor("dispatch", r.param("user_id"))) {
                if (row.get("dispatch_is_success").getAsInt() == 0 && row.get("dispatch_is_del").getAsInt() == 0) {
                    if (row.has("_arrival_in_days")) {
                        row.addProperty("dispatch_arrival_date", LocalDate.now().plusDays(row.get("_arrival_in_days").getAsInt())
                                + " " + row.get("_arrival_time").getAsString());
                    }
                    open.add(row);
                }
            }
        }
        out.addProperty("dispatch", Data.sql("dispatch", open));
        for (String table : LOOKUPS) {
            out.addProperty(table, Data.sql(table, data.rows(table)));
        }
        return Reply.ok(out);
    }

    /** Each warehouse's stock of the parts whose name contains component_name. */
    static Reply getInventory(Data data, Req r) {
        String name = r.param("component_name") == null ? "" : r.param("component_name");
        JsonArray out = new JsonArray();
        for (JsonObject part : data.rows("component")) {
            if (!part.get("component_name").getAsString().contains(name)) {
                continue;
            }
            for (JsonObject stock : data.rows("component_stock")) {
                if (stock.get("component_id").getAsInt() == part.get("component_id").getAsInt()) {
                    JsonObject row = new JsonObject();
                    row.add("component_name", part.get("component_name"));
                    row.add("component_num", stock.get("component_num"));
                    row.add("ware_name", stock.get("ware_name"));
                    row.add("component_code", part.get("component_ProdID"));
                    out.add(row);
                }
            }
        }
        return Reply.ok(out);
    }

    /**
     * With machine_id: that machine's closed dispatches (its repairs). Otherwise the machines whose
     * serial number is machine_stkSN or whose store's address contains dispatch_store_address.
     */
    static Reply getDispatchHistory(Data data, Req r) {
        JsonArray out = new JsonArray();
        String machineId = r.param("machine_id");
        if (machineId != null) {
            JsonObject machine = find(data, "machine", "machine_id", machineId);
            for (JsonObject d : data.rows("dispatch")) {
                if (machine != null && d.get("dispatch_is_success").getAsInt() == 1
                        && machine.get("machine_stkSN").getAsString().equals(d.get("d_appointment_MLRGStkSN").getAsString())) {
                    JsonObject row = new JsonObject();
                    row.add("dispatch_is_success_date", d.get("_success_date"));
                    row.addProperty("malfunction_type_name", names(data, "malfunction_type", d.get("_malfunction_type_ids")));
                    row.add("dispatch_malfunction_content", d.get("_malfunction_content"));
                    row.addProperty("service_type_name", names(data, "service_type", d.get("_service_type_ids")));
                    row.add("dispatch_service_content", d.get("_service_content"));
                    row.add("dispatch_this_time_amount", d.get("_this_time_amount"));
                    JsonArray uses = new JsonArray();
                    for (JsonObject use : data.rows("component_use")) {
                        if (use.get("dispatch_id").getAsInt() == d.get("dispatch_id").getAsInt()) {
                            JsonObject u = use.deepCopy();
                            JsonObject part = find(data, "component", "component_id", use.get("component_id").getAsString());
                            u.add("component_name", part == null ? null : part.get("component_name"));
                            uses.add(u);
                        }
                    }
                    row.addProperty("component_use", uses.toString());
                    out.add(row);
                }
            }
            return Reply.ok(out);
        }
        String sn = r.param("machine_stkSN"), address = r.param("dispatch_store_address");
        for (JsonObject m : data.rows("machine")) {
            JsonObject store = find(data, "dispatch_store", "dispatch_store_id", m.get("dispatch_store_id").getAsString());
            boolean bySn = sn != null && !sn.isEmpty() && sn.equals(m.get("machine_stkSN").getAsString());
            boolean byAddress = address != null && !address.isEmpty() && store != null
                    && store.get("dispatch_store_address").getAsString().contains(address);
            if (bySn || byAddress) {
                JsonObject row = new JsonObject();
                row.addProperty("machine_id", m.get("machine_id").getAsString());
                row.addProperty("dispatch_store_id", m.get("dispatch_store_id").getAsString());
                row.add("dispatch_store_name", store == null ? null : store.get("dispatch_store_name"));
                row.add("machine_stkName", m.get("machine_stkName"));
                row.add("machine_stkSN", m.get("machine_stkSN"));
                row.add("machine_stkID", m.get("machine_stkID"));
                row.add("machine_coutDate", m.get("_coutDate"));
                row.add("machine_warranty_date", m.get("_warranty_date"));
                out.add(row);
            }
        }
        return Reply.ok(out);
    }

    /** A new dispatch for the user at a store and machine, arriving today; answers its dispatch_id. */
    static Reply createAppointment(Data data, Req r) {
        String storeName = r.param("dispatch_store_name"), address = r.param("dispatch_store_address");
        String stkName = r.param("machine_stkName"), stkSN = r.param("machine_stkSN"), item = r.param("service_item_id");
        if (empty(storeName) || empty(address) || empty(stkName) || empty(stkSN) || empty(item)) {
            return Reply.fail("2001", "Please fill in the store, the machine and the service item.");
        }
        JsonObject serviceItem = find(data, "service_item", "service_item_id", item);
        JsonObject row = new JsonObject();
        synchronized (data) {
            int id = data.nextId("dispatch", "dispatch_id");
            row.addProperty("dispatch_id", id);
            row.addProperty("user_id", Integer.parseInt(r.param("user_id")));
            row.addProperty("appointment_id", id);
            row.addProperty("d_dispatch_store_id", empty(r.param("dispatch_store_id")) ? 0 : Integer.parseInt(r.param("dispatch_store_id")));
            row.addProperty("dispatch_attribute_id", 0);
            row.addProperty("dispatch_wage_id", 0);
            row.add("d_appointment_reason", serviceItem == null ? null : serviceItem.get("service_item_name"));
            row.addProperty("d_appointment_store_name", storeName);
            row.addProperty("d_appointment_store_address", address);
            row.addProperty("d_appointment_store_lat", 0);
            row.addProperty("d_appointment_store_lng", 0);
            row.addProperty("d_appointment_MLRGStkSN", stkSN);
            row.addProperty("d_appointment_MLRGStkName", stkName);
            row.addProperty("d_appointment_MLRGUdef1", r.param("machine_stkID"));
            row.addProperty("user_name", user(data, r).get("user_name").getAsString());
            row.add("item_switch", serviceItem == null ? null : serviceItem.get("_item_switch"));
            row.add("appointment_surv_id", serviceItem == null ? null : serviceItem.get("_appointment_surv_id"));
            row.addProperty("dispatch_created_date", LocalDate.now() + " 00:00:00");
            row.addProperty("dispatch_is_del", 0);
            row.addProperty("dispatch_is_success", 0);
            row.addProperty("_arrival_in_days", 0);
            row.addProperty("_arrival_time", "09:00:00");
            data.insert("dispatch", row);
        }
        JsonObject reply = Reply.envelope(Reply.OK, "Success", new JsonObject());
        reply.addProperty("dispatch_id", row.get("dispatch_id").getAsString());
        return Reply.json(reply);
    }

    /**
     * Closes a dispatch with the work order: refused with 5000 and the current item_switch when the
     * app's differs; otherwise stores the work order, each used part (component_use) and survey
     * answer, and answers their new ids (data, appointment_surv_ans_ids).
     */
    static Reply updateDispatch(Data data, Req r) {
        JsonObject d = find(data, "dispatch", "dispatch_id", r.param("dispatch_id"));
        if (d == null) {
            return Reply.fail("2002", "The dispatch does not exist.");
        }
        String itemSwitch = d.get("item_switch").isJsonNull() ? "" : d.get("item_switch").getAsString();
        if (!itemSwitch.equals(r.param("item_switch"))) {
            JsonObject reply = Reply.envelope("5000", "The service items of this dispatch have changed.", new JsonObject());
            reply.addProperty("item_switch", itemSwitch);
            return Reply.json(reply);
        }
        StringBuilder useIds = new StringBuilder(), ansIds = new StringBuilder();
        synchronized (data) {
            d.addProperty("dispatch_is_success", 1);
            d.addProperty("_success_date", java.time.LocalDateTime.now().withNano(0).toString().replace('T', ' '));
            for (String key : new String[]{"malfunction_type_ids", "service_type_ids", "dispatch_malfunction_content",
                    "dispatch_service_content", "dispatch_attribute_id", "dispatch_wage_id", "charging_type_id",
                    "this_time_amount", "to_be_confirm_amount", "is_chargeable", "charge_note", "dispatch_remark",
                    "dispatch_chk_lng", "dispatch_chk_lat", "dispatch_chk_altitude", "dispatch_chk_distance"}) {
                d.addProperty("_" + key.replace("dispatch_", ""), r.param(key));
            }
            data.touch(d);
            for (JsonElement e : parseArray(r.param("data"))) {
                JsonObject use = e.getAsJsonObject();
                int id = data.nextId("component_use", "component_use_id");
                use.addProperty("component_use_id", id);
                use.addProperty("dispatch_id", d.get("dispatch_id").getAsInt());
                data.insert("component_use", use);
                useIds.append(useIds.length() == 0 ? "" : ",").append(id);
            }
            for (JsonElement e : parseArray(r.param("survey"))) {
                JsonObject answer = e.getAsJsonObject();
                int id = data.nextId("appointment_survey_answer", "_id");
                answer.addProperty("_id", id);
                data.insert("appointment_survey_answer", answer);
                ansIds.append(ansIds.length() == 0 ? "" : ",").append(id);
            }
        }
        JsonObject reply = Reply.envelope(Reply.OK, "Success", new com.google.gson.JsonPrimitive(useIds.toString()));
        reply.addProperty("appointment_surv_ans_ids", ansIds.toString());
        return Reply.json(reply);
    }

    /** One photo or file of a dispatch (act, data and the file part): stored and recorded. */
    static Reply syncDispatch(Data data, Req r) {
        JsonObject record = new JsonObject();
        record.addProperty("dispatch_id", r.param("dispatch_id"));
        record.addProperty("act", r.param("act"));
        record.addProperty("data", r.param("data"));
        for (Req.Upload file : r.files.values()) {
            String path = "/public/uploads/dispatch/" + r.param("dispatch_id") + "/" + file.baseName();
            data.putFile(path, file.bytes);
            record.addProperty("path", path);
        }
        data.insert("dispatch_file", record);
        return Reply.ok(new JsonObject());
    }

    /** A re-dispatch: a new open dispatch like the given one, arriving at dispatch_arrival_date. */
    static Reply addDispatch(Data data, Req r) {
        JsonObject d = find(data, "dispatch", "dispatch_id", r.param("dispatch_id"));
        if (d == null || empty(r.param("dispatch_arrival_date"))) {
            return Reply.fail("2002", "The dispatch does not exist.");
        }
        synchronized (data) {
            JsonObject copy = new JsonObject();
            for (String key : d.keySet()) {
                if (!key.startsWith("_")) {
                    copy.add(key, d.get(key));
                }
            }
            copy.addProperty("dispatch_id", data.nextId("dispatch", "dispatch_id"));
            copy.addProperty("dispatch_arrival_date", dateTime(r.param("dispatch_arrival_date")));
            copy.addProperty("dispatch_is_success", 0);
            data.insert("dispatch", copy);
        }
        return Reply.ok(new JsonObject());
    }

    private static JsonObject rows(Data data, String table) {
        JsonObject out = new JsonObject();
        out.addProperty(table, Data.sql(table, data.rows(table)));
        return out;
    }

    private static Reply zip(String entry, JsonObject tables) throws Exception {
        tables.addProperty("timestamp", Data.now());
        return Reply.zip(entry, Reply.envelope(Reply.OK, "Success", tables));
    }

    private static JsonArray array(List<JsonObject> rows) {
        JsonArray out = new JsonArray();
        for (JsonObject row : rows) {
            JsonObject copy = new JsonObject();
            for (String key : row.keySet()) {
                if (!key.startsWith("_")) {
                    copy.add(key, row.get(key));
                }
            }
            out.add(copy);
        }
        return out;
    }

    static JsonObject find(Data data, String table, String column, String value) {
        for (JsonObject row : data.rows(table)) {
            if (row.has(column) && row.get(column).getAsString().equals(value)) {
                return row;
            }
        }
        return null;
    }

    /** The names of the comma-separated ids in a lookup table, comma-separated. */
    private static String names(Data data, String table, JsonElement ids) {
        StringBuilder out = new StringBuilder();
        if (ids != null && !ids.isJsonNull()) {
            for (String id : ids.getAsString().split(",")) {
                JsonObject row = find(data, table, table + "_id", id);
                if (row != null) {
                    out.append(out.length() == 0 ? "" : ",").append(row.get(table + "_name").getAsString());
                }
            }
        }
        return out.toString();
    }

    private static JsonArray parseArray(String text) {
        return empty(text) ? new JsonArray() : JsonParser.parseString(text).getAsJsonArray();
    }

    /** A date-time as the app's pickers build it ("2027-1-5 08:05:00") in the standard form ("2027-01-05 08:05:00"). */
    private static String dateTime(String text) {
        return java.time.LocalDateTime.parse(text.trim(), java.time.format.DateTimeFormatter.ofPattern("yyyy-M-d H:m:s"))
                .format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    private static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }
}
