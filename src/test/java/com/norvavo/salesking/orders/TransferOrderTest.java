/*
 * Drives the transfer form from the Orders screen, which takes a source channel and store, a
 * destination channel and store, a date, a memo and product rows. The first test saves a transfer
 * from North to South, then checks the destination store in the uploaded form, the stored order's
 * source and destination, and its line. The second picks North and then South on both sides and
 * checks that neither customer id comes from North.
 */
package com.norvavo.salesking.orders;

import android.database.Cursor;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.norvavo.salesking.R;
import com.norvavo.salesking.Screens;
import com.norvavo.salesking.Session;
import com.norvavo.salesking.activity.OrderActivity;
import com.norvavo.salesking.activity.TransferFromActivity;
import com.norvavo.salesking.widegts.TransferView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A transfer between two stores, from the Orders screen. */
@RunWith(RobolectricTestRunner.class)
public class TransferOrderTest {

    @Test
    public void savesTransferWithDestinationAndUploads() throws Exception {
        OrderActivity orders = (OrderActivity) Screens.drawer(Session.login(), "Orders");
        Ui.click(orders.findViewById(R.id.llTransferFrom));
        TransferFromActivity form = (TransferFromActivity) Screens.next(orders);
        // Source and destination are picked with separate channel and store pickers; the
        // assertions below show North saved as store 901 and South as 902.
        Screens.pick(form.findViewById(R.id.etChannelFrom), "Wholesale Partners");
        Screens.pick(form.findViewById(R.id.etStoreFrom), "Harbor Wholesale North");
        Screens.pick(form.findViewById(R.id.etChannelTo), "Wholesale Partners");
        Screens.pick(form.findViewById(R.id.etStoreTo), "Harbor Wholesale South");
        ((EditText) form.findViewById(R.id.etStartTransferCalender)).setText("2024-03-02");
        ((EditText) form.findViewById(R.id.etOrder_memo)).setText("Move surplus water");
        TransferView row = (TransferView) ((LinearLayout) form.findViewById(R.id.llNewTransfer)).getChildAt(0);
        Screens.pick(row.etProductName, "Sparkling Water 500ml");
        row.etProductTransferNum.setText("6");
        Ui.click(form.findViewById(R.id.btnTransferDone));
        // The backend starts only after the tap here; Ui.sync waits up to 20 s for the
        // product_order upload and for the lines to get server ids.
        JsonObject sent = JsonParser.parseString(Ui.sync(Backend.start(), "product_order").param("data"))
                .getAsJsonArray().get(0).getAsJsonObject().getAsJsonObject("form");
        // The uploaded form names store 902 as the destination.
        assertEquals(902, sent.get("ch_store_destination_id").getAsInt());

        Cursor order = DataSupport.findBySQL("SELECT product_order_id, product_order_type, ch_store_id,"
                + " ch_destination_id, ch_store_destination_id FROM product_order WHERE product_order_memo = ?",
                "Move surplus water");
        assertTrue(order.moveToFirst());
        // Stored as type 2, from store 901, to destination channel 900 and destination store 902.
        assertEquals(2, order.getInt(1));
        assertEquals(901, order.getInt(2));
        assertEquals(900, order.getInt(3));
        assertEquals(902, order.getInt(4));
        // Exactly one line for product 31 with six pieces, linked to the saved order's id.
        assertEquals(1, DataSupport.findBySQL("SELECT * FROM product_order_detail WHERE product_order_id = ?"
                + " AND product_id = 31 AND product_order_detail_num = 6", order.getString(0)).getCount());
    }

    @Test
    public void storesWithoutCustomersPickedLastSaveNoCustomers() throws Exception {
        OrderActivity orders = (OrderActivity) Screens.drawer(Session.login(), "Orders");
        Ui.click(orders.findViewById(R.id.llTransferFrom));
        TransferFromActivity form = (TransferFromActivity) Screens.next(orders);
        Screens.pick(form.findViewById(R.id.etChannelFrom), "Wholesale Partners");
        Screens.pick(form.findViewById(R.id.etStoreFrom), "Harbor Wholesale North");
        // Each store picker is switched from North to South, so any customer filled in for North
        // has to be dropped.
        Screens.pick(form.findViewById(R.id.etStoreFrom), "Harbor Wholesale South");
        Screens.pick(form.findViewById(R.id.etChannelTo), "Wholesale Partners");
        Screens.pick(form.findViewById(R.id.etStoreTo), "Harbor Wholesale North");
        Screens.pick(form.findViewById(R.id.etStoreTo), "Harbor Wholesale South");
        ((EditText) form.findViewById(R.id.etStartTransferCalender)).setText("2024-03-02");
        TransferView row = (TransferView) ((LinearLayout) form.findViewById(R.id.llNewTransfer)).getChildAt(0);
        Screens.pick(row.etProductName, "Sparkling Water 500ml");
        row.etProductTransferNum.setText("6");
        Ui.click(form.findViewById(R.id.btnTransferDone));
        // Both ends of the saved transfer are store 902.
        Cursor order = DataSupport.findBySQL("SELECT cust_id, cust_destination_id FROM product_order"
                + " WHERE product_order_type = 2 AND ch_store_id = 902 AND ch_store_destination_id = 902");
        assertTrue(order.moveToFirst());
        // The source and destination customer ids are both 0.
        assertEquals(0, order.getInt(0));
        assertEquals(0, order.getInt(1));
    }
}
