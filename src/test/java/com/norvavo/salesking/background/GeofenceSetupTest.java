package com.norvavo.salesking.background;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.JobIntentService;

import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingRequest;
import com.norvavo.salesking.Screens;
import com.norvavo.salesking.Session;
import com.norvavo.salesking.database.table.geofence_manager;
import com.norvavo.salesking.receiver.GeofenceBroadcastReceiver;
import com.norvavo.salesking.service.GeofenceSetupJobIntentService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Method;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {PlayServices.Availability.class, PlayServices.Geofencing.class},
        instrumentedPackages = {"com.google.android.gms.common", "com.google.android.gms.location"})
public class GeofenceSetupTest {

    @Test
    public void newestFencesAreRegisteredAsEnterExitFencesDeliveringToTheReceiver() throws Exception {
        Session.login();
        Application app = RuntimeEnvironment.getApplication();
        // the fences a check-in and its leave watch leave behind (radius from com_task_leave_distance, km)
        fence("NTAwX2NoZWNraW4", "checkin", "2024-03-01 09:05:00", 0);
        fence("NTAwX2xlYXZl", "leave", "2024-03-01 09:06:00", 0);
        fence("NDAwX2NoZWNraW4", "checkin", "2024-02-01 09:00:00", 1);
        app.getSharedPreferences("Geofence", Context.MODE_PRIVATE).edit().putBoolean("service_dead", true).commit();

        GeofenceSetupJobIntentService.enqueueWork(app, new Intent(app, GeofenceSetupJobIntentService.class));
        // JobScheduler runs it (Robolectric's scheduler keeps the job, not its work item)
        GeofenceSetupJobIntentService service = Robolectric.buildService(GeofenceSetupJobIntentService.class).create().get();
        Method work = JobIntentService.class.getDeclaredMethod("onHandleWork", Intent.class);
        work.setAccessible(true);
        work.invoke(service, new Intent(app, GeofenceSetupJobIntentService.class));
        Screens.idle(0);

        assertEquals(1, PlayServices.removals);
        assertEquals(1, PlayServices.requests.size());
        GeofencingRequest request = PlayServices.requests.get(0);
        assertEquals(2, request.getGeofences().size());
        Geofence newest = request.getGeofences().get(0);
        assertEquals("NTAwX2xlYXZl", newest.getRequestId());
        assertEquals("NTAwX2NoZWNraW4", request.getGeofences().get(1).getRequestId());
        // enter and exit (1 | 2) around the fence's point, its 1 km as 1000 m
        assertTrue(newest.toString(), newest.toString().contains("transitions:3 25.037500, 121.563700 1000m"));
        assertEquals(GeofenceBroadcastReceiver.class.getName(),
                shadowOf(PlayServices.intents.get(0)).getSavedIntent().getComponent().getClassName());
        assertFalse(app.getSharedPreferences("Geofence", Context.MODE_PRIVATE).getBoolean("service_dead", true));
    }

    private static void fence(String id, String type, String start, int deleted) {
        geofence_manager fence = new geofence_manager();
        fence.setGeofence_id(id);
        fence.setGeofence_type(type);
        fence.setTask_id(500);
        fence.setRadiusInKm(1);
        fence.setLat(25.0375);
        fence.setLng(121.5637);
        fence.setGeofence_str_date(start);
        fence.setGeofence_is_del(deleted);
        fence.save();
    }
}
