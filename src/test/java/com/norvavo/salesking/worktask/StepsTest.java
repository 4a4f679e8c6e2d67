/*
 * Checks the check-in and report steps of task 500 by driving the today screen and then reading
 * LitePal rows. isDone and completed read the first matching process-detail and task row, so each
 * throws if the row is absent. checkIn places the session before the task is opened, and where the
 * session stands decides whether the check-in is saved or refused with a dialog.
 */
package com.norvavo.salesking.worktask;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.norvavo.salesking.R;
import com.norvavo.salesking.Screens;
import com.norvavo.salesking.Session;
import com.norvavo.salesking.activity.TodayTaskActivity;
import com.norvavo.salesking.database.table.geofence_manager;
import com.norvavo.salesking.database.table.task;
import com.norvavo.salesking.database.table.task_checkin;
import com.norvavo.salesking.database.table.task_message;
import com.norvavo.salesking.database.table.task_process_detail;
import com.norvavo.salesking.fragment.Fragment_CustomerTaskContent;
import com.norvavo.salesking.fragment.Fragment_Reciprocation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Check in and report on task 500, and the check-in distance rule. */
@RunWith(RobolectricTestRunner.class)
public class StepsTest {

    static int isDone(int procDetId) {
        // Returns the done flag of the first detail row with this id; it is 1 for a finished step
        // in these tests.
        return DataSupport.where("task_proc_det_id = " + procDetId).find(task_process_detail.class).get(0).getTask_isdone();
    }

    static int completed(int taskId) {
        // The task's count of finished steps, read from its first row.
        return DataSupport.where("task_id = " + taskId).find(task.class).get(0).getTask_complete_count();
    }


    /** Opens step 1 of task 500 at the given place, picks the store and confirms. */
    static void checkIn(TodayTaskActivity today, double lat, double lng) {
        // Must run before the task opens and the step is tapped. The refused test's point is
        // 0.0669° north and 0.0345° east of the accepted one, about 7.4 km and 3.5 km, so roughly
        // 8 km apart.
        Session.locate(lat, lng);
        Fragment_CustomerTaskContent content = TaskFlow.open(today, TaskFlow.FULL_TASK);
        TaskFlow.tapStep(content, 1);
        Screens.idle(500);
        // The punch list must hold exactly one store; its first laid-out child is clicked.
        ListView stores = today.findViewById(R.id.lvPunchList);
        assertEquals(1, stores.getCount());
        stores.performItemClick(stores.getChildAt(0), 0, 0);
        Screens.idle(500);
        // The OK button is pressed in both outcomes; whether anything is saved depends on the
        // distance alone.
        today.findViewById(R.id.btnPunchOk).performClick();
        Screens.idle(500);
    }

    @Test
    public void checkInAtTheStoreDoesTheStep() throws Exception {
        TodayTaskActivity today = TaskFlow.today();
        checkIn(today, 25.0331, 121.5655);
        List<task_checkin> rows = DataSupport.where("task_id = 500").find(task_checkin.class);
        assertEquals(1, rows.size());
        assertEquals(11, rows.get(0).getCh_store_id());
        assertEquals(5001, rows.get(0).getTask_proc_det_id());
        // A saved check-in marks detail 5001 done and raises the task's count to 1.
        assertEquals(1, isDone(5001));
        assertEquals(1, completed(500));
        // the "leave" geofence is set only where Google Play services exist, which Robolectric's phone lacks
        assertEquals(0, DataSupport.where("task_id = 500 AND geofence_type = 'leave'").count(geofence_manager.class));
    }

    @Test
    public void checkInOutOfRangeIsRefusedWhenForced() throws Exception {
        TodayTaskActivity today = TaskFlow.today();
        checkIn(today, 25.10, 121.60);
        AlertDialog refused = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(refused.isShowing());
        assertEquals(0, DataSupport.where("task_id = 500").count(task_checkin.class));
        assertEquals(0, isDone(5001));
    }

    @Test
    public void reportSavesMessageAndTagsOnce() throws Exception {
        TodayTaskActivity today = TaskFlow.today();
        Fragment_CustomerTaskContent content = TaskFlow.open(today, TaskFlow.FULL_TASK);
        // The report is saved twice. The single row below shows that the second save replaced the
        // first message rather than adding one.
        for (String text : new String[]{"Shelf two is empty", "Shelf two refilled"}) {
            TaskFlow.tapStep(content, 3);
            Screens.idle(500);
            View page = TaskFlow.page(today, Fragment_Reciprocation.class);
            ((EditText) page.findViewById(R.id.etRecliprocation)).setText(text);
            page.findViewById(R.id.openTaskTagDialog).performClick();
            AlertDialog tags = ShadowAlertDialog.getLatestAlertDialog();
            // Ticking list position 0 saves tag id 502, so the first tag in this data is 502.
            tags.getListView().setItemChecked(0, true);
            tags.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            Screens.idle(0);
            page.findViewById(R.id.btnSaveDone).performClick();
            Screens.idle(500);
        }
        List<task_message> rows = DataSupport.where("task_id = 500 AND task_proc_det_id = 5003").find(task_message.class);
        assertEquals(1, rows.size());
        assertEquals("Shelf two refilled", rows.get(0).getTask_msg_content());
        // the code writes each picked id with a comma before the first and after all but the last tag of the list
        assertEquals(",502,", rows.get(0).getTask_tag_id());
        assertEquals(1, isDone(5003));
        // The count stays at 1 after two saves, so a step is counted once however often it is
        // saved.
        assertEquals(1, completed(500));
    }
}
