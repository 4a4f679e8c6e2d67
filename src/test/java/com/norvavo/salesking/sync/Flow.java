package com.norvavo.salesking.sync;

import android.app.Activity;
import android.net.Uri;

import com.norvavo.salesking.Screens;
import com.norvavo.salesking.Session;
import com.norvavo.salesking.activity.MainActivity;
import com.norvavo.salesking.sharedpreferences.UploadInfo;

import org.litepal.tablemanager.Connector;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/** The way to the sync: logging in, the drawer, rows made on the phone, waiting for a pass. */
final class Flow {
    private Flow() {
    }

    /** Logs in and lets the pass the main screen may start by itself (the day's first sync) end. */
    static MainActivity login() throws Exception {
        MainActivity main = Session.login();
        // A pass may start by itself after login; waiting for it to end keeps it from picking up
        // the rows the test adds next.
        awaitPass(main);
        return main;
    }

    /** Runs the looper until no sync pass is running (ManuallyUpload back to 0). */
    static void awaitPass(Activity activity) {
        // ManuallyUpload is non-zero while a pass runs; the 90-second limit leaves time for a full
        // pass with its downloads.
        Screens.waitFor(() -> new UploadInfo(activity).getUpload("ManuallyUpload") == 0, 90000);
        // The extra half second lets the callbacks queued at the end of the pass run.
        Screens.idle(500);
    }

    /** A task made on the phone (negative id), not yet done, for the seeded store 11. */
    static void newTask(int id, String title) {
        // A negative id marks a row made on the phone, and upload '0' marks it as not yet sent;
        // store 11, customer 21 and user 101 match the seeded login.
        Connector.getDatabase().execSQL("INSERT INTO task (task_id, cust_id, ch_store_id, user_id, task_proc_id,"
                + " task_title, task_note, task_str_date, task_is_success, task_is_del, task_is_online, upload,"
                + " task_created_date, task_created_user) VALUES (?, 21, 11, 101, 0, ?, '', '2024-03-01', 0, 0, 0, '0',"
                + " '2024-03-01 09:00:00', 101)", new Object[]{id, title});
    }

    /** A finished check-in made on the phone for a task. */
    static void newCheckin(int id, int taskId) {
        // taskId may be the negative id of a phone-made task, which the sync has to replace with
        // the server's id.
        Connector.getDatabase().execSQL("INSERT INTO task_checkin (task_chk_id, task_id, ch_store_id, task_proc_det_id,"
                + " task_chk_is_del, task_chk_is_online, task_chk_is_success, task_chk_current_coord, task_chk_created_date,"
                + " task_chk_created_user, upload) VALUES (?, ?, 11, 0, 0, 0, 1, '25.033,121.565', '2024-03-01 09:05:00', 101, 0)",
                new Object[]{id, taskId});
    }

    /** A photo taken on the phone for a task step, its file in the app's files folder. */
    static void newPhoto(int id, int taskId) throws IOException {
        // The name uses the negated id, so id -1 gives shelf1.jpg, the name the upload is later
        // looked up by.
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "shelf" + (-id) + ".jpg");
        Files.write(file.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        Connector.getDatabase().execSQL("INSERT INTO task_img (task_img_id, task_id, task_proc_det_id, task_img_name,"
                + " task_img_uri, task_img_ext, task_img_year, task_img_month, task_img_is_del, task_img_is_online,"
                + " task_img_is_success, task_img_created_date, task_img_created_user, upload) VALUES (?, ?, 0, ?, ?,"
                + " 'jpg', '2024', '03', 0, 0, 1, '2024-03-01 09:10:00', 101, 0)",
                new Object[]{id, taskId, file.getName(), Uri.fromFile(file).toString()});
    }
}
