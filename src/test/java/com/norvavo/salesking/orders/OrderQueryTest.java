/*
 * Searches orders by channel, store and status, opens the single match and signs it. An empty
 * search on a store with no orders runs first. The detail screen then shows status, total and
 * lines, and a stroke drawn on the signature pad is saved as an image file and a signature row.
 * After the sync the order's status reads shipped both locally and on screen.
 */
package com.norvavo.salesking.orders;

import android.database.Cursor;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.norvavo.salesking.R;
import com.norvavo.salesking.Screens;
import com.norvavo.salesking.Session;
import com.norvavo.salesking.activity.OrderInfoActivity;
import com.norvavo.salesking.activity.OrderInfoDetActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The order query, an order's lines, and signing an order awaiting shipment. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OrderQueryTest {

    @Test
    public void findsOrderShowsLinesAndSignsIt() throws Exception {
        OrderInfoActivity query = (OrderInfoActivity) Screens.drawer(Session.login(), "Order Info");
        Screens.pick(query.findViewById(R.id.etChannel), "Wholesale Partners");
        Screens.pick(query.findViewById(R.id.etStore), "Harbor Wholesale South");   // all statuses, a store with no orders
        Ui.click(query.findViewById(R.id.btnSerch));
        ListView list = query.findViewById(R.id.listvOrderInfoList);
        assertEquals(0, list.getAdapter().getCount());
        ((Spinner) query.findViewById(R.id.etStatus)).setSelection(3);
        // Status index 3 narrows the next search, and idling lets the spinner apply it.
        Screens.idle(0);
        // Channel and store are picked again, this time for the north store, which holds the
        // order.
        Screens.pick(query.findViewById(R.id.etChannel), "Wholesale Partners");
        Screens.pick(query.findViewById(R.id.etStore), "Harbor Wholesale North");
        Ui.click(query.findViewById(R.id.btnSerch));
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("SO-903", ((TextView) row.findViewById(R.id.tvproduct_order_code)).getText().toString());

        // Clicking row 0 starts the detail activity, which is fetched from the query screen's
        // started intents.
        list.performItemClick(row, 0, 0);
        Screens.idle(0);
        OrderInfoDetActivity detail = (OrderInfoDetActivity) Screens.next(query);
        assertEquals("Awaiting shipment signature", ((TextView) detail.findViewById(R.id.tv_order_status)).getText().toString());
        // 160 is the order total shown as text, and the list's two entries are its detail lines.
        assertEquals("160", ((TextView) detail.findViewById(R.id.tv_order_tolprice)).getText().toString());
        assertEquals(2, ((ListView) detail.findViewById(R.id.lvOrderInfoDetList)).getAdapter().getCount());

        // Confirm shows the signature pad and its save control.
        Ui.click(detail.findViewById(R.id.btnConfirm));
        View pad = detail.findViewById(R.id.doodleView);
        // A down, move and up sequence draws one stroke from (20,20) to (80,60); native graphics
        // mode renders real pixels, so the saved image has content.
        pad.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 20, 20, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 80, 60, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 80, 60, 0));
        Ui.click(detail.findViewById(R.id.rlSave));

        // The shipment signature is expected under image type 2 for order 903.
        Cursor sign = DataSupport.findBySQL("SELECT product_order_signature_image_uri FROM product_order_signature_image"
                + " WHERE product_order_id = 903 AND product_order_signature_image_type = 2");
        assertTrue(sign.moveToFirst());
        // The stored URI must point to a file on disk with non-zero length.
        assertTrue(new java.io.File(android.net.Uri.parse(sign.getString(0)).getPath()).length() > 0);
        Ui.sync(Backend.start(), "product_order");
        Cursor order = DataSupport.findBySQL("SELECT product_order_status FROM product_order WHERE product_order_id = 903");
        assertTrue(order.moveToFirst());
        // After signing and syncing, status 3 is stored and the screen label reads Shipped.
        assertEquals(3, order.getInt(0));
        assertEquals("Shipped", ((TextView) detail.findViewById(R.id.tv_order_status)).getText().toString());
    }
}
