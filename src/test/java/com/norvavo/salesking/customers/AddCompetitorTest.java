/*
 * Opens the "New Competitor" screen from the main tiles and confirms a typed name. A name padded
 * with spaces must be posted trimmed and, once the success message shows, be found in the local
 * competitor table under the trimmed name. A name of spaces alone must bring up the input message
 * and send no request.
 */
package com.norvavo.salesking.customers;

import android.app.Activity;
import android.widget.EditText;

import com.norvavo.salesking.R;
import com.norvavo.salesking.Screens;
import com.norvavo.salesking.activity.AddCompetitorActivity;
import com.norvavo.salesking.database.table.product_info_collect_competitor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;
import backend.Req;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class AddCompetitorTest {

    @Test
    public void aTrimmedNameIsPostedAndLandsInTheLocalTable() throws Exception {
        Activity add = Ui.tapTile(Ui.login(), "New Competitor");
        Backend backend = Backend.start();
        ((EditText) add.findViewById(R.id.etAdd_collect_competitor)).setText("  Sunrise Dairy ");
        add.findViewById(R.id.btnConfirm).performClick();

        // await returns null if no request with this path arrives within the bound, hence the
        // not-null check.
        Req sent = backend.await("product/addProductInfoCollectCompetitor", 20000);
        assertNotNull(sent);
        assertEquals("Sunrise Dairy", sent.param("product_info_collect_competitor_name"));
        // The local row is looked up only after the success message shows.
        Screens.waitFor(() -> add.getString(R.string.notify_msg_add_new_collect_competitor).equals(Ui.lastMessage()), 20000);
        product_info_collect_competitor row = DataSupport.where("product_info_collect_competitor_name = ?", "Sunrise Dairy")
                .findFirst(product_info_collect_competitor.class);
        assertNotNull(row);
    }

    @Test
    public void anEmptyNameIsRefused() throws Exception {
        AddCompetitorActivity add = (AddCompetitorActivity) Ui.tapTile(Ui.login(), "New Competitor");
        ((EditText) add.findViewById(R.id.etAdd_collect_competitor)).setText("   ");
        add.findViewById(R.id.btnConfirm).performClick();
        // Runs pending main-looper work so the refusal dialog exists before its message is read.
        Screens.idle(0);
        assertEquals(add.getString(R.string.notify_msg_input_collect_competitor), Ui.lastMessage());
        // Backend.start is called here only to read what was recorded; no matching request means
        // the check blocked the upload.
        assertNull(Backend.start().last("product/addProductInfoCollectCompetitor"));
    }
}
