/*
 * Forwards TopOn rewarded-video callbacks to two optional listeners, each set after construction.
 * Load results go to the preload listener first and then to the ad listener. Play, click, close
 * and reward events go only to the ad listener. Each play start adds one to the SourceInfo's show
 * count. The ad object is kept so the loaded callback can read the ad info from its cache.
 */
package com.calroza.jhadsdk.topon.rewardvideo;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoListener;
import com.calroza.jhadsdk.acs.model.SourceInfo;
import com.calroza.jhadsdk.core.api.JHPreloadListener;
import com.calroza.jhadsdk.core.rewardvideo.api.JHRewardVideoListener;

/**
 * Hands the SDK's rewarded-video events on: load results to the preload listener, play events
 * to the show listener.
 */
public class TopOnRewardVideoListener implements ATRewardVideoListener {
    private final SourceInfo sourceInfo;
    private final ATRewardVideoAd rewardVideoAd;
    private JHPreloadListener preloadListener;
    /**
     * Both listeners can stay null until their setters run, so each callback checks them.
     */
    private JHRewardVideoListener adListener;

    public TopOnRewardVideoListener(SourceInfo sourceInfo, ATRewardVideoAd rewardVideoAd) {
        this.sourceInfo = sourceInfo;
        this.rewardVideoAd = rewardVideoAd;
    }

    public void setPreloadListener(JHPreloadListener preloadListener) {
        this.preloadListener = preloadListener;
    }

    public void setAdListener(JHRewardVideoListener adListener) {
        this.adListener = adListener;
    }

    @Override
    public void onRewardedVideoAdLoaded() {
        if (preloadListener != null) {
            // The loaded callback carries no ad info, so the first valid cached ad is taken from
            // the rewarded-video ad. If the cache is empty, onPreloadSuccess gets null.
            java.util.List<ATAdInfo> caches = rewardVideoAd.checkValidAdCaches();
            preloadListener.onPreloadSuccess(caches.isEmpty() ? null : caches.get(0));
        }
        if (adListener != null) {
            adListener.onRewardedVideoAdLoaded();
        }
    }

    @Override
    public void onRewardedVideoAdFailed(AdError adError) {
        // A failure goes to both listeners, the preload listener first, with the same AdError.
        if (preloadListener != null) {
            preloadListener.onPreloadFail(adError);
        }
        if (adListener != null) {
            adListener.onRewardedVideoAdFailed(adError);
        }
    }

    @Override
    public void onRewardedVideoAdPlayStart(ATAdInfo adInfo) {
        // A show counts when the video starts to play, whether or not it later pays a reward or
        // ends.
        if (sourceInfo != null) {
            sourceInfo.setShowCount(sourceInfo.getShowCount() + 1);
        }
        if (adListener != null) {
            adListener.onRewardedVideoAdPlayStart(adInfo);
        }
    }

    @Override
    public void onRewardedVideoAdPlayEnd(ATAdInfo adInfo) {
        if (adListener != null) {
            adListener.onRewardedVideoAdPlayEnd(adInfo);
        }
    }

    /**
     * Both the error and the ad info are passed on unchanged, and only to the ad listener.
     */
    @Override
    public void onRewardedVideoAdPlayFailed(AdError adError, ATAdInfo adInfo) {
        if (adListener != null) {
            adListener.onRewardedVideoAdPlayFailed(adError, adInfo);
        }
    }

    @Override
    public void onRewardedVideoAdClosed(ATAdInfo adInfo) {
        if (adListener != null) {
            adListener.onRewardedVideoAdClosed(adInfo);
        }
    }

    /**
     * The reward goes only to the ad listener and does not change the show count.
     */
    @Override
    public void onReward(ATAdInfo adInfo) {
        if (adListener != null) {
            adListener.onReward(adInfo);
        }
    }
}
