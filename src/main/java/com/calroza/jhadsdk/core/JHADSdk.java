package com.calroza.jhadsdk.core;

import android.content.Context;

import com.tencent.mmkv.MMKV;

/**
 * Entry of the ad SDK: sets up the key-value store its utilities read.
 */
public class JHADSdk {

    public static void initMMKV(Context context) {
        MMKV.initialize(context);
    }
}
