/*
 * Tests time marks and finishing a task on the today-task screen. The helpers click through the
 * dialogs opened from the time-mark icon and the report step, and each time they read the newest
 * alert dialog because each click may open another. One test checks that with the AVM switch on,
 * the icon starts and stops a timer row. Another checks that with it off, the icon writes start
 * and stop work rows. The finish tests cover refusal while a work mark runs, a send-anyway prompt
 * while the report is undone, a leave check-in when an undone task is sent, and the timer's stop
 * dialog shown before finishing.
 */
package com.norvavo.salesking.worktask;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.norvavo.salesking.R;
import com.norvavo.salesking.Screens;
import com.norvavo.salesking.activity.TodayTaskActivity;
import com.norvavo.salesking.database.table.avm_time_manager;
import com.norvavo.salesking.database.table.task;
import com.norvavo.salesking.database.table.task_checkin;
import com.norvavo.salesking.database.table.task_message;
import com.norvavo.salesking.database.table.work;
import com.norvavo.salesking.fragment.Fragment_CustomerTaskContent;
import com.norvavo.salesking.fragment.Fragment_Reciprocation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Time marks (AVM timer or work marks) and finishing a task. */
@RunWith(RobolectricTestRunner.class)
public class TimeAndFinishTest {

    /**
     * Returns the most recently shown alert dialog; callers read it again after each click.
     */
    static AlertDialog latest() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** Taps the first row of the time-mark dialog's work list. */
    static void markWork(Fragment_CustomerTaskContent content) {
        content.getView().findViewById(R.id.ivTimeMark).performClick();
        ListView list = latest().findViewById(R.id.listview0);
        // Clicks row 0 with a freshly built row view, id 0.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        Screens.idle(0);
    }

    /** Starts the AVM timer from the time-mark icon: picks the first work item, then start. */
    static void startAvm(Fragment_CustomerTaskContent content) {
        content.getView().findViewById(R.id.ivTimeMark).performClick();
        // The timer dialog is kept in a local variable because btnUpd opens a second dialog; its
        // start button is pressed only after that second dialog is confirmed.
        AlertDialog avm = latest();
        avm.findViewById(R.id.btnUpd).performClick();
        AlertDialog items = latest();
        ListView list = SurveyTest.views(items.getWindow().getDecorView(), ListView.class).get(0);
        ((android.widget.CheckBox) list.getAdapter().getView(0, null, list)).setChecked(true);
        items.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.idle(0);
        avm.findViewById(R.id.btnOk).performClick();
        Screens.idle(0);
    }

    /** Stop in the shown AVM dialog: with no position fix the app asks to stop anyway. */
    static void stopAvm() {
        latest().findViewById(R.id.btnOk).performClick();
        Screens.idle(0);
        // The positive button confirms stopping with no position fix.
        latest().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.idle(0);
    }

    /** Writes and saves the report step; returns the task's content page shown again. */
    static Fragment_CustomerTaskContent report(TodayTaskActivity today, Fragment_CustomerTaskContent content) {
        TaskFlow.tapStep(content, 3);
        Screens.idle(500);
        View page = TaskFlow.page(today, Fragment_Reciprocation.class);
        ((EditText) page.findViewById(R.id.etRecliprocation)).setText("All shelves full");
        page.findViewById(R.id.btnSaveDone).performClick();
        Screens.idle(500);
        // The content fragment is looked up again by the tag "taskContent", so callers replace
        // their earlier reference with the returned one.
        return (Fragment_CustomerTaskContent) today.getSupportFragmentManager().findFragmentByTag("taskContent");
    }

    @Test
    public void avmTimerStartsAndStopsWhenSwitchedOn() throws Exception {
        // The company switches are passed as key and value pairs: AVM status on, work-task AVM
        // time off.
        TodayTaskActivity today = TaskFlow.today("com_avm_status_switch", 1, "com_work_task_avm_time_switch", 0);
        Fragment_CustomerTaskContent content = TaskFlow.open(today, TaskFlow.FULL_TASK);
        startAvm(content);
        List<avm_time_manager> timers = DataSupport.where("task_id = 500").find(avm_time_manager.class);
        assertEquals(1, timers.size());
        // An empty end time marks the timer as still running.
        assertEquals("", timers.get(0).getAvm_end_time());

        content.getView().findViewById(R.id.ivTimeMark).performClick();
        stopAvm();
        timers = DataSupport.where("task_id = 500").find(avm_time_manager.class);
        // Stopping fills the end time of the same row and does not add a second one.
        assertEquals(1, timers.size());
        assertTrue(timers.get(0).getAvm_end_time().length() > 0);
    }

    @Test
    public void timeMarkWritesWorkStartAndStopWhenAvmIsOff() throws Exception {
        TodayTaskActivity today = TaskFlow.today();
        Fragment_CustomerTaskContent content = TaskFlow.open(today, TaskFlow.FULL_TASK);
        markWork(content);
        markWork(content);
        // Work marks for task 500 have work_type_id 4 and work_kind_id 500; ordering by id puts
        // the first mark first.
        List<work> rows = DataSupport.where("work_type_id = 4 AND work_kind_id = 500").order("id").find(work.class);
        assertEquals(2, rows.size());
        // The first tap writes status 1 and the second writes 0.
        assertEquals(1, rows.get(0).getWork_status());
        assertEquals(0, rows.get(1).getWork_status());
        assertEquals(0, DataSupport.where("task_id = 500").count(avm_time_manager.class));
    }

    static int success(int taskId) {
        // Reads task_is_success of the first local task row with this id.
        return DataSupport.where("task_id = " + taskId).find(task.class).get(0).getTask_is_success();
    }

    @Test
    public void finishIsRefusedUntilDoneThenLocksAndUploads() throws Exception {
        TodayTaskActivity today = TaskFlow.today();
        Backend b = Backend.start();
        Fragment_CustomerTaskContent content = TaskFlow.open(today, TaskFlow.QUICK_TASK);
        View finish = content.getView().findViewById(R.id.btnConfirmDone);

        // a work mark still running: refused
        markWork(content);
        finish.performClick();
        Screens.idle(0);
        // Finishing while a work mark runs only shows a dialog, and its positive button just
        // closes it.
        assertTrue(latest().isShowing());
        latest().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(0, success(501));
        // The second mark ends the running work, so the next refusal is about the report step.
        markWork(content);

        // the report step undone: the company lets the user send anyway, or cancel
        finish.performClick();
        Screens.idle(0);
        // The negative button cancels the send-anyway prompt, so the task stays unfinished.
        latest().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertEquals(0, success(501));

        content = report(today, content);
        // Clearing the requests makes the wait below match only the syncTask sent by this finish.
        b.clearRequests();
        content.getView().findViewById(R.id.btnConfirmDone).performClick();
        Screens.waitFor(() -> b.last("task/syncTask") != null, 20000);

        task done = DataSupport.where("task_id = 501").find(task.class).get(0);
        assertEquals(1, done.getTask_is_success());
        // A finished task is both marked successful and locked, and its message row is marked
        // successful too.
        assertEquals(1, done.getTask_is_lock());
        assertEquals(1, DataSupport.where("task_id = 501").find(task_message.class).get(0).getTask_msg_is_success());
    }

    @Test
    public void sendingAnUndoneTaskFinishesItWithTheLeaveCheckIn() throws Exception {
        TodayTaskActivity today = TaskFlow.today();
        Backend b = Backend.start();
        Fragment_CustomerTaskContent content = TaskFlow.open(today, TaskFlow.QUICK_TASK);
        b.clearRequests();
        content.getView().findViewById(R.id.btnConfirmDone).performClick();
        Screens.idle(0);
        // Choosing to send an undone task writes a check-in row of type 1 and then syncs the task.
        latest().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.idle(0);
        assertEquals(1, DataSupport.where("task_id = 501 AND task_chk_type = 1").count(task_checkin.class));
        Screens.waitFor(() -> b.last("task/syncTask") != null, 20000);
        assertEquals(1, success(501));
    }

    @Test
    public void finishWithTheAvmTimerRunningShowsItsStopFirst() throws Exception {
        TodayTaskActivity today = TaskFlow.today("com_avm_status_switch", 1, "com_work_task_avm_time_switch", 0);
        Backend b = Backend.start();
        Fragment_CustomerTaskContent content = TaskFlow.open(today, TaskFlow.QUICK_TASK);
        startAvm(content);
        content = report(today, content);

        // all steps done but the timer runs: the timer's stop dialog instead of finishing
        content.getView().findViewById(R.id.btnConfirmDone).performClick();
        Screens.idle(0);
        // The dialog shown has the stop label on its OK button, so it is the timer's stop dialog
        // and not a finish.
        assertEquals(today.getString(R.string.stop), ((TextView) latest().findViewById(R.id.btnOk)).getText().toString());
        assertEquals(0, success(501));
        stopAvm();

        b.clearRequests();
        // With the timer stopped, the same button now finishes the task and sends syncTask.
        content.getView().findViewById(R.id.btnConfirmDone).performClick();
        Screens.waitFor(() -> b.last("task/syncTask") != null, 20000);
        assertEquals(1, success(501));
    }
}
