/*
 * Opens the parts screen of a work order with the contract attribute and a standard visit, picks a
 * part by a scanned code and uses two of it. It follows the this-time total through an attribute
 * change and a rejected empty quantity, then confirms. The total is (unit price x quantity + wage)
 * x discount; here 2320 = (2 x 1200 + 500) x 0.8, so the unit price is 1200.
 */
package com.norvavo.salesking.dispatch;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.norvavo.salesking.R;
import com.norvavo.salesking.Screens;
import com.norvavo.salesking.activity.DispatchActivity;
import com.norvavo.salesking.activity.DispatchComponentActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** A part picked by its scanned code, used twice, with attribute and wage: (parts + wage) x discount. */
@RunWith(RobolectricTestRunner.class)
public class ComponentTest {

    @Test
    public void partsRecordTotalsAndReturns() throws Exception {
        DispatchActivity work = Field.openWorkOrder();
        DispatchComponentActivity parts = Field.openParts(work, "Contract customer", "Standard visit");   // discount 80, wage 500
        parts.findViewById(R.id.ivComponentQRcode).performClick();
        // The scanner is started for a result, and its request intent is kept so the reply can be
        // delivered to that same request.
        Intent scan = shadowOf(parts).getNextStartedActivityForResult().intent;
        // The reply echoes the request's extras along with the scanned code, so anything the
        // screen put in the request is present in the result.
        Intent code = new Intent().putExtra("SCAN_RESULT", "4710001000071").putExtras(scan.getExtras());
        shadowOf(parts).receiveResult(scan, Activity.RESULT_OK, code);
        ((EditText) parts.findViewById(R.id.etComponentAmount)).setText("2");
        ((CheckBox) parts.findViewById(R.id.cbComponentNowUse)).setChecked(true);
        ((CheckBox) parts.findViewById(R.id.cbCash)).setChecked(true);
        Screens.idle(0);
        assertEquals("2320", ((TextView) parts.findViewById(R.id.tvThisTimeAmount)).getText().toString());
        // another attribute recomputes the total; then back to the contract discount
        Screens.pick(parts.findViewById(R.id.etOopenCustomerAttributeDialog), "Walk-in customer");   // discount 100
        // At discount 100 the same parts and wage give (2400 + 500) x 1 = 2900.
        assertEquals("2900", ((TextView) parts.findViewById(R.id.tvThisTimeAmount)).getText().toString());
        Screens.pick(parts.findViewById(R.id.etOopenCustomerAttributeDialog), "Contract customer");
        // a cleared quantity is asked for, not returned
        ((EditText) parts.findViewById(R.id.etComponentAmount)).setText("");
        parts.findViewById(R.id.btnConfirmDone).performClick();
        Screens.idle(0);
        assertEquals(parts.getString(R.string.notify_msg_select_component_amount),
                String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()));
        // A missing quantity keeps the screen open with a message instead of returning.
        assertFalse(parts.isFinishing());
        ((EditText) parts.findViewById(R.id.etComponentAmount)).setText("2");
        assertEquals("2320", ((TextView) parts.findViewById(R.id.tvThisTimeAmount)).getText().toString());

        parts.findViewById(R.id.btnConfirmDone).performClick();
        Screens.idle(0);
        // Confirming sets result code 600 and returns the total and the part rows as a JSON
        // string. component_is_use is 1 because the now-use box was ticked.
        assertEquals(600, shadowOf(parts).getResultCode());
        Intent back = shadowOf(parts).getResultIntent();
        assertEquals("2320", back.getStringExtra("this_time_amount"));
        JSONObject row = new JSONArray(back.getStringExtra("data")).getJSONObject(0);
        assertEquals(71, row.getInt("component_id"));
        assertEquals(1, row.getInt("component_is_use"));
    }
}
