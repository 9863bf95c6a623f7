package com.valrera.android.sdk.utils;

import com.valvavo.android.answer.AppApplication;

public class ChannelTools {
    /**
     * The market channel the build is for: the manifest meta-data UMENG_CHANNEL.
     */
    public static String getChannel() {
        // "official" is the default handed to getMetaDataString.
        return AppApplication.getMetaDataString("UMENG_CHANNEL", "official");
    }
}
