package com.norvavo.salesking.sharedpreferences;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Work-time state ("TimeWork"): the task being punched ("punch") and its store's "lat"/"lng"
 * as text, the chosen work types ("group1", "group2") and the time mark of each task id as ints.
 */
public class TimeWork {
    private final SharedPreferences sp;

    public TimeWork(Context context) {
        sp = context.getSharedPreferences("TimeWork", Context.MODE_PRIVATE);
    }

    public void setTimeWork(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    /**
     * A key must always be written with the same type. Reading an int key with getTimeWork, or a
     * text key with getTimeWorkInt, throws ClassCastException.
     */
    public void setTimeWork(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }

    public String getTimeWork(String key) {
        return sp.getString(key, null);
    }

    public int getTimeWorkInt(String key) {
        // 0 when the key is unset.
        return sp.getInt(key, 0);
    }

    public void clearData() {
        // Removes every key in "TimeWork", including all task time marks.
        sp.edit().clear().apply();
    }
}
