/*
 * Wraps an ATRewardVideoAd for one location code, following the same pattern as the interstitial
 * wrapper. The constructor resolves the placement and, if the id is non-empty, creates the ad and
 * a TopOnRewardVideoListener that load() and show() share. load() sets the caller's preload
 * listener and starts a fetch unless one is running. show() sets the caller's reward listener and
 * shows a ready ad. Unlike the interstitial, show() does not start a new load when nothing is
 * ready. Failed paths call onLoadNoAd and report events under "sdk_rewarded_video".
 */
package com.calroza.jhadsdk.topon.rewardvideo;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.calroza.jhadsdk.acs.AdSourceManager;
import com.calroza.jhadsdk.acs.JHACSLogsManager;
import com.calroza.jhadsdk.acs.model.SourceInfo;
import com.calroza.jhadsdk.common.utils.JHStringUtils;
import com.calroza.jhadsdk.core.api.JHPreloadListener;
import com.calroza.jhadsdk.core.rewardvideo.api.JHRewardVideoListener;
import com.calroza.jhadsdk.temp_logs.JHMessageLogReportUtils;
import com.calroza.jhadsdk.topon.TopOnManager;
import com.calroza.jhadsdk.topon.model.TopOnPlacement;

import java.util.List;

public class TopOnATRewardVideoAd {
    public ATRewardVideoAd mRewardVideoAd;

    private TopOnRewardVideoListener videoListener;
    private String locationCode;

    private SourceInfo sourceInfo;

    public TopOnATRewardVideoAd(Context context, String locationCode) {
        String placementId = "";
        TopOnPlacement topOnPlacement = TopOnManager.getTopOnPlacement(locationCode);
        this.locationCode = locationCode;
        if (topOnPlacement != null) {
            placementId = JHStringUtils.checknull(topOnPlacement.getPlacementId());
            String sourceType = JHStringUtils.checknull(topOnPlacement.getSourceType());
        }
        // A null placement also reaches this branch because placementId stays at its initial empty
        // value.
        if ("".equals(placementId)) {
            StackTraceElement stackTraceElement[] = new Throwable().getStackTrace();
            JHMessageLogReportUtils.getInstance(context).excLogReport(stackTraceElement[0],"err_sdk_businessType","TopOnATRewardVideoAd初始化",
                    "topOnPlacement为空，locationCode=" + locationCode ,null);
        } else {
            sourceInfo = AdSourceManager.getAdSourceInfoByLocationCode(locationCode);
            // This branch runs only when placementId is non-empty, which requires topOnPlacement
            // to be non-null, so this call cannot hit a null placement.
            mRewardVideoAd = new ATRewardVideoAd(context, topOnPlacement.getPlacementId());
            videoListener = new TopOnRewardVideoListener(sourceInfo,mRewardVideoAd);
            mRewardVideoAd.setAdListener(videoListener);
        }
    }

    /**
     * True only when the valid cache list has at least one entry. A null ad object, a null list or
     * an empty list all give false.
     */
    public boolean checkAdCaches() {
        if (mRewardVideoAd != null) {
            List<ATAdInfo> tempList = mRewardVideoAd.checkValidAdCaches();
            int lens = tempList != null ? tempList.size() : 0;
            return lens > 0;
        }
        return false;
    }



    public void load(JHPreloadListener jhPreloadListener) {
        StringBuilder sb = new StringBuilder();

        int result = -1;
        int cacheLength = 0;
        if (mRewardVideoAd != null) {
            List<ATAdInfo> list = mRewardVideoAd.checkValidAdCaches();
            cacheLength = (list != null ? list.size() : 0);

            String msg = "mRewardVideoAd load lens:" + cacheLength;

            // The shared listener gets the caller's preload listener and is registered again, so
            // the latest load() caller receives the callbacks.
            videoListener.setPreloadListener(jhPreloadListener);
            mRewardVideoAd.setAdListener(videoListener);
            ATAdStatusInfo atAdStatusInfo = mRewardVideoAd.checkAdStatus();
            // A null status is handled as a load in progress and gives result 2 without calling
            // load().
            if (atAdStatusInfo != null && !atAdStatusInfo.isLoading()) {
                mRewardVideoAd.load();
                result = 1;
            } else {
                result = 2;
            }
        } else {
            sb.append("mttRewardAd对象为空 ");

            result = -1;
        }
        // Both a busy ad (2) and a missing ad object (-1) notify the caller at once and report
        // "pre_load_error". For an idle-less ad with 1 cached entry the text reads
        // "加载Pre：result=2,cacheLength=1,isLoading=true".
        if (result != 1) {
            if (jhPreloadListener != null) {
                jhPreloadListener.onLoadNoAd();
            }
            sb.append("加载Pre：result=").append(result).append(",cacheLength=").append(cacheLength).append(",isLoading=true");
            JHACSLogsManager.getInstance()
                    .reportPre(sourceInfo, locationCode, "sdk_rewarded_video", "pre_load_error", sb.toString());
        }
    }

    // Returns 1 when shown, 2 when no ad is ready, -1 when the ad object is missing.
    public int show(Activity activity, JHRewardVideoListener jhRewardVideoListener ) {
        StringBuilder sb = new StringBuilder();
        sb.append("开始show,");
        int result = -1;
        int cacheLength = 0;
        if (mRewardVideoAd != null) {
            // The reward listener is set before the cache check and the readiness test, so it is
            // registered even when nothing ends up being shown.
            videoListener.setAdListener(jhRewardVideoListener);
            mRewardVideoAd.setAdListener(videoListener);
            List<ATAdInfo> list = mRewardVideoAd.checkValidAdCaches();
            cacheLength = (list != null ? list.size() : 0);

            String msg = "mRewardVideoAd show lens:" + cacheLength;
            // Only isAdReady decides whether to show. The cache count is used only for the report.
            if (mRewardVideoAd.isAdReady()) {
                mRewardVideoAd.show(activity);
                result = 1;
            } else {
                // No refill load is started here. The caller must call load() again to get a new
                // ad.
                result = 2;
                sb.append("本次没有广告");
            }
        } else {
            sb.append("mttRewardAd对象为空 ");

            result = -1;
        }
        // For any result other than 1 the reward listener gets onLoadNoAd, then the event is
        // reported as "pre_show_error" with the result and cache count appended.
        if(result!=1){
            if(jhRewardVideoListener!=null){
                jhRewardVideoListener.onLoadNoAd();
            }
            sb.append("(result=").append(result).append(",cacheLength=").append(cacheLength).append(")");
            JHACSLogsManager.getInstance()
                    .reportPre(sourceInfo, locationCode, "sdk_rewarded_video", "pre_show_error", sb.toString());
        }
        return result;
    }
}
