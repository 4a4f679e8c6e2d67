/*
 * Follows a pending photo and recording from the local database to the backend through the
 * background-upload path. The test writes both files, inserts their rows with raw SQL as not yet
 * uploaded, and sends the BACKGROUND_UPLOAD broadcast, which must leave a pending job for
 * UploadImgService. It then runs that service's work itself and expects both rows flagged upload
 * 1, a syncTask request with act task_img naming task 500, and each file's exact bytes stored
 * under the backend's upload paths.
 */
package com.norvavo.salesking.background;

import android.app.Application;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Intent;
import android.net.Uri;

import androidx.core.app.JobIntentService;

import com.norvavo.salesking.Screens;
import com.norvavo.salesking.Session;
import com.norvavo.salesking.activity.MainActivity;
import com.norvavo.salesking.database.table.task_img;
import com.norvavo.salesking.database.table.task_record;
import com.norvavo.salesking.service.UploadImgService;
import com.norvavo.salesking.sharedpreferences.UploadInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.litepal.tablemanager.Connector;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;

import backend.Backend;
import backend.Req;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class BackgroundUploadTest {

    /**
     * Small fixed contents for the two files; the byte-for-byte checks at the end show the files
     * reached the backend unchanged.
     */
    private static final byte[] JPEG = {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9};
    private static final byte[] AMR = "#!AMR\n".getBytes();

    @Test
    public void backgroundUploadAlarmSendsThePendingPhotoAndRecording() throws Exception {
        MainActivity main = Session.login();
        // After login the test waits up to 90 seconds for the ManuallyUpload value to read 0
        // before it sets up anything of its own.
        Screens.waitFor(() -> new UploadInfo(main).getUpload("ManuallyUpload") == 0, 90000);
        Backend backend = Backend.start();
        Application app = RuntimeEnvironment.getApplication();
        // a shelf photo and a recording taken on the phone for the downloaded task 500
        File photo = file(app, "shelf9.jpg", JPEG);
        File voice = file(app, "rec9.amr", AMR);
        // Rows get id -9 so the closing queries can find them and upload 0 so they count as
        // pending; their uri columns point at the files just written, built with Uri.fromFile.
        Connector.getDatabase().execSQL("INSERT INTO task_img (task_img_id, task_id, task_proc_det_id, task_img_name,"
                + " task_img_uri, task_img_ext, task_img_year, task_img_month, task_img_is_del, task_img_is_online,"
                + " task_img_is_success, task_img_created_date, task_img_created_user, upload) VALUES (-9, 500, 0, ?, ?,"
                + " 'jpg', '2024', '03', 0, 0, 1, '2024-03-01 09:10:00', 101, 0)",
                new Object[]{photo.getName(), Uri.fromFile(photo).toString()});
        Connector.getDatabase().execSQL("INSERT INTO task_record (task_record_id, task_id, task_proc_det_id, task_record_name,"
                + " task_record_uri, task_record_year, task_record_month, task_record_status, task_record_is_del,"
                + " task_record_is_online, task_record_is_success, task_record_created_date, task_record_created_user,"
                + " upload) VALUES (-9, 500, 0, ?, ?, '2024', '03', 1, 0, 0, 1, '2024-03-01 09:12:00', 101, 0)",
                new Object[]{voice.getName(), Uri.fromFile(voice).toString()});

        // the alarm goes off: AlarmReceiver queues the upload job
        app.sendBroadcast(new Intent("BACKGROUND_UPLOAD").setPackage(app.getPackageName()));
        // Idling delivers the broadcast to its receiver before the pending jobs are read.
        Screens.idle(0);
        JobInfo job = null;
        // Of the pending jobs, the last whose service is UploadImgService is kept; others are
        // ignored.
        for (JobInfo pending : app.getSystemService(JobScheduler.class).getAllPendingJobs()) {
            if (pending.getService().getClassName().equals(UploadImgService.class.getName())) {
                job = pending;
            }
        }
        assertNotNull(job);

        // JobScheduler runs it: the service is created and handed the queued work (Robolectric's
        // scheduler keeps the job but not its work item, so the item is the one AlarmReceiver builds)
        UploadImgService service = Robolectric.buildService(UploadImgService.class).create().get();
        // onHandleWork is protected in JobIntentService, so it is reached by reflection and given
        // the sync_type 0 and action Edit_task_process_det extras.
        Method work = JobIntentService.class.getDeclaredMethod("onHandleWork", Intent.class);
        work.setAccessible(true);
        work.invoke(service, new Intent().putExtra("sync_type", 0).putExtra("action", "Edit_task_process_det"));

        // Both tables must now show their row flagged upload 1, so the service handled the image
        // and the recording.
        assertEquals(1, DataSupport.where("task_img_id = -9 AND upload = 1").count(task_img.class));
        assertEquals(1, DataSupport.where("task_record_id = -9 AND upload = 1").count(task_record.class));
        Req sentPhoto = null;
        // The last syncTask request with act task_img is kept; its data JSON may carry task 500 as
        // a string or a number.
        for (Req r : backend.requests("task/syncTask")) {
            if ("task_img".equals(r.param("act"))) {
                sentPhoto = r;
            }
        }
        assertTrue(sentPhoto.param("data").contains("\"task_id\":\"500\"") || sentPhoto.param("data").contains("\"task_id\":500"));
        // Each file must arrive under its table's upload folder with its name and bytes unchanged.
        assertArrayEquals(JPEG, backend.data().file("/public/uploads/task_img/shelf9.jpg"));
        assertArrayEquals(AMR, backend.data().file("/public/uploads/task_record/rec9.amr"));
    }

    private static File file(Application app, String name, byte[] bytes) throws Exception {
        // Written under the app's files dir, the place the inserted uri rows point to.
        File file = new File(app.getFilesDir(), name);
        Files.write(file.toPath(), bytes);
        return file;
    }
}
