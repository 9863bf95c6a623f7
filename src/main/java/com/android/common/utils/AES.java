package com.android.common.utils;

/**
 * The decoder of the hosts that the code keeps hidden (AES hex strings). Their plain text is not
 * part of this build and nothing here decodes them: decodeData gives null, so a request to such
 * a host fails through its caller's own error path.
 */
public class AES {

    /**
     * Always returns null, whatever hex and key are, so every caller must cope with a null result.
     */
    public static String decodeData(String hex, String key) {
        return null;
    }
}
