/*
 * Gives static access to system services through the application context from AppApplication, and
 * supplies the device ANDROID_ID with a SharedPreferences cache. getAndroidId reads the system
 * setting once, stores it, and later calls return the stored string.
 */
package com.valvavo.android.answer.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.inputmethod.InputMethodManager;

import com.calroza.jhadsdk.common.utils.JHLogUtils;
import com.valvavo.android.answer.AppApplication;

public class SystemServiceUtil {

    /**
     * The application context is requested explicitly here, which avoids tying the WifiManager to
     * a shorter-lived context.
     */
    public static WifiManager getWifiService() {
        return (WifiManager) AppApplication.getContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    public static InputMethodManager getInputMethodService() {
        return (InputMethodManager) AppApplication.getContext().getSystemService(
                Context.INPUT_METHOD_SERVICE);
    }

    public static ConnectivityManager getConnectivityService() {
        return (ConnectivityManager) AppApplication.getContext().getSystemService(
                Context.CONNECTIVITY_SERVICE);
    }

    public static TelephonyManager getTelephonyService() {
        return (TelephonyManager) AppApplication.getContext().getSystemService(
                Context.TELEPHONY_SERVICE);
    }

    /**
     * An empty or missing cached value falls through to a fresh read, which overwrites the cache.
     * Each fresh read is also logged.
     */
    public static String getAndroidId() {
        String cached = SharedPreferencesUtil.getInstance().getString(SharedPreferencesUtil.SP_ANDROID_ID);
        if (!TextUtils.isEmpty(cached)) {
            return cached;
        }
        String android_id = Settings.System.getString(AppApplication.getContext().getContentResolver(),
                Settings.Secure.ANDROID_ID);
        SharedPreferencesUtil.getInstance().putString(SharedPreferencesUtil.SP_ANDROID_ID, android_id);
        JHLogUtils.e("ANDROID_ID====" + android_id);
        return android_id;
    }
}
