package com.valrera.android.sdk.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.valrera.android.xsbusi.ServiceManager;
import com.valvavo.android.answer.AppApplication;
import com.valvavo.android.answer.utils.LogUtil;
import com.valvavo.android.answer.utils.SPUtil;

import java.util.UUID;

import game.pridalia.ConfigProvider;

/**
 * The SDK's view of the user: the id of this install (the user id the server keys on), the
 * WeChat account bound to it, the A/B mode and the ad-meet flag. Events go to the log.
 */
public class UnityNative {
    private static final String KEY_PHONE_ID = "phone_id";
    private static final String KEY_WX_NAME = "wx_name";
    private static final String KEY_WX_AVATAR = "wx_avatar";
    private static final String KEY_AD_MEET = "ad_meet";

    /**
     * Registered means a WeChat open id is stored in SPUtil; the phone id plays no part.
     */
    public static boolean hasRegister() {
        return !TextUtils.isEmpty(SPUtil.getWxOpenID());
    }

    /**
     * Synchronized so that two first calls cannot make two ids; apply updates the in-memory value
     * at once.
     */
    public static synchronized String getPhoneID() {
        String id = prefs().getString(KEY_PHONE_ID, null);
        if (id == null) {
            // 36 UUID characters minus 4 dashes leave 32 hex characters. A new id appears when app
            // data is cleared, and the server then sees a new user.
            id = UUID.randomUUID().toString().replace("-", "");
            prefs().edit().putString(KEY_PHONE_ID, id).apply();
        }
        return id;
    }

    public static String getUserWxName() {
        return prefs().getString(KEY_WX_NAME, "");
    }

    public static String getUserWxAvatar() {
        return prefs().getString(KEY_WX_AVATAR, "");
    }

    /**
     * Keeps the WeChat account that a login bound.
     */
    public static void setUserWx(String openId, String token, String name, String avatar) {
        // The open id and token go to SPUtil and the name and avatar to this file, in two separate
        // writes.
        SPUtil.setWxLogin(openId, token);
        prefs().edit().putString(KEY_WX_NAME, name).putString(KEY_WX_AVATAR, avatar).apply();
    }

    /**
     * The A/B mode: the abMode switch of the check/conf config.
     */
    public static int getABMode() {
        // The first call creates ConfigProvider through ServiceManager.
        return ServiceManager.getService(ConfigProvider.class).getAbMode();
    }

    public static boolean getAdMeet() {
        // False until setAdMeet stores a value.
        return prefs().getBoolean(KEY_AD_MEET, false);
    }

    public static void setAdMeet(boolean adMeet) {
        prefs().edit().putBoolean(KEY_AD_MEET, adMeet).apply();
    }

    /**
     * Events only reach the log.
     */
    public static void OnEvent(String event) {
        LogUtil.d("UnityNative", event);
    }

    public static void OnEventString(String event, String value) {
        LogUtil.d("UnityNative", event + " " + value);
    }

    private static SharedPreferences prefs() {
        // The file name is part of the stored data; changing it loses the phone id.
        return AppApplication.getContext().getSharedPreferences("unity_native", Context.MODE_PRIVATE);
    }
}
