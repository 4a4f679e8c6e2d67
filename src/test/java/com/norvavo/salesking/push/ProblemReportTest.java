/*
 * Tests the crash type of the problem report screen. Each test waits until two question types are
 * stored locally and mounts external storage. The first test puts one crash log and an earlier
 * crash.zip in the crash folder, checks that OK with no type is refused, and then sends the "App
 * crash" type. It checks the posted type and note, that the zip holds only the log, that the
 * screen closes and that the server kept the note. The second test leaves the crash folder empty
 * and expects a failure toast and no upload.
 */
package com.norvavo.salesking.push;

import android.os.Environment;
import android.widget.EditText;

import com.norvavo.salesking.R;
import com.norvavo.salesking.Screens;
import com.norvavo.salesking.Session;
import com.norvavo.salesking.activity.MainActivity;
import com.norvavo.salesking.activity.QuestionReportActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.zip.ZipInputStream;

import backend.Backend;
import backend.Req;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The problem report (type 1, the app logs, is in login/ReportTest). */
@RunWith(RobolectricTestRunner.class)
public class ProblemReportTest {

    /** No type is refused; the crash type zips the crash logs (not an earlier crash.zip) and posts them with the note. */
    @Test
    public void crashReportPostsTheZippedCrashLogs() throws Exception {
        MainActivity main = Session.login();
        Backend backend = Backend.start();
        // The type picker used later needs these two question types in the local table, so the
        // test waits up to 20 seconds for them.
        Screens.waitFor(() -> Session.count("app_question_type") == 2, 20000);
        // Marks external storage as mounted so the crash folder under the external storage
        // directory can be written and read.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File crash = new File(Environment.getExternalStorageDirectory(), "crash/crash-2024-03-01.log");
        crash.getParentFile().mkdirs();
        Files.write(crash.toPath(), "java.lang.IllegalStateException: boom".getBytes("UTF-8"));
        crash.setLastModified(System.currentTimeMillis() - 60000);
        // The stale zip has the same name the upload uses, so the entry check below proves it was
        // not packed into the new archive.
        File earlierZip = new File(crash.getParentFile(), "crash.zip"); // left by an earlier report
        Files.write(earlierZip.toPath(), "PK".getBytes("UTF-8"));
        earlierZip.setLastModified(System.currentTimeMillis() - 60000);

        QuestionReportActivity report = (QuestionReportActivity) Screens.drawer(main, "Problem Report");
        report.findViewById(R.id.btnOk).performClick();
        Screens.idle(0);
        assertEquals("Please select a type.",
                String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()));
        assertNull(backend.last("log/uploadAppLogFile"));

        report.findViewById(R.id.etQuestionType).performClick();
        Screens.idle(0);
        Nav.pick("App crash");
        ((EditText) report.findViewById(R.id.etQuestionNote)).setText("Closes when I open a store");
        report.findViewById(R.id.btnOk).performClick();
        // Blocks for up to 10 seconds until the log upload request is recorded, and returns that
        // request.
        Req upload = backend.await("log/uploadAppLogFile", 10000);
        assertEquals("2", upload.param("app_q_type"));
        assertEquals("Closes when I open a store", upload.param("app_q_content"));
        assertEquals("crash.zip", upload.file("log_file").baseName());
        // Reads the uploaded bytes as a zip: exactly one entry, whose base name is the log's file
        // name.
        try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(upload.file("log_file").bytes))) {
            assertEquals("crash-2024-03-01.log", new File(zip.getNextEntry().getName()).getName());
            assertNull(zip.getNextEntry());
        }
        Screens.waitFor(report::isFinishing, 10000);
        // The server stored the note in its first app_question row.
        assertEquals("Closes when I open a store", backend.data().rows("app_question").get(0).get("app_q_content").getAsString());
    }

    /** With no crash log there is nothing to send: the failure is shown and nothing is posted. */
    @Test
    public void crashReportWithoutLogsSendsNothing() throws Exception {
        MainActivity main = Session.login();
        Backend backend = Backend.start();
        Screens.waitFor(() -> Session.count("app_question_type") == 2, 20000);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The folder exists but holds no log, so the report has nothing to zip.
        new File(Environment.getExternalStorageDirectory(), "crash").mkdirs();

        QuestionReportActivity report = (QuestionReportActivity) Screens.drawer(main, "Problem Report");
        report.findViewById(R.id.etQuestionType).performClick();
        Screens.idle(0);
        Nav.pick("App crash");
        report.findViewById(R.id.btnOk).performClick();
        // The failure shows as the data-sync-failed toast.
        Screens.waitFor(() -> report.getString(R.string.notify_msg_data_sync_failed).equals(ShadowToast.getTextOfLatestToast()), 10000);
        // The half-second pause gives a late upload a chance to be recorded before the test
        // asserts that none was made.
        Thread.sleep(500);
        assertNull(backend.last("log/uploadAppLogFile"));
    }
}
