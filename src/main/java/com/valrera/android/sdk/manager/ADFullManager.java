/*
 * Singleton that shows full-screen TopOn interstitials through a TopOnATInterstitial wrapper and
 * relays their lifecycle to an AdManager.InterstitialCallback. showFullVideo stores the AdData,
 * callback and activity that all later callbacks use, then shows a cached ad or loads one and
 * shows it. The manager registers itself as the JHInterstitialListener, so start, end, error and
 * close events update the ecpm string, the ad-showing flag in SPUtil and the analytics reports.
 * Start and failure events also call loadRewardAd, which preloads both reward managers and the
 * next full-screen ad.
 */
package com.valrera.android.sdk.manager;

import android.app.Activity;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.calroza.jhadsdk.acs.JHACSLogsManager;
import com.calroza.jhadsdk.core.api.JHPreloadListener;
import com.calroza.jhadsdk.core.interstitial.api.JHInterstitialListener;
import com.calroza.jhadsdk.temp_logs.JHMessageLogReportUtils;
import com.calroza.jhadsdk.topon.interstitial.TopOnATInterstitial;
import com.valvavo.android.answer.AppApplication;
import com.valvavo.android.answer.ui.dialog.TextWatchAdDialog;
import com.valrera.android.sdk.bean.AdData;
import com.valrera.android.sdk.utils.AdReportedUtils;

import com.valvavo.android.answer.utils.SPUtil;
import game.pridalia.AdManager;

public class ADFullManager implements IAdVideoService,JHInterstitialListener {
    /**
     * Callback from the latest showFullVideo call; each call replaces it, so only the most recent
     * caller receives events.
     */
    private AdManager.InterstitialCallback listner;
    private AdData adData;
    /**
     * 0 means no load is being timed; onAdLoadStart is synchronized, so only the first caller
     * after a reset records a timestamp.
     */
    private volatile long loadStart = 0;
    private Activity mActivity;
    private static ADFullManager adManager;
    /**
     * Value returned by checkAdStatus: "0.1D" after a preload succeeds, "0.0D" after one fails,
     * and the real ecpm once a video starts.
     */
    private String adFullEcpm = "0.0D";
    public TopOnATInterstitial mTopOnATInterstitial;


    private TextWatchAdDialog mDialog;

    /**
     * Builds one dialog, with layout 1, bound to the activity present on the first call, and
     * reuses it afterwards; returns null until showFullVideo has set an activity.
     */
    private TextWatchAdDialog getFalseDialog() {
        if (mActivity == null) {
            return null;
        }
        if (mDialog == null) {
            mDialog = new TextWatchAdDialog(mActivity);
            mDialog.setLayoutChange(1);
            mDialog.setOnListener(new TextWatchAdDialog.OnListener() {
                @Override
                public void OnClickAdLoadFaile() {
                    if (listner != null) {
                        // Dialog failure sends the fixed code "10000" and, like a real error,
                        // resets loadStart when that code is not special.
                        listner.onFail("10000", adData);
                    }
                    if (AdManager.isNotSpecialCode("10000")) {
                        loadStart = 0;
                    }
                }

                @Override
                public void OnClickComplete() {
                    // Complete and skip both close with true and differ only in the jumpAd flag on
                    // the AdData.
                    adData.setJumpAd(false);
                    if (listner != null) {
                        listner.onClose(true, adData);
                    }
                }

                @Override
                public void OnClickJumpVideo() {
                    adData.setJumpAd(true);
                    if (listner != null) {
                        listner.onClose(true, adData);
                    }
                }
            });
        }
        return mDialog;
    }

    public static ADFullManager getInstance() {
        // Created on first call and reused, so the stored callback, activity and ecpm persist
        // across shows.
        if (adManager == null) {
            adManager = new ADFullManager();
        }
        return adManager;
    }

    private synchronized void onAdLoadStart() {
        if (loadStart == 0) {
            loadStart = System.currentTimeMillis();
        }
    }
    @Override
    public String getVideoType() {
        return "Full1";
    }

    @Override
    public void preLoad() {
    }

    @Override
    public String checkAdStatus() {
        return adFullEcpm;
    }

    @Override
    public void clearPlay() {
    }

    /**
     * Preloads both reward managers with null AdData and starts a fresh full-screen load that
     * replaces mTopOnATInterstitial; the outcome only changes adFullEcpm.
     */
    public void loadRewardAd(final Activity activity, AdData adData) {
        ADRewardManager.getInstance().loadRewardAd(activity, null);
        ADRewardManager2.getInstance().loadRewardAd(activity, null);
        mTopOnATInterstitial = new TopOnATInterstitial(activity, AdID.getAdID("full_video"));
        mTopOnATInterstitial.load(new JHPreloadListener() {
            @Override
            public void onPreloadSuccess(ATAdInfo adInfo) {
                adFullEcpm = "0.1D";
            }

            @Override
            public void onPreloadFail(AdError adError) {
                adFullEcpm = "0.0D";
            }

            @Override
            public void onLoadNoAd() {

            }
        });
    }

    @Override
    public void onInterstitialAdClicked(ATAdInfo adInfo) {

    }

    @Override
    public void onInterstitialAdShow(ATAdInfo adInfo) {

    }

    @Override
    public void onInterstitialAdClose(ATAdInfo adInfo) {
        // The showing flag is cleared before the callback runs; with no callback, the close is
        // logged as an exception report with the current stack frame.
        SPUtil.setAdShowing(false);
        if (listner != null) {
            listner.onClose(true, adData);
        } else {
            StackTraceElement[] stackTrace = new Throwable().getStackTrace();
            JHMessageLogReportUtils.getInstance(AppApplication.getContext()).excLogReport(stackTrace[0], "businessType", "广告关闭回调错误", "回调对象为空", null);
        }
    }

    @Override
    public void onInterstitialAdVideoEnd(ATAdInfo adInfo) {
        SPUtil.setAdShowing(false);
        // The completion report carries the ecpm recorded when the video started.
        AdReportedUtils.videoReported("ad_play_complete", "full", adFullEcpm, "", mActivity);
    }

    @Override
    public void onInterstitialAdVideoStart(ATAdInfo adInfo) {
        // The ecpm is recorded first so the show report below, and later end or error reports,
        // carry this ad's value.
        adFullEcpm = adInfo.getEcpm() + "";
        if (listner != null) {
            adData.setAdSourceId(adInfo.getAdsourceId());
            listner.onPlay(adData);
        } else {
            StackTraceElement[] stackTrace = new Throwable().getStackTrace();
            JHMessageLogReportUtils.getInstance(AppApplication.getContext()).excLogReport(stackTrace[0], "businessType", "广告展示回调错误", "回调对象为空", null);
        }

        SPUtil.setAdShowing(true);
        AdReportedUtils.videoReported("ad_show", "full", adFullEcpm, "", mActivity);
        // The next ads start preloading as soon as this one begins playing.
        if (mActivity != null) {
            loadRewardAd(mActivity, adData);
        } else {
            StackTraceElement[] stackTrace = new Throwable().getStackTrace();
            JHMessageLogReportUtils.getInstance(AppApplication.getContext()).excLogReport(stackTrace[0], "businessType", "广告展示回调错误", "Activity为空", null);
        }
    }

    @Override
    public void onInterstitialAdVideoError(AdError adError) {
        AdReportedUtils.videoReported("ad_error", "full", adFullEcpm, adError.getDesc(), mActivity);
        if (listner != null) {
            listner.onFail(String.valueOf(adError.getCode()), adData);
        }
        // A non-special code resets loadStart so the next onAdLoadStart records a new time;
        // special codes keep the old timestamp.
        if (AdManager.isNotSpecialCode(String.valueOf(adError.getCode()))) {
            loadStart = 0;
        }
        if (mActivity != null) {
            loadRewardAd(mActivity, adData);
        }
    }

    @Override
    public void onInterstitialAdLoadFail(AdError adError) {
        AdReportedUtils.videoReported("ad_error", "full", adFullEcpm, adError.getDesc(), mActivity);

        if (listner != null) {
            listner.onFail(String.valueOf(adError.getCode()), adData);
        }

        if (AdManager.isNotSpecialCode(String.valueOf(adError.getCode()))) {
            loadStart = 0;
        }
        if (mActivity != null) {
            loadRewardAd(mActivity, adData);
        }

    }

    @Override
    public void onInterstitialAdLoaded() {
        // A successful load ends the timing window.
        loadStart = 0;

    }

    @Override
    public void onLoadNoAd() {

    }

    @Override
    public void showVideo(Activity activity, AdData adData, AdManager.InterstitialCallback listener) {
        showFullVideo(activity, adData,listener);
    }

    public void showFullVideo(final Activity activity, final AdData adData, final AdManager.InterstitialCallback listner) {
        this.adData = adData;
        this.listner = listner;
        this.mActivity = activity;

        JHACSLogsManager.getInstance().reportUserShow(AdID.getAdID("full_video"));

        // A new wrapper is made on each show, replacing any instance from loadRewardAd; whether an
        // ad is ready depends on checkAdCaches.
        mTopOnATInterstitial = new TopOnATInterstitial(activity, AdID.getAdID("full_video"));
        if (mTopOnATInterstitial.checkAdCaches()) {
            mTopOnATInterstitial.show(activity,ADFullManager.this );
        } else {
            // With nothing cached, a successful load shows the ad at once; a failed load goes
            // straight to the callback, with no analytics report and no loadStart reset.
            mTopOnATInterstitial.load(new JHPreloadListener() {
                @Override
                public void onPreloadSuccess(ATAdInfo adInfo) {
                    mTopOnATInterstitial.show(activity,ADFullManager.this);
                }

                @Override
                public void onPreloadFail(AdError adError) {
                    if (listner != null) {
                        listner.onFail(String.valueOf(adError.getCode()), adData);
                    }
                }

                @Override
                public void onLoadNoAd() {

                }
            });
        }
    }
}
