/*
 * Fills in a work order's malfunction type, service types, reason, charge and remark, confirms the
 * close, and checks the updateDispatch request that the Backend records for dispatch 501.
 */
package com.norvavo.salesking.dispatch;

import android.content.DialogInterface;
import android.widget.EditText;

import com.norvavo.salesking.R;
import com.norvavo.salesking.Screens;
import com.norvavo.salesking.activity.DispatchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;
import backend.Req;

import static org.junit.Assert.assertEquals;

/** The work order filled in and closed: updateDispatch carries it with the punch. */
@RunWith(RobolectricTestRunner.class)
public class CloseDispatchTest {

    @Test
    public void closingPostsTheWorkOrder() throws Exception {
        DispatchActivity screen = Field.openWorkOrder();
        Field.tick(screen.findViewById(R.id.openMalfunctionTypeDialog), 1);
        // Ticked positions give ids one higher here. Position 1 gives malfunction id 2, and
        // positions 0 and 2 give service ids 1 and 3, joined as "1,3".
        Field.tick(screen.findViewById(R.id.openServiceTypeDialog), 0, 2);
        ((EditText) screen.findViewById(R.id.etMalfunctionReason)).setText("Heater burnt out");
        ((EditText) screen.findViewById(R.id.chargeNote)).setText("1200");
        ((EditText) screen.findViewById(R.id.dispatchRemark)).setText("Customer present");
        Backend backend = Backend.start();
        // Earlier requests are cleared so that last finds the post made by this close.
        backend.clearRequests();

        screen.findViewById(R.id.btnConfirmDone).performClick();
        Screens.idle(0);
        Field.answer(DialogInterface.BUTTON_POSITIVE);   // close the case
        // The post is not there at once after the click, so the test polls for it for up to 20
        // seconds.
        Screens.waitFor(() -> backend.last("updateDispatch") != null, 20000);
        Req update = backend.last("updateDispatch");
        assertEquals("501", update.param("dispatch_id"));
        assertEquals("2", update.param("malfunction_type_ids"));
        assertEquals("1,3", update.param("service_type_ids"));
        assertEquals("Heater burnt out", update.param("dispatch_malfunction_content"));
        // The check coordinates arrive as strings and are compared exactly.
        assertEquals("121.544", update.param("dispatch_chk_lng"));
        assertEquals("25.0418", update.param("dispatch_chk_lat"));
    }
}
