/*
 * Checks that a check-in ends with its geofences registered with Play services. The test runs
 * CheckIn.atStore, finds the single pending job for GeofenceSetupJobIntentService, runs the
 * service's work by reflection, and inspects what the shadowed Play services recorded.
 * PlayServices keeps requests, intents and removals in static fields, so they are reset before the
 * check-in. service_dead is set true first, so finding it false at the end shows the service ran.
 */
package com.norvavo.salesking.background;

import android.app.Application;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.JobIntentService;

import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingRequest;
import com.norvavo.salesking.Screens;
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
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The two PlayServices shadows take over the availability and geofencing calls, and the listed gms
 * packages are instrumented because Robolectric applies shadows only to instrumented classes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {PlayServices.Availability.class, PlayServices.Geofencing.class},
        instrumentedPackages = {"com.google.android.gms.common", "com.google.android.gms.location"})
public class GeofenceSetupTest {

    @Test
    public void aCheckInRegistersItsFencesAsEnterExitFencesDeliveringToTheReceiver() throws Exception {
        PlayServices.requests.clear();
        PlayServices.intents.clear();
        PlayServices.removals = 0;
        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("Geofence", Context.MODE_PRIVATE).edit().putBoolean("service_dead", true).commit();

        CheckIn.atStore(25.0331, 121.5655);

        // the check-in left its "checkin" and "leave" fences at store 11 and queued the setup job
        List<JobInfo> jobs = app.getSystemService(JobScheduler.class).getAllPendingJobs();
        // Exactly one job must be pending after the check-in, and it must be the geofence setup
        // service.
        assertEquals(1, jobs.size());
        assertEquals(GeofenceSetupJobIntentService.class.getName(), jobs.get(0).getService().getClassName());
        // JobScheduler runs it (Robolectric's scheduler keeps the job, not its work item)
        GeofenceSetupJobIntentService service = Robolectric.buildService(GeofenceSetupJobIntentService.class).create().get();
        Method work = JobIntentService.class.getDeclaredMethod("onHandleWork", Intent.class);
        work.setAccessible(true);
        // onHandleWork is protected, hence the reflective call with a plain intent addressed to
        // the service.
        work.invoke(service, new Intent(app, GeofenceSetupJobIntentService.class));
        Screens.idle(0);

        // The service removes earlier fences once, then sends a single request that holds every
        // fence.
        assertEquals(1, PlayServices.removals);
        assertEquals(1, PlayServices.requests.size());
        GeofencingRequest request = PlayServices.requests.get(0);
        Set<String> ids = new TreeSet<>();
        // The ids go into a TreeSet so the comparison below does not depend on the order of the
        // fences; each fence must be enter-and-exit with the stated point and a 1000 m radius.
        for (Geofence fence : request.getGeofences()) {
            ids.add(fence.getRequestId());
            // enter and exit (1 | 2) around the store, com_task_leave_distance's 1 km as 1000 m
            assertTrue(fence.toString(), fence.toString().contains("transitions:3 25.033000, 121.565400 1000m"));
        }
        // task 500's fences: base64("500_checkin"), base64("500_leave")
        assertEquals("[NTAwX2NoZWNraW4, NTAwX2xlYXZl]", ids.toString());
        // The pending intent handed to Play services must target the receiver, which is where
        // GeofenceEventTest delivers its events.
        assertEquals(GeofenceBroadcastReceiver.class.getName(),
                shadowOf(PlayServices.intents.get(0)).getSavedIntent().getComponent().getClassName());
        assertFalse(app.getSharedPreferences("Geofence", Context.MODE_PRIVATE).getBoolean("service_dead", true));
    }
}
