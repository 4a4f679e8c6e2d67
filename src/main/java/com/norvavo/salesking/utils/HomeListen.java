/*
 * Registers a receiver for ACTION_CLOSE_SYSTEM_DIALOGS between start and stop. It logs only the
 * broadcasts whose reason is "homekey", naming the class of the context it was built with.
 */
package com.norvavo.salesking.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/** Watches for the Home key while started and writes each press to the event log. */
public class HomeListen {
    private final Context mContext;
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The same broadcast arrives for other reasons too. Putting the constant first also
            // copes with a missing reason extra.
            if ("homekey".equals(intent.getStringExtra("reason"))) {
                LogUtils.EventLog(DateUtils.getDateTime(), "Home key: " + mContext.getClass().getName());
            }
        }
    };

    public HomeListen(Context context) {
        mContext = context;
    }

    public void start() {
        mContext.registerReceiver(receiver, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
    }

    /**
     * Must follow start, because unregistering a receiver that is not registered throws
     * IllegalArgumentException.
     */
    public void stop() {
        mContext.unregisterReceiver(receiver);
    }
}
