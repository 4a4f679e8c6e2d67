package com.google.android.gms.analytics;

// Stand-in for Google Analytics' Tracker. Analytics is a host service: hits are accepted and
// nothing is sent.

import java.util.Map;

public class Tracker {

    Tracker() {
    }

    public void setScreenName(String screenName) {
    }

    public void send(Map<String, String> params) {
    }
}
