/*
 * After a full sync, edits the backend's data to add rows to five tables and to change customer 21
 * and promotion 901. It then opens Order Info, Push Center and the opportunity screen in turn. For
 * each screen it waits until that screen's changes are in the local LitePal tables, and checks
 * that the task and opportunity requests sent a nonzero timestamp. New rows are built by the copy
 * helper, and edits to existing rows are marked with touch.
 */
package com.norvavo.salesking.sync;

import com.google.gson.JsonObject;
import com.norvavo.salesking.R;
import com.norvavo.salesking.Screens;
import com.norvavo.salesking.activity.MainActivity;
import com.norvavo.salesking.database.table.customer;
import com.norvavo.salesking.database.table.opportunity;
import com.norvavo.salesking.database.table.product_order;
import com.norvavo.salesking.database.table.promotion;
import com.norvavo.salesking.database.table.push_history;
import com.norvavo.salesking.database.table.task;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;
import backend.Data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** After a sync, the screens fetch only what changed on the server since the stored timestamps. */
@RunWith(RobolectricTestRunner.class)
public class TimestampRefreshTest {

    /** A new row for user 101 made from the table's first seed row. */
    private static JsonObject copy(Data data, String table, String idColumn, int id) {
        // The deep copy keeps the seed row unchanged when the id and user_id are overwritten.
        JsonObject row = data.rows(table).get(0).deepCopy();
        row.addProperty(idColumn, id);
        row.addProperty("user_id", 101);
        return row;
    }

    @Test
    public void changedServerRowsArriveAndAreUpserted() throws Exception {
        MainActivity main = Flow.login();
        main.findViewById(R.id.ivSyncData).performClick();
        // Waiting for the sync to pass first means every server change below is made after the
        // timestamps were stored.
        Flow.awaitPass(main);
        Backend backend = Backend.start();
        Data data = backend.data();
        JsonObject newCustomer = copy(data, "customer", "cust_id", 950);
        newCustomer.addProperty("cust_name", "Nora Park");
        data.insert("customer", newCustomer);
        JsonObject grace = null;
        // Finds customer 21 among the seed rows; if it is missing, grace stays null and the next
        // line throws.
        for (JsonObject row : data.rows("customer")) {
            if (row.get("cust_id").getAsInt() == 21) {
                grace = row;
            }
        }
        grace.addProperty("cust_name", "Grace Lin-Wu");
        data.touch(grace);
        JsonObject deal = data.rows("promotion").get(0); // seed promotion 901
        deal.addProperty("promotion_name", "Buy 12 Green Tea get 3 Sparkling Water");
        data.touch(deal);
        JsonObject newTask = copy(data, "task", "task_id", 990);
        newTask.addProperty("task_title", "Restock check");
        // The assert on task 990 later checks that this agent_id, 102, reached the local row.
        newTask.addProperty("agent_id", 102);
        data.insert("task", newTask);
        data.insert("product_order", copy(data, "product_order", "product_order_id", 990));
        data.insert("push_history", copy(data, "push_history", "push_hist_id", 902));
        JsonObject opp = copy(data, "opportunity", "opportunity_id", 970);
        opp.addProperty("opportunity_created_date", "2024-03-02 14:00:00");
        data.insert("opportunity", opp);

        Screens.drawer(main, "Order Info");
        // The waits for task 990 and order 990 are combined, and the customer and promotion checks
        // run only after both arrive.
        Screens.waitFor(() -> DataSupport.where("task_id = 990").count(task.class) == 1
                && DataSupport.where("product_order_id = 990").count(product_order.class) == 1, 20000);
        assertEquals(1, DataSupport.where("cust_id = 950").count(customer.class));
        assertEquals(102, DataSupport.where("task_id = 990").find(task.class).get(0).getAgent_id());
        assertEquals("Grace Lin-Wu", DataSupport.where("cust_id = 21").find(customer.class).get(0).getCust_name());
        assertEquals("Buy 12 Green Tea get 3 Sparkling Water",
                DataSupport.where("promotion_id = 901").find(promotion.class).get(0).getPromotion_name());
        // A timestamp above 0 shows that the task request started from a stored timestamp, not
        // from zero.
        assertTrue(Integer.parseInt(backend.last("task/getTaskByTimestamp").param("timestamp")) > 0);

        Screens.drawer(main, "Push Center");
        Screens.waitFor(() -> DataSupport.where("push_hist_id = 902").count(push_history.class) == 1, 20000);
        main.findViewById(R.id.homeOpportunity).performClick();
        Screens.idle(0);
        Screens.next(main);
        Screens.waitFor(() -> DataSupport.where("opportunity_id = 970").count(opportunity.class) == 1, 20000);
        // The opportunity's created date arrives unchanged from the inserted row.
        assertEquals("2024-03-02 14:00:00", DataSupport.where("opportunity_id = 970").find(opportunity.class).get(0).getOpportunity_created_date());
        assertTrue(Integer.parseInt(backend.last("get_opportunity_timestamp_v1").param("timestamp")) > 0);
    }
}
