package com.valrera.android.sdk.utils;

import android.content.Context;

/**
 * Stand-in for the WeChat login (the WeChat SDK and its account servers are not rebuilt here):
 * registering keeps the context that a login needs.
 */
public class WxHandler {
    private static final WxHandler INSTANCE = new WxHandler();
    private Context context;

    public interface WXLoginResultCallback {
        void onWxBindSuccess();

        void onWxBindError(String msg);
    }

    public static WxHandler getInstance() {
        return INSTANCE;
    }

    public void registerWx(Context context) {
        this.context = context.getApplicationContext();
    }
}
