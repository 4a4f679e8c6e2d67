package com.norvavo.salesking.utils;

import android.content.Context;
import android.provider.Settings;

/**
 * Phone details read at start: records the device id (ANDROID_ID) as "user_mob_device_id" in
 * user_info, where logout reads it.
 */
public class MobileInfoUtils {

    public static void initTelephonyManager(Context context) {
        // ANDROID_ID is read from the system settings for each call, so the stored value follows
        // what the device reports now.
        String deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // apply() writes to disk in the background; reads of user_info see the new id at once.
        context.getSharedPreferences("user_info", Context.MODE_PRIVATE).edit()
                .putString("user_mob_device_id", deviceId).apply();
    }
}
