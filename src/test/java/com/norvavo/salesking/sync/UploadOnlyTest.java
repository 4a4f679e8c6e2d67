/*
 * Checks the upload-only sync that the sales order form starts after a save. The test fills the
 * form through the Orders screen, with a channel, a store, a date, a memo and one product line of
 * 3 items, then presses Done and waits for the pass to end. It finds the order on the server by
 * its memo, then reads the phone's order and detail rows with SQL to check that they took the
 * server ids and the server order code and are marked uploaded. No task download is requested, so
 * only the upload part ran.
 */
package com.norvavo.salesking.sync;

import android.database.Cursor;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.google.gson.JsonObject;
import com.norvavo.salesking.R;
import com.norvavo.salesking.Screens;
import com.norvavo.salesking.activity.MainActivity;
import com.norvavo.salesking.activity.OrderActivity;
import com.norvavo.salesking.activity.OrderFromActivity;
import com.norvavo.salesking.widegts.OrderView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The upload-only sync a screen starts after a save (here the sales order form). */
@RunWith(RobolectricTestRunner.class)
public class UploadOnlyTest {

    @Test
    public void savedOrderIsUploadedAndTakesTheServerIds() throws Exception {
        MainActivity main = Flow.login();
        OrderActivity orders = (OrderActivity) Screens.drawer(main, "Orders");
        orders.findViewById(R.id.llOrderFrom).performClick();
        OrderFromActivity form = (OrderFromActivity) Screens.next(orders);
        // Screens.pick opens the field's choice list and picks the entry with this text.
        Screens.pick(form.findViewById(R.id.etChannel), "Wholesale Partners");
        Screens.pick(form.findViewById(R.id.etStore), "Harbor Wholesale North");
        ((EditText) form.findViewById(R.id.etStartOrderCalender)).setText("2024-03-01");
        ((EditText) form.findViewById(R.id.etOrder_memo)).setText("Sync me");
        // The form starts with one empty order line, its first child.
        OrderView line = (OrderView) ((LinearLayout) form.findViewById(R.id.llNewOrder)).getChildAt(0);
        Screens.pick(line.etProductName, "Sparkling Water 500ml");
        line.etProductOrderNum.setText("3");
        Backend backend = Backend.start();
        backend.clearRequests();

        // Saving starts the pass from the form, so the wait reads the upload flag through the
        // form's context.
        form.findViewById(R.id.btnOrderDone).performClick();
        Flow.awaitPass(form);

        JsonObject stored = null;
        for (JsonObject row : backend.data().rows("product_order")) {
            if ("Sync me".equals(row.get("product_order_memo").getAsString())) {
                stored = row;
            }
        }
        assertNotNull(stored);
        int serverId = stored.get("product_order_id").getAsInt();
        Cursor order = DataSupport.findBySQL("SELECT product_order_id, upload, product_order_code FROM product_order"
                + " WHERE product_order_memo = ?", "Sync me");
        assertTrue(order.moveToFirst());
        assertEquals(serverId, order.getInt(0));
        // Upload 1 marks the order as sent.
        assertEquals(1, order.getInt(1));
        // The order code the server made is copied back onto the phone.
        assertEquals(stored.get("product_order_code").getAsString(), order.getString(2));
        Cursor detail = DataSupport.findBySQL("SELECT product_order_detail_id, upload FROM product_order_detail"
                + " WHERE product_order_id = ?", String.valueOf(serverId));
        assertTrue(detail.moveToFirst());
        assertTrue(detail.getInt(0) > 0);
        assertEquals(1, detail.getInt(1));
        // No task download means the pass only uploaded.
        assertTrue(backend.requests("task/getTaskZIPV11").isEmpty());
        // The form closes itself after the save.
        assertTrue(form.isFinishing());
    }
}
