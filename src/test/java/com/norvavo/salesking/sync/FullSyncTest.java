/*
 * Checks the full sync started by the main screen's sync icon. The test writes a task, a check-in
 * and a photo with negative ids, as the phone does for rows it creates, then starts one pass and
 * waits for it to end. It then checks that the task went up as an add and took a server id, that
 * the check-in followed that id, and that the pass downloaded tasks and opportunities again. The
 * photo goes through a unique WorkManager job that finishes later, so the test waits for it on its
 * own.
 */
package com.norvavo.salesking.sync;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.google.gson.JsonObject;
import com.norvavo.salesking.R;
import com.norvavo.salesking.Screens;
import com.norvavo.salesking.activity.MainActivity;
import com.norvavo.salesking.database.table.task;
import com.norvavo.salesking.database.table.task_img;
import com.norvavo.salesking.sharedpreferences.Customer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import backend.Backend;
import backend.Req;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The full sync from the main screen's sync icon. */
@RunWith(RobolectricTestRunner.class)
public class FullSyncTest {

    @Test
    public void uploadsPhoneRowsTakesServerIdsAndDownloadsAgain() throws Exception {
        // Flow.login lets any first sync of the day finish, so it cannot mix with this pass.
        MainActivity main = Flow.login();
        Flow.newTask(-1, "Visit FreshMart");
        // The check-in and photo both point at task -1, so their uploads show whether the new id
        // was passed on.
        Flow.newCheckin(-1, -1);
        Flow.newPhoto(-1, -1);
        Backend backend = Backend.start();
        // Clearing the requests leaves only this pass's requests to search.
        backend.clearRequests();

        main.findViewById(R.id.ivSyncData).performClick();
        Flow.awaitPass(main);

        Req sent = null;
        // syncTask is called once per table, marked by the act parameter; the last task call is
        // kept.
        for (Req r : backend.requests("task/syncTask")) {
            if ("task".equals(r.param("act"))) {
                sent = r;
            }
        }
        assertNotNull(sent);
        // A row that exists only on the phone is sent with op add.
        assertTrue(sent.param("data").contains("\"op\":\"add\""));
        JsonObject stored = null;
        for (JsonObject row : backend.data().rows("task")) {
            if ("Visit FreshMart".equals(row.get("task_title").getAsString())) {
                stored = row;
            }
        }
        assertNotNull(stored);
        int serverId = stored.get("task_id").getAsInt();
        assertTrue(serverId > 0);
        JsonObject checkin = null;
        for (JsonObject row : backend.data().rows("task_checkin")) {
            if ("2024-03-01 09:05:00".equals(row.get("task_chk_created_date").getAsString())) {
                checkin = row;
            }
        }
        // The stored check-in carries the server task id, so the id changed before the check-in
        // was sent.
        assertEquals(serverId, checkin.get("task_id").getAsInt());
        assertTrue(checkin.get("task_chk_id").getAsInt() > 0);

        List<task> onPhone = DataSupport.where("task_title = ?", "Visit FreshMart").find(task.class);
        assertEquals(1, onPhone.size());
        assertEquals(serverId, onPhone.get(0).getTask_id());
        assertEquals("1", onPhone.get(0).getUpload());
        // The phone task now holds the server id and upload "1", and no negative task ids are
        // left.
        assertEquals(0, DataSupport.where("task_id < 0").count(task.class));
        assertNotNull(backend.last("task/getTaskZIPV11"));
        // After uploading, the same pass downloads tasks and opportunities again.
        assertNotNull(backend.last("api_assoma/opportunity/get_opportunity_zip_v1"));
        assertTrue(new Customer(main).getTimestamp("task_timestamp") > 0);
        // Photos are sent by the unique work UploadImgService, which the pass enqueues.
        List<WorkInfo> upload = WorkManager.getInstance(main).getWorkInfosForUniqueWork("UploadImgService").get();
        assertFalse(upload.isEmpty());
        // The photo row keeps id -1 after upload, so the wait is on its upload flag.
        Screens.waitFor(() -> DataSupport.where("task_img_id = -1 AND upload = 1").count(task_img.class) == 1, 20000);
        Req photo = null;
        for (Req r : backend.requests("task/syncTask")) {
            if ("task_img".equals(r.param("act"))) {
                photo = r;
            }
        }
        assertTrue(photo.param("data").contains("\"task_id\":" + serverId));
        // newPhoto named the file after the negated id, so photo -1 is stored as shelf1.jpg.
        assertNotNull(backend.data().file("/public/uploads/task_img/shelf1.jpg"));
    }
}
