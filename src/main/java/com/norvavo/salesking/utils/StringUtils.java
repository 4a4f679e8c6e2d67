package com.norvavo.salesking.utils;

/** Null and empty string conversions, and whether a text is a whole number. */
public class StringUtils {

    public static String emptyIfNull(String s) {
        return s == null ? "" : s;
    }

    public static String nullIfEmpty(String s) {
        return s == null || s.isEmpty() ? null : s;
    }

    /** True when Integer.parseInt accepts the text. */
    public static boolean isInt(String s) {
        try {
            // A sign is accepted, as in "-7" or "+7". Null, blanks, decimals and "2147483648"
            // (past int range) give false.
            Integer.parseInt(s);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
