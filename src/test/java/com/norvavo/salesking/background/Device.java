package com.norvavo.salesking.background;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.RuntimeEnvironment;

import backend.Req;

import static org.robolectric.Shadows.shadowOf;

/** The phone's position (Robolectric's LocationManager) and what the location reports carried. */
final class Device {
    private Device() {
    }

    /** Location on, with a fix at this place from GPS and network. */
    static void locateAt(double lat, double lng) {
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            shadowOf(manager).setProviderEnabled(provider, true);
            Location fix = new Location(provider);
            fix.setLatitude(lat);
            fix.setLongitude(lng);
            fix.setAccuracy(10);
            fix.setTime(System.currentTimeMillis());
            shadowOf(manager).simulateLocation(fix);
        }
    }

    /** The one location record of a log/setUserLocation request. */
    static JsonObject record(Req report) {
        return JsonParser.parseString(report.param("data")).getAsJsonArray().get(0).getAsJsonObject();
    }
}
