/*
 * Exercises the two reports the app sends to the test backend. The first test removes the
 * company's version object so version/getVersion fails. It then finds the log/apiErrorReport
 * request whose guid equals that call's App-request-id header and checks its HTTP code, data,
 * company header and stored user. The second test makes sure a question type exists, sends a
 * problem report through the drawer and form, and unzips the uploaded log file to find the API
 * log. report() is the search helper for the first test.
 */
package com.norvavo.salesking.login;

import android.app.Activity;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.norvavo.salesking.R;
import com.norvavo.salesking.Screens;
import com.norvavo.salesking.Session;
import com.norvavo.salesking.activity.LoginActivity;
import com.norvavo.salesking.activity.QuestionReportActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import backend.Backend;
import backend.Req;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The error and log reports the app sends. */
@RunWith(RobolectricTestRunner.class)
public class ReportTest {

    /** A request the server fails is reported with its request id, HTTP code and the server's answer. */
    @Test
    public void failedRequestIsReported() throws Exception {
        Backend backend = Session.startBackend();
        backend.data().company().remove("version"); // the server then fails version/getVersion
        LoginActivity login = Session.typeLogin(Session.COMPANY, Session.ACCOUNT, Session.PASSWORD);
        Screens.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null, 20000);
        Screens.next(login);

        Req failed = backend.await("version/getVersion", 10000);
        // The request id header links the failed call to its error report, which arrives later,
        // hence the polling.
        String id = failed.headers.get("App-request-id");
        Screens.waitFor(() -> report(backend, id) != null, 10000);
        Req report = report(backend, id);
        assertEquals("500", report.param("httpcode"));
        // The data field carries the server's answer, which names the exception the missing
        // version object caused.
        assertTrue(report.param("data").contains("NullPointerException"));
        assertEquals("harbor", report.headers.get("App-com"));
        JsonObject stored = null;
        // All stored error rows are scanned, and a later match replaces an earlier one.
        for (JsonObject row : backend.data().rows("api_error_report")) {
            if (id.equals(row.get("guid").getAsString())) {
                stored = row;
            }
        }
        assertEquals("101", stored.get("user_id").getAsString());
    }

    /** A problem report of the app-log type uploads the app's zipped logs with the type and note. */
    @Test
    public void problemReportUploadsTheAppLogs() throws Exception {
        Backend backend = Session.startBackend();
        // A type is inserted only when the backend has none, so the form's picker has something to
        // choose.
        if (backend.data().rows("app_question_type").isEmpty()) {
            JsonObject type = new JsonObject();
            // The upload is later expected to send app_q_type 1, so the first type, whether
            // inserted here or already present, must carry id 1.
            type.addProperty("app_q_type_id", 1);
            type.addProperty("app_q_type_name", "App problem");
            type.addProperty("app_q_type_is_del", 0);
            type.addProperty("app_q_type_created_date", "2024-01-02 09:00:00");
            type.addProperty("app_q_type_created_user", 1);
            type.addProperty("app_q_type_edited_date", "2024-01-02 09:00:00");
            type.addProperty("app_q_type_edited_user", 1);
            backend.data().insert("app_question_type", type);
        }
        // The picker row is found by this name, read back so that either branch above works.
        String typeName = backend.data().rows("app_question_type").get(0).get("app_q_type_name").getAsString();
        LoginActivity login = Session.typeLogin(Session.COMPANY, Session.ACCOUNT, Session.PASSWORD);
        Screens.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null, 20000);
        Activity main = Screens.next(login);
        // The question types must reach the local database before the form's picker can list them.
        Screens.waitFor(() -> Session.count("app_question_type") > 0, 20000);

        Ui.tapDrawer(main, "Problem Report");
        QuestionReportActivity report = (QuestionReportActivity) Screens.next(main);
        report.findViewById(R.id.etQuestionType).performClick();
        Ui.pick(typeName);
        ((EditText) report.findViewById(R.id.etQuestionNote)).setText("Sync stops halfway");
        report.findViewById(R.id.btnOk).performClick();

        Req upload = backend.await("log/uploadAppLogFile", 10000);
        assertEquals("101", upload.param("user_id"));
        assertEquals("1", upload.param("app_q_type"));
        assertEquals("Sync stops halfway", upload.param("app_q_content"));
        String apiLog = null;
        // The upload is a zip; each entry is scanned and any ending in API.txt is read fully, the
        // last one winning.
        try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(upload.file("log_file").bytes))) {
            for (ZipEntry e; (e = zip.getNextEntry()) != null; ) {
                if (e.getName().endsWith("API.txt")) {
                    apiLog = new String(Ui.readAll(zip), StandardCharsets.UTF_8);
                }
            }
        }
        // The API log must already hold the login call made at the start of this test.
        assertTrue(apiLog.contains("member/memberLogin"));
        JsonObject stored = backend.data().rows("app_question").get(0);
        assertEquals("Sync stops halfway", stored.get("app_q_content").getAsString());
        // The form finishing is the last sign that the upload completed.
        Screens.waitFor(report::isFinishing, 10000);
    }

    /**
     * Returns the first error report whose guid matches, or null so waitFor keeps polling.
     */
    private static Req report(Backend backend, String requestId) {
        for (Req r : backend.requests("log/apiErrorReport")) {
            if (requestId.equals(r.param("guid"))) {
                return r;
            }
        }
        return null;
    }
}
