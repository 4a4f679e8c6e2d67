/*
 * Stores long traffic samples by key in the private "network_measure" preferences file.
 */
package com.norvavo.salesking.sharedpreferences;

import android.content.Context;
import android.content.SharedPreferences;

/** Traffic samples for the speed shown while syncing ("network_measure"), see NetworkUtils. */
public class NetworkMeasure {
    private final SharedPreferences sp;

    public NetworkMeasure(Context context) {
        sp = context.getSharedPreferences("network_measure", Context.MODE_PRIVATE);
    }

    /**
     * A key that was never written reads as 0L, so the first sample has zero as its previous
     * value.
     */
    public long getMeasure(String key) {
        return sp.getLong(key, 0);
    }

    public void setMeasure(String key, long value) {
        sp.edit().putLong(key, value).apply();
    }
}
