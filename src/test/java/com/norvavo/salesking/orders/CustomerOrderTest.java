/*
 * Drives the customer order form from the drawer. A confirmed order with one product line is
 * checked in the local product_order and product_order_detail tables and in the sync upload. A
 * store picked after the customer is checked to clear that customer, and scanned codes are checked
 * to fill a row or open a web page. The scan helper invokes the capture manager's private result
 * method in place of a camera, then hands the capture screen's result back to the form.
 */
package com.norvavo.salesking.orders;

import android.content.DialogInterface;
import android.database.Cursor;
import android.widget.LinearLayout;

import com.norvavo.salesking.R;
import com.norvavo.salesking.Screens;
import com.norvavo.salesking.Session;
import com.norvavo.salesking.activity.OrderFromGutcActivity;
import com.norvavo.salesking.activity.CapturesActivity;
import com.norvavo.salesking.activity.ProductTraceabilityActivity;
import com.norvavo.salesking.activity.QRrcodeActivity;
import com.norvavo.salesking.widegts.OrderGutcView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertTrue;

/** A customer order with a picked product, confirmed and uploaded. */
@RunWith(RobolectricTestRunner.class)
public class CustomerOrderTest {

    @Test
    public void confirmSavesOrderWithAnnexAndUploads() throws Exception {
        OrderFromGutcActivity form = (OrderFromGutcActivity) Screens.drawer(Session.login(), "Customer Orders");
        Screens.pick(form.findViewById(R.id.etChannel), "Wholesale Partners");
        Screens.pick(form.findViewById(R.id.etStore), "Harbor Wholesale North");
        Screens.pick(form.findViewById(R.id.etCustName), "Henry Ho");
        // After Purchase_Order is tapped, the saved annex column is expected to be non-empty and
        // to equal the label asserted below.
        Ui.click(form.findViewById(R.id.Purchase_Order));
        // The form's first line item is the first child of llNewOrder, and its fields are public
        // views that are filled directly.
        OrderGutcView row = (OrderGutcView) ((LinearLayout) form.findViewById(R.id.llNewOrder)).getChildAt(0);
        Screens.pick(row.etProductName, "Green Tea 600ml");
        row.etProductOrderUnitPrice.setText("28");
        row.etProductOrderNum.setText("5");
        // The amount 140 is typed to match unit price times quantity, 28 × 5.
        row.etProductAmount.setText("140");
        Ui.click(form.findViewById(R.id.btnOrderDoneGutc));
        // The save is confirmed with the dialog's positive button.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.idle(0);
        // Ui.sync runs a sync against the backend and returns the product_order request, whose
        // data JSON must carry the annex key.
        assertTrue(Ui.sync(Backend.start(), "product_order").param("data").contains("\"product_order_annex\""));

        // Type 1 with customer 903 and a non-empty annex picks out the order that was just saved.
        Cursor order = DataSupport.findBySQL("SELECT product_order_id, cust_id, ch_store_id, product_order_annex"
                + " FROM product_order WHERE product_order_type = 1 AND cust_id = 903 AND product_order_annex != ''");
        assertTrue(order.moveToFirst());
        // Column 2 is ch_store_id, and 901 is the id expected for the store picked above.
        assertEquals(901, order.getInt(2));
        assertEquals("採購單", order.getString(3));
        // Lines are looked up by the order id from column 0, passed as a bound argument.
        Cursor line = DataSupport.findBySQL("SELECT product_id, product_order_detail_unit_price, product_order_detail_num,"
                + " product_order_detail_total_price FROM product_order_detail WHERE product_order_id = ?", order.getString(0));
        assertTrue(line.moveToFirst());
        // Product 32 is the id expected for Green Tea 600ml, and price, quantity and total match
        // what was typed.
        assertEquals(32, line.getInt(0));
        assertEquals(28, line.getInt(1));
        assertEquals(5, line.getInt(2));
        assertEquals(140, line.getInt(3));
    }

    @Test
    public void storePickedAfterTheCustomerDropsThatCustomer() throws Exception {
        OrderFromGutcActivity form = (OrderFromGutcActivity) Screens.drawer(Session.login(), "Customer Orders");
        Screens.pick(form.findViewById(R.id.etChannel), "Wholesale Partners");
        Screens.pick(form.findViewById(R.id.etStore), "Harbor Wholesale North");
        Screens.pick(form.findViewById(R.id.etCustName), "Henry Ho");
        // Picking the store again after the customer should clear the customer, so the order saved
        // for store 902 carries cust_id 0.
        Screens.pick(form.findViewById(R.id.etStore), "Harbor Wholesale South");
        OrderGutcView row = (OrderGutcView) ((LinearLayout) form.findViewById(R.id.llNewOrder)).getChildAt(0);
        Screens.pick(row.etProductName, "Green Tea 600ml");
        row.etProductOrderUnitPrice.setText("28");
        row.etProductOrderNum.setText("5");
        // No amount is typed here; the order is saved from price and quantity alone.
        Ui.click(form.findViewById(R.id.btnOrderDoneGutc));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.idle(0);
        Cursor order = DataSupport.findBySQL("SELECT cust_id FROM product_order WHERE product_order_type = 1 AND ch_store_id = 902");
        assertTrue(order.moveToFirst());
        assertEquals(0, order.getInt(0));
    }

    /** The row's scan button opens the capture screen; it decodes this text and returns as zxing does. */
    private static void scan(OrderFromGutcActivity form, OrderGutcView row, String text) throws Exception {
        // The scan icon starts a screen for a result, and its intent is taken from the form's
        // shadow so the test can launch and answer it by hand.
        Ui.click(row.findViewById(R.id.ivQRcode));
        android.content.Intent request = shadowOf(form).getNextStartedActivityForResult().intent;
        assertEquals(ProductTraceabilityActivity.class.getName(), request.getComponent().getClassName());
        CapturesActivity capture = (CapturesActivity) Screens.launch(request);
        // The capture activity keeps its CaptureManager in a private field named capture, and
        // reflection reaches it without a camera.
        java.lang.reflect.Field manager = CapturesActivity.class.getDeclaredField("capture");
        manager.setAccessible(true);
        // returnResult is private in CaptureManager; calling it with a built BarcodeResult makes
        // the capture screen set its result as a real decode would.
        java.lang.reflect.Method returnResult = com.journeyapps.barcodescanner.CaptureManager.class
                .getDeclaredMethod("returnResult", com.journeyapps.barcodescanner.BarcodeResult.class);
        returnResult.setAccessible(true);
        // The zxing Result carries only the text and the QR_CODE format, with no raw bytes, no
        // result points and no source image.
        returnResult.invoke(manager.get(capture), new com.journeyapps.barcodescanner.BarcodeResult(
                new com.google.zxing.Result(text, null, null, com.google.zxing.BarcodeFormat.QR_CODE), null));
        // Robolectric does not pass results between activities, so the capture screen's code and
        // intent are fed to the form's onActivityResult.
        shadowOf(form).receiveResult(request, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
        Screens.idle(0);
    }

    @Test
    public void scannedBarcodeFillsTheRowAndAUrlOpensTheWebPage() throws Exception {
        OrderFromGutcActivity form = (OrderFromGutcActivity) Screens.drawer(Session.login(), "Customer Orders");
        OrderGutcView row = (OrderGutcView) ((LinearLayout) form.findViewById(R.id.llNewOrder)).getChildAt(0);
        scan(form, row, "4710000000324");
        assertEquals("Green Tea 600ml", row.etProductName.getText().toString());
        // A product code fills the name and a unit price of 30 from product data.
        assertEquals("30", row.etProductOrderUnitPrice.getText().toString());

        scan(form, row, "https://trace.vendor.example/p/31");
        // A scanned URL makes the form start QRrcodeActivity with the URL in the mUrl extra.
        android.content.Intent web = shadowOf(form).getNextStartedActivity();
        assertEquals(QRrcodeActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://trace.vendor.example/p/31", web.getStringExtra("mUrl"));
    }
}
