/*
 * Drives the new-order form reached from the order query's add button under Robolectric, to check
 * how promotions act on a single product row. The fill helper goes from login through the drawer
 * to the form, fills the header, then enters product, price, quantity, promotion and gift count,
 * and asserts the row total on the way. One test saves the order and checks the upload and both
 * stored lines. One checks that too many gifts are refused before anything is written, and one
 * saves a price-break promotion and checks the recalculated total.
 */
package com.norvavo.salesking.orders;

import android.database.Cursor;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.norvavo.salesking.R;
import com.norvavo.salesking.Screens;
import com.norvavo.salesking.Session;
import com.norvavo.salesking.activity.OrderDataActivity;
import com.norvavo.salesking.activity.OrderInfoActivity;
import com.norvavo.salesking.database.table.promotion;
import com.norvavo.salesking.widegts.OrderInfoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A promotion order from the order query's new button, with its gift row. */
@RunWith(RobolectricTestRunner.class)
public class PromotionOrderTest {

    /** Opens the form, picks store 901 and its visitor, and fills one Green Tea row (price 28, 25 pieces, buy-10-get-2). */
    private static OrderDataActivity fill(String gifts) throws Exception {
        // Session.login returns the main screen; the drawer entry opens the order query, and its
        // add button starts the form that Screens.next returns.
        OrderInfoActivity query = (OrderInfoActivity) Screens.drawer(Session.login(), "Order Info");
        Ui.click(query.findViewById(R.id.btnOrderAdd));
        OrderDataActivity form = (OrderDataActivity) Screens.next(query);
        Screens.pick(form.findViewById(R.id.etChannel), "Wholesale Partners");
        Screens.pick(form.findViewById(R.id.etStore), "Harbor Wholesale North");
        Screens.pick(form.findViewById(R.id.etOrder_return_user), "Alice Chen");
        ((EditText) form.findViewById(R.id.etOrder_memo)).setText("Promo week");
        // The form opens with one product row, the first child of the new-order list.
        OrderInfoView row = (OrderInfoView) ((LinearLayout) form.findViewById(R.id.llNewOrder)).getChildAt(0);
        Screens.pick(row.etProductName, "Green Tea 600ml");
        // Picking the product fills in its list price of 30, which the next line overwrites so
        // that the saved line has to carry the edited price.
        assertEquals("30", row.etproductPrice.getText().toString());
        row.etproductPrice.setText("28");
        row.etProductOrderNum.setText("25");
        Screens.pick(row.etPromotionName, "Buy 10 Green Tea get 2 Sparkling Water");
        // The price-break test passes an empty string here, which leaves the gift count blank.
        row.etPromotionNum.setText(gifts);
        // The total is the edited price times the quantity: 28 × 25 = 700.0, shown as a double's
        // text.
        assertEquals("700.0", row.etproductSumprice.getText().toString());
        return form;
    }

    @Test
    public void savesLineAtEditedPriceWithGiftRowAndUploads() throws Exception {
        // Four gifts are accepted here and five are refused below; with 25 pieces under buy 10 get
        // 2 there are two full tens, which gives four gifts.
        OrderDataActivity form = fill("4");
        Backend backend = Backend.start();
        Ui.click(form.findViewById(R.id.btnNewTaskOk));
        assertTrue(Ui.sync(backend, "product_order").param("data").contains("Promo week"));

        // Joins the order to its lines by memo; ordering by line type puts the product line first
        // and the gift line, type 1, second.
        Cursor lines = DataSupport.findBySQL("SELECT d.product_id, d.product_order_detail_num, d.product_order_detail_price,"
                + " d.product_order_detail_type, d.promotion_id, d.product_order_detail_subid, d.product_order_detail_id,"
                + " o.ch_store_id, o.product_order_return_user_id FROM product_order o JOIN product_order_detail d"
                + " ON d.product_order_id = o.product_order_id WHERE o.product_order_memo = ?"
                + " ORDER BY d.product_order_detail_type", "Promo week");
        assertEquals(2, lines.getCount());
        lines.moveToFirst();
        // Main line: product 32 with 25 pieces at the edited 28.0, promotion 901, store 901 and
        // visitor 101.
        assertEquals(32, lines.getInt(0));
        assertEquals(25, lines.getInt(1));
        assertEquals(28.0, lines.getDouble(2), 0.001);
        assertEquals(901, lines.getInt(4));
        assertEquals(901, lines.getInt(7));
        assertEquals(101, lines.getInt(8));
        // The main line's id is kept so that the gift row's sub id can be matched against it.
        int mainLine = lines.getInt(6);
        lines.moveToNext();
        assertEquals(31, lines.getInt(0));
        assertEquals(4, lines.getInt(1));
        // Gift line: product 31, four pieces at price 0.0.
        assertEquals(0.0, lines.getDouble(2), 0.001);
        assertEquals(1, lines.getInt(3));
        assertEquals(mainLine, lines.getInt(5));
    }

    @Test
    public void moreGiftsThanThePromotionGivesAreRefused() throws Exception {
        OrderDataActivity form = fill("5");
        Ui.click(form.findViewById(R.id.btnNewTaskOk));
        // The expected text is the gift-count string resource formatted with 1, compared with the
        // latest alert's message.
        assertEquals(String.format(form.getString(R.string.notify_msg_GivenNum), 1),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // The refused tap writes no order with this memo.
        assertEquals(0, Ui.count("SELECT * FROM product_order WHERE product_order_memo = 'Promo week'"));
    }

    @Test
    public void pickingAPriceBreakPromotionRepricesTheTotal() throws Exception {
        OrderDataActivity form = fill("");
        // A second promotion for product 32 at store 901 is saved to the database after the form
        // is filled; the picker below then lists it by name.
        promotion priceBreak = new promotion();
        priceBreak.setPromotion_id(902);
        priceBreak.setProduct_id(32);
        priceBreak.setCh_store_id(901);
        priceBreak.setPromotion_name("Green Tea at 25 from 10");
        priceBreak.setPromotion_mode(2);
        priceBreak.setPromotion_type(2);
        priceBreak.setPromotion_num(10);
        priceBreak.setPromotion_price(25.0);
        assertTrue(priceBreak.save());
        OrderInfoView row = (OrderInfoView) ((LinearLayout) form.findViewById(R.id.llNewOrder)).getChildAt(0);
        Screens.pick(row.etPromotionName, "Green Tea at 25 from 10");
        // The total is repriced at the promotion price: 25 × 25 = 625.0, where the edited price of
        // 28 gave 700.0.
        assertEquals("625.0", row.etproductSumprice.getText().toString());
    }
}
