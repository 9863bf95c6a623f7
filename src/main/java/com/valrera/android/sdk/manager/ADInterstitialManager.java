/*
 * Singleton that shows TopOn interstitials for the "interstitial" placement and relays their
 * lifecycle to an AdManager.InterstitialCallback, following the same pattern as the full-screen
 * manager. showInterstitial stores the AdData, callback and activity, then shows a cached ad or
 * loads one first. The manager itself is the listener: a start event reports onShown then onPlay,
 * a close sends onClose, reloads and reports completion, and errors notify the callback and
 * reload. mHandler offers a fallback that shows a TextWatchAdDialog in layout 3 and reports it as
 * shown and playing.
 */
package com.valrera.android.sdk.manager;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;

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

public class ADInterstitialManager implements JHInterstitialListener {
    private String TAG = "ad_store";
    private static ADInterstitialManager adManager;
    private Activity mActivity;
    private AdData adData;
    private AdManager.InterstitialCallback listner;
    private String adInterstitialEcpm = "0.0D";
    public TopOnATInterstitial mTopOnATInterstitial;

    /**
     * Any message shows the dialog unless it is already showing, then fires onShown and onPlay;
     * the dialog needs an activity and the callback is not null-checked, so showInterstitial must
     * run before a message is sent.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (getFalseDialog().isShowing()) {
                return;
            }
            getFalseDialog().show();
            listner.onShown(adData);
            listner.onPlay(adData);
        }
    };

    private TextWatchAdDialog mDialog;

    /**
     * Built once, with layout 3, for the activity present on the first call; returns null while no
     * activity is set.
     */
    private TextWatchAdDialog getFalseDialog() {
        if (mActivity == null) {
            return null;
        }
        if (mDialog == null) {
            mDialog = new TextWatchAdDialog(mActivity);
            mDialog.setLayoutChange(3);
            mDialog.setOnListener(new TextWatchAdDialog.OnListener() {
                @Override
                public void OnClickAdLoadFaile() {
                    // Unlike the full-screen manager, a dialog failure here only reports code
                    // "10000"; there is no load timing to reset.
                    if (listner != null) {
                        listner.onFail("10000", adData);
                    }
                }

                @Override
                public void OnClickComplete() {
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


    public static ADInterstitialManager getInstance() {
        if (adManager == null) {
            adManager = new ADInterstitialManager();
        }
        return adManager;
    }


    /**
     * Starts a fresh interstitial load into mTopOnATInterstitial; its outcome only changes
     * adInterstitialEcpm between "0.1D" and "0.0D".
     */
    public void loadRewardAd(final Activity activity, AdData adData) {
        mTopOnATInterstitial = new TopOnATInterstitial(activity, AdID.getAdID("interstitial"));
        mTopOnATInterstitial.load(new JHPreloadListener() {
            @Override
            public void onPreloadSuccess(ATAdInfo adInfo) {
                adInterstitialEcpm = "0.1D";
            }

            @Override
            public void onPreloadFail(AdError adError) {
                adInterstitialEcpm = "0.0D";
            }

            @Override
            public void onLoadNoAd() {

            }
        });
    }

    @Override
    public void onInterstitialAdClose(ATAdInfo adInfo) {
        // Order on close: callback, reload of the next ad, showing flag cleared, then a completion
        // report, so a close counts as play completion for this placement.
        if (listner != null) {
            listner.onClose(true, adData);
        } else {
            StackTraceElement[] stackTrace = new Throwable().getStackTrace();
            JHMessageLogReportUtils.getInstance(AppApplication.getContext()).excLogReport(stackTrace[0], "businessType", "广告关闭回调错误", "回调对象为空", null);
        }
        if (mActivity != null) {
            loadRewardAd(mActivity, adData);
        } else {
            StackTraceElement[] stackTrace = new Throwable().getStackTrace();
            JHMessageLogReportUtils.getInstance(AppApplication.getContext()).excLogReport(stackTrace[0], "businessType", "广告关闭回调错误", "Activity为空", null);
        }
        SPUtil.setAdShowing(false);
        AdReportedUtils.videoReported("ad_play_complete", "insert", adInterstitialEcpm, "", mActivity);
    }
    @Override
    public void onInterstitialAdVideoError(AdError adError) {
        // Error path: report, callback, then preload, even though no close event follows.
        AdReportedUtils.videoReported("ad_error", "insert", adInterstitialEcpm, adError.getDesc(), mActivity);
        if (listner != null) {
            listner.onFail(String.valueOf(adError.getCode()), adData);
        }
        if (mActivity != null) {
            loadRewardAd(mActivity, adData);
        }
    }

    @Override
    public void onInterstitialAdLoadFail(AdError adError) {
        AdReportedUtils.videoReported("ad_error", "insert", adInterstitialEcpm, adError.getDesc(), mActivity);
        if (listner != null) {
            listner.onFail(String.valueOf(adError.getCode()), adData);
        }
        if (mActivity != null) {
            loadRewardAd(mActivity, adData);
        }

    }

    @Override
    public void onInterstitialAdVideoStart(ATAdInfo adInfo) {
        // The ecpm is recorded before any report so the show report and the close report carry it.
        adInterstitialEcpm = adInfo.getEcpm() + "";
        if (listner != null) {
            if (adInfo != null) {
                adData.setAdSourceId(adInfo.getAdsourceId());
            }
            // The callback receives onShown and then onPlay, in that order.
            listner.onShown(adData);
            listner.onPlay(adData);
        } else {
            StackTraceElement[] stackTrace = new Throwable().getStackTrace();
            JHMessageLogReportUtils.getInstance(AppApplication.getContext()).excLogReport(stackTrace[0], "businessType", "广告展示回调错误", "回调对象为空", null);
        }
        // The showing flag stays set until onInterstitialAdClose clears it.
        SPUtil.setAdShowing(true);
        AdReportedUtils.videoReported("ad_show", "insert", adInterstitialEcpm, "", mActivity);
    }

    @Override
    public void onInterstitialAdVideoEnd(ATAdInfo adInfo) {

    }

    @Override
    public void onInterstitialAdLoaded() {

    }

    @Override
    public void onLoadNoAd() {

    }

    @Override
    public void onInterstitialAdClicked(ATAdInfo adInfo) {

    }

    @Override
    public void onInterstitialAdShow(ATAdInfo adInfo) {

    }

    public void showInterstitial(final Activity activity, final AdData adData, final AdManager.InterstitialCallback listener) {
        this.adData = adData;
        this.listner = listener;
        this.mActivity = activity;
        JHACSLogsManager.getInstance().reportUserShow(AdID.getAdID("interstitial"));
        // A new wrapper is made on each show, replacing the one loadRewardAd left; checkAdCaches
        // decides whether to show at once.
        mTopOnATInterstitial = new TopOnATInterstitial(activity, AdID.getAdID("interstitial"));
        if (mTopOnATInterstitial.checkAdCaches()) {
            mTopOnATInterstitial.show(activity, ADInterstitialManager.this);
        } else {
            // With nothing cached, a successful load shows the ad at once; a failed load only
            // notifies the callback, with no report and no reload.
            mTopOnATInterstitial.load(new JHPreloadListener() {
                @Override
                public void onPreloadSuccess(ATAdInfo adInfo) {
                    mTopOnATInterstitial.show(activity, ADInterstitialManager.this);
                }

                @Override
                public void onPreloadFail(AdError adError) {
                    if (listener != null) {
                        listener.onFail(String.valueOf(adError.getCode()), adData);
                    }
                }

                @Override
                public void onLoadNoAd() {

                }
            });
        }
    }
}
