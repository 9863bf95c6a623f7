package com.calroza.jhadsdk.common.utils;

/**
 * Turns the \\uXXXX escapes that ad networks leave in material URLs back into characters.
 */
public class JHUrlDecodeUtils {

    public static String unicodeToString(String s) {
        if (s == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        int i = 0;
        while (i < s.length()) {
            // Needs four characters after the backslash-u. A shorter tail is copied as written.
            if (s.startsWith("\\u", i) && i + 6 <= s.length()) {
                try {
                    sb.append((char) Integer.parseInt(s.substring(i + 2, i + 6), 16));
                    i += 6;
                    continue;
                } catch (NumberFormatException e) {
                    // not an escape: kept as written
                }
            }
            sb.append(s.charAt(i++));
        }
        return sb.toString();
    }
}
