/*
 * Checks the location report that a logged-in main screen sends to log/setUserLocation, with
 * Backend recording each request and Screens.waitFor polling until the report shows up or 20000
 * passes. When a position is set, the report's record must carry GPS on, that longitude and
 * latitude, and the resolved street address, and the backend must keep exactly one user_location
 * row for user 101. When both providers are off, the record must say GPS off with an empty
 * position and address, and no request may go to the address lookup host.
 */
package com.norvavo.salesking.background;

import android.content.Context;
import android.location.LocationManager;

import com.google.gson.JsonObject;
import com.norvavo.salesking.Screens;
import com.norvavo.salesking.Session;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import backend.Backend;
import backend.Req;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LocationReportTest {

    @Test
    public void mainScreenStartReportsThePositionAndItsAddress() throws Exception {
        // The position is set before login because the report under test is the one sent as the
        // main screen starts.
        Session.locate(25.0375, 121.5637);
        Session.login();
        Backend backend = Backend.start();
        Screens.waitFor(() -> backend.last("log/setUserLocation") != null, 20000);

        Req report = backend.last("log/setUserLocation");
        assertEquals("101", report.param("user_id"));
        // Device.record pulls the JSON record out of the request; each field is compared as a
        // string.
        JsonObject record = Device.record(report);
        assertEquals("1", record.get("user_is_open_GPS").getAsString());
        assertEquals("121.5637", record.get("user_location_lng").getAsString());
        assertEquals("25.0375", record.get("user_location_lat").getAsString());
        assertEquals("1 City Hall Road, Xinyi, Taipei City 110, Taiwan", record.get("user_location_address").getAsString());
        // One main-screen start must leave one stored row, not one per attempt.
        List<JsonObject> stored = backend.data().rows("user_location");
        assertEquals(1, stored.size());
        assertEquals("101", stored.get(0).get("user_id").getAsString());
        assertEquals("121.5637", stored.get(0).get("user_location_lng").getAsString());
    }

    @Test
    public void withLocationOffTheReportSaysGpsOffWithoutAPosition() throws Exception {
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // Both the GPS and the network provider are disabled, so no provider can supply a fix.
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        Session.login();
        Backend backend = Backend.start();
        Screens.waitFor(() -> backend.last("log/setUserLocation") != null, 20000);

        JsonObject record = Device.record(backend.last("log/setUserLocation"));
        assertEquals("0", record.get("user_is_open_GPS").getAsString());
        // The position fields are still present in the record, but empty.
        assertEquals("", record.get("user_location_lat").getAsString());
        assertEquals("", record.get("user_location_address").getAsString());
        // Every recorded request is checked, so a lookup sent at any point during the start fails
        // the test.
        for (Req r : backend.requests()) {
            assertNotEquals("no address lookup without a position", "maps.geoservice.example", r.host);
        }
    }
}
