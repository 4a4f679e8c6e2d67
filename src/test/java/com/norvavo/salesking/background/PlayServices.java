package com.norvavo.salesking.background;

// Device stand-in for Google Play services (play-services-base/location): reports the services
// present, and takes geofence registrations the way the services would, keeping them to look at.

import android.app.PendingIntent;
import android.content.Context;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.location.GeofencingClient;
import com.google.android.gms.location.GeofencingRequest;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the static capture state shared by the two shadows below. Nothing resets it, so each test
 * clears it itself.
 */
final class PlayServices {
    private PlayServices() {
    }

    /** The registrations received, oldest first, with the intent each delivers to. */
    static final List<GeofencingRequest> requests = new ArrayList<>();
    /**
     * Kept parallel to requests: intents.get(i) is the delivery intent of requests.get(i).
     */
    static final List<PendingIntent> intents = new ArrayList<>();
    static int removals;

    @Implements(GoogleApiAvailability.class)
    public static class Availability {
        @Implementation
        protected int isGooglePlayServicesAvailable(Context context) {
            // This always reports the services as present, so the app never takes its
            // no-Play-services path.
            return ConnectionResult.SUCCESS;
        }
    }

    @Implements(GeofencingClient.class)
    public static class Geofencing {
        @Implementation
        protected Task<Void> addGeofences(GeofencingRequest request, PendingIntent intent) {
            requests.add(request);
            intents.add(intent);
            // The task completes at once with success, so the app's success listeners run without
            // any waiting.
            return Tasks.forResult(null);
        }

        @Implementation
        protected Task<Void> removeGeofences(PendingIntent intent) {
            // Only the number of calls is kept; the intent passed in is not recorded.
            removals++;
            return Tasks.forResult(null);
        }
    }
}
