package com.norvavo.salesking.sharedpreferences;

import android.content.Context;
import android.content.SharedPreferences;

/** Launch bookkeeping ("AppShortCut"): how many times the app started, and whether the shortcut was added. */
public class AppShortuct {
    private final SharedPreferences sp;

    public AppShortuct(Context context) {
        sp = context.getSharedPreferences("AppShortCut", Context.MODE_PRIVATE);
    }

    public int getExecuteCount() {
        // 0 until a count has been stored.
        return sp.getInt("execute_count", 0);
    }

    public void setExecuteCount(int count) {
        // apply returns at once; a read right after already sees the new count.
        sp.edit().putInt("execute_count", count).apply();
    }

    public void setShortcut(boolean added) {
        sp.edit().putBoolean("shortcut", added).apply();
    }
}
