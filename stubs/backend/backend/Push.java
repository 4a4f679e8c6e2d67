package backend;

import com.google.gson.JsonObject;

/**
 * push/pushread: the read receipts of push messages. (push/getPushZIP is in Zips, push/getPushByTimestamp in
 * Sync; the attachments, e-books and covers are files under data/files, served by path.)
 */
final class Push {
    private Push() {
    }

    static void routes(Backend backend) {
        final Data data = backend.data();
        backend.route(Backend.API + "push/pushread", r -> pushRead(data, r));
    }

    /** PushReadAPI: com_ename, user_id, push_hist_id -> a push_read row (once per user and message). */
    static Reply pushRead(Data data, Req r) {
        String userId = r.param("user_id"), histId = r.param("push_hist_id");
        if (data.userById(r.param("com_ename"), userId) == null) {
            return Reply.fail("1004", "The user does not exist.");
        }
        boolean known = false;
        for (JsonObject message : data.rowsFor("push_history", userId)) {
            known |= message.get("push_hist_id").getAsString().equals(histId);
        }
        if (!known) {
            return Reply.fail("1006", "The message does not exist.");
        }
        synchronized (data) {
            for (JsonObject read : data.rows("push_read")) {
                if (read.get("user_id").getAsString().equals(userId) && read.get("push_hist_id").getAsString().equals(histId)) {
                    return Reply.ok(new JsonObject());
                }
            }
            JsonObject row = new JsonObject();
            row.addProperty("push_hist_id", Integer.parseInt(histId));
            row.addProperty("user_id", Integer.parseInt(userId));
            row.addProperty("push_read_date", Data.now());
            data.insert("push_read", row);
        }
        return Reply.ok(new JsonObject());
    }
}
