/*
 * Feeds geofence transition and error intents straight to GeofenceBroadcastReceiver and checks
 * what it records. A saved geofence_manager row gets an enter date on an enter event and an exit
 * date on an exit event. An error code leaves a message in the Geofence shared preferences. The
 * event helper builds each transition intent with one parcelled fence whose request id matches the
 * saved row.
 */
package com.norvavo.salesking.background;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.location.Geofence;
import com.norvavo.salesking.Screens;
import com.norvavo.salesking.Session;
import com.norvavo.salesking.database.table.geofence_manager;
import com.norvavo.salesking.receiver.GeofenceBroadcastReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Play services' fence events, delivered to the receiver as Play services sends them: the
 * transition and the triggering fences (each a parcelled Geofence) as extras, or an error code.
 */
@RunWith(RobolectricTestRunner.class)
public class GeofenceEventTest {

    @Test
    public void enterAndExitAreRecordedOnTheFenceAndAnErrorIsKept() throws Exception {
        Session.login();
        Application app = RuntimeEnvironment.getApplication();
        // the fence a check-in at store 11 of task 500 leaves behind
        geofence_manager fence = new geofence_manager();
        fence.setGeofence_id("NTAwX2NoZWNraW4");
        fence.setGeofence_type("checkin");
        fence.setTask_id(500);
        fence.setRadiusInKm(1);
        fence.setLat(25.0375);
        fence.setLng(121.5637);
        fence.setGeofence_str_date("2024-03-01 09:05:00");
        fence.save();

        app.sendBroadcast(event(app, Geofence.GEOFENCE_TRANSITION_ENTER, "NTAwX2NoZWNraW4"));
        Screens.idle(0);
        geofence_manager stored = DataSupport.where("geofence_id = ?", "NTAwX2NoZWNraW4").findFirst(geofence_manager.class);
        // After an enter event only the enter date is set; the exit date is still empty.
        assertNotNull(stored.getGeofence_enter_date());
        assertNull(stored.getGeofence_exit_date());

        app.sendBroadcast(event(app, Geofence.GEOFENCE_TRANSITION_EXIT, "NTAwX2NoZWNraW4"));
        Screens.idle(0);
        // Read again after the exit event, because the object read before does not pick up the new
        // date.
        stored = DataSupport.where("geofence_id = ?", "NTAwX2NoZWNraW4").findFirst(geofence_manager.class);
        assertNotNull(stored.getGeofence_exit_date());

        // location turned off on the phone: Play services reports GEOFENCE_NOT_AVAILABLE (1000)
        app.sendBroadcast(new Intent(app, GeofenceBroadcastReceiver.class).putExtra("gms_error_code", 1000));
        Screens.idle(0);
        // Read with an empty default, so a missing entry fails the contains check and shows the
        // empty text as the assertion message.
        String kept = app.getSharedPreferences("Geofence", Context.MODE_PRIVATE).getString("error_message", "");
        assertTrue(kept, kept.contains("GeofenceBroadcastReceiver GEOFENCE_NOT_AVAILABLE"));
    }

    private static Intent event(Context context, int transition, String requestId) {
        // Only the request id changes between calls; region, transition types and expiry are
        // always set because Geofence.Builder.build() requires each of them.
        Geofence geofence = new Geofence.Builder().setRequestId(requestId)
                .setCircularRegion(25.0375, 121.5637, 1000f)
                .setTransitionTypes(Geofence.GEOFENCE_TRANSITION_ENTER | Geofence.GEOFENCE_TRANSITION_EXIT)
                .setExpirationDuration(Geofence.NEVER_EXPIRE).build();
        // Each fence is written to a Parcel and marshalled to bytes, the form the geofence_list
        // extra holds as a list of byte arrays; the parcel is recycled once its bytes are copied
        // out.
        Parcel parcel = Parcel.obtain();
        ((Parcelable) geofence).writeToParcel(parcel, 0);
        ArrayList<byte[]> fences = new ArrayList<>();
        fences.add(parcel.marshall());
        parcel.recycle();
        return new Intent(context, GeofenceBroadcastReceiver.class)
                .putExtra("com.google.android.location.intent.extra.transition", transition)
                .putExtra("com.google.android.location.intent.extra.geofence_list", fences);
    }
}
