/*
 * Fills the competitor survey from the drawer, attaches one camera photo, saves, and follows a
 * two-step upload. The survey goes up first under a negative local id; once the server id comes
 * back it is moved onto the photo, which is then uploaded with its file. fill sets every picker
 * and text field and returns the form unsaved, and takePhoto walks the photo manager and selection
 * screens. A second test checks that picking the channel again empties the store and blocks the
 * save.
 */
package com.norvavo.salesking.orders;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.norvavo.salesking.Camera;
import com.norvavo.salesking.R;
import com.norvavo.salesking.Screens;
import com.norvavo.salesking.Session;
import com.norvavo.salesking.activity.PhotoManagerActivity;
import com.norvavo.salesking.activity.PhotoSelectActivity;
import com.norvavo.salesking.activity.ProductSurveyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;

import backend.Backend;
import backend.Req;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A competitor product survey from the drawer, with a photo, saved and uploaded by the sync. */
@RunWith(RobolectricTestRunner.class)
public class ProductSurveyTest {

    private static ProductSurveyActivity fill() throws Exception {
        ProductSurveyActivity form = (ProductSurveyActivity) Screens.drawer(Session.login(), "Competitor Survey");
        Screens.pick(form.findViewById(R.id.etChannel), "Wholesale Partners");
        Screens.pick(form.findViewById(R.id.etStore), "Harbor Wholesale North");
        // Competitor, type and the sale pickers choose by label, and the database check later
        // expects each one as an id.
        Screens.pick(form.findViewById(R.id.product_info_collect_competitor), "Summit Drinks");
        Screens.pick(form.findViewById(R.id.product_info_collect_type), "Ready-to-drink Tea");
        text(form, R.id.product_info_collect_name, "Summit Oolong 500ml");
        text(form, R.id.product_info_collect_info, "New bottle, shelf facing 4");
        text(form, R.id.product_info_collect_price, "35");
        Screens.pick(form.findViewById(R.id.product_info_collect_sale_type), "Multi-pack");
        Screens.pick(form.findViewById(R.id.product_info_collect_sale_gifts), "Free glass");
        Screens.pick(form.findViewById(R.id.product_info_collect_sale_furnishings), "End cap");
        Screens.pick(form.findViewById(R.id.product_info_collect_sale_spend), "1000 to 5000");
        // DM is later stored as 1 in product_info_collect_dmorstore.
        Screens.pick(form.findViewById(R.id.product_info_collect_dmorstore), "DM");
        text(form, R.id.product_info_collect_sale_start_date, "2024-03-01");
        text(form, R.id.product_info_collect_sale_end_date, "2024-03-15");
        text(form, R.id.product_info_collect_sale_price, "29");
        text(form, R.id.product_info_collect_sale_quantity, "120");
        return form;
    }

    /**
     * Sets the text straight on the EditText, without key events.
     */
    private static void text(ProductSurveyActivity form, int id, String value) {
        ((EditText) form.findViewById(id)).setText(value);
    }

    /** The camera icon: both photo screens get the survey's limit of 5; a camera app takes the picture, which is ticked and saved. */
    private static void takePhoto(ProductSurveyActivity form) throws Exception {
        // The camera icon opens the photo manager, which in turn opens the selection screen, hence
        // the two Screens.next calls.
        Ui.click(form.findViewById(R.id.ivMultShoot));
        PhotoManagerActivity manager = (PhotoManagerActivity) Screens.next(form);
        PhotoSelectActivity select = (PhotoSelectActivity) Screens.next(manager);
        // A default of 1 makes these checks fail if the limit extra is absent.
        assertEquals(5, manager.getIntent().getIntExtra(PhotoManagerActivity.Limit, 1));
        assertEquals(5, select.getIntent().getIntExtra(PhotoSelectActivity.Limit, 1));
        Camera.shoot(select, select.findViewById(R.id.ivCamera), Color.YELLOW);
        // The idle lets the picture be handled before the result code is read.
        Screens.idle(400);
        assertEquals(PhotoManagerActivity.RESULT_PHOTO_RESTART, shadowOf(select).getResultCode());
        // The result is delivered to the manager by hand, and the manager then opens a new
        // selection screen where the only photo is confirmed.
        shadowOf(manager).receiveResult(select.getIntent(), PhotoManagerActivity.RESULT_PHOTO_RESTART, new Intent());
        Ui.confirmOnlyPhoto((PhotoSelectActivity) Screens.next(manager));
    }

    @Test
    public void savesSurveyAndItsPhotoAndUploadsBoth() throws Exception {
        ProductSurveyActivity form = fill();
        takePhoto(form);
        // The photo row exists before the survey is saved.
        Cursor img = DataSupport.findBySQL("SELECT product_info_collect_id, upload, product_info_collect_img_uri,"
                + " product_info_collect_img_name FROM product_info_collect_img");
        assertTrue(img.moveToFirst());
        assertEquals(1, img.getCount());
        // The photo must carry upload flag 2 while its survey is still unsent.
        assertEquals(2, img.getInt(1));
        // The generated image name is kept so it can be matched in the upload payload and the
        // server file path.
        String name = img.getString(3);
        assertTrue(new File(Uri.parse(img.getString(2)).getPath()).isFile());
        Backend backend = Backend.start();
        Ui.click(form.findViewById(R.id.btnOk));

        Cursor row = DataSupport.findBySQL("SELECT product_info_collect_id, ch_id, ch_store_id,"
                + " product_info_collect_competitor_id, product_info_collect_type_id, product_info_collect_price,"
                + " product_info_collect_sale_type_id, product_info_collect_sale_gifts_id,"
                + " product_info_collect_sale_furnishings_id, product_info_collect_sale_spend_id,"
                + " product_info_collect_dmorstore, product_info_collect_sale_end_date, product_info_collect_sale_quantity"
                + " FROM product_info_collect WHERE product_info_collect_name = ?", "Summit Oolong 500ml");
        assertTrue(row.moveToFirst());
        // A negative id is the local id used before the server assigns one, and the photo already
        // shares this same id.
        assertTrue(row.getInt(0) < 0);
        assertEquals(img.getInt(0), row.getInt(0));
        // Columns 1 to 4 and 6 to 9 hold the ids expected for the picked labels, while price 35
        // and quantity 120 come from the text fields.
        assertEquals(900, row.getInt(1));
        assertEquals(901, row.getInt(2));
        assertEquals(902, row.getInt(3));
        assertEquals(902, row.getInt(4));
        assertEquals(35, row.getInt(5));
        assertEquals(902, row.getInt(6));
        assertEquals(902, row.getInt(7));
        assertEquals(901, row.getInt(8));
        assertEquals(902, row.getInt(9));
        assertEquals(1, row.getInt(10));
        assertEquals("2024-03-15", row.getString(11));
        assertEquals(120, row.getInt(12));

        // The payload is a JSON array whose first item holds a form array containing the survey
        // row.
        Req sent = Ui.sync(backend, "product_info_collect");
        JsonObject form0 = JsonParser.parseString(sent.param("data")).getAsJsonArray().get(0).getAsJsonObject()
                .getAsJsonArray("form").get(0).getAsJsonObject();
        assertEquals(row.getInt(0), form0.get("product_info_collect_id").getAsInt());
        assertEquals("Summit Oolong 500ml", form0.get("product_info_collect_name").getAsString());
        assertEquals(29, form0.get("product_info_collect_sale_price").getAsInt());
        // Waits up to 20 seconds until no survey row has upload 0, before the photo is synced.
        Screens.waitFor(() -> Ui.count("SELECT * FROM product_info_collect WHERE upload = 0") == 0, 20000);

        // the reply's server id moves onto the photo, which then goes up with its file
        int serverId = backend.data().rows("product_info_collect").get(0).get("product_info_collect_id").getAsInt();
        JsonObject photo = JsonParser.parseString(Ui.sync(backend, "product_info_collect_img").param("data"))
                .getAsJsonArray().get(0).getAsJsonObject().getAsJsonArray("form").get(0).getAsJsonObject();
        // The photo now carries the server id rather than the negative local one.
        assertEquals(serverId, photo.get("product_info_collect_id").getAsInt());
        assertEquals(name, photo.get("product_info_collect_img_name").getAsString());
        // The photo counts as uploaded once its flag is 1 under the server id.
        Screens.waitFor(() -> Ui.count("SELECT * FROM product_info_collect_img WHERE upload = 1"
                + " AND product_info_collect_id = " + serverId) == 1, 20000);
        // The backend stores the file under the image name plus .jpg.
        assertNotNull(backend.data().file("/public/uploads/product_info_collect_img/" + name + ".jpg"));
    }

    @Test
    public void anotherChannelClearsTheStoreAndSaveAsksForIt() throws Exception {
        ProductSurveyActivity form = fill();
        // Picking the same channel again still clears the chosen store.
        Screens.pick(form.findViewById(R.id.etChannel), "Wholesale Partners");
        assertEquals("", ((EditText) form.findViewById(R.id.etStore)).getText().toString());
        Ui.click(form.findViewById(R.id.btnOk));
        // Saving with no store shows the select-store message, and no survey row is written.
        assertEquals(form.getString(R.string.notify_msg_select_store),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertEquals(0, Ui.count("SELECT * FROM product_info_collect"));
    }
}
