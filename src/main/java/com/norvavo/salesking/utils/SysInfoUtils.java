package com.norvavo.salesking.utils;

/**
 * System information for the request log: the memory figures of this app's runtime.
 */
public class SysInfoUtils {

    public static Runtime getMemoryInfo() {
        // This is the live Runtime, so each read gives current memory figures, not a snapshot.
        return Runtime.getRuntime();
    }
}
