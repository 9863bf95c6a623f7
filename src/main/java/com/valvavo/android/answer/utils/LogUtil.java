package com.valvavo.android.answer.utils;

import android.util.Log;

/**
 * The app's log: one tag unless the caller names one.
 */
public class LogUtil {
    private static final String TAG = "pridalia";

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
