package com.umeng.analytics;

import android.util.Log;

/**
 * Stand-in for Umeng analytics (com.umeng.umsdk:common is served, but its classes fail
 * bytecode verification on this host): the page views it would count go to the log.
 */
public class MobclickAgent {
    private static final String TAG = "MobclickAgent";

    public static void onPageStart(String page) {
        Log.d(TAG, "page start " + page);
    }

    public static void onPageEnd(String page) {
        Log.d(TAG, "page end " + page);
    }
}
