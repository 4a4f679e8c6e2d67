package com.amap.api.location;

// Stand-in for AMap's location client (com.amap.api:location): its own positioning service does not
// run on this host, so fixes come from Android's LocationManager and reach the listener as AMapLocation.

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

public class AMapLocationClient {
    private final LocationManager manager;
    private AMapLocationClientOption option;
    private AMapLocationListener listener;
    private final LocationListener relay = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            if (listener != null) {
                listener.onLocationChanged(new AMapLocation(location));
            }
        }

        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        public void onProviderEnabled(String provider) {
        }

        public void onProviderDisabled(String provider) {
        }
    };

    public AMapLocationClient(Context context) {
        manager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    /** Fixes every option interval from GPS (network when GPS is off); the last known one at once. */
    @SuppressWarnings("MissingPermission")
    public void startLocation() {
        // Fixes come as Android reports them, unlike AMap, which gives GCJ-02 coordinates in
        // mainland China.
        String provider = manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                ? LocationManager.GPS_PROVIDER : LocationManager.NETWORK_PROVIDER;
        long interval = option == null ? 2000 : option.getInterval();
        manager.requestLocationUpdates(provider, interval, 0, relay, Looper.getMainLooper());
        Location last = manager.getLastKnownLocation(provider);
        if (last != null) {
            relay.onLocationChanged(last);
        }
    }

    public void stopLocation() {
        manager.removeUpdates(relay);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }
}
