/*
 * Throttles click handling with static timestamps shared process-wide and a fixed 500 ms window.
 */
package com.zalvabex.jubaopen.utils;

/**
 * 防快速点击和多点击
 */
public class FastClickUtil {

    private static long lastClickTime;
    private static long lastMultiClickTime;
    private static int spaceTime = 500;

    //防止快速点击
    public static boolean isFastClick() {
        long currentTime = System.currentTimeMillis();//当前系统时间
        boolean isFast;
        // The first call compares against 0 and is never fast. lastClickTime is updated even on
        // rejected clicks, so with clicks at 0, 300 and 700 ms, the calls at 300 and 700 both
        // return true.
        if (currentTime - lastClickTime > spaceTime) {
            isFast = false;
        } else {
            isFast = true;
        }
        lastClickTime = currentTime;
        return isFast;
    }

    /**
     * The timestamp moves only when a click is accepted, so with the same clicks at 0, 300 and 700
     * ms, the 700 ms call returns false because 700 − 0 > 500.
     */
    public static boolean isMultiClick() {
        long time = System.currentTimeMillis();
        if (time - lastMultiClickTime > spaceTime) {
            lastMultiClickTime = time;
            return false;
        }
        return true;
    }
}
