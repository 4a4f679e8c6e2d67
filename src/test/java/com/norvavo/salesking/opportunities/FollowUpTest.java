/*
 * Opens the first row of the opportunity list and checks that the form is filled from that tracked
 * opportunity and its single product line. It then edits the case name and quantity and saves. The
 * server must get a new record under opportunity 801. Locally there must now be two records for
 * it, the new one carrying the server's id, the recomputed total and a detail line with an id
 * above zero.
 */
package com.norvavo.salesking.opportunities;

import android.widget.LinearLayout;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.norvavo.salesking.R;
import com.norvavo.salesking.Screens;
import com.norvavo.salesking.activity.NewOpportunityActivity;
import com.norvavo.salesking.activity.OpportunityActivity;
import com.norvavo.salesking.customers.Ui;
import com.norvavo.salesking.database.table.opportunity_record;
import com.norvavo.salesking.database.table.opportunity_record_detail;
import com.norvavo.salesking.widegts.NewOpportunityView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class FollowUpTest {

    @Test
    public void aTrackedOpportunityOpensFromTheListAndSaveAddsARecordUnderIt() throws Exception {
        // Ui here is the customers package's helper, not the login package's.
        OpportunityActivity list = (OpportunityActivity) Ui.tapTile(Ui.login(), "Opportunities");
        // The backend handle is read only after saving, for the server's rows.
        Backend backend = Backend.start();
        ListView rows = list.findViewById(R.id.lvShowList);
        // Row 0 must be opportunity 801 with one product line, as the assertions below require.
        rows.performItemClick(rows.getAdapter().getView(0, null, rows), 0, 0);
        NewOpportunityActivity form = (NewOpportunityActivity) Screens.next(list);

        assertEquals("Harbor Deli City Hall", form.etCusName.getText().toString());
        assertEquals("HD-801", form.etCusCode.getText().toString());
        assertEquals("Mia Huang", form.etCusContact.getText().toString());
        assertEquals("Deli chiller upgrade", form.etCusCase.getText().toString());
        assertTrue(form.CusSwitch1.isChecked());
        assertEquals(1, ((LinearLayout) form.findViewById(R.id.llNewOpportunity)).getChildCount());
        NewOpportunityView line = (NewOpportunityView) ((LinearLayout) form.findViewById(R.id.llNewOpportunity)).getChildAt(0);
        assertEquals("Sparkling Water 500ml", line.etProduct.getText().toString());
        assertEquals("Chiller X1", line.etCusModel.getText().toString());
        assertEquals("45000", line.etOppPrice.getText().toString());

        form.etCusCase.setText("Deli chiller upgrade, phase 2");
        line.etCusAmount.setText("3");
        // Total = unit price 45000 × quantity 3 = 135000, recomputed as soon as the quantity
        // changes.
        assertEquals("135000", form.etCusTotalPrice.getText().toString());
        form.findViewById(R.id.btnNewOpportunityOk).performClick();
        Screens.idle(0);

        // The save is done once the form finishes; only then are server and local rows compared.
        Screens.waitFor(form::isFinishing, 20000);
        JsonObject onServer = null;
        // The server row is found by the edited name, and the last match wins.
        for (JsonObject row : backend.data().rows("opportunity_record")) {
            if ("Deli chiller upgrade, phase 2".equals(row.get("opportunity_record_name").getAsString())) {
                onServer = row;
            }
        }
        assertNotNull(onServer);
        assertEquals(801, onServer.get("opportunity_id").getAsInt());
        // Ordered by record id, the original record comes first and the one just saved second.
        List<opportunity_record> records = DataSupport.where("opportunity_id = 801").order("opportunity_record_id")
                .find(opportunity_record.class);
        assertEquals(2, records.size());
        assertEquals("Deli chiller upgrade", records.get(0).getOpportunity_record_name());
        opportunity_record added = records.get(1);
        // The local record holds the id the server assigned.
        assertEquals(onServer.get("opportunity_record_id").getAsInt(), added.getOpportunity_record_id());
        assertEquals(801, added.getCust_id());
        assertEquals(135000, added.getOpportunity_total_price());
        opportunity_record_detail added_line = DataSupport.where("opportunity_record_id = ?",
                String.valueOf(added.getOpportunity_record_id())).findFirst(opportunity_record_detail.class);
        assertEquals(801, added_line.getOpportunity_model_id());
        assertEquals(3, added_line.getOpportunity_model_num());
        // The detail line's id must be above zero once the save has finished.
        assertTrue(added_line.getOpportunity_record_detail_id() > 0);
    }
}
