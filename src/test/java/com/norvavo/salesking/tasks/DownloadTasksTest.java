/*
 * Checks the Today screen's Download button against the local Backend. Before pressing it, the
 * test edits the server's task rows: it copies task 602 into a new task 620 for today at store 12,
 * and flags task 600 as deleted. It then waits until the customer timestamp in shared preferences
 * moves, and checks four things: the request order, that both server changes reached the local
 * task table, that both timestamps moved, and that store 12 is listed today.
 */
package com.norvavo.salesking.tasks;

import android.widget.ExpandableListView;

import com.google.gson.JsonObject;
import com.norvavo.salesking.R;
import com.norvavo.salesking.Screens;
import com.norvavo.salesking.activity.TodayTaskActivity;
import com.norvavo.salesking.database.table.task;
import com.norvavo.salesking.sharedpreferences.Customer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import backend.Backend;
import backend.Req;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The Download button refills the task and customer tables from the two zips. */
@RunWith(RobolectricTestRunner.class)
public class DownloadTasksTest {

    @Test
    public void downloadRefillsTablesStoresTimestampsAndListsNewTasks() throws Exception {
        TodayTaskActivity today = (TodayTaskActivity) Flow.tile(Flow.login(), R.id.homeTask);
        Backend b = Backend.start();
        // on the server since the first sync: a new task for today, and tomorrow's mall task cancelled
        JsonObject added = null;
        // One pass over the server rows takes row 602 as a template and marks row 600 deleted.
        for (JsonObject row : b.data().rows("task")) {
            if (row.get("task_id").getAsInt() == 602) {
                // deepCopy keeps row 602 itself unchanged when the copy's fields are overwritten
                // below.
                added = row.deepCopy();
            } else if (row.get("task_id").getAsInt() == 600) {
                row.addProperty("task_is_del", 1);
            }
        }
        // With _day set to 0, the new row is expected to come back with today's date as
        // task_str_date.
        added.addProperty("_day", 0);
        added.addProperty("task_id", 620);
        added.addProperty("ch_store_id", 12);
        added.addProperty("cust_id", 22);
        added.addProperty("task_title", "Evening restock");
        b.data().insert("task", added);
        b.clearRequests();
        // before is in whole seconds, since the timestamps are compared against it. Dropping the
        // fraction lets a timestamp written later in the same second still pass >=.
        int before = (int) (System.currentTimeMillis() / 1000);

        today.findViewById(R.id.btnDownload).performClick();
        Customer customer = new Customer(RuntimeEnvironment.getApplication());
        // The customer zip is fetched after the task zip (checked below), so once the customer
        // timestamp has moved, both downloads are over.
        Screens.waitFor(() -> customer.getTimestamp("customer_timestamp") >= before, 20000);

        List<Req> sent = b.requests();
        // Position in the request log gives the order: the task zip must come before the customer
        // zip.
        assertTrue(sent.indexOf(b.last("task/getTaskZIPV11")) < sent.indexOf(b.last("customer/getCustomerZIPV28")));
        assertEquals(1, DataSupport.where("task_id = 620 AND task_is_del = 0 AND task_str_date = ?", Flow.day(0)).count(task.class));
        // No row for task 600 is left with task_is_del = 0, so the server-side deletion has
        // reached the phone.
        assertEquals(0, DataSupport.where("task_id = 600 AND task_is_del = 0").count(task.class));
        assertTrue(customer.getTimestamp("task_timestamp") >= before);
        assertTrue(customer.getTimestamp("customer_timestamp") >= before);
        assertTrue(Flow.stores((ExpandableListView) today.findViewById(R.id.expGroupTask), Flow.day(0)).contains(12));
    }
}
