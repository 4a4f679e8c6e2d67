package com.norvavo.salesking.utils;

import android.net.TrafficStats;
import android.os.Process;
import android.os.SystemClock;

import com.norvavo.salesking.sharedpreferences.NetworkMeasure;

/**
 * Transfer speed of this app while syncing: measureOnPre takes the first sample of the bytes
 * sent and received, each measureOnPost a later one, and measureUploadDownload the speed
 * between the last two samples.
 */
public class NetworkUtils {

    private static void sample(NetworkMeasure measure, String prefix) {
        // The per-uid counters count only this app's traffic, in bytes since boot.
        int uid = Process.myUid();
        measure.setMeasure(prefix + "tx", TrafficStats.getUidTxBytes(uid));
        measure.setMeasure(prefix + "rx", TrafficStats.getUidRxBytes(uid));
        // elapsedRealtime ignores wall-clock changes, so the time difference between samples never
        // goes backwards.
        measure.setMeasure(prefix + "time", SystemClock.elapsedRealtime());
    }

    public static void measureOnPre(NetworkMeasure measure) {
        // Both samples start equal, so a speed asked for before any measureOnPost sees no time
        // passed, or almost none.
        sample(measure, "pre_");
        sample(measure, "post_");
    }

    /** The previous "post" sample becomes the "pre" one, then a new sample is taken. */
    public static void measureOnPost(NetworkMeasure measure) {
        for (String key : new String[]{"tx", "rx", "time"}) {
            // Shifting first makes the speed cover only the interval between the last two calls.
            measure.setMeasure("pre_" + key, measure.getMeasure("post_" + key));
        }
        sample(measure, "post_");
    }

    /** {upload, download} such as "12.5 KB/s", or null when no time has passed between the samples. */
    public static String[] measureUploadDownload(NetworkMeasure measure) {
        long ms = measure.getMeasure("post_time") - measure.getMeasure("pre_time");
        if (ms <= 0) {
            return null;
        }
        return new String[]{
                speed(measure.getMeasure("post_tx") - measure.getMeasure("pre_tx"), ms),
                speed(measure.getMeasure("post_rx") - measure.getMeasure("pre_rx"), ms)};
    }

    private static String speed(long bytes, long ms) {
        // Example: 12800 bytes in 1000 ms gives 12800 × 1000 / 1024 / 1000 = "12.5 KB/s". A
        // negative difference shows as 0.0, and Locale.US keeps the decimal point a dot.
        return String.format(java.util.Locale.US, "%.1f KB/s", Math.max(bytes, 0) * 1000.0 / 1024 / ms);
    }
}
