package com.norvavo.salesking.sharedpreferences;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Device and app details ("device_info"): device_brand, user_mob_model, ver_number, and the
 * JSON of the last request (sent with the next one).
 */
public class DeviceInfo {
    private final SharedPreferences sp;

    public DeviceInfo(Context context) {
        sp = context.getSharedPreferences("device_info", Context.MODE_PRIVATE);
    }

    public void setDeviceInfo(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    /** The stored value, or null when the key was never written. */
    public String getDeviceInfo(String key) {
        // Works for any key, including "request_info".
        return sp.getString(key, null);
    }

    /**
     * Overwrites the previous request; only the latest one is kept.
     */
    public void setRequestInfo(String json) {
        sp.edit().putString("request_info", json).apply();
    }

    /**
     * null until the first request has been stored.
     */
    public String getRequestInfo() {
        return sp.getString("request_info", null);
    }
}
