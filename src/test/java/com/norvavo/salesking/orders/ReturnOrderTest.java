/*
 * Drives the return form from the Orders screen and checks that a return row is refused, with
 * nothing saved, when it has no photo or a non-numeric quantity. The helpers write a JPEG into the
 * order-photo folder and take the row's camera icon through the photo manager and photo-select
 * screens. After a refused tap, the first test adds the photo, saves and follows the upload: the
 * sent form, the server ids that replace the phone's negative ones, the stored order, line and
 * photo rows, and the photo file reaching the test backend. The second checks that switching to a
 * store without a customer saves customer 0.
 */
package com.norvavo.salesking.orders;

import android.app.AlertDialog;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Environment;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.norvavo.salesking.Camera;
import com.norvavo.salesking.R;
import com.norvavo.salesking.Screens;
import com.norvavo.salesking.Session;
import com.norvavo.salesking.activity.OrderActivity;
import com.norvavo.salesking.activity.PhotoManagerActivity;
import com.norvavo.salesking.activity.PhotoSelectActivity;
import com.norvavo.salesking.activity.ReturnFromActivity;
import com.norvavo.salesking.widegts.ReturnView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A return from the Orders screen: a row with reason, product, quantity, expiry and a photo. */
@RunWith(RobolectricTestRunner.class)
public class ReturnOrderTest {

    /** A picture in the folder the photo-limit config allows for order photos (the screen passes no task id). */
    static void photoInOrderFolder() throws Exception {
        Camera.jpeg(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM),
                "Salesking/PHOTO_TYPE_ORDER/null/IMG_20240301_090000.jpg"), Color.YELLOW);
    }

    /** The row's camera icon: the photo screen lists the folder; the first picture is ticked and confirmed. */
    static void shoot(ReturnFromActivity form, ReturnView row) {
        // The camera icon starts the photo manager, which then starts the select screen; each
        // screen is taken with Screens.next from the one that launched it.
        Ui.click(row.ivReturnMultShoot);
        PhotoManagerActivity manager = (PhotoManagerActivity) Screens.next(form);
        // confirmOnlyPhoto asserts that the list holds exactly one picture, so photoInOrderFolder
        // has to run before this.
        Ui.confirmOnlyPhoto((PhotoSelectActivity) Screens.next(manager));
    }

    @Test
    public void returnRowNeedsAPhotoThenSavesTypeThreeWithItsPhoto() throws Exception {
        OrderActivity orders = (OrderActivity) Screens.drawer(Session.login(), "Orders");
        Ui.click(orders.findViewById(R.id.llReturnFrom));
        ReturnFromActivity form = (ReturnFromActivity) Screens.next(orders);
        Screens.pick(form.findViewById(R.id.etChannel), "Wholesale Partners");
        Screens.pick(form.findViewById(R.id.etStore), "Harbor Wholesale North");
        ((EditText) form.findViewById(R.id.etStartReturnCalender)).setText("2024-03-01");
        ((EditText) form.findViewById(R.id.etOrder_memo)).setText("Crushed cases");
        // The form opens with one return row.
        ReturnView row = (ReturnView) ((LinearLayout) form.findViewById(R.id.llNewReturn)).getChildAt(0);
        Screens.pick(row.etProductReturnReason, "Damaged in transit");
        Screens.pick(row.etProductName, "Sparkling Water 500ml");
        row.etProductReturnNum.setText("4");
        row.etProductExpiration.setText("2024-06-30");

        // without a photo the row is refused and nothing is written
        Ui.click(form.findViewById(R.id.btnReturnDone));
        AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(form.getString(R.string.notify_msg_select_product_photo), shadowOf(notice).getMessage().toString());
        // The refused tap writes no order of type 3, the type this return is saved with after the
        // photo is added.
        assertEquals(0, Ui.count("SELECT * FROM product_order WHERE product_order_type = 3"));

        photoInOrderFolder();
        shoot(form, row);
        // Once the photo is confirmed, the row's preview count goes from none to 1.
        assertEquals(1, row.CheckPhotoPreview());
        // The backend starts after the refused tap and before the second one; Ui.sync waits up to
        // 20 s for its product_order upload and for the lines' server ids.
        Backend backend = Backend.start();
        Screens.idle(1100);
        Ui.click(form.findViewById(R.id.btnReturnDone));

        // The upload's data parameter is a JSON array, and the form object of its first element
        // carries the order header.
        JsonObject sent = JsonParser.parseString(Ui.sync(backend, "product_order").param("data"))
                .getAsJsonArray().get(0).getAsJsonObject().getAsJsonObject("form");
        assertEquals(3, sent.get("product_order_type").getAsInt());
        // the reply's server ids replace the phone's negative ones across the order's tables, photos last
        Screens.waitFor(() -> {
            // moveToFirst is false while no photo row exists, so the poll waits for the row as
            // well as for its positive id.
            Cursor photo = DataSupport.findBySQL("SELECT product_order_id FROM product_order_img WHERE returnfrom = 1");
            return photo.moveToFirst() && photo.getInt(0) > 0;
        }, 20000);
        // The order is found by memo and has to be type 3 at store 901.
        Cursor order = DataSupport.findBySQL("SELECT product_order_id, product_order_type, ch_store_id FROM product_order"
                + " WHERE product_order_memo = ?", "Crushed cases");
        assertTrue(order.moveToFirst());
        assertEquals(3, order.getInt(1));
        assertEquals(901, order.getInt(2));
        // The line has to link to the order's stored id and hold product 31, status 41, four
        // pieces and the typed expiry date.
        Cursor detail = DataSupport.findBySQL("SELECT product_order_detail_id FROM product_order_detail WHERE product_order_id = ?"
                + " AND product_id = 31 AND product_order_status_id = 41 AND product_order_detail_num = 4"
                + " AND product_order_detail_expiration = '2024-06-30'", order.getString(0));
        assertTrue(detail.moveToFirst());
        // The photo row has to point at both the order and that line, which ties the photo to the
        // row it was shot for.
        Cursor img = DataSupport.findBySQL("SELECT product_order_img_name FROM product_order_img WHERE product_order_id = ?"
                + " AND product_order_detail_id = ? AND returnfrom = 1", order.getString(0), detail.getString(0));
        assertTrue(img.moveToFirst());
        // the upload worker sends the photo's file, which the sync's album clean-up keeps for it
        String name = img.getString(0);
        // The photo arrives on the backend under this path as its stored name plus .jpg; the wait
        // gives up after 20 s.
        Screens.waitFor(() -> backend.data().file("/public/uploads/product_order_img/" + name + ".jpg") != null, 20000);
    }

    @Test
    public void wordyQuantityIsRefusedAndAStoreWithoutCustomersSavesNone() throws Exception {
        OrderActivity orders = (OrderActivity) Screens.drawer(Session.login(), "Orders");
        Ui.click(orders.findViewById(R.id.llReturnFrom));
        ReturnFromActivity form = (ReturnFromActivity) Screens.next(orders);
        Screens.pick(form.findViewById(R.id.etChannel), "Wholesale Partners");
        Screens.pick(form.findViewById(R.id.etStore), "Harbor Wholesale North");
        // The store is switched from North to South after being picked; the saved order has to
        // take South's empty customer and not keep North's.
        Screens.pick(form.findViewById(R.id.etStore), "Harbor Wholesale South");
        ((EditText) form.findViewById(R.id.etStartReturnCalender)).setText("2024-03-01");
        ReturnView row = (ReturnView) ((LinearLayout) form.findViewById(R.id.llNewReturn)).getChildAt(0);
        Screens.pick(row.etProductReturnReason, "Damaged in transit");
        Screens.pick(row.etProductName, "Sparkling Water 500ml");
        photoInOrderFolder();
        shoot(form, row);
        // A quantity with words in it is refused with the quantity notice even though reason,
        // product and photo are all set.
        row.etProductReturnNum.setText("4 boxes");
        Ui.click(form.findViewById(R.id.btnReturnDone));
        assertEquals(form.getString(R.string.notify_msg_select_product_num),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertEquals(0, Ui.count("SELECT * FROM product_order WHERE product_order_type = 3"));

        // South has no customer: North's customer is not saved with it
        row.etProductReturnNum.setText("4");
        Screens.idle(1100);
        Ui.click(form.findViewById(R.id.btnReturnDone));
        // South is saved as store 902, with cust_id 0.
        Cursor order = DataSupport.findBySQL("SELECT cust_id FROM product_order WHERE product_order_type = 3 AND ch_store_id = 902");
        assertTrue(order.moveToFirst());
        assertEquals(0, order.getInt(0));
    }
}
