package com.norvavo.salesking.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The login token that the company's web pages take: AES-128/CBC/PKCS5 with the MD5 of the
 * company code as key and the MD5 of the user id as IV, Base64 without line breaks.
 */
public class AESCryptUtils {

    public static String aesEnCrypt(String comEname, String userId, String text) throws Exception {
        // A comEname, userId or text of null throws before any cipher work.
        MessageDigest md5 = MessageDigest.getInstance("MD5");
        // MD5 gives 16 bytes, the AES-128 key length and the CBC block and IV size.
        byte[] key = md5.digest(comEname.getBytes(StandardCharsets.UTF_8));
        // The IV is fixed by the user id, so the same company, user and text always give the same
        // token.
        byte[] iv = md5.digest(userId.getBytes(StandardCharsets.UTF_8));
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
        // NO_WRAP keeps line breaks out of the token.
        return Base64.encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
    }
}
