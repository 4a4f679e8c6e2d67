/*
 * Closes a work order through Field, answers yes to the re-dispatch question, and picks a new
 * arrival day and time. It then checks the addDispatch request, the dispatch row stored later, and
 * how the day's list shows that row. Each dialog is taken from ShadowDialog as it opens, so the
 * order of the taps matters.
 */
package com.norvavo.salesking.dispatch;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.norvavo.salesking.R;
import com.norvavo.salesking.Screens;
import com.norvavo.salesking.activity.DispatchActivity;
import com.norvavo.salesking.database.table.dispatch;
import com.norvavo.salesking.pojo.TodayDispatchItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.Backend;
import backend.Req;

import static org.junit.Assert.assertEquals;

/** After closing, the sync step asks "dispatch again?"; yes with a date posts addDispatch, listed on that day. */
@RunWith(RobolectricTestRunner.class)
public class ReDispatchTest {

    @Test
    public void reDispatchPostsTheNewDate() throws Exception {
        DispatchActivity screen = Field.openWorkOrder();
        Backend backend = Field.closeWorkOrder(screen);
        Dialog again = ShadowDialog.getLatestDialog();
        // The message text of the latest dialog is compared with the string resource, so the test
        // fails if any other dialog came up last.
        assertEquals(screen.getString(R.string.notify_msg_redispatch), ((TextView) again.findViewById(android.R.id.message)).getText().toString());
        Field.answer(DialogInterface.BUTTON_POSITIVE);   // yes, dispatch again
        // The arrival dialog is held before the date picker opens, since the picker then becomes
        // the latest dialog.
        Dialog arrival = ShadowDialog.getLatestDialog();
        arrival.findViewById(R.id.dpDate).performClick();
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).updateDate(2027, 0, 5);   // the month is zero-based: 5 January 2027
        Field.answer(DialogInterface.BUTTON_POSITIVE);
        ((TextView) arrival.findViewById(R.id.dpTime)).setText("10:30:00");
        arrival.findViewById(R.id.btnConfirmDone).performClick();
        Screens.waitFor(() -> backend.last("addDispatch") != null, 20000);
        Req add = backend.last("addDispatch");
        assertEquals("501", add.param("dispatch_id"));
        assertEquals("2027-1-5 10:30:00", add.param("dispatch_arrival_date"));   // as the app's picker builds it
        // The request and the stored row are separate steps, so the test waits again for a local
        // row whose arrival date starts with that year.
        Screens.waitFor(() -> !DataSupport.where("dispatch_arrival_date like ?", "2027-%").find(dispatch.class).isEmpty(), 20000);
        Screens.idle(500);
        screen.loadTodayDispatch("2027-01-05", "");   // the day as the calendar gives it
        ExpandableListAdapter days = ((ExpandableListView) screen.findViewById(R.id.expGroupTask)).getExpandableListAdapter();
        // The last group is taken as the newly loaded day; the date listed there is zero-padded,
        // unlike the form that was posted.
        TodayDispatchItem listed = (TodayDispatchItem) days.getChild(days.getGroupCount() - 1, 0);
        assertEquals("2027-01-05 10:30:00", listed.getDispatch_arrival_date());
    }
}
