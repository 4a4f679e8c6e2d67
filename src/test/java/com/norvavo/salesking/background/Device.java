package com.norvavo.salesking.background;

import android.location.LocationManager;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import backend.Req;


/** The phone's position (Robolectric's LocationManager) and what the location reports carried. */
final class Device {
    private Device() {
    }


    /** The one location record of a log/setUserLocation request. */
    static JsonObject record(Req report) {
        // data is a JSON array, and only its first element is read.
        return JsonParser.parseString(report.param("data")).getAsJsonArray().get(0).getAsJsonObject();
    }
}
