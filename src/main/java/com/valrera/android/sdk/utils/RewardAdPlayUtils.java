/*
 * Registers the ad SDK's local ad-source config and base channel info from two bundled JSON files,
 * using the given context.
 */
package com.valrera.android.sdk.utils;

import android.content.Context;

import com.calroza.jhadsdk.core.JHADSdk;

public class RewardAdPlayUtils {

    public static void initLocalInfo(Context mContext){
        JHADSdk.initLocalAdSource(mContext,"jh_ad_source.json");//激励视频渠道配置文件
        JHADSdk.initLocalBaseInfo(mContext,"jh_base_info.json");//渠道基础信息

    }
}
