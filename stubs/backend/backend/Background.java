package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/** Background jobs: log/setUserLocation keeps the user's reported positions. */
final class Background {
    private Background() {
    }

    static void routes(Backend backend) {
        final Data data = backend.data();
        backend.route(Backend.API + "log/setUserLocation", r -> setUserLocation(data, r));
    }

    /**
     * SetUserLocationAPI: com_ename, user_id, data = [{user_is_open_GPS, user_location_lng,
     * user_location_lat, user_location_address, user_location_time, ...}] -> one user_location row
     * each, under the user (version/getVersion then answers user_location_is_success 1).
     */
    static Reply setUserLocation(Data data, Req r) {
        String userId = r.param("user_id");
        if (data.userById(r.param("com_ename"), userId) == null) {
            return Reply.fail("1004", "The user does not exist.");
        }
        for (JsonElement e : JsonParser.parseString(r.param("data")).getAsJsonArray()) {
            JsonObject row = e.getAsJsonObject().deepCopy();
            row.addProperty("user_location_id", data.nextId("user_location", "user_location_id"));
            row.addProperty("user_id", userId);
            data.insert("user_location", row);
        }
        return Reply.ok(new JsonObject());
    }
}
