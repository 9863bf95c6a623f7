/*
 * Plays rewarded videos for the ad slot looked up under the "reward_video" key, using
 * TopOnATRewardVideoAd, and forwards the ad's lifecycle to the caller's
 * AdManager.InterstitialCallback. showRewardedVideo stores the activity, AdData and callback in
 * shared fields and clears the reward flag. It then shows at once if an ad is cached, or loads
 * first and shows on success. The JHRewardVideoListener callbacks read those fields: play start
 * sends onPlay and sets the global playing flag, onReward sets rewarded, and close passes rewarded
 * to onClose. After a close, a play failure or a load failure, a fresh load starts so the next
 * show can find a cached ad.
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
 * Per-show state lives in instance fields, so a new show replaces the callback and AdData that
 * later callbacks from an earlier show would use.
 */
public class ADRewardManager implements IAdVideoService, JHRewardVideoListener {
    /**
     * Single shared instance, created on the first getInstance call.
     */
    private static ADRewardManager adManager;
    private AdData adData;
    private AdManager.InterstitialCallback listner;
    private Activity mActivity;
    public TopOnATRewardVideoAd mTopOnATRewardVideoAd;
    /**
     * Load start time in milliseconds, where 0 means no load is being timed; successful loads
     * reset it, and failures reset it only for codes that AdManager.isNotSpecialCode accepts.
     */
    private volatile long loadStart = 0;
    private TextWatchAdDialog mDialog;
    /**
     * Text returned by checkAdStatus and sent in reports: "0.0D" before a preload or after a
     * failed one, "0.1D" after a successful preload, and the playing ad's eCPM once playback
     * starts.
     */
    private String adRewardEcpm = "0.0D";
    /**
     * Cleared on each show and set by onReward; onRewardedVideoAdClosed passes it on as the
     * completion result.
     */
    private boolean rewarded;

    /**
     * Builds the dialog once and reuses it, so it stays bound to the activity that was current
     * when it was first built; returns null until a show has stored an activity. Load failure
     * sends onFail with code "10000", while skip and complete both send onClose(true) and differ
     * only in the jump flag set on adData.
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

    public static ADRewardManager getInstance() {
        if (adManager == null) {
            adManager = new ADRewardManager();
        }
        return adManager;
    }

    /**
     * Synchronized so that two concurrent starts cannot both see 0; the first caller's time stays
     * until something resets it to 0.
     */
    private synchronized void onAdLoadStart() {
        if (loadStart == 0) {
            loadStart = System.currentTimeMillis();
        }
    }


    @Override
    public void preLoad() {

    }

    /**
     * Returns the eCPM text, not a boolean ready state.
     */
    @Override
    public String checkAdStatus() {
        return adRewardEcpm;
    }

    /**
     * Replaces the stored wrapper with a new one for the same slot and starts a preload. Only the
     * status text changes on the result, and the caller's callback is never told.
     */
    public void loadRewardAd(Activity activity, final AdData adData) {
        mTopOnATRewardVideoAd = new TopOnATRewardVideoAd(activity, AdID.getAdID("reward_video"));
        mTopOnATRewardVideoAd.load(new JHPreloadListener() {
            @Override
            public void onPreloadSuccess(ATAdInfo atAdInfo) {
                JHLogUtils.e("激励视频1预加载成功: ");
                adRewardEcpm = "0.1D";
            }

            @Override
            public void onPreloadFail(AdError adError) {
                JHLogUtils.e("激励视频1预加载失败: ");
                adRewardEcpm = "0.0D";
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
        // The playing ad's eCPM replaces the preload marker, so an eCPM of 2.3 makes later reports
        // and checkAdStatus carry "2.3".
        adRewardEcpm = atAdInfo.getEcpm() + "";
        if (listner != null) {
            // The source id is copied onto adData before onPlay, so the callback can see which
            // source served the ad.
            adData.setAdSourceId(atAdInfo.getAdsourceId());
            listner.onPlay(adData);
        } else {
            // Element 0 of a fresh stack trace is this method, which gives the report its location
            // when no callback was stored.
            StackTraceElement[] stackTrace = new Throwable().getStackTrace();
            JHMessageLogReportUtils.getInstance(AppApplication.getContext()).excLogReport(stackTrace[0], "businessType", "广告展示回调错误", "回调对象为空",null);
        }
        // This global playing flag is cleared at play end, play failure or close.
        SPUtil.setVideoPlaying(true);
        AdReportedUtils.videoReported("ad_show", "reward", adRewardEcpm, "", mActivity);
    }

    /**
     * RewardedVideo广告播放完毕调用。
     */
    @Override
    public void onRewardedVideoAdPlayEnd(ATAdInfo atAdInfo) {
        SPUtil.setVideoPlaying(false);
        AdReportedUtils.videoReported("ad_play_complete", "reward", adRewardEcpm, "", mActivity);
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
        // Other codes leave loadStart unchanged.
        if (AdManager.isNotSpecialCode(String.valueOf(adError.getCode()))) {
            loadStart = 0;
        }

        // Preloads again for a later show, using the activity of the last show; this is skipped if
        // no show has stored one.
        if (mActivity != null) {
            loadRewardAd(mActivity, adData);
        }
        // Reports the failing ad's own eCPM rather than the stored text.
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
        // Reports the close as completed only when the reward event came, so a video closed
        // before its end grants nothing.
        SPUtil.setVideoPlaying(false);
        if (listner != null) {
            listner.onClose(rewarded, adData);
        } else {
            StackTraceElement[] stackTrace = new Throwable().getStackTrace();
            JHMessageLogReportUtils.getInstance(AppApplication.getContext()).excLogReport(stackTrace[0], "businessType", "广告关闭回调错误", "回调对象为空",null);
        }
        // Reloads so the slot is cached for the next show.
        if (mActivity != null) {
            loadRewardAd(mActivity, adData);
        } else {
            StackTraceElement[] stackTrace = new Throwable().getStackTrace();
            JHMessageLogReportUtils.getInstance(AppApplication.getContext()).excLogReport(stackTrace[0], "businessType", "广告关闭回调错误", "Activity为空",null);
        }
    }

    @Override
    public void onRewardedVideoAdLoaded() {
        // A successful load ends timing.
        loadStart = 0;
    }

    @Override
    public void onRewardedVideoAdFailed(AdError adError) {
        // The listner field keeps the last show's callback, so a load failure here reaches that
        // callback even after its show has ended.
        if (listner != null) {
            listner.onFail(String.valueOf(adError.getCode()), adData);
        }
        if (AdManager.isNotSpecialCode(String.valueOf(adError.getCode()))) {
            loadStart = 0;
        }
        // Retries at once with the stored activity, so every failure starts another load.
        if (mActivity != null) {
            loadRewardAd(mActivity, adData);
        }
        AdReportedUtils.videoReported("ad_error", "reward", adRewardEcpm, adError.getDesc(), mActivity);
    }

    /**
     * Fields are written before any ad call because the listener callbacks read them. Clearing
     * rewarded stops a reward from an earlier show from marking this one complete.
     */
    public void showRewardedVideo(final Activity activity, final AdData adData, AdManager.InterstitialCallback listner) {
        this.adData = adData;
        this.listner = listner;
        mActivity = activity;
        rewarded = false;
        // Counts the show request before knowing whether an ad is available.
        JHACSLogsManager.getInstance().reportUserShow(AdID.getAdID("reward_video"));
        JHLogUtils.e("XzAdSdk", "激励视频1展示: ");
        // A new wrapper is made on every show and replaces any made by a background reload;
        // checkAdCaches then decides between showing at once and loading first.
        mTopOnATRewardVideoAd = new TopOnATRewardVideoAd(activity, AdID.getAdID("reward_video"));
        if (mTopOnATRewardVideoAd.checkAdCaches()) {
            mTopOnATRewardVideoAd.show(activity, this);
        } else {
            mTopOnATRewardVideoAd.load(new JHPreloadListener() {
                @Override
                public void onPreloadSuccess(ATAdInfo atAdInfo) {
                    // This manager is passed as the listener, so the callbacks above handle the
                    // play.
                    mTopOnATRewardVideoAd.show(activity, ADRewardManager.this);
                }

                @Override
                public void onPreloadFail(AdError adError) {
                    // Passes the SDK error code on as a string, with no reload or report
                    // afterwards.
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
        // Only delegates to showRewardedVideo.
        showRewardedVideo(activity, adData, listner);
    }

    @Override
    public String getVideoType() {
        // Fixed label for this slot.
        return "Reward1";
    }

    @Override
    public void onLoadNoAd() {

    }

}
