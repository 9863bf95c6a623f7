package com.valrera.android.sdk.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * The request sign: the MD5 of the signed text, in lower-case hex.
 */
public class Panda {
    public static String panda2(String text) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        StringBuilder sb = new StringBuilder();
        for (byte b : digest) {
            // Masking with 0xff keeps the byte non-negative, so -1 prints as "ff"; the 16 digest
            // bytes give 32 hex characters.
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }
}
