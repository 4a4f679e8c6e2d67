/*
 * Downloads the stock archive from the product search screen and waits until its three rows are in
 * the local product_instock table. It then checks that a search with no channel or store shows a
 * notice. Finally it checks that a search for one store with an inventory range of 10 to 50 lists
 * exactly one product.
 */
package com.norvavo.salesking.orders;

import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.norvavo.salesking.R;
import com.norvavo.salesking.Screens;
import com.norvavo.salesking.Session;
import com.norvavo.salesking.activity.ProductSerchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Stock search after downloading the stock archive. */
@RunWith(RobolectricTestRunner.class)
public class StockSearchTest {

    @Test
    public void updatesStockThenFindsProductsInRange() throws Exception {
        ProductSerchActivity search = (ProductSerchActivity) Screens.drawer(Session.login(), "Product Search");
        // the archive is stored off the main thread: its rows arrive while the main thread waits
        search.findViewById(R.id.btnProductUpdate).performClick();
        // The loop polls every 50 ms for up to 20 seconds; if time runs out, the assert below
        // fails and reports the count actually stored.
        long end = System.currentTimeMillis() + 20000;
        while (Ui.count("SELECT * FROM product_instock") != 3 && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
        assertEquals(3, Ui.count("SELECT * FROM product_instock"));
        Screens.idle(0);
        // Confirms that the rows came from a product/getProductInstock request.
        assertNotNull(Backend.start().last("product/getProductInstock"));

        // No channel or store has been picked yet, so the search only shows its notice.
        Ui.click(search.findViewById(R.id.btnSerch));
        assertEquals(search.getString(R.string.notify_msg_product_serch),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        Screens.pick(search.findViewById(R.id.etChannel), "Wholesale Partners");
        Screens.pick(search.findViewById(R.id.etStore), "Harbor Wholesale North");
        ((EditText) search.findViewById(R.id.etInventoryMin)).setText("10");
        ((EditText) search.findViewById(R.id.etInventoryMax)).setText("50");
        Ui.click(search.findViewById(R.id.btnSerch));
        ListView list = search.findViewById(R.id.listvProductList);
        // Of the three stored stock rows, only one matches this store and falls between 10 and 50.
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Sparkling Water 500ml", ((TextView) list.getAdapter().getView(0, null, list)
                .findViewById(R.id.tvproduct_name)).getText().toString());
    }
}
