package com.norvavo.salesking.dispatch;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.TextView;

import com.norvavo.salesking.R;
import com.norvavo.salesking.Screens;
import com.norvavo.salesking.activity.DispatchActivity;
import com.norvavo.salesking.dialog.DialogProgress;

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
        Field.tick(screen.findViewById(R.id.openMalfunctionTypeDialog), 1);
        Field.tick(screen.findViewById(R.id.openServiceTypeDialog), 0);
        ((EditText) screen.findViewById(R.id.chargeNote)).setText("1200");
        ((EditText) screen.findViewById(R.id.dispatchRemark)).setText("Customer present");
        Backend backend = Backend.start();
        backend.clearRequests();
        screen.findViewById(R.id.btnConfirmDone).performClick();
        Screens.idle(0);
        Field.answer(DialogInterface.BUTTON_POSITIVE);
        Dialog closing = ShadowDialog.getLatestDialog();
        Screens.waitFor(() -> ShadowDialog.getLatestDialog() != closing && ShadowDialog.getLatestDialog() instanceof AlertDialog
                && !(ShadowDialog.getLatestDialog() instanceof DialogProgress), 30000);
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
