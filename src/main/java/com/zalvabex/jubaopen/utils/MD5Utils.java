/*
 * Turns text into its MD5 digest as a hex string.
 */
package com.zalvabex.jubaopen.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Utils {

    /** The MD5 digest of the UTF-8 text, as 32 lower-case hex digits. */
    public static String encode(String text) {
        try {
            // The fixed UTF-8 charset gives the same bytes, and so the same digest, on any device.
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // %02x keeps each byte's leading zero and prints a signed byte by its unsigned
                // value: 15 gives "0f", -1 gives "ff".
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // Java platforms must provide MD5; the unchecked rethrow spares callers a catch.
            throw new IllegalStateException(e);
        }
    }
}
