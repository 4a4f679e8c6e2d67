/*
 * Checks the drawer's Product Traceability entry, which starts ProductTraceabilityActivity for a
 * result, and what the main screen does with the scan it gets back. scan asserts that only that
 * for-result request was made; result builds a reply in the SCAN action's shape with a QR_CODE
 * format. A web address in the reply opens QRrcodeActivity with the address as its mUrl extra. Any
 * other text is shown in an alert titled with the traceability string, and no screen is started.
 */
package com.norvavo.salesking.orders;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;

import com.norvavo.salesking.R;
import com.norvavo.salesking.Screens;
import com.norvavo.salesking.Session;
import com.norvavo.salesking.activity.MainActivity;
import com.norvavo.salesking.activity.ProductTraceabilityActivity;
import com.norvavo.salesking.activity.QRrcodeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Product traceability scans with ProductTraceabilityActivity as the capture screen. */
@RunWith(RobolectricTestRunner.class)
public class TraceabilityTest {

    /** Opens the drawer entry, checks the one screen it starts, and returns the scan request. */
    private static ShadowActivity.IntentForResult scan(MainActivity main) {
        Screens.drawer(main, "Product Traceability");
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(ProductTraceabilityActivity.class.getName(), request.intent.getComponent().getClassName());
        assertNull(shadowOf(main).getNextStartedActivity());
        return request;
    }

    private static Intent result(String contents) {
        // The scanned text goes under SCAN_RESULT, the extra the main screen reads it from.
        return new Intent("com.google.zxing.client.android.SCAN").putExtra("SCAN_RESULT", contents)
                .putExtra("SCAN_RESULT_FORMAT", "QR_CODE");
    }

    @Test
    public void urlOpensWebPage() throws Exception {
        MainActivity main = Session.login();
        ShadowActivity.IntentForResult request = scan(main);
        // Launching the requested intent confirms that it resolves to the capture screen itself.
        Activity capture = Screens.launch(request.intent);
        assertEquals(ProductTraceabilityActivity.class, capture.getClass());
        // Hands the scan result straight to the main screen, as if the capture screen had finished
        // with RESULT_OK.
        shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK, result("https://trace.vendor.example/p/31"));
        // Lets the main looper handle the result before the started screen is checked.
        Screens.idle(0);
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(QRrcodeActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://trace.vendor.example/p/31", web.getStringExtra("mUrl"));
    }

    @Test
    public void otherTextShowsInDialog() throws Exception {
        MainActivity main = Session.login();
        ShadowActivity.IntentForResult request = scan(main);
        shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK, result("LOT 2024-031"));
        Screens.idle(0);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("LOT 2024-031", shadowOf(dialog).getMessage().toString());
        assertEquals(main.getString(R.string.product_traceability), shadowOf(dialog).getTitle().toString());
        // Plain text must not start any screen.
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
