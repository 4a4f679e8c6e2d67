/*
 * Turns geofence broadcasts into timestamp updates on geofence_manager rows. Events without an
 * error go through one database update per triggering fence.
 */
package com.norvavo.salesking.receiver;

import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofenceStatusCodes;
import com.google.android.gms.location.GeofencingEvent;
import com.norvavo.salesking.database.table.geofence_manager;
import com.norvavo.salesking.utils.DateUtils;
import com.norvavo.salesking.utils.DebugUtil;
import com.norvavo.salesking.utils.GeofenceSharedPrefUtil;

import org.litepal.crud.DataSupport;

/**
 * Receives the enter and exit events of the fences that GeofenceSetupJobIntentService registers
 * and writes the time into geofence_enter_date or geofence_exit_date of the geofence_manager rows
 * with that geofence id. An error event is kept through GeofenceSharedPrefUtil.
 */
public class GeofenceBroadcastReceiver extends BroadcastReceiver {

    private static final String TAG = GeofenceBroadcastReceiver.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {
        GeofencingEvent event = GeofencingEvent.fromIntent(intent);
        // On an error only the message is recorded and no row is touched.
        if (event.hasError()) {
            GeofenceSharedPrefUtil.addGeofencingErrorMessage(context,
                    "GeofenceBroadcastReceiver " + GeofenceStatusCodes.getStatusCodeString(event.getErrorCode()));
            return;
        }

        String column;
        // Any other transition, such as dwell, returns without writing.
        switch (event.getGeofenceTransition()) {
            case Geofence.GEOFENCE_TRANSITION_ENTER:
                column = "geofence_enter_date";
                break;
            case Geofence.GEOFENCE_TRANSITION_EXIT:
                column = "geofence_exit_date";
                break;
            default:
                return;
        }
        ContentValues values = new ContentValues();
        // All fences in one event get the same timestamp, and it overwrites any earlier enter or
        // exit time.
        values.put(column, DateUtils.getDateTime());
        for (Geofence geofence : event.getTriggeringGeofences()) {
            DebugUtil.d(TAG, column + " " + geofence.getRequestId());
            // Rows marked geofence_is_del = 1 are left alone. Every other row with this request id
            // is updated.
            DataSupport.updateAll(geofence_manager.class, values,
                    "geofence_id = ? AND geofence_is_del != 1", geofence.getRequestId());
        }
    }
}
