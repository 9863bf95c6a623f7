package com.valrera.android.sdk.utils;

import android.content.Context;

import com.valvavo.android.answer.utils.SPUtil;

/**
 * Stand-in for the WeChat login (the WeChat SDK and its account servers are not rebuilt here):
 * registering needs nothing here; a login binds a stand-in WeChat user to this install at once.
 */
public class WxHandler {
    private static final WxHandler INSTANCE = new WxHandler();

    public interface WXLoginResultCallback {
        void onWxBindSuccess();

        void onWxBindError(String msg);
    }

    public static WxHandler getInstance() {
        return INSTANCE;
    }

    public void registerWx(Context context) {
    }

    /**
     * Binds the stand-in user: its openid is made from this install's id, so the same install
     * always binds the same user.
     */
    public void login(WXLoginResultCallback callback) {
        String openId = "wx_" + UnityNative.getPhoneID();
        UnityNative.setUserWx(openId, "token_" + openId, "微信用户" + openId.substring(3, 9), "");
        if (SPUtil.getWxOpenID().equals(openId)) {
            callback.onWxBindSuccess();
        } else {
            callback.onWxBindError("绑定失败");
        }
    }
}
