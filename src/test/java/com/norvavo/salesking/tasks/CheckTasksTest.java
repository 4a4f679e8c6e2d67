/*
 * Drives the query screen for completed tasks end to end against the local Backend. After logging
 * in, the test opens the check screen from its main-screen tile, sets the filters and presses OK,
 * then reads the task/getTaskV6 request that the backend recorded. The first test follows the
 * result from the date/store list into one task's content, opens its check-in step and comes back.
 * The second test queries repeatedly through query(), which returns to the filter screen each
 * time. shown() reads the fragment in the check frame, so each stage is checked by fragment type.
 */
package com.norvavo.salesking.tasks;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.norvavo.salesking.R;
import com.norvavo.salesking.Screens;
import com.norvavo.salesking.activity.CheckTaskActivity;
import com.norvavo.salesking.database.table.task;
import com.norvavo.salesking.fragment.Fragment_CheckCustomerContent;
import com.norvavo.salesking.fragment.Fragment_CheckTaskList;
import com.norvavo.salesking.fragment.Fragment_PunchContent;
import com.norvavo.salesking.pojo.TaskContentItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import backend.Backend;
import backend.Req;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Query completed tasks (tile 103): filters, the list by date and store, one task's content. */
@RunWith(RobolectricTestRunner.class)
public class CheckTasksTest {

    /**
     * Every stage of this flow (filters, list, content, step) is placed in checkFrameLayout, so
     * the type of the fragment found there tells which stage is on screen, and a back press
     * changes it.
     */
    static Fragment shown(CheckTaskActivity check) {
        return check.getSupportFragmentManager().findFragmentById(R.id.checkFrameLayout);
    }

    @Test
    public void queryListsDoneTasksByDateAndStoreThenShowsATaskWithItsSteps() throws Exception {
        CheckTaskActivity check = (CheckTaskActivity) Flow.tile(Flow.login(), R.id.homeCheck);
        Backend b = Backend.start();
        Flow.tick(check.findViewById(R.id.openProcDatasDialog), "Visit report");
        Flow.tick(check.findViewById(R.id.openTag), "New listing");
        Screens.pick(check.findViewById(R.id.etProjectName), "Spring launch");
        ((Spinner) check.findViewById(R.id.spSeaerch_Type)).setSelection(2);
        check.findViewById(R.id.btnCheckTaskOk).performClick();
        // The list fragment appears only after the query's answer has been handled, so the test
        // waits for it (up to 20 s) before it reads the request or the table.
        Screens.waitFor(() -> shown(check) instanceof Fragment_CheckTaskList, 20000);

        // Each filter is sent as a form parameter: the ticked step "Visit report" as
        // task_matter_id 503, the tag as the comma-terminated list "600,", the project as
        // project_id, and the spinner's position 2 as search_type.
        Req query = b.last("task/getTaskV6");
        assertEquals("503", query.param("task_matter_id"));
        assertEquals("600,", query.param("task_tag_id"));
        assertEquals("600", query.param("project_id"));
        assertEquals("2", query.param("search_type"));
        // The query leaves exactly one row flagged task_is_online = 1 in the phone's task table.
        assertEquals(1, DataSupport.where("task_is_online = 1").count(task.class));

        String yesterday = Flow.day(-1);
        ExpandableListView dates = check.findViewById(R.id.expCheckGroupTask);
        // The results are grouped by date, and under yesterday only store 601 is listed.
        assertEquals(Arrays.asList(601), Flow.stores(dates, yesterday));
        Flow.tapStore(dates, yesterday, 601);
        ListView tasks = check.findViewById(R.id.lvCustomerTask);
        assertEquals("Completed Tasks", ((TextView) shown(check).getView().findViewById(R.id.tvText1)).getText().toString());
        assertEquals(1, tasks.getCount());
        // The click gets a row view newly built by the adapter for position 0; the half-second
        // idle lets the content fragment replace the list.
        tasks.performItemClick(tasks.getAdapter().getView(0, null, tasks), 0, 0);
        Screens.idle(500);

        Fragment_CheckCustomerContent content = (Fragment_CheckCustomerContent) shown(check);
        View v = content.getView();
        assertEquals("Mia Huang", ((TextView) v.findViewById(R.id.tvTaskPerson)).getText().toString());
        assertEquals("0933-111-601", ((TextView) v.findViewById(R.id.tvTaskPhone)).getText().toString());
        assertEquals("100 Plaza Avenue", ((TextView) v.findViewById(R.id.tvStoreAddress)).getText().toString());
        ListView steps = v.findViewById(R.id.lvTaskContent);
        assertEquals(4, steps.getCount());
        // punch ends as the index of the step whose matter type id is "1" (the last one if several
        // match). Each row's view is built before its item is read.
        int punch = -1;
        for (int i = 0; i < steps.getCount(); i++) {
            steps.getAdapter().getView(i, null, steps);
            if ("1".equals(((TaskContentItem) steps.getItemAtPosition(i)).getTaskMatterTypeId())) {
                punch = i;
            }
        }
        // Tapping the step of type "1" opens Fragment_PunchContent, which gets the task id "610"
        // through its arguments.
        steps.performItemClick(steps.getAdapter().getView(punch, null, steps), punch, punch);
        Screens.idle(500);
        assertTrue(shown(check) instanceof Fragment_PunchContent);
        assertEquals("610", shown(check).getArguments().getString("task_id"));
        // Back returns to the content fragment, which still shows the same contact.
        check.onBackPressed();
        Screens.idle(500);
        assertEquals("Mia Huang", ((TextView) shown(check).getView().findViewById(R.id.tvTaskPerson)).getText().toString());
    }

    /** Query with the step filter as the spinner now shows it. */
    static Req query(CheckTaskActivity check) {
        // clearRequests() runs first, so that last() can only return the request this click sends;
        // the back press afterwards puts the filter screen up again for the caller's next tick.
        Backend b = Backend.start();
        b.clearRequests();
        check.findViewById(R.id.btnCheckTaskOk).performClick();
        Screens.waitFor(() -> shown(check) instanceof Fragment_CheckTaskList, 20000);
        Req query = b.last("task/getTaskV6");
        check.onBackPressed();
        Screens.idle(500);
        return query;
    }

    @Test
    public void changedOrClearedStepIsNotSentAgain() throws Exception {
        CheckTaskActivity check = (CheckTaskActivity) Flow.tile(Flow.login(), R.id.homeCheck);
        // Flow.tick toggles each named row, so the same names ticked again untick what was ticked
        // before.
        View steps = check.findViewById(R.id.openProcDatasDialog);
        Flow.tick(steps, "Store survey");
        assertEquals("500", query(check).param("surv_id"));
        // "Store survey" is unticked and "Visit report" is ticked: task_matter_id becomes 503 and
        // surv_id, sent before as "500", now goes out as "".
        Flow.tick(steps, "Store survey", "Visit report");
        Req visit = query(check);
        assertEquals("503", visit.param("task_matter_id"));
        assertEquals("", visit.param("surv_id"));
        // Unticking the last step leaves the filter empty, and task_matter_id is then sent as "".
        Flow.tick(steps, "Visit report");
        assertEquals("", query(check).param("task_matter_id"));
    }
}
