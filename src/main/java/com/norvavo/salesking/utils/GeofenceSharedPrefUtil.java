package com.norvavo.salesking.utils;

import android.content.Context;
import android.content.SharedPreferences;

/** Geofencing service state ("Geofence"): a running list of its messages, and whether it died. */
public class GeofenceSharedPrefUtil {

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences("Geofence", Context.MODE_PRIVATE);
    }

    /** Appends one line, stamped with the time, to the stored messages. */
    public static void addGeofencingErrorMessage(Context context, String message) {
        SharedPreferences sp = sp(context);
        // Starts from an empty string when nothing has been stored yet.
        String all = sp.getString("error_message", "");
        // The whole text is read and rewritten on each call, one line per message: time, a space,
        // then the message.
        sp.edit().putString("error_message", all + DateUtils.getDateTime() + " " + message + "\n").apply();
    }

    public static void setGeofencingServiceDead(Context context, boolean dead) {
        // Stores the state given; a later call with false resets it.
        sp(context).edit().putBoolean("service_dead", dead).apply();
    }
}
