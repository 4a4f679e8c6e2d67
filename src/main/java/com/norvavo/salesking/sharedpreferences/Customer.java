package com.norvavo.salesking.sharedpreferences;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Download bookkeeping ("Customer"), all ints: the server timestamp of each data set
 * (customer_timestamp, task_timestamp, ...), the per-day full-sync flag keyed by date, and the
 * unread push count.
 */
public class Customer {
    private final SharedPreferences sp;

    public Customer(Context context) {
        sp = context.getSharedPreferences("Customer", Context.MODE_PRIVATE);
    }

    /**
     * 0 when that data set has never been stored.
     */
    public int getTimestamp(String key) {
        return sp.getInt(key, 0);
    }

    public void setTimestamp(String key, int timestamp) {
        sp.edit().putInt(key, timestamp).apply();
    }

    /**
     * The date string itself is the key; 0 means that day has no value yet.
     */
    public int getCustomer(String date) {
        return sp.getInt(date, 0);
    }

    public void setCustomer(String date, int done) {
        sp.edit().putInt(date, done).apply();
    }

    /**
     * 0 when nothing has been stored under key.
     */
    public int getPushmsgCont(String key) {
        return sp.getInt(key, 0);
    }

    /**
     * Replaces the count; it does not add to it.
     */
    public void setPushmsgCont(String key, int count) {
        sp.edit().putInt(key, count).apply();
    }
}
