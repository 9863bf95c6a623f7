package com.valrera.android.sdk.utils;

import android.content.Context;
import android.provider.Settings;

/**
 * The device id sent as oaid. No advertising-id service runs here, so it is the Android id.
 */
public class IDT {
    public static String getDeviceID(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // ANDROID_ID can be null; callers then get an empty string, never null.
        return id == null ? "" : id;
    }
}
