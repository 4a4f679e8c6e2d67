package com.norvavo.salesking.utils;

/** Text checks that also take Editable and other CharSequences. */
public class TextUtils {

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    public static String emptyIfNull(String s) {
        return s == null ? "" : s;
    }

    /**
     * The String overload is chosen for String arguments, so they keep a String result.
     */
    public static CharSequence emptyIfNull(CharSequence s) {
        return s == null ? "" : s;
    }
}
