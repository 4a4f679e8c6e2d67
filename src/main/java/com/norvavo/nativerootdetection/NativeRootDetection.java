/*
 * Runs up to three native checks from the root-detection library and folds the enabled ones into
 * one boolean with AND; a native return of 0 counts as true, and each result plus the elapsed time
 * is logged.
 */
package com.norvavo.nativerootdetection;

import android.util.Log;

public class NativeRootDetection {
    private static final String TAG = NativeRootDetection.class.getSimpleName();

    public static boolean run(boolean checkSuperuserApp, boolean checkWhichSuExec, boolean checkOsTestKeys) {
        long start = System.currentTimeMillis();

        // Stays false when the superuser app check is skipped
        boolean result = false;

        if (checkSuperuserApp) {
            result = (hasSuperuserApp() == 0);
            Log.d(TAG, "hasSuperuserApp: " + result);
        }

        if (checkWhichSuExec) {
            boolean res = (hasWhichSuExec() == 0);
            // With AND, a later check can only turn the result false; run returns true only when
            // the superuser check ran and every enabled check returned 0.
            result = (result && res);
            Log.d(TAG, "hasWhichSuExec: " + res);
        }

        if (checkOsTestKeys) {
            boolean res = (hasOSTestKeys() == 0);
            result = (result && res);
            Log.d(TAG, "hasOSTestKeys: " + res);
        }

        long end = System.currentTimeMillis();
        Log.d(TAG, "Completed in " + (end - start) + " ms.");

        return result;
    }

    private static native int hasSuperuserApp();
    private static native int hasWhichSuExec();
    private static native int hasOSTestKeys();

    static {
        // Runs once when the class is initialized, so the native methods are linked before run can
        // call them.
        System.loadLibrary("root-detection");
    }
}
