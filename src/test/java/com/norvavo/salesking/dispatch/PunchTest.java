package com.norvavo.salesking.dispatch;

import com.norvavo.salesking.R;
import com.norvavo.salesking.Screens;
import com.norvavo.salesking.activity.DispatchActivity;
import com.norvavo.salesking.sharedpreferences.Dispatch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The punch-in takes one fix, stores it with the distance to the store and opens the work order. */
@RunWith(RobolectricTestRunner.class)
public class PunchTest {

    @Test
    public void okStoresTheFixAndDistanceThenOpensTheWorkOrder() throws Exception {
        // about 22 m north of Harbor Cafe Central (25.0418, 121.5440)
        DispatchActivity screen = Field.openPunch(25.0420, 121.5440);
        screen.findViewById(R.id.btnPunchOk).performClick();
        Screens.idle(0);
        // The work order shows as the fragment tagged dispatchContent.
        assertNotNull(screen.getSupportFragmentManager().findFragmentByTag("dispatchContent"));
        String[] punch = new Dispatch(screen).getDispatchPunch().split(",");
        // lng, lat, altitude, distance in metres: the order UpdateDispatchAPI sends them in
        assertEquals(121.544, Double.parseDouble(punch[0]), 1e-6);
        assertEquals(25.042, Double.parseDouble(punch[1]), 1e-6);
        double distance = Double.parseDouble(punch[3]);
        assertTrue("distance " + distance, distance > 15 && distance < 30);
    }
}
