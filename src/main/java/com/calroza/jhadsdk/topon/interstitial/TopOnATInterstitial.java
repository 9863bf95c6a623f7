/*
 * Wraps an ATInterstitial for one location code. The constructor resolves the placement id and,
 * only if it is non-empty, creates the ad and one TopOnATInterstitialListener that load() and
 * show() share. load() sets the caller's preload listener and starts a fetch unless one is
 * running. show() sets the caller's display listener and shows a ready ad. If none is ready,
 * show() starts a background load instead. Each path that does not succeed notifies the caller
 * with onLoadNoAd and reports a pre_load_error or pre_show_error event.
 */
package com.calroza.jhadsdk.topon.interstitial;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.interstitial.api.ATInterstitial;
import com.calroza.jhadsdk.acs.AdSourceManager;
import com.calroza.jhadsdk.acs.JHACSLogsManager;
import com.calroza.jhadsdk.acs.model.SourceInfo;
import com.calroza.jhadsdk.common.utils.JHStringUtils;
import com.calroza.jhadsdk.core.api.JHPreloadListener;
import com.calroza.jhadsdk.core.interstitial.api.JHInterstitialListener;
import com.calroza.jhadsdk.temp_logs.JHMessageLogReportUtils;
import com.calroza.jhadsdk.topon.TopOnManager;
import com.calroza.jhadsdk.topon.model.TopOnPlacement;

import java.util.List;

public class TopOnATInterstitial {
    public ATInterstitial mInterstitialAd;

    private TopOnATInterstitialListener interstitialListener;
    private String locationCode;

    private SourceInfo sourceInfo;

    public TopOnATInterstitial(Context context, String locationCode) {
        String placementId = "";
        TopOnPlacement topOnPlacement = TopOnManager.getTopOnPlacement(locationCode);
        this.locationCode = locationCode;
        if (topOnPlacement != null) {
            placementId = JHStringUtils.checknull(topOnPlacement.getPlacementId());
            String sourceType = JHStringUtils.checknull(topOnPlacement.getSourceType());
        }
        // Only an empty string counts as missing here. A null placement also lands in this branch
        // because placementId keeps its initial empty value.
        if ("".equals(placementId)) {
            StackTraceElement stackTraceElement[] = new Throwable().getStackTrace();
            JHMessageLogReportUtils.getInstance(context).excLogReport(stackTraceElement[0],"err_sdk_businessType","TopOnATInterstitial初始化",
                    "topOnPlacement为空，locationCode=" + locationCode ,null);
        } else {
            // The ad, listener and sourceInfo are created only in this branch. After a failed
            // lookup they stay null, and load() and show() then take their -1 path.
            sourceInfo = AdSourceManager.getAdSourceInfoByLocationCode(locationCode);
            mInterstitialAd = new ATInterstitial(context, placementId);
            interstitialListener = new TopOnATInterstitialListener(sourceInfo,mInterstitialAd);
            mInterstitialAd.setAdListener(interstitialListener);
        }
    }

    /**
     * Returns true when at least one valid cached ad exists. Returns false when the ad object is
     * null or the cache list is null or empty.
     */
    public boolean checkAdCaches() {
        if (mInterstitialAd != null) {
            List<ATAdInfo> tempList = mInterstitialAd.checkValidAdCaches();
            int lens = tempList != null ? tempList.size() : 0;
            return lens > 0;
        }
        return false;
    }



    public void load(JHPreloadListener jhPreloadListener) {
        StringBuilder sb = new StringBuilder();

        int result = -1;
        int cacheLength = 0;
        if (mInterstitialAd != null) {
            List<ATAdInfo> list = mInterstitialAd.checkValidAdCaches();
            cacheLength = (list != null ? list.size() : 0);

            String msg = "mInterstitialAd load lens:" + cacheLength;

            // The preload listener is set on the same listener instance that show() uses, and the
            // listener is registered again before loading.
            interstitialListener.setPreloadListener(jhPreloadListener);
            mInterstitialAd.setAdListener(interstitialListener);
            ATAdStatusInfo atAdStatusInfo = mInterstitialAd.checkAdStatus();
            // A null status counts as busy and yields result 2 rather than a new load.
            if (atAdStatusInfo != null && !atAdStatusInfo.isLoading()) {
                mInterstitialAd.load();
                result = 1;
            } else {
                result = 2;
            }
        } else {
            sb.append("gmInterstitialAd对象为空 ");

            result = -1;
        }
        // Results 2 and -1 both trigger onLoadNoAd right away, even though a fetch may already be
        // in flight for result 2.
        if (result != 1) {
            if (jhPreloadListener != null) {
                jhPreloadListener.onLoadNoAd();
            }
            sb.append("加载Pre：result=").append(result).append(",cacheLength=").append(cacheLength).append(",isLoading=true");
            JHACSLogsManager.getInstance()
                    .reportPre(sourceInfo, locationCode, "sdk_interstitial", "pre_load_error", sb.toString());
        }
    }

    // Returns 1 when shown, 2 when no ad is ready, -1 when the ad object is missing.
    public int show(Activity activity, JHInterstitialListener jhInterstitialListener ) {
        // The report text starts with "开始show," so the show report can be told apart from a load
        // report.
        StringBuilder sb = new StringBuilder();
        sb.append("开始show,");
        int result = -1;
        int cacheLength = 0;
        if (mInterstitialAd != null) {
            List<ATAdInfo> list = mInterstitialAd.checkValidAdCaches();
            cacheLength = (list != null ? list.size() : 0);

            String msg = "mInterstitialAd show lens:" + cacheLength;
            // The display listener is swapped in before showing so that show callbacks reach this
            // call's listener.
            interstitialListener.setAdListener(jhInterstitialListener);
            mInterstitialAd.setAdListener(interstitialListener);
            // Readiness is decided by isAdReady, not by the cache count gathered above.
            if (mInterstitialAd.isAdReady()) {
                mInterstitialAd.show(activity);
                result = 1;
            } else {
                result = 2;
                // A refill starts with no preload listener. If that load cannot start, it files
                // its own pre_load_error, so one failed show can produce both a load report and a
                // show report.
                load(null);
                sb.append("本次没有广告");
            }
        } else {
            sb.append("mInterstitialAd对象为空 ");

            result = -1;
        }
        // When result is not 1, the show listener gets onLoadNoAd, which covers both a missing ad
        // object and no ready ad.
        if(result!=1){
            if(jhInterstitialListener!=null){
                jhInterstitialListener.onLoadNoAd();
            }
            sb.append("(result=").append(result).append(",cacheLength=").append(cacheLength).append(")");
            JHACSLogsManager.getInstance()
                    .reportPre(sourceInfo, locationCode, "sdk_interstitial", "pre_show_error", sb.toString());

        }
        return result;
    }
}
