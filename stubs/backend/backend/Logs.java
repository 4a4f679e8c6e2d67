package backend;

import com.google.gson.JsonObject;

/** log/apiErrorReport and log/uploadAppLogFile: keep what the app reports. */
final class Logs {
    private Logs() {
    }

    static void routes(Backend backend) {
        final Data data = backend.data();
        backend.route(Backend.API + "log/apiErrorReport", r -> errorReport(data, r));
        backend.route(Backend.API + "log/uploadAppLogFile", r -> uploadAppLogFile(data, r));
    }

    /** ErrorReportAPI: guid, httpcode, data -> a row of api_error_report (with the App-* headers). */
    static Reply errorReport(Data data, Req r) {
        JsonObject row = new JsonObject();
        row.addProperty("api_error_report_id", data.nextId("api_error_report", "api_error_report_id"));
        row.addProperty("guid", r.param("guid"));
        row.addProperty("httpcode", r.param("httpcode"));
        row.addProperty("data", r.param("data"));
        row.addProperty("com_ename", r.headers.get("App-com"));
        row.addProperty("user_id", r.headers.get("App-user-id"));
        data.insert("api_error_report", row);
        return Reply.ok(new JsonObject());
    }

    /**
     * UploadAppLogFileAPI (multipart): com_ename, user_id, app_q_type, app_q_content, log_file ->
     * the file is served from /public/uploads/app_log/COMPANY/USER/ID_NAME and an app_question row
     * names it.
     */
    static Reply uploadAppLogFile(Data data, Req r) {
        String com = r.param("com_ename"), userId = r.param("user_id");
        if (data.userById(com, userId) == null) {
            return Reply.fail("1004", "The user does not exist.");
        }
        Req.Upload log = r.file("log_file");
        if (log == null) {
            return Reply.fail("1005", "No log file was received.");
        }
        int id = data.nextId("app_question", "app_q_id");
        String path = "/public/uploads/app_log/" + com + "/" + userId + "/" + id + "_" + log.baseName();
        data.putFile(path, log.bytes);
        JsonObject row = new JsonObject();
        row.addProperty("app_q_id", id);
        row.addProperty("com_ename", com);
        row.addProperty("user_id", userId);
        row.addProperty("app_q_type", r.param("app_q_type"));
        row.addProperty("app_q_content", r.param("app_q_content"));
        row.addProperty("log_file", path);
        data.insert("app_question", row);
        JsonObject out = new JsonObject();
        out.addProperty("app_q_id", id);
        out.addProperty("log_file", "https://client.vendor.example" + path);
        return Reply.ok(out);
    }
}
