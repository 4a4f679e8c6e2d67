package com.norvavo.salesking.sharedpreferences;

import android.content.Context;
import android.content.SharedPreferences;

/** Version checks done ("Version"): 1 under a date once that day's check has run. */
public class Version {
    private final SharedPreferences sp;

    public Version(Context context) {
        sp = context.getSharedPreferences("Version", Context.MODE_PRIVATE);
    }

    public int getVersion(String date) {
        // 0 until a value is stored for that exact date string.
        return sp.getInt(date, 0);
    }

    public void setVersion(String date, int checked) {
        // Each date is its own key, so earlier dates are kept.
        sp.edit().putInt(date, checked).apply();
    }
}
