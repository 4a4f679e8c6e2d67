package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Customers and stores: add a customer (with a new channel and store when the app sends
 * id 0), add a competitor name, and the maps host's reverse geocode, answered from the gazetteer
 * in data/gazetteer.json (the nearest place within its radius).
 */
final class Customers {
    private Customers() {
    }

    static void routes(Backend backend) {
        final Data data = backend.data();
        backend.route(Backend.API + "customer/addCustomerV2", r -> addCustomer(data, r));
        backend.route(Backend.API + "product/addProductInfoCollectCompetitor", r -> addCompetitor(data, r));
        backend.route("/", r -> "maps.geoservice.example".equals(r.host) ? geocode(r) : Reply.notFound(r.path));
    }

    /**
     * AddCustomerAPI: stores the customer (and the channel and store it names when their id is 0)
     * and answers the SQL that inserts the new rows, with their ids at the top level.
     */
    static Reply addCustomer(Data data, Req r) {
        String userId = r.param("user_id");
        if (data.userById(r.param("com_ename"), userId) == null) {
            return Reply.fail("1004", "The user does not exist.");
        }
        if (Member.empty(r.param("cust_name"))) {
            return Reply.fail("1101", "Please enter the contact.");
        }
        String who = "," + userId + ",";
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        List<JsonObject> channels = new ArrayList<>(), stores = new ArrayList<>(), customers = new ArrayList<>();
        synchronized (data) {
            int chId = Integer.parseInt(r.param("ch_id"));
            if (chId == 0) {
                if (Member.empty(r.param("ch_name"))) {
                    return Reply.fail("1102", "Please enter the channel name.");
                }
                chId = data.nextId("channel", "ch_id");
                JsonObject ch = new JsonObject();
                ch.addProperty("ch_id", chId);
                ch.addProperty("ch_name", r.param("ch_name"));
                ch.addProperty("ch_is_del", 0);
                ch.addProperty("ch_created_date", now);
                ch.addProperty("ch_created_user", Integer.parseInt(userId));
                ch.addProperty("ch_edited_date", now);
                ch.addProperty("ch_edited_user", Integer.parseInt(userId));
                ch.addProperty("ch_que", chId);
                ch.addProperty("ch_quota", 0);
                ch.addProperty("ch_quotal_price", 0);
                ch.addProperty("ch_show_member", 1);
                ch.addProperty("ch_user_level_group_id", who);
                ch.addProperty("around_ch_user_level_group_id", who);
                channels.add(data.insert("channel", ch));
            } else if (find(data, "channel", "ch_id", chId) == null) {
                return Reply.fail("1103", "The channel does not exist.");
            }
            int storeId = Integer.parseInt(r.param("ch_store_id"));
            if (storeId == 0) {
                if (Member.empty(r.param("ch_store_name"))) {
                    return Reply.fail("1104", "Please enter the store name.");
                }
                storeId = data.nextId("channel_store", "ch_store_id");
                JsonObject st = new JsonObject();
                st.addProperty("ch_store_id", storeId);
                st.addProperty("ch_store_que", storeId);
                st.addProperty("ch_store_name", r.param("ch_store_name"));
                st.addProperty("ch_id", chId);
                st.addProperty("chs_lvl_id", Integer.parseInt(r.param("chs_lvl_id")));
                st.addProperty("ch_store_code", r.param("ch_store_code"));
                st.addProperty("ch_store_alias", "");
                st.addProperty("ch_store_phone", r.param("ch_store_phone"));
                st.addProperty("ch_store_fax", "");
                st.addProperty("ch_store_address", r.param("ch_store_address"));
                st.addProperty("ch_store_memo", r.param("ch_store_memo"));
                st.addProperty("ch_store_lat", 0);
                st.addProperty("ch_store_lng", 0);
                st.addProperty("ch_store_area", 0);
                st.addProperty("user_id", Integer.parseInt(userId));
                st.addProperty("ch_store_is_del", 0);
                st.addProperty("ch_store_created_date", now);
                st.addProperty("ch_store_created_user", Integer.parseInt(userId));
                st.addProperty("ch_store_edited_date", now);
                st.addProperty("ch_store_edited_user", Integer.parseInt(userId));
                st.addProperty("ch_store_return_user_id", 0);
                st.addProperty("ch_store_number", "");
                st.addProperty("ch_store_show_member", 1);
                st.addProperty("ch_store_show_all", 1);
                st.addProperty("ch_store_user_level_group_id", who);
                st.addProperty("around_ch_store_user_level_group_id", who);
                st.addProperty("channel_store_category_ids", r.param("channel_store_category_ids"));
                st.addProperty("ch_store_country", r.param("ch_store_country"));
                st.addProperty("ch_store_identity", number(r.param("ch_store_identity")));
                st.addProperty("ch_store_send_type", 0);
                st.addProperty("province_id", number(r.param("province_id")));
                st.addProperty("city_id", number(r.param("city_id")));
                st.addProperty("city_zone_id", number(r.param("city_zone_id")));
                stores.add(data.insert("channel_store", st));
            } else if (find(data, "channel_store", "ch_store_id", storeId) == null) {
                return Reply.fail("1105", "The store does not exist.");
            }
            int custId = data.nextId("customer", "cust_id");
            JsonObject cu = new JsonObject();
            cu.addProperty("cust_id", custId);
            cu.addProperty("ch_store_id", storeId);
            cu.addProperty("cust_name", r.param("cust_name"));
            cu.addProperty("cust_no", r.param("cust_no"));
            cu.addProperty("cust_phone", r.param("cust_phone"));
            cu.addProperty("cust_email", r.param("cust_email"));
            cu.addProperty("cust_lvl_id", Integer.parseInt(r.param("cust_lvl_id")));
            cu.addProperty("cust_que", custId);
            cu.addProperty("user_id", Integer.parseInt(userId));
            cu.addProperty("cust_is_del", 0);
            cu.addProperty("cust_show_member", 1);
            cu.addProperty("cust_user_level_group_id", who);
            cu.addProperty("around_cust_user_level_group_id", who);
            cu.addProperty("cust_created_date", now);
            cu.addProperty("cust_created_user", Integer.parseInt(userId));
            cu.addProperty("cust_edited_date", now);
            cu.addProperty("cust_edited_user", Integer.parseInt(userId));
            cu.addProperty("cust_birth", r.param("cust_birth"));
            cu.addProperty("cust_nickname", "");
            cu.addProperty("cust_hobby", r.param("cust_hobby"));
            cu.addProperty("cust_ext", r.param("cust_ext"));
            cu.addProperty("cust_lineID", r.param("cust_lineID"));
            cu.addProperty("cust_wechatID", r.param("cust_wechatID"));
            customers.add(data.insert("customer", cu));
            JsonObject out = Reply.envelope(Reply.OK, "Success", new JsonPrimitive(
                    Data.sql("channel", channels) + Data.sql("channel_store", stores) + Data.sql("customer", customers)));
            out.addProperty("ch_id", String.valueOf(chId));
            out.addProperty("ch_store_id", String.valueOf(storeId));
            out.addProperty("cust_id", String.valueOf(custId));
            return Reply.json(out);
        }
    }

    /** AddProductInfoCollectCompetitorAPI: stores the name and answers the SQL that inserts it. */
    static Reply addCompetitor(Data data, Req r) {
        String userId = r.param("user_id");
        if (data.userById(r.param("com_ename"), userId) == null) {
            return Reply.fail("1004", "The user does not exist.");
        }
        String name = r.param("product_info_collect_competitor_name");
        if (name == null || name.trim().isEmpty()) {
            return Reply.fail("1201", "Please enter the competitor name.");
        }
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        List<JsonObject> rows = new ArrayList<>();
        synchronized (data) {
            JsonObject row = new JsonObject();
            row.addProperty("product_info_collect_competitor_id",
                    data.nextId("product_info_collect_competitor", "product_info_collect_competitor_id"));
            row.addProperty("product_info_collect_competitor_name", name.trim());
            row.addProperty("product_info_collect_competitor_is_del", 0);
            row.addProperty("product_info_collect_competitor_created_user", Integer.parseInt(userId));
            row.addProperty("product_info_collect_competitor_created_date", now);
            row.addProperty("product_info_collect_competitor_edited_user", Integer.parseInt(userId));
            row.addProperty("product_info_collect_competitor_edited_date", now);
            rows.add(data.insert("product_info_collect_competitor", row));
        }
        return Reply.json(Reply.envelope(Reply.OK, "Success",
                new JsonPrimitive(Data.sql("product_info_collect_competitor", rows))));
    }

    /**
     * GetNorvavoMapAPI's GET ?latlng=LAT,LNG&language=..: the nearest gazetteer place within its
     * radius (km) as {status, TW, results:[{formatted_address, address_components:[{long_name,
     * types}]}]}; ZERO_RESULTS when none is near.
     */
    static Reply geocode(Req r) throws Exception {
        String[] latlng = r.param("latlng").split(",");
        double lat = Double.parseDouble(latlng[0]), lng = Double.parseDouble(latlng[1]);
        JsonObject best = null;
        double bestKm = Double.MAX_VALUE;
        for (JsonElement e : gazetteer()) {
            JsonObject place = e.getAsJsonObject();
            double dLat = Math.toRadians(place.get("lat").getAsDouble() - lat);
            double dLng = Math.toRadians(place.get("lng").getAsDouble() - lng) * Math.cos(Math.toRadians(lat));
            double km = 6371 * Math.sqrt(dLat * dLat + dLng * dLng);
            if (km <= place.get("radius_km").getAsDouble() && km < bestKm) {
                best = place;
                bestKm = km;
            }
        }
        JsonObject out = new JsonObject();
        JsonArray results = new JsonArray();
        out.addProperty("status", best == null ? "ZERO_RESULTS" : "OK");
        out.addProperty("TW", best != null && best.get("country_code").getAsString().equals("TW"));
        if (best != null) {
            JsonObject result = new JsonObject();
            result.add("formatted_address", best.get("formatted_address"));
            JsonArray components = new JsonArray();
            String[][] parts = {{"postal_code", "postal_code"}, {"country", "country"},
                    {"city", "administrative_area_level_1"}, {"district", "administrative_area_level_3"}};
            for (String[] part : parts) {
                if (best.has(part[0])) {
                    JsonObject c = new JsonObject();
                    c.add("long_name", best.get(part[0]));
                    JsonArray types = new JsonArray();
                    types.add(part[1]);
                    types.add("political");
                    c.add("types", types);
                    components.add(c);
                }
            }
            result.add("address_components", components);
            results.add(result);
        }
        out.add("results", results);
        return Reply.json(out);
    }

    private static JsonArray gazetteer() throws Exception {
        File file = new File(System.getProperty("backend.data", "stubs/backend/data"), "gazetteer.json");
        try (Reader in = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(in).getAsJsonArray();
        }
    }

    static JsonObject find(Data data, String table, String column, int id) {
        for (JsonObject row : data.rows(table)) {
            if (row.has(column) && row.get(column).getAsInt() == id) {
                return row;
            }
        }
        return null;
    }

    private static int number(String value) {
        return Member.empty(value) ? 0 : Integer.parseInt(value);
    }

}
