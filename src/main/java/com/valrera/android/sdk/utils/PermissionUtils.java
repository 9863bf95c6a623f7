package com.valrera.android.sdk.utils;

import android.Manifest;
import android.os.Build;

import com.valvavo.android.answer.utils.LogUtil;

import java.util.List;

/**
 * The runtime permissions the app asks for, and what their answer leaves in the log.
 */
public class PermissionUtils {
    public static final String[] PERMISSIONS_NEED = {Manifest.permission.READ_PHONE_STATE};

    public static boolean needPermissionRequest() {
        // Runtime permissions start at API 23; below that they are granted at install.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    /**
     * The handlers only log; no behaviour depends on the answer.
     */
    public static void onPermissionGranted(List<String> permissions) {
        LogUtil.e("permission granted: " + permissions);
    }

    public static void onPermissionDenied(List<String> permissions) {
        LogUtil.e("permission denied: " + permissions);
    }
}
