package com.valrera.android.xsbusi;

import com.valrera.android.sdk.utils.UnityNative;

import game.pridalia.TimeProvider;

/**
 * The business SDK's clock and its analytics events (written to the log).
 */
public class XSSdk {
    public static long getCurrentTime() {
        return ServiceManager.getService(TimeProvider.class).currentTime();
    }

    public static void onEvent(String event, String value) {
        UnityNative.OnEventString(event, value);
    }
}
