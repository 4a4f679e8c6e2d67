/*
 * Remembers the latest bandwidth quality reported by the connection-class library in a public
 * field that other code reads.
 */
package com.norvavo.salesking.utils;

import com.facebook.network.connectionclass.ConnectionClassManager;
import com.facebook.network.connectionclass.ConnectionQuality;

public class ConnectionChangedListener
        implements ConnectionClassManager.ConnectionClassStateChangeListener {

    /**
     * Stays UNKNOWN until the first callback arrives.
     */
    public ConnectionQuality mConnectionClass = ConnectionQuality.UNKNOWN;

    @Override
    public void onBandwidthStateChange(ConnectionQuality bandwidthState) {
        mConnectionClass = bandwidthState;
    }
}
