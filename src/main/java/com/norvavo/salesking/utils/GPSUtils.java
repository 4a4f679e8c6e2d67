package com.norvavo.salesking.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import com.amap.api.maps.CoordinateConverter;
import com.norvavo.salesking.api.GetNorvavoMapAPI;
import com.norvavo.salesking.api.Interface.MapInterface;

import java.util.Locale;

/**
 * Location lookups for the screen last given to the constructor: a fix from the LocationManager
 * (the last known one, or else the next one), resolved to an address by GetNorvavoMapAPI and
 * handed on as MapInterface.getGPS describes. On the add-customer and add-dispatch screens
 * GetNorvavoMapAPI fills the address form through their SetAddress instead. Also the EXIF forms
 * of a coordinate.
 */
public class GPSUtils {
    /**
     * Static: every lookup uses the activity from the latest constructor call, so one must be
     * created before initGPS or AutoNaviLocation.
     */
    private static Activity sActivity;

    public GPSUtils(Activity activity) {
        sActivity = activity;
    }

    /**
     * initGPS and AutoNaviLocation do the same thing.
     */
    public static void initGPS(MapInterface.getGPS callback) {
        locate(callback);
    }

    public static void AutoNaviLocation(MapInterface.getGPS callback) {
        locate(callback);
    }

    @SuppressLint("MissingPermission")
    private static void locate(final MapInterface.getGPS callback) {
        // Copied once, so a later constructor call does not change the activity this lookup
        // reports to.
        final Activity activity = sActivity;
        LocationManager manager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        // GPS is tried first, then the network provider. A last known fix is used however old it
        // is.
        Location fix = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        if (fix == null) {
            fix = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        }
        // With a last known fix the callback can be called without waiting for a new one.
        if (fix != null) {
            resolve(activity, fix, callback);
            return;
        }
        // GPS when it is enabled, otherwise the network provider.
        String provider = manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                ? LocationManager.GPS_PROVIDER : LocationManager.NETWORK_PROVIDER;
        // requestSingleUpdate reports one fix on the main thread and then drops the listener. If
        // no fix arrives, the callback is never called.
        manager.requestSingleUpdate(provider, new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                resolve(activity, location, callback);
            }
        }, Looper.getMainLooper());
    }

    private static void resolve(Activity activity, Location fix, final MapInterface.getGPS callback) {
        final double lat = fix.getLatitude();
        final double lng = fix.getLongitude();
        // Worked out before the address lookup and passed on as the text "true" or "false".
        final String inChina = String.valueOf(CoordinateConverter.isAMapDataAvailable(lat, lng));
        new GetNorvavoMapAPI(activity, lat, lng, new MapInterface.get() {
            @Override
            public void get(String address) {
                // Longitude comes first, then latitude, all as text.
                callback.get(String.valueOf(lng), String.valueOf(lat), address, inChina);
            }
        }).execute();
    }

    /** A coordinate as EXIF degrees, minutes, seconds: "25/1,2/1,3456/1000". */
    public static String convert(double coordinate) {
        // The sign is dropped; latitudeRef and longitudeRef give the hemisphere.
        coordinate = Math.abs(coordinate);
        int degrees = (int) coordinate;
        coordinate = (coordinate - degrees) * 60;
        int minutes = (int) coordinate;
        // Example: 25.0576 gives 25 degrees, 3.456 minutes gives 3, and 27.36 seconds gives
        // 27360/1000.
        int milliSeconds = (int) Math.round((coordinate - minutes) * 60 * 1000);
        return String.format(Locale.US, "%d/1,%d/1,%d/1000", degrees, minutes, milliSeconds);
    }

    public static String latitudeRef(double latitude) {
        // 0 counts as north.
        return latitude < 0 ? "S" : "N";
    }

    public static String longitudeRef(double longitude) {
        // 0 counts as east.
        return longitude < 0 ? "W" : "E";
    }
}
