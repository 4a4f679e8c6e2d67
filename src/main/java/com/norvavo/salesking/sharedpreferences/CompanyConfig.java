package com.norvavo.salesking.sharedpreferences;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The company's configuration from login ("Config"): the com_*_switch flags and other numbers as
 * ints, and texts such as com_dashBoard (JSON), com_search_km and com_work_start_time as strings.
 */
public class CompanyConfig {
    private final SharedPreferences sp;

    public CompanyConfig(Context context) {
        sp = context.getSharedPreferences("Config", Context.MODE_PRIVATE);
    }

    /**
     * A key must keep one type: reading an int key with getConfig, or a string key with
     * getConfigInt, throws ClassCastException.
     */
    public void setConfig(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    public void setConfig(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }

    /** A text value, or null when it was never written. */
    public String getConfig(String key) {
        return sp.getString(key, null);
    }

    /** A number or switch, 0 when it was never written. */
    public int getConfigInt(String key) {
        return sp.getInt(key, 0);
    }
}
