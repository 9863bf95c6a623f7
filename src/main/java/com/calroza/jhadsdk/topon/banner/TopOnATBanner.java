/*
 * Wraps an ATBannerView for one location code. The constructor looks up the TopOn placement,
 * builds a banner view sized to the screen width, adds it to the given FrameLayout and attaches a
 * TopOnATBannerListener. If the placement or its id is missing, the constructor reports the
 * problem and returns, leaving the view null. load() then swaps in the caller's preload listener
 * and starts a fetch unless one is already running. It reports every case that does not start a
 * fetch through JHACSLogsManager.
 */
package com.calroza.jhadsdk.topon.banner;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.anythink.banner.api.ATBannerView;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdStatusInfo;
import com.calroza.jhadsdk.acs.AdSourceManager;
import com.calroza.jhadsdk.acs.JHACSLogsManager;
import com.calroza.jhadsdk.acs.model.SourceInfo;
import com.calroza.jhadsdk.core.api.JHPreloadListener;
import com.calroza.jhadsdk.temp_logs.JHMessageLogReportUtils;
import com.calroza.jhadsdk.topon.TopOnManager;
import com.calroza.jhadsdk.topon.model.TopOnPlacement;

import java.util.List;

public class TopOnATBanner {
    /**
     * Stays null when the constructor returned early, and load() checks for that before using it.
     */
    public ATBannerView mAtBannerView;
    private TopOnATBannerListener bannerListener;
    private String locationCode;
    private SourceInfo sourceInfo;

    public TopOnATBanner(Context context , String locationCode , final FrameLayout frameLayout) {
        String placementId = "";
        TopOnPlacement topOnPlacement = TopOnManager.getTopOnPlacement(locationCode);
        this.locationCode = locationCode;
        if (topOnPlacement != null) {
            placementId = topOnPlacement.getPlacementId();
            String sourceType = topOnPlacement.getSourceType();
        } else {
            // When the placement is null, placementId keeps its empty value, so the check below
            // reports a second time and returns.
            StackTraceElement stackTraceElement[] = new Throwable().getStackTrace();
            JHMessageLogReportUtils.getInstance(context).excLogReport(stackTraceElement[0],"err_sdk_businessType","TopOnATInterstitial初始化",
                    "TopOnPlacement为空，locationCode=" + locationCode ,null);
        }
        // Returning here leaves mAtBannerView, bannerListener and sourceInfo all null.
        if (placementId == null || "".equals(placementId)) {
            StackTraceElement stackTraceElement[] = new Throwable().getStackTrace();
            JHMessageLogReportUtils.getInstance(context).excLogReport(stackTraceElement[0],"err_sdk_businessType","TopOnATInterstitial初始化",
                    "placementId为空，locationCode=" + locationCode ,null);
            return;
        }
        sourceInfo = AdSourceManager.getAdSourceInfoByLocationCode(locationCode);
        mAtBannerView = new ATBannerView(context);
        mAtBannerView.setPlacementId(placementId);

        // The banner takes the full screen width in pixels with a wrapped height, so a
        // 1080-pixel-wide display gives 1080 by WRAP_CONTENT.
        int width = context.getResources().getDisplayMetrics().widthPixels;
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width , FrameLayout.LayoutParams.WRAP_CONTENT);
        mAtBannerView.setLayoutParams(layoutParams);
        // The view is attached to the container at construction time, before any ad has been
        // loaded.
        frameLayout.addView(mAtBannerView);
        bannerListener = new TopOnATBannerListener(sourceInfo, mAtBannerView);
        mAtBannerView.setBannerAdListener(bannerListener);
    }

    public void load(JHPreloadListener jhPreloadListener,FrameLayout bannerContainer){
        StringBuilder sb = new StringBuilder();

        // 1 = load started, 2 = already loading, -1 = no banner view
        int result = -1;
        int cacheLength = 0;
        if (mAtBannerView != null) {
            // The cache count only feeds the report text below. It does not affect whether a load
            // starts.
            List<ATAdInfo> list = mAtBannerView.checkValidAdCaches();
            cacheLength = (list != null ? list.size() : 0);

            String msg = "mInterstitialAd load lens:" + cacheLength;

            // The caller's preload listener is set on the shared listener and the listener is
            // re-registered, so load callbacks go to the most recent caller.
            bannerListener.setPreloadListener(jhPreloadListener);
            mAtBannerView.setBannerAdListener(bannerListener);
            ATAdStatusInfo atAdStatusInfo = mAtBannerView.checkAdStatus();
            // A null status is treated like a load in progress and gives result 2.
            if (atAdStatusInfo != null && !atAdStatusInfo.isLoading()) {
                bannerContainer.setVisibility(View.VISIBLE);
                mAtBannerView.loadAd();
                result = 1;
            } else {
                result = 2;
            }
        } else {
            sb.append("gmInterstitialAd对象为空 ");

            result = -1;
        }
        // Any result other than 1 tells the caller at once through onLoadNoAd. For a busy view
        // with 2 cached ads, the report text is "加载Pre：result=2,cacheLength=2,isLoading=true".
        if (result != 1) {
            if (jhPreloadListener != null) {
                jhPreloadListener.onLoadNoAd();
            }
            sb.append("加载Pre：result=").append(result).append(",cacheLength=").append(cacheLength).append(",isLoading=true");
            JHACSLogsManager.getInstance()
                    .reportPre(sourceInfo, locationCode, "sdk_interstitial", "pre_load_error", sb.toString());
        }
    }

}
