package com.norvavo.salesking.orders;

import android.database.Cursor;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.norvavo.salesking.R;
import com.norvavo.salesking.Screens;
import com.norvavo.salesking.Session;
import com.norvavo.salesking.activity.ProductSurveyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import backend.Backend;
import backend.Req;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 9: a competitor product survey from the drawer, saved and uploaded by the sync. */
@RunWith(RobolectricTestRunner.class)
public class ProductSurveyTest {

    private static ProductSurveyActivity fill() throws Exception {
        ProductSurveyActivity form = (ProductSurveyActivity) Ui.drawer(Session.login(), "Competitor Survey");
        Ui.pick(form.findViewById(R.id.etChannel), "Wholesale Partners");
        Ui.pick(form.findViewById(R.id.etStore), "Harbor Wholesale North");
        Ui.pick(form.findViewById(R.id.product_info_collect_competitor), "Summit Drinks");
        Ui.pick(form.findViewById(R.id.product_info_collect_type), "Ready-to-drink Tea");
        text(form, R.id.product_info_collect_name, "Summit Oolong 500ml");
        text(form, R.id.product_info_collect_info, "New bottle, shelf facing 4");
        text(form, R.id.product_info_collect_price, "35");
        Ui.pick(form.findViewById(R.id.product_info_collect_sale_type), "Multi-pack");
        Ui.pick(form.findViewById(R.id.product_info_collect_sale_gifts), "Free glass");
        Ui.pick(form.findViewById(R.id.product_info_collect_sale_furnishings), "End cap");
        Ui.pick(form.findViewById(R.id.product_info_collect_sale_spend), "1000 to 5000");
        Ui.pick(form.findViewById(R.id.product_info_collect_dmorstore), "DM");
        text(form, R.id.product_info_collect_sale_start_date, "2024-03-01");
        text(form, R.id.product_info_collect_sale_end_date, "2024-03-15");
        text(form, R.id.product_info_collect_sale_price, "29");
        text(form, R.id.product_info_collect_sale_quantity, "120");
        return form;
    }

    private static void text(ProductSurveyActivity form, int id, String value) {
        ((EditText) form.findViewById(id)).setText(value);
    }

    @Test
    public void savesSurveyWithPickedIdsAndUploads() throws Exception {
        ProductSurveyActivity form = fill();
        Backend backend = Backend.start();
        Ui.click(form.findViewById(R.id.btnOk));

        Cursor row = DataSupport.findBySQL("SELECT product_info_collect_id, ch_id, ch_store_id,"
                + " product_info_collect_competitor_id, product_info_collect_type_id, product_info_collect_price,"
                + " product_info_collect_sale_type_id, product_info_collect_sale_gifts_id,"
                + " product_info_collect_sale_furnishings_id, product_info_collect_sale_spend_id,"
                + " product_info_collect_dmorstore, product_info_collect_sale_end_date, product_info_collect_sale_quantity"
                + " FROM product_info_collect WHERE product_info_collect_name = ?", "Summit Oolong 500ml");
        assertTrue(row.moveToFirst());
        assertTrue(row.getInt(0) < 0);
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

        Req sent = Ui.sync(backend, "product_info_collect");
        JsonObject form0 = JsonParser.parseString(sent.param("data")).getAsJsonArray().get(0).getAsJsonObject()
                .getAsJsonArray("form").get(0).getAsJsonObject();
        assertEquals(row.getInt(0), form0.get("product_info_collect_id").getAsInt());
        assertEquals("Summit Oolong 500ml", form0.get("product_info_collect_name").getAsString());
        assertEquals(29, form0.get("product_info_collect_sale_price").getAsInt());
        Screens.waitFor(() -> Ui.count("SELECT * FROM product_info_collect WHERE upload = 0") == 0, 20000);
    }

    @Test
    public void anotherChannelClearsTheStoreAndSaveAsksForIt() throws Exception {
        ProductSurveyActivity form = fill();
        Ui.pick(form.findViewById(R.id.etChannel), "Wholesale Partners");
        assertEquals("", ((EditText) form.findViewById(R.id.etStore)).getText().toString());
        Ui.click(form.findViewById(R.id.btnOk));
        assertEquals(form.getString(R.string.notify_msg_select_store),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertEquals(0, Ui.count("SELECT * FROM product_info_collect"));
    }
}
