package com.google.android.gms.analytics;

// Stand-in for Google Analytics' entry point: hands out trackers that send nothing.

import android.content.Context;

public class GoogleAnalytics {

    private static GoogleAnalytics instance;

    private GoogleAnalytics() {
    }

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics();
        }
        return instance;
    }

    public Tracker newTracker(String trackingId) {
        // The tracking id is ignored.
        return new Tracker();
    }
}
