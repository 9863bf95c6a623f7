package com.valrera.android.sdk.utils;

import android.app.Activity;

import com.calroza.jhadsdk.temp_logs.JHMessageLogReportUtils;
import com.valvavo.android.answer.AppApplication;

/**
 * Reports a video ad event (ad_show, ad_play_complete, ad_error) with the ad type, its eCPM or
 * load status, and the error, through the message log.
 */
public class AdReportedUtils {

    public static void videoReported(String event, String adType, String ecpm, String errDesc, Activity activity) {
        // A null activity reports an empty page name.
        String page = activity == null ? "" : activity.getClass().getSimpleName();
        // Null ecpm or errDesc appear as "null" in the joined text.
        JHMessageLogReportUtils.getInstance(AppApplication.getContext())
                .messageLogReport("video", adType, page, event, "ecpm=" + ecpm + ",err=" + errDesc, 0);
    }
}
