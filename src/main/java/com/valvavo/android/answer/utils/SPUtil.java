package com.valvavo.android.answer.utils;

import android.content.SharedPreferences;

import com.valvavo.android.answer.AppApplication;

/**
 * The account values the SDK keeps: the WeChat login and the partner (acs) registration.
 */
public class SPUtil {
    private static final String KEY_WX_OPEN_ID = "WxOpenID";
    private static final String KEY_WX_TOKEN = "WxTokenData";
    private static final String KEY_ACS_REGISTER_TIMER = "AcsRegisterTimer";

    public static String getWxOpenID() {
        return prefs().getString(KEY_WX_OPEN_ID, "");
    }

    public static String getWxTokenData() {
        return prefs().getString(KEY_WX_TOKEN, "");
    }

    public static void setWxLogin(String openId, String token) {
        prefs().edit().putString(KEY_WX_OPEN_ID, openId).putString(KEY_WX_TOKEN, token).apply();
    }

    /**
     * When this install registered: its first ask.
     */
    public static long getAcsRegisterTimer() {
        long time = prefs().getLong(KEY_ACS_REGISTER_TIMER, 0);
        if (time == 0) {
            time = System.currentTimeMillis();
            prefs().edit().putLong(KEY_ACS_REGISTER_TIMER, time).apply();
        }
        return time;
    }

    public static String getAcsSecret() {
        return prefs().getString("AcsSecret", "");
    }

    public static String getAcsRequestUserID() {
        return prefs().getString("AcsRequestUserID", "");
    }

    private static SharedPreferences prefs() {
        return AppApplication.getContext().getSharedPreferences("sp_util", 0);
    }
}
