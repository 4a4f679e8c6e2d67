package com.norvavo.salesking.utils;

/** Null and empty string conversions. */
public class StringUtils {

    public static String emptyIfNull(String s) {
        return s == null ? "" : s;
    }

    public static String nullIfEmpty(String s) {
        return s == null || s.isEmpty() ? null : s;
    }
}
