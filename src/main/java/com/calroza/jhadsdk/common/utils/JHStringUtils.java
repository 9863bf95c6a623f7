/*
 * Turns null strings into empty ones, so callers can join or compare them without a null check.
 */
package com.calroza.jhadsdk.common.utils;

public class JHStringUtils {

    /** Null reads as "". */
    public static String checknull(String s) {
        return s == null ? "" : s;
    }
}
