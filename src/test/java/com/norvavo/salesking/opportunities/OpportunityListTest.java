/*
 * Logs in, puts an opportunity record on the test backend that the phone has not yet downloaded,
 * then opens the Opportunities tile. It waits for the list's timestamp fetch and for that record
 * to reach the local table before it checks the closed and tracking tabs row by row. The row
 * helper renders one adapter row and joins its cells, so each assertion checks date, store and
 * third cell at once.
 */
package com.norvavo.salesking.opportunities;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.norvavo.salesking.R;
import com.norvavo.salesking.Screens;
import com.norvavo.salesking.activity.MainActivity;
import com.norvavo.salesking.activity.OpportunityActivity;
import com.norvavo.salesking.customers.Ui;
import com.norvavo.salesking.database.table.opportunity_record;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
public class OpportunityListTest {

    /** The texts of a list row: date, store, then record name or status (whichever shows). */
    static String row(ListView list, int position) {
        // A null convertView means no recycled row is reused, so the texts come from the current
        // data.
        View v = list.getAdapter().getView(position, null, list);
        // A row shows either the record name or the status, and whichever view is VISIBLE supplies
        // the third cell.
        TextView shown = v.findViewById(R.id.tvRecodeName).getVisibility() == View.VISIBLE
                ? v.findViewById(R.id.tvRecodeName) : v.findViewById(R.id.tvCusStatus);
        return ((TextView) v.findViewById(R.id.tvStartDate)).getText() + " | "
                + ((TextView) v.findViewById(R.id.tvCusName)).getText() + " | " + shown.getText();
    }

    @Test
    public void openingFetchesChangesAndShowsTrackingAndClosedTabs() throws Exception {
        MainActivity main = Ui.login();
        Backend backend = Backend.start();
        // a record the server got after the phone's download: the list's fetch brings it
        JsonObject later = new JsonObject();
        // Each pair is a column name and a numeric value; parseInt makes them JSON numbers, unlike
        // the name and date columns added as strings below.
        for (String[] cell : new String[][]{{"opportunity_record_id", "803"}, {"opportunity_record_is_del", "0"},
                {"opportunity_total_price", "95000"}, {"opportunity_id", "801"}, {"cust_id", "801"}, {"user_id", "101"},
                {"project_id", "0"}, {"opportunity_status_reason_id", "801"}, {"opportunity_record_created_user", "101"},
                {"opportunity_record_edited_user", "101"}}) {
            later.addProperty(cell[0], Integer.parseInt(cell[1]));
        }
        later.addProperty("opportunity_record_name", "Deli chiller upgrade, revised");
        later.addProperty("opportunity_record_start_date", "2024-02-10");
        later.addProperty("opportunity_record_created_date", "2024-02-10 09:30:00");
        later.addProperty("opportunity_record_edited_date", "2024-02-10 09:30:00");
        later.addProperty("opportunity_record_deal_year", "");
        later.addProperty("opportunity_record_deal_month", "");
        backend.data().insert("opportunity_record", later);

        OpportunityActivity list = (OpportunityActivity) Ui.tapTile(main, "Opportunities");
        // Waits up to 20 seconds for the list screen's timestamp request; null means the fetch
        // never reached the backend.
        assertNotNull(backend.await("opportunity/get_opportunity_timestamp_v1", 20000));
        // The request alone does not mean rows are stored, so the test also waits until record 803
        // is in the local table before reading the list.
        Screens.waitFor(() -> !DataSupport.where("opportunity_record_id = 803").find(opportunity_record.class).isEmpty(), 20000);

        ListView rows = list.findViewById(R.id.lvShowList);
        list.findViewById(R.id.btCaseList).performClick();
        Screens.idle(0);
        assertEquals(1, rows.getAdapter().getCount());
        // In the closed tab the third cell comes from the status view.
        assertEquals("2024-02-03 11:00:00 | FreshMart Riverside | 失敗", row(rows, 0));

        list.findViewById(R.id.btTrackList).performClick();
        Screens.idle(0);
        assertEquals(list.getString(R.string.case_name), ((TextView) list.findViewById(R.id.tvListName)).getText().toString());
        assertEquals(1, rows.getAdapter().getCount());
        // Record 803 shows with its revised name, and its date cell holds the full timestamp that
        // matches the created and edited dates, not the date-only start date.
        assertEquals("2024-02-10 09:30:00 | Harbor Deli City Hall | Deli chiller upgrade, revised", row(rows, 0));
    }
}
