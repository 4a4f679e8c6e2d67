package com.norvavo.salesking.application;

import android.content.Context;
import android.content.res.Resources;
import android.location.Location;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.norvavo.salesking.api.SyncData.SyncData;

import org.litepal.LitePalApplication;

/**
 * The application: gives code without a Context the application context and resources (its
 * LitePal base keeps the context the database opens with, also reachable as getContext()),
 * holds the last GPS fix, and hands out the analytics tracker.
 */
public class SysApplication extends LitePalApplication {
    private static final String TRACKING_ID = "UA-0000000-1";
    private static SysApplication instance;
    /** The last fix GPSTracker got. */
    public static Location location;
    /**
     * Null until getDefaultTracker is first called.
     */
    private Tracker tracker;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before anything else runs: getAppContext and getResourses throw NullPointerException
        // while instance is null.
        instance = this;
        SyncData.initialize(this);
    }

    public static Context getAppContext() {
        return instance.getApplicationContext();
    }

    public static Resources getResourses() {
        return instance.getResources();
    }

    /**
     * Synchronized so that two threads asking at once still get one shared tracker.
     */
    public synchronized Tracker getDefaultTracker() {
        if (tracker == null) {
            tracker = GoogleAnalytics.getInstance(this).newTracker(TRACKING_ID);
        }
        return tracker;
    }
}
