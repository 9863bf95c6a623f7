/*
 * Reads and writes one private SharedPreferences file, sp_util, through the application context.
 * Writes use apply, so the in-memory value changes at once and the disk write happens in the
 * background. The daily full-screen video count is stored as a date stamp plus a count, and a
 * count stored under another date reads as 0.
 */
package com.valvavo.android.answer.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.valrera.android.sdk.utils.IDT;
import com.valvavo.android.answer.AppApplication;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The values the SDK keeps. The account: the WeChat login and the partner (acs) registration.
 * Ads: whether a video plays or an ad shows now, and how many full-screen videos were chosen today.
 */
public class SPUtil {
    private static final String KEY_WX_OPEN_ID = "WxOpenID";
    private static final String KEY_WX_TOKEN = "WxTokenData";
    private static final String KEY_ACS_REGISTER_TIMER = "AcsRegisterTimer";
    private static final String KEY_FULL_VIDEO_DAY = "FullVideoDay";
    private static final String KEY_FULL_VIDEO_COUNT = "FullVideoCount";

    /**
     * Empty when no login has been saved.
     */
    public static String getWxOpenID() {
        return prefs().getString(KEY_WX_OPEN_ID, "");
    }

    public static String getWxTokenData() {
        return prefs().getString(KEY_WX_TOKEN, "");
    }

    /**
     * Both values are written in one edit, so they are saved together.
     */
    public static void setWxLogin(String openId, String token) {
        prefs().edit().putString(KEY_WX_OPEN_ID, openId).putString(KEY_WX_TOKEN, token).apply();
    }

    /**
     * When this install registered: its first ask.
     */
    public static long getAcsRegisterTimer() {
        // 0 marks the value as unset. The first call stores the current time, and every later call
        // returns that same value.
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

    /**
     * Not stored in these preferences; it is asked of IDT on each call.
     */
    public static String getDeviceId() {
        return IDT.getDeviceID(AppApplication.getContext());
    }

    public static void setVideoPlaying(boolean playing) {
        prefs().edit().putBoolean("VideoPlaying", playing).apply();
    }

    public static void setAdShowing(boolean showing) {
        prefs().edit().putBoolean("AdShowing", showing).apply();
    }

    /** A full-screen video was chosen: counts one more for today. */
    public static void setFullVideo(boolean fullVideo) {
        // false does nothing, so this method only ever adds to the count. The count returns to 0
        // only when the day changes.
        if (fullVideo) {
            // The old count is read before the new day is stored. On a new day that read gives 0,
            // so the count restarts at 1. For example, 3 videos yesterday plus the first today
            // stores today's date and a count of 1.
            prefs().edit().putString(KEY_FULL_VIDEO_DAY, today()).putInt(KEY_FULL_VIDEO_COUNT, getFullVideoCount() + 1).apply();
        }
    }

    public static int getFullVideoCount() {
        // A count stored under an earlier day reads as 0.
        return today().equals(prefs().getString(KEY_FULL_VIDEO_DAY, "")) ? prefs().getInt(KEY_FULL_VIDEO_COUNT, 0) : 0;
    }

    private static String today() {
        // The date is in local time with Locale.US digits, so the day turns over at local
        // midnight.
        return new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
    }

    /**
     * The instance is looked up on each call; Android keeps one instance per file name.
     */
    private static SharedPreferences prefs() {
        return AppApplication.getContext().getSharedPreferences("sp_util", Context.MODE_PRIVATE);
    }
}
