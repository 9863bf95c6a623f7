/*
 * Plays rewarded videos for the second ad slot, found under the "reward_video2" key, with
 * TopOnATRewardVideoAd, and turns the ad's events into calls on the caller's
 * AdManager.InterstitialCallback. A show call saves the activity, AdData and callback in fields
 * and clears the reward flag, then shows a cached ad or loads one and shows it once loaded.
 * Listener callbacks use those saved fields: playback start sends onPlay and marks the video as
 * playing, onReward records the reward, and close reports it through onClose. Closes, play
 * failures and load failures each start a new load so that a later show finds an ad ready.
 */
package com.valrera.android.sdk.manager;

import android.app.Activity;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.calroza.jhadsdk.acs.JHACSLogsManager;
import com.calroza.jhadsdk.common.utils.JHLogUtils;
import com.calroza.jhadsdk.core.api.JHPreloadListener;
import com.calroza.jhadsdk.core.rewardvideo.api.JHRewardVideoListener;
import com.calroza.jhadsdk.temp_logs.JHMessageLogReportUtils;
import com.calroza.jhadsdk.topon.rewardvideo.TopOnATRewardVideoAd;
import com.valvavo.android.answer.AppApplication;
import com.valvavo.android.answer.ui.dialog.TextWatchAdDialog;
import com.valrera.android.sdk.bean.AdData;
import com.valrera.android.sdk.utils.AdReportedUtils;

import com.valvavo.android.answer.utils.SPUtil;
import game.pridalia.AdManager;

/**
 * Callbacks read the fields set by the latest show, so overlapping shows share one callback and
 * one AdData.
 */
public class ADRewardManager2 implements IAdVideoService, JHRewardVideoListener {
    /**
     * Created on the first getInstance call and reused afterwards.
     */
    private static ADRewardManager2 adManager;
    private AdData adData;
    private AdManager.InterstitialCallback listner;
    private Activity mActivity;
    public TopOnATRewardVideoAd mTopOnATRewardVideoAd;
    /**
     * Time the current load began, in milliseconds, or 0 if none is being timed; a loaded ad
     * clears it, and a failure clears it only when isNotSpecialCode accepts the code.
     */
    private volatile long loadStart = 0;
    private TextWatchAdDialog mDialog;
    /**
     * Status text: "0.0D" at first and after a failed preload, "0.1D" after a successful one, and
     * the real eCPM from playback start onward.
     */
    private String adReward2Ecpm = "0.0D";
    /**
     * Cleared at each show and set when the reward event arrives; the close callback reports it.
     */
    private boolean rewarded;

    /**
     * The private constructor leaves getInstance as the only source of instances.
     */
    private ADRewardManager2() {
    }

    /**
     * Creates the dialog on first use and keeps it, tied to the activity current at that moment;
     * gives null before any show has stored an activity. Load failure sends onFail with "10000",
     * and both skip and complete send onClose(true), setting the jump flag to true or false
     * respectively.
     */
    private TextWatchAdDialog getFalseDialog() {
        if (mActivity == null) {//activity为空，不继续下面操作
            return null;
        }
        if (null == mDialog) {
            mDialog = new TextWatchAdDialog(mActivity);
            mDialog.setLayoutChange(2);
            mDialog.setOnListener(new TextWatchAdDialog.OnListener() {
                @Override
                public void OnClickAdLoadFaile() {
                    if (listner != null) {
                        listner.onFail("10000", adData);
                    }
                }

                @Override
                public void OnClickJumpVideo() {
                    adData.setJumpAd(true);
                    if (listner != null) {
                        listner.onClose(true, adData);
                    }
                }

                @Override
                public void OnClickComplete() {
                    adData.setJumpAd(false);
                    if (listner != null) {
                        listner.onClose(true, adData);
                    }
                }

            });
        }
        return mDialog;
    }

    public static ADRewardManager2 getInstance() {
        if (adManager == null) {
            adManager = new ADRewardManager2();
        }
        return adManager;
    }

    /**
     * The lock makes the zero check and the write one step, so only the first start records a
     * time.
     */
    private synchronized void onAdLoadStart() {
        if (loadStart == 0) {
            loadStart = System.currentTimeMillis();
        }
    }


    @Override
    public void preLoad() {

    }

    @Override
    public String checkAdStatus() {
        return adReward2Ecpm;
    }

    /**
     * Makes a new wrapper for this slot and preloads it, changing only the status text. The
     * caller's callback hears nothing from this path.
     */
    public void loadRewardAd(Activity activity, final AdData adData) {
        mTopOnATRewardVideoAd = new TopOnATRewardVideoAd(activity, AdID.getAdID("reward_video2"));
        mTopOnATRewardVideoAd.load(new JHPreloadListener() {
            @Override
            public void onPreloadSuccess(ATAdInfo atAdInfo) {
                JHLogUtils.e("激励视频2预加载成功: ");
                adReward2Ecpm = "0.1D";
            }

            @Override
            public void onPreloadFail(AdError adError) {
                JHLogUtils.e("激励视频2预加载失败: ");
                adReward2Ecpm = "0.0D";
            }

            @Override
            public void onLoadNoAd() {

            }
        });
    }

    /**
     * 奖励发送回调（用户完成广告观看时回调）
     */
    @Override
    public void onReward(ATAdInfo atAdInfo) {
        rewarded = true;
    }

    /**
     * RewardedVideo广告播放开始时调用。
     */
    @Override
    public void onRewardedVideoAdPlayStart(ATAdInfo atAdInfo) {
        // Overwrites the preload marker with the actual eCPM, for example 1.5 becomes "1.5".
        adReward2Ecpm = atAdInfo.getEcpm() + "";
        if (listner != null) {
            // Sets the source id before onPlay so the callback receives it.
            adData.setAdSourceId(atAdInfo.getAdsourceId());
            listner.onPlay(adData);
        } else {
            // The first stack element names this method, which locates the report when no callback
            // is stored.
            StackTraceElement[] stackTrace = new Throwable().getStackTrace();
            JHMessageLogReportUtils.getInstance(AppApplication.getContext()).excLogReport(stackTrace[0], "businessType", "广告展示回调错误", "回调对象为空",null);
        }
        // Cleared at play end, play failure or close.
        SPUtil.setVideoPlaying(true);
        AdReportedUtils.videoReported("ad_show", "reward", adReward2Ecpm, "", mActivity);
    }

    /**
     * RewardedVideo广告播放完毕调用。
     */
    @Override
    public void onRewardedVideoAdPlayEnd(ATAdInfo atAdInfo) {
        SPUtil.setVideoPlaying(false);
        AdReportedUtils.videoReported("ad_play_complete", "reward", adReward2Ecpm, "", mActivity);
    }

    /**
     * RewardedVideo广告播放失败调用。
     */
    @Override
    public void onRewardedVideoAdPlayFailed(AdError adError, ATAdInfo atAdInfo) {
        SPUtil.setVideoPlaying(false);
        if (listner != null) {
            listner.onFail(String.valueOf(adError.getCode()), adData);
        }
        // Codes that isNotSpecialCode rejects keep loadStart as it was.
        if (AdManager.isNotSpecialCode(String.valueOf(adError.getCode()))) {
            loadStart = 0;
        }

        // Loads again with the last show's activity; this is skipped when none is stored.
        if (mActivity != null) {
            loadRewardAd(mActivity, adData);
        }
        // Uses the eCPM of the ad that failed, not the saved text.
        AdReportedUtils.videoReported("ad_error", "reward", atAdInfo.getEcpm() + "", adError.getDesc(), mActivity);
    }

    /**
     * 广告播放点击的回调函数
     * RewardedVideo广告播放点击调用。
     */
    @Override
    public void onRewardedVideoAdPlayClicked(ATAdInfo atAdInfo) {

    }

    /**
     * RewardedVideo广告被关闭时调用。
     */
    @Override
    public void onRewardedVideoAdClosed(ATAdInfo atAdInfo) {
        // The close reports true only when the reward event came. Reloading afterwards keeps this
        // slot cached for the next show.
        SPUtil.setVideoPlaying(false);
        if (listner != null) {
            listner.onClose(rewarded, adData);
        } else {
            StackTraceElement[] stackTrace = new Throwable().getStackTrace();
            JHMessageLogReportUtils.getInstance(AppApplication.getContext()).excLogReport(stackTrace[0], "businessType", "广告关闭回调错误", "回调对象为空",null);
        }
        if (mActivity != null) {
            loadRewardAd(mActivity, adData);
        } else {
            StackTraceElement[] stackTrace = new Throwable().getStackTrace();
            JHMessageLogReportUtils.getInstance(AppApplication.getContext()).excLogReport(stackTrace[0], "businessType", "广告关闭回调错误", "Activity为空",null);
        }
    }

    @Override
    public void onRewardedVideoAdLoaded() {
        // Loaded, so timing stops.
        loadStart = 0;
    }

    @Override
    public void onRewardedVideoAdFailed(AdError adError) {
        // The callback from the previous show remains stored, so background load failures also
        // reach it.
        if (listner != null) {
            listner.onFail(String.valueOf(adError.getCode()), adData);
        }
        if (AdManager.isNotSpecialCode(String.valueOf(adError.getCode()))) {
            loadStart = 0;
        }
        // Starts another load right away after each failure.
        if (mActivity != null) {
            loadRewardAd(mActivity, adData);
        }
        AdReportedUtils.videoReported("ad_error", "reward", adReward2Ecpm, adError.getDesc(), mActivity);
    }

    /**
     * Stores the state before touching the ad, since every callback depends on it. Resetting
     * rewarded keeps a previous reward from counting for this show.
     */
    public void showRewardedVideo(final Activity activity, final AdData adData, AdManager.InterstitialCallback listner) {
        this.adData = adData;
        this.listner = listner;
        mActivity = activity;
        rewarded = false;
        // The show request is logged whether or not an ad turns out to be available.
        JHACSLogsManager.getInstance().reportUserShow(AdID.getAdID("reward_video2"));

        JHLogUtils.e("XzAdSdk", "激励视频2展示: ");
        // Each show builds a fresh wrapper, replacing the one from any reload; if checkAdCaches
        // finds an ad, it plays now, otherwise a load runs first.
        mTopOnATRewardVideoAd = new TopOnATRewardVideoAd(activity, AdID.getAdID("reward_video2"));
        if (mTopOnATRewardVideoAd.checkAdCaches()) {
            mTopOnATRewardVideoAd.show(activity, this);
        } else {
            mTopOnATRewardVideoAd.load(new JHPreloadListener() {
                @Override
                public void onPreloadSuccess(ATAdInfo atAdInfo) {
                    // Registers this manager as the listener, so its callbacks drive the rest of
                    // the play.
                    mTopOnATRewardVideoAd.show(activity, ADRewardManager2.this);
                }

                @Override
                public void onPreloadFail(AdError adError) {
                    // The error code goes to onFail as a string; nothing is reloaded or reported.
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

    @Override
    public void clearPlay() {

    }

    @Override
    public void showVideo(final Activity activity, final AdData adData, AdManager.InterstitialCallback listner) {
        // Only forwards to showRewardedVideo.
        showRewardedVideo(activity, adData, listner);
    }

    @Override
    public String getVideoType() {
        // Fixed label that marks this second slot.
        return "Reward2";
    }

    @Override
    public void onLoadNoAd() {

    }

}
