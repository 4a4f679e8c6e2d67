package com.norvavo.salesking.dispatch;

import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.TextView;

import com.norvavo.salesking.R;
import com.norvavo.salesking.Screens;
import com.norvavo.salesking.activity.DispatchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.Backend;
import backend.Req;

import static org.junit.Assert.assertEquals;

/** Job 6: after closing, the sync step asks "dispatch again?"; yes with a date posts addDispatch. */
@RunWith(RobolectricTestRunner.class)
public class ReDispatchTest {

    @Test
    public void reDispatchPostsTheNewDate() throws Exception {
        DispatchActivity screen = Field.openWorkOrder();
        Backend backend = Field.closeWorkOrder(screen);
        Dialog again = ShadowDialog.getLatestDialog();
        assertEquals(screen.getString(R.string.notify_msg_redispatch), ((TextView) again.findViewById(android.R.id.message)).getText().toString());
        Field.answer(DialogInterface.BUTTON_POSITIVE);   // yes, dispatch again
        Dialog arrival = ShadowDialog.getLatestDialog();
        ((TextView) arrival.findViewById(R.id.dpDate)).setText("2026-12-20");
        ((TextView) arrival.findViewById(R.id.dpTime)).setText("10:30:00");
        arrival.findViewById(R.id.btnConfirmDone).performClick();
        Screens.waitFor(() -> backend.last("addDispatch") != null, 20000);
        Req add = backend.last("addDispatch");
        assertEquals("501", add.param("dispatch_id"));
        assertEquals("2026-12-20 10:30:00", add.param("dispatch_arrival_date"));
    }
}
