/*
 * Drives the sales-order form from the Orders screen. openForm logs in, opens the form and fills
 * channel, store, date and memo, and leaves the product rows to each test. One test fills two
 * rows, adding the second with the add button, then saves, waits for the upload and checks the
 * sent header, the stored order and its lines at the products' own prices. The other saves with
 * the first row empty and checks the product notice and that no order is stored.
 */
package com.norvavo.salesking.orders;

import android.app.AlertDialog;
import android.database.Cursor;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.norvavo.salesking.R;
import com.norvavo.salesking.Screens;
import com.norvavo.salesking.Session;
import com.norvavo.salesking.activity.MainActivity;
import com.norvavo.salesking.activity.OrderActivity;
import com.norvavo.salesking.activity.OrderFromActivity;
import com.norvavo.salesking.widegts.OrderView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import backend.Backend;
import backend.Req;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A sales order from the drawer's Orders entry, saved and uploaded. */
@RunWith(RobolectricTestRunner.class)
public class SalesOrderTest {

    /**
     * No product is picked here, which refusesRowWithoutProduct depends on.
     */
    private OrderFromActivity openForm() throws Exception {
        MainActivity main = Session.login();
        OrderActivity orders = (OrderActivity) Screens.drawer(main, "Orders");
        Ui.click(orders.findViewById(R.id.llOrderFrom));
        OrderFromActivity form = (OrderFromActivity) Screens.next(orders);
        Screens.pick(form.findViewById(R.id.etChannel), "Wholesale Partners");
        Screens.pick(form.findViewById(R.id.etStore), "Harbor Wholesale North");
        ((EditText) form.findViewById(R.id.etStartOrderCalender)).setText("2024-03-01");
        ((EditText) form.findViewById(R.id.etOrder_memo)).setText("Deliver before noon");
        return form;
    }

    @Test
    public void savesOrderAtProductPricesAndUploads() throws Exception {
        OrderFromActivity form = openForm();
        LinearLayout rows = form.findViewById(R.id.llNewOrder);
        OrderView first = (OrderView) rows.getChildAt(0);
        Screens.pick(first.etProductName, "Sparkling Water 500ml");
        first.etProductOrderNum.setText("3");
        // The add button appends a second row, which is reached as child 1 of the list.
        Ui.click(form.findViewById(R.id.btnOrderAdd));
        OrderView second = (OrderView) rows.getChildAt(1);
        Screens.pick(second.etProductName, "Green Tea 600ml");
        second.etProductOrderNum.setText("2");
        // The backend starts before the save tap so that Ui.sync can find the product_order upload
        // and wait for the server ids.
        Backend backend = Backend.start();
        Ui.click(form.findViewById(R.id.btnOrderDone));

        Req sent = Ui.sync(backend, "product_order");
        JsonObject form0 = JsonParser.parseString(sent.param("data")).getAsJsonArray().get(0).getAsJsonObject()
                .getAsJsonObject("form");
        // The sent header still carries the phone's negative id; the reply's server id replaces it
        // in the local tables afterwards.
        assertTrue(form0.get("product_order_id").getAsInt() < 0);
        assertEquals("Deliver before noon", form0.get("product_order_memo").getAsString());
        // Once the sync is done, no order is left marked as not uploaded.
        assertEquals(0, Ui.count("SELECT * FROM product_order WHERE upload = 0"));
        Cursor order = DataSupport.findBySQL("SELECT product_order_id, product_order_type, ch_id, ch_store_id, cust_id,"
                + " product_order_date FROM product_order WHERE product_order_memo = ?", "Deliver before noon");
        assertTrue(order.moveToFirst());
        // Stored as type 1, channel 900, store 901, customer 903, with the typed date kept as
        // text.
        assertEquals(1, order.getInt(1));
        assertEquals(900, order.getInt(2));
        assertEquals(901, order.getInt(3));
        assertEquals(903, order.getInt(4));
        assertEquals("2024-03-01", order.getString(5));
        // Lines sorted by product id, so product 31 comes before 32.
        Cursor lines = DataSupport.findBySQL("SELECT product_id, product_order_detail_num, product_order_detail_price"
                + " FROM product_order_detail WHERE product_order_id = ? ORDER BY product_id", order.getString(0));
        assertEquals(2, lines.getCount());
        lines.moveToFirst();
        assertEquals(31, lines.getInt(0));
        assertEquals(3, lines.getInt(1));
        // Prices come from the products because none is typed: 25.0 for product 31 and 30.0 for
        // 32.
        assertEquals(25.0, lines.getDouble(2), 0.001);
        lines.moveToNext();
        assertEquals(32, lines.getInt(0));
        assertEquals(30.0, lines.getDouble(2), 0.001);
    }

    @Test
    public void refusesRowWithoutProduct() throws Exception {
        OrderFromActivity form = openForm();
        Ui.click(form.findViewById(R.id.btnOrderDone));
        // Runs the looper again so that the alert is showing before it is read.
        Screens.idle(0);
        AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(form.getString(R.string.notify_msg_select_product_name),
                org.robolectric.Shadows.shadowOf(notice).getMessage().toString());
        // No order has a phone-side negative id, so the refused save wrote nothing.
        assertEquals(0, DataSupport.findBySQL("SELECT * FROM product_order WHERE product_order_id < 0").getCount());
    }
}
