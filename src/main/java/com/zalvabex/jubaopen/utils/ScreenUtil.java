/*
 * Converts between dp, sp and px, and reads the screen size and the system bar heights. Every
 * value comes from the application context's resources, which AppApplication.getContext()
 * supplies, so these methods need that context to be ready before they are called. The navigation
 * bar height is reported only when hasNavigationBar agrees, first from the framework config flag
 * and then from the qemu.hw.mainkeys system property.
 */
package com.zalvabex.jubaopen.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.WindowManager;

import com.valvavo.android.answer.AppApplication;

import java.lang.reflect.Method;

/**
 * 屏幕相关工具类
 */
public class ScreenUtil {

    /**
     * dp → px
     */
    public static int dpToPx(final int dpValue) {
        // applyDimension returns a float and the cast truncates it: at density 2.75, 5 dp gives
        // 13.75, which becomes 13 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, getDisplayMetrics());
    }

    /**
     * px → dp
     */
    public static int pxToDp(final int pxValue) {
        // Float division, then truncation: at density 2.75, 100 px gives 36.36, which becomes 36
        // dp.
        return (int) (pxValue / getDisplayMetrics().density);
    }

    /**
     * sp → px
     */
    public static int spToPx(final int spValue) {
        // Uses scaledDensity, so the user's font-size setting scales the result, unlike dpToPx.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, spValue, getDisplayMetrics());
    }

    /**
     * px → sp
     */
    public static int pxToSp(final int pxValue) {
        return (int) (pxValue / getDisplayMetrics().scaledDensity);
    }

    /**
     * 获取屏幕高度的像素数
     *
     * @return 屏幕高度
     */
    public static int getScreenHight() {
        // Height in pixels as reported by the app's resources for the current configuration, so it
        // changes with rotation.
        DisplayMetrics displaymetrics = AppApplication.getContext().getResources().getDisplayMetrics();

        return displaymetrics.heightPixels;
    }

    /**
     * 获取屏幕宽度的像素数
     *
     * @return 屏幕宽度
     */
    @SuppressLint("NewApi")
    public static int getScreenWidth() {
        DisplayMetrics displaymetrics = AppApplication.getContext().getResources().getDisplayMetrics();

        return displaymetrics.widthPixels;
    }

    /**
     * 获取Display
     */
    private static Display getDisplay(Context context) {
        // An Activity supplies its own WindowManager; any other context uses the system service.
        // The method returns null when no manager is obtained.
        WindowManager windowManager = null;
        Display display = null;
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            windowManager = activity.getWindowManager();
        } else {
            windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        }
        if (windowManager != null) {
            display = windowManager.getDefaultDisplay();
        }
        return display;
    }

    public static int getStatusBarHeight() {
        Resources resources = AppApplication.getContext().getResources();
        // Looks up the framework dimension by name and returns its size in whole pixels.
        int resourceId = resources.getIdentifier("status_bar_height",
                "dimen", "android");
        return resources.getDimensionPixelSize(resourceId);
    }

    /**
     * 获取虚拟功能键高度
     */
    public static int getNavigationBarHeight() {
        Resources resources = AppApplication.getContext().getResources();
        int navigationBarHeight = 0;
        int navigationBarHeightResourceId = resources.getIdentifier("navigation_bar_height",
                "dimen", "android");
        // An identifier of 0 means the framework has no such dimension; in that case, or when no
        // navigation bar is detected, the method returns 0.
        if (navigationBarHeightResourceId > 0 && hasNavigationBar()) {
            navigationBarHeight = resources.getDimensionPixelSize(navigationBarHeightResourceId);
        }
        return navigationBarHeight;
    }

    /**
     * 检查设备是否存在虚拟按键栏
     *
     * @return true 存在，false 不存在
     */
    @SuppressLint("PrivateApi")
    private static boolean hasNavigationBar() {
        // Starts from the framework's config_showNavigationBar value, which stays false when that
        // resource is absent.
        boolean hasNavigationBar = false;
        Resources rs = AppApplication.getContext().getResources();
        int id = rs.getIdentifier("config_showNavigationBar", "bool", "android");
        if (id > 0) {
            hasNavigationBar = rs.getBoolean(id);
        }
        try {
            // SystemProperties is not public API, so it is reached by reflection; any failure in
            // the lookup or the call is swallowed and leaves the config value unchanged. Any value
            // other than "1" or "0" also keeps that value.
            Class systemPropertiesClass = Class.forName("android.os.SystemProperties");
            Method getMethod = systemPropertiesClass.getMethod("get", String.class);
            String navBarOverride = (String) getMethod.invoke(systemPropertiesClass, "qemu.hw.mainkeys");
            /*
             * navigation bar with the following:
             * 1. navBarOverride = 1: force hide navigation bar
             * 2. navBarOverride = 0: force show navigation bar
             */
            if ("1".equals(navBarOverride)) {
                hasNavigationBar = false;
            } else if ("0".equals(navBarOverride)) {
                hasNavigationBar = true;
            }
        } catch (Exception e) {

        }
        return hasNavigationBar;

    }



    /**
     * Every unit conversion above reads the metrics fresh through this method, so changes to
     * density or font scale apply on the next call.
     */
    public static DisplayMetrics getDisplayMetrics() {
        return AppApplication.getContext().getResources().getDisplayMetrics();
    }
}
