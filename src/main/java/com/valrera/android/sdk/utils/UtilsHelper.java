package com.valrera.android.sdk.utils;

import android.content.Context;

public class UtilsHelper {
    /**
     * The IMEI; apps cannot read it since Android 10, so it is empty.
     */
    public static String getImei(Context context) {
        return "";
    }

    public static int getVersionCode(Context context) {
        try {
            // Any failure reading the package info returns 0.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            return 0;
        }
    }
}
