/*
 * Re-registers geofences with Google Play services. Each job removes the fences tied to this
 * service's broadcast PendingIntent, then loads up to 20 non-deleted geofence_manager rows from
 * LitePal, newest first by geofence_str_date, and adds them as circular enter/exit fences that
 * expire after a day. The Task callbacks record in GeofenceSharedPrefUtil whether geofencing is
 * dead, and progress messages are written there as well. Fence events go to
 * GeofenceBroadcastReceiver.
 */
package com.norvavo.salesking.service;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingClient;
import com.google.android.gms.location.GeofencingRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.norvavo.salesking.database.table.geofence_manager;
import com.norvavo.salesking.receiver.GeofenceBroadcastReceiver;
import com.norvavo.salesking.utils.DebugUtil;
import com.norvavo.salesking.utils.GeofenceSharedPrefUtil;

import java.util.List;

import org.litepal.crud.DataSupport;

public class GeofenceSetupJobIntentService extends BaseService
        implements OnSuccessListener<Void>, OnFailureListener {

    private static final String TAG =
            GeofenceSetupJobIntentService.class.getSimpleName();
    /**
     * 60 * 60 * 1000 * 24 = 86,400,000 ms, one day; the int product fits before it is widened to
     * long.
     */
    private static final long GEO_DURATION = 60 * 60 * 1000 * 24;
    private static final String CHANNEL_ID = "channel_00";
    /**
     * Job id passed to JobIntentService.enqueueWork; work for one service class must use the same
     * id on every call.
     */
    private static final int JOB_ID = 1;

    private Context mContext;
    private GeofencingClient mGeofencingClient;

    private PendingIntent mGeofencePendingIntent;

    /**
     * Convenience method for enqueuing work in to this service.
     */
    public static void enqueueWork(Context context, Intent intent) {
        enqueueWork(context, GeofenceSetupJobIntentService.class, JOB_ID, intent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Base context kept for the preference writes in the success and failure callbacks.
        mContext = getBaseContext();
        mGeofencingClient = LocationServices.getGeofencingClient(this);
    }

    //參數是Intent:可以加Intent到JobIntentService的參數裡
    @Override
    protected void onHandleWork(Intent intent) {
        // Overrides BaseService.onHandleWork, so intents are handled here whether or not they
        // carry an action, and onHandleIntent is never called.
        DebugUtil.d(TAG, "onHandleWork: re-register geofence");

        GeofenceSharedPrefUtil.addGeofencingErrorMessage(GeofenceSetupJobIntentService.this, "GeofenceSetupJobIntentService 移除地理柵欄");

        //先移除已註冊的地理柵欄，再重新註冊
        mGeofencingClient.removeGeofences(getGeofencePendingIntent());

        // Removal and addition both go through getGeofencePendingIntent, which returns one cached
        // instance, so the add targets the same registration that was just cleared.
        GeofenceSharedPrefUtil.addGeofencingErrorMessage(GeofenceSetupJobIntentService.this, "GeofenceSetupJobIntentService 註冊地理柵欄");

        List<geofence_manager> geofenceManagersList = DataSupport
                .where("geofence_is_del != 1")
                .order("geofence_str_date DESC")
                .limit(20) //最多取20筆地理柵欄
                .find(geofence_manager.class);
        // With no rows nothing is added and neither callback runs, so the dead flag keeps its last
        // value while the old fences have still been removed.
        if (geofenceManagersList != null && geofenceManagersList.size() > 0){
            mGeofencingClient.addGeofences(getGeofencingRequest(geofenceManagersList), getGeofencePendingIntent())
                    .addOnSuccessListener(this)
                    .addOnFailureListener(this);
        }
    }

    /**
     * getRadius is multiplied by 1000 to give the radius in metres, for example 0.5 becomes a 500
     * m circle, and each fence uses its geofence_id as the request id.
     */
    private GeofencingRequest getGeofencingRequest(List<geofence_manager> stouch) {
        GeofencingRequest.Builder builder = new GeofencingRequest.Builder();

        for (geofence_manager fence: stouch){
            builder.addGeofence(new Geofence.Builder()
                    .setExpirationDuration(GEO_DURATION)
                    .setCircularRegion(
                            fence.getLat(),
                            fence.getLng(),
                            fence.getRadius() * 1000f)
                    .setTransitionTypes(
                            Geofence.GEOFENCE_TRANSITION_ENTER | Geofence.GEOFENCE_TRANSITION_EXIT)
                    .setRequestId(fence.getGeofence_id())
                    .build());
        }
        // Return a GeofencingRequest.
        return builder.build();
    }

    /**
     * Cached in mGeofencePendingIntent for the life of this service instance; FLAG_MUTABLE lets
     * Play services add the transition extras to the broadcast.
     */
    private PendingIntent getGeofencePendingIntent() {
        // Reuse the PendingIntent if we already have it.
        if (mGeofencePendingIntent != null) {
            return mGeofencePendingIntent;
        }
        Intent intent = new Intent(this, GeofenceBroadcastReceiver.class);
        // We use FLAG_UPDATE_CURRENT so that we get the same pending intent back when
        // calling addGeofences() and removeGeofences().
        mGeofencePendingIntent = PendingIntent.getBroadcast(this, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
        return mGeofencePendingIntent;
    }

    @Override
    public void onFailure(@NonNull Exception e) {
        DebugUtil.d(TAG, "onFailure");
        // Marks geofencing as dead so code reading GeofenceSharedPrefUtil can tell that the last
        // registration failed.
        GeofenceSharedPrefUtil.setGeofencingServiceDead(mContext, true);
    }

    @Override
    public void onSuccess(Void aVoid) {
        // Clears the dead flag once the add has succeeded.
        DebugUtil.d(TAG, "onSuccess");
        // 地理柵欄註冊成功
        GeofenceSharedPrefUtil.setGeofencingServiceDead(mContext, false);
    }
}
