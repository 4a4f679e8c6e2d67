package backend;

import com.google.gson.JsonObject;

/** version/getVersion: compares the app's version with the company's and checks the user's edits. */
final class Version {
    private Version() {
    }

    static void routes(Backend backend) {
        final Data data = backend.data();
        backend.route(Backend.API + "version/getVersion", r -> getVersion(data, r));
    }

    /**
     * GetVersionAPI: ver_number, com_ename, user_id, user_edited_date -> ver (0 current, 1 newer
     * one offered, 2 update required), user_is_modify (1 when the user was changed or removed since
     * the app logged in), user_location_is_success (1 when a location of the user is stored),
     * download_url, new_ver.
     */
    static Reply getVersion(Data data, Req r) {
        JsonObject company = data.company(r.param("com_ename"));
        if (company == null) {
            return Reply.fail("1001", "The company code does not exist.");
        }
        JsonObject version = company.getAsJsonObject("version");
        String latest = version.get("latest").getAsString();
        String app = r.param("ver_number");
        int ver = compare(app, latest) >= 0 ? 0 : compare(app, version.get("minimum").getAsString()) < 0 ? 2 : 1;
        String userId = r.param("user_id");
        JsonObject user = data.userById(r.param("com_ename"), userId);
        boolean modified;
        synchronized (data) {
            modified = user == null || !user.get("user_edited_date").getAsString().equals(r.param("user_edited_date"));
        }
        int located = 0;
        for (JsonObject row : data.rows("user_location")) {
            if (row.get("user_id").getAsString().equals(userId)) {
                located = 1;
            }
        }
        JsonObject out = new JsonObject();
        out.addProperty("ver", ver);
        out.addProperty("user_is_modify", modified ? 1 : 0);
        out.addProperty("user_location_is_success", located);
        out.add("download_url", version.get("download_url"));
        out.addProperty("new_ver", latest);
        return Reply.ok(out);
    }

    /** Compares dotted version numbers part by part; parts that are not numbers count as 0. */
    static int compare(String a, String b) {
        String[] x = String.valueOf(a).split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int diff = Integer.compare(part(x, i), part(y, i));
            if (diff != 0) {
                return diff;
            }
        }
        return 0;
    }

    private static int part(String[] parts, int i) {
        try {
            return i < parts.length ? Integer.parseInt(parts[i].trim()) : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
