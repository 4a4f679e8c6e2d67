/*
 * Opens tomorrow's task 600 at store 601 from the Today screen, waits up to 10 s for the
 * task/setReadTask request, and checks the read flag in three places: in that request, in the
 * local task table and in the backend's own row.
 */
package com.norvavo.salesking.tasks;

import android.widget.ExpandableListView;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.norvavo.salesking.R;
import com.norvavo.salesking.Screens;
import com.norvavo.salesking.activity.TodayTaskActivity;
import com.norvavo.salesking.database.table.task;
import com.norvavo.salesking.pojo.TodayTaskItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;
import backend.Req;

import static org.junit.Assert.assertEquals;

/** Opening a task online marks it read on the phone and on the server (task/setReadTask). */
@RunWith(RobolectricTestRunner.class)
public class SetReadTaskTest {

    @Test
    public void openingTomorrowsTaskMarksItRead() throws Exception {
        TodayTaskActivity today = (TodayTaskActivity) Flow.tile(Flow.login(), R.id.homeTask);
        String tomorrow = Flow.day(1);
        Flow.tapDay(today.findViewById(R.id.calendarView), tomorrow);
        Flow.tapStore((ExpandableListView) today.findViewById(R.id.expGroupTask), tomorrow, 601);
        ListView tasks = today.findViewById(R.id.lvCustomerTask);
        // The first row listed for store 601 tomorrow must be task 600; the request below is then
        // matched against that id.
        assertEquals(600, ((TodayTaskItem) tasks.getItemAtPosition(0)).getTaskId());
        tasks.performItemClick(tasks.getAdapter().getView(0, null, tasks), 0, 0);
        Backend b = Backend.start();
        Screens.waitFor(() -> b.last("task/setReadTask") != null, 10000);

        Req read = b.last("task/setReadTask");
        assertEquals("600", read.param("task_id"));
        assertEquals(1, DataSupport.where("task_id = 600").find(task.class).get(0).getTask_is_read());
        // The pause lets the backend apply the request to its row before the rows are read.
        Screens.idle(500);
        for (JsonObject row : b.data().rows("task")) {
            if (row.get("task_id").getAsInt() == 600) {
                assertEquals(1, row.get("task_is_read").getAsInt());
            }
        }
    }
}
