/*
 * Checks two rules of the full sync. A task that came from the server and is then finished on the
 * phone goes up as an update, and it is removed from the phone while unfinished tasks stay. A
 * process, process detail, task and check-in made on the phone with negative ids, and linked to
 * each other by those ids, must end up on the server and on the phone under positive server ids
 * that still link the same rows. The row helper finds a server row by an integer column value.
 */
package com.norvavo.salesking.sync;

import com.google.gson.JsonObject;
import com.norvavo.salesking.R;
import com.norvavo.salesking.activity.MainActivity;
import com.norvavo.salesking.database.table.task;
import com.norvavo.salesking.database.table.task_process_detail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.litepal.tablemanager.Connector;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import backend.Backend;
import backend.Data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The rules the full sync rests on: which rows go as add or upd, how ids follow the server, what stays. */
@RunWith(RobolectricTestRunner.class)
public class SyncRulesTest {

    /**
     * Returns the first row whose column holds the value, or null; rows without the column are
     * skipped.
     */
    private static JsonObject row(Data data, String table, String column, int value) {
        for (JsonObject r : data.rows(table)) {
            if (r.has(column) && r.get(column).getAsInt() == value) {
                return r;
            }
        }
        return null;
    }

    @Test
    public void finishedServerTaskGoesAsUpdateAndLeavesThePhone() throws Exception {
        MainActivity main = Flow.login();
        main.findViewById(R.id.ivSyncData).performClick();
        // The first pass brings server task 500 onto the phone.
        Flow.awaitPass(main);
        assertEquals(1, DataSupport.where("task_id = 500").count(task.class));
        // Finishing the task and setting upload to "0" marks it as changed on the phone.
        Connector.getDatabase().execSQL("UPDATE task SET task_is_success = 1, upload = '0', task_finish_date = ?"
                + " WHERE task_id = 500", new Object[]{"2024-03-01 10:00:00"});
        Backend backend = Backend.start();
        backend.clearRequests();

        main.findViewById(R.id.ivSyncData).performClick();
        Flow.awaitPass(main);

        assertTrue(backend.last("task/syncTask") != null);
        JsonObject stored = row(backend.data(), "task", "task_id", 500);
        assertEquals(1, stored.get("task_is_success").getAsInt());
        assertEquals("2024-03-01 10:00:00", stored.get("task_finish_date").getAsString());
        // The finished task 500 is removed from the phone, while the unfinished task 501 stays.
        assertEquals(0, DataSupport.where("task_id = 500").count(task.class));
        assertEquals(1, DataSupport.where("task_id = 501").count(task.class));
    }

    @Test
    public void phoneProcessDetailsAndCheckinFollowTheServerIds() throws Exception {
        MainActivity main = Flow.login();
        // The phone chain is process -3, then detail -4 in it, then task -2 using process -3, then
        // check-in -5 for that task and detail.
        Connector.getDatabase().execSQL("INSERT INTO task_process (task_proc_id, task_proc_name, task_proc_is_online,"
                + " task_proc_is_del, upload) VALUES (-3, 'Quick visit', 0, 0, '0')");
        Connector.getDatabase().execSQL("INSERT INTO task_process_detail (task_proc_det_id, task_proc_id, task_matter_id,"
                + " task_matter_type_id, surv_id, task_proc_det_is_del, task_proc_det_status, purchase_order_id, upload)"
                + " VALUES (-4, -3, 1, 1, 0, 0, 0, 0, '0')");
        Flow.newTask(-2, "Quick visit task");
        Connector.getDatabase().execSQL("UPDATE task SET task_proc_id = -3 WHERE task_id = -2");
        Flow.newCheckin(-5, -2);
        Connector.getDatabase().execSQL("UPDATE task_checkin SET task_proc_det_id = -4 WHERE task_chk_id = -5");

        main.findViewById(R.id.ivSyncData).performClick();
        Flow.awaitPass(main);

        // Backend.start() is taken here only to read the data the pass stored.
        Data data = Backend.start().data();
        // The last detail row stored on the server is taken as the one this pass uploaded.
        JsonObject detail = data.rows("task_process_detail").get(data.rows("task_process_detail").size() - 1);
        int processId = detail.get("task_proc_id").getAsInt();
        int detailId = detail.get("task_proc_det_id").getAsInt();
        assertTrue(processId > 0 && detailId > 0);
        assertNotNull(row(data, "task_process", "task_proc_id", processId));
        JsonObject checkin = row(data, "task_checkin", "task_proc_det_id", detailId);
        // Finding the check-in by the server detail id shows the detail id was remapped before the
        // check-in was sent.
        assertNotNull(checkin);

        List<task> onPhone = DataSupport.where("task_title = ?", "Quick visit task").find(task.class);
        assertEquals(1, onPhone.size());
        assertEquals(checkin.get("task_id").getAsInt(), onPhone.get(0).getTask_id());
        // The phone task took both the server task id and the server process id.
        assertEquals(processId, onPhone.get(0).getTask_proc_id());
        assertEquals(1, DataSupport.where("task_proc_det_id = ? AND task_proc_id = ?", String.valueOf(detailId),
                String.valueOf(processId)).count(task_process_detail.class));
        // The phone's detail row now holds both server ids, and no negative detail ids are left.
        assertEquals(0, DataSupport.where("task_proc_det_id < 0").count(task_process_detail.class));
    }
}
