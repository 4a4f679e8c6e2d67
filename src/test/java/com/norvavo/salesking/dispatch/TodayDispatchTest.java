/*
 * Opens the dispatch tile and waits until dispatch rows are saved locally, then checks the counts
 * of dispatches and of the lookup tables stored with them. It checks that the list holds one day
 * with two entries, taps the first entry to show a single customer row, and taps that row to bring
 * up the punch-in fragment.
 */
package com.norvavo.salesking.dispatch;

import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.norvavo.salesking.R;
import com.norvavo.salesking.Screens;
import com.norvavo.salesking.activity.DispatchActivity;
import com.norvavo.salesking.database.table.appointment_survey_question;
import com.norvavo.salesking.database.table.dispatch;
import com.norvavo.salesking.database.table.malfunction_type;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** Today's dispatches from the stand-in, listed by date; one opens its row, then its punch-in. */
@RunWith(RobolectricTestRunner.class)
public class TodayDispatchTest {

    @Test
    public void listsTodaysOpenDispatchesAndOpensOne() throws Exception {
        DispatchActivity screen = (DispatchActivity) Field.tile(R.id.homeDispatch);
        Screens.waitFor(() -> DataSupport.findAll(dispatch.class).size() > 0, 20000);
        Screens.idle(500);
        // alice's two open dispatches (not bob's, not her closed one) and the lookup tables
        assertEquals(2, DataSupport.findAll(dispatch.class).size());
        assertEquals(3, DataSupport.findAll(malfunction_type.class).size());
        assertEquals(6, DataSupport.findAll(appointment_survey_question.class).size());
        ExpandableListView list = screen.findViewById(R.id.expGroupTask);
        // A single group means both open dispatches share one date; its two children are those
        // dispatches.
        assertEquals(1, list.getExpandableListAdapter().getGroupCount());
        assertEquals(2, list.getExpandableListAdapter().getChildrenCount(0));

        // performItemClick takes a flat list position, so the packed position of group 0, child 0
        // is converted first.
        list.performItemClick(null, list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(0, 0)), 0);
        Screens.idle(0);
        ListView rows = screen.findViewById(R.id.lvCustomerTask);
        assertEquals(1, rows.getAdapter().getCount());
        assertEquals("Harbor Cafe Central", ((TextView) screen.findViewById(R.id.tvText2)).getText().toString());
        rows.performItemClick(null, 0, 0);
        Screens.idle(0);
        // The fragment tagged dispatchPunch is how the test sees that the punch-in step is now
        // showing.
        assertNotNull(screen.getSupportFragmentManager().findFragmentByTag("dispatchPunch"));
    }
}
