package com.calroza.jhadsdk.common.utils;

import com.valvavo.android.answer.utils.LogUtil;

/**
 * The ad SDK's log, written through the app's LogUtil.
 */
public class JHLogUtils {
    private static final String TAG = "JHADSdk";

    /**
     * Uses the fixed "JHADSdk" tag; the two-argument form lets callers pick their own.
     */
    public static void e(String msg) {
        LogUtil.e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        LogUtil.e(tag, msg);
    }
}
