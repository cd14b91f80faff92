/*
 * Holds one static helper that turns a String into its MD5 digest written as hex.
 */
package com.telmeren.recruit.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class RegularUtils {

    /**
     * MD5 digest of s (UTF-8 bytes) as 32 lower-case hex characters; signs every request.
     */
    public static String toMD5(String s) {
        try {
            // Every Java platform must provide MD5, so the catch below is not expected to run; a
            // null s throws NullPointerException.
            byte[] digest = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder builder = new StringBuilder();
            for (byte b : digest) {
                // %02x pads each byte to two digits and treats it as unsigned: 0x0a gives 0a and
                // -1 gives ff, so 16 bytes make exactly 32 characters.
                builder.append(String.format("%02x", b));
            }
            return builder.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }
    }
}
