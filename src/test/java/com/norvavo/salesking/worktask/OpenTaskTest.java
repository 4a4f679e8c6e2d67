/*
 * Opens the full task from today's list and checks the details and step list its content fragment
 * shows. It then waits for the read report to reach the backend stub and checks the local task
 * row. The fragment's views are read only after TaskFlow.open returns, and the database is checked
 * only after the request has arrived.
 */
package com.norvavo.salesking.worktask;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.norvavo.salesking.R;
import com.norvavo.salesking.activity.TodayTaskActivity;
import com.norvavo.salesking.database.table.task;
import com.norvavo.salesking.fragment.Fragment_CustomerTaskContent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;
import backend.Req;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** Open a task from today's tasks: its content, its steps, and read on both sides. */
@RunWith(RobolectricTestRunner.class)
public class OpenTaskTest {

    @Test
    public void taskContentShowsDetailsAndStepsAndMarksRead() throws Exception {
        TodayTaskActivity today = TaskFlow.today();
        Fragment_CustomerTaskContent content = TaskFlow.open(today, TaskFlow.FULL_TASK);
        View v = content.getView();
        assertEquals("Grace Lin", ((TextView) v.findViewById(R.id.tvTaskPerson)).getText().toString());
        assertEquals("0912-345-678", ((TextView) v.findViewById(R.id.tvTaskPhone)).getText().toString());
        assertEquals("12 River Road", ((TextView) v.findViewById(R.id.tvStoreAddress)).getText().toString());
        assertEquals("Bring the new price list", ((TextView) v.findViewById(R.id.tvTaskReminder)).getText().toString());
        assertEquals("Priority visit", ((TextView) v.findViewById(R.id.tvTaskTag)).getText().toString().trim());
        // The step list of this task holds ten entries; the record and survey tests tap some of
        // them by type.
        assertEquals(10, ((ListView) v.findViewById(R.id.lvTaskContent)).getCount());

        // Blocks up to 10000 ms for a request on this path; the assertNotNull below fails the test
        // if none came.
        Req read = Backend.start().await("task/setReadTask", 10000);
        assertNotNull(read);
        assertEquals("500", read.param("task_id"));
        // The device copy of task 500 must also show 1 in its read field, so one open updates both
        // sides.
        assertEquals(1, DataSupport.where("task_id = 500").find(task.class).get(0).getTask_is_read());
    }
}
