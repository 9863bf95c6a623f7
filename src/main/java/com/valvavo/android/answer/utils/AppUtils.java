/*
 * Static helpers that decide keep-alive per distribution channel and read an A/B test switch.
 */
package com.valvavo.android.answer.utils;

import android.content.Context;

/**
 * 应用工具类。
 */
public class AppUtils {

    /**
     * 当前渠道是否启用保活：头条、快手渠道始终启用；oppo、vivo 渠道仅在 isOpen 为 false 时启用。
     */
    public static boolean isAlive(boolean isOpen, String channel) {
        // A null channel matches none of the strings and returns false.
        return "toutiao".equals(channel) || "kuaishou".equals(channel) || (!isOpen && ("oppo".equals(channel) || "vivo".equals(channel)));
    }


    //测试AB所用的开关
    public static int getAbAliveTest(Context context) {
        // Returns -1 when the key has never been stored.
        return SharedPreferencesUtil.getInstance(context).getInt("SP_AB_ALIVE_TEST", -1);
    }

}
