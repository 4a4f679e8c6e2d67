package com.norvavo.salesking.utils;

import java.net.InetAddress;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Random;

/**
 * A random GUID: the MD5 of host address, time and a random number, shown as
 * XXXXXXXX-XXXX-XXXX-XXXX-XXXXXXXXXXXX. secure picks SecureRandom over Random.
 */
public class RandomGUID {
    private static final SecureRandom SECURE = new SecureRandom();
    /**
     * Seeded from SecureRandom, so each run starts from an unpredictable seed.
     */
    private static final Random PLAIN = new Random(SECURE.nextLong());

    /** The text that was hashed: host address, time in milliseconds and random number. */
    public String valueBeforeMD5;
    /** Its MD5 as 32 hex digits. */
    public String valueAfterMD5;

    public RandomGUID(boolean secure) {
        String host;
        try {
            // Any failure of the lookup falls back to the fixed text "localhost".
            host = InetAddress.getLocalHost().toString();
        } catch (Exception e) {
            host = "localhost";
        }
        long rand = secure ? SECURE.nextLong() : PLAIN.nextLong();
        valueBeforeMD5 = host + ":" + System.currentTimeMillis() + ":" + rand;
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(valueBeforeMD5.getBytes())) {
                // b & 0xff gives 0 to 255, so each byte prints as exactly two digits: 16 bytes
                // make 32 digits.
                hex.append(String.format("%02x", b & 0xff));
            }
            valueAfterMD5 = hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this is not expected to happen.
            throw new IllegalStateException(e);
        }
    }

    @Override
    public String toString() {
        String s = valueAfterMD5.toUpperCase();
        // Cuts the 32 digits as 8-4-4-4-12. Example: 0123456789ABCDEF0123456789ABCDEF becomes
        // 01234567-89AB-CDEF-0123-456789ABCDEF.
        return s.substring(0, 8) + "-" + s.substring(8, 12) + "-" + s.substring(12, 16) + "-"
                + s.substring(16, 20) + "-" + s.substring(20);
    }
}
