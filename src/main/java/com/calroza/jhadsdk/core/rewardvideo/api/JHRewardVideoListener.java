/*
 * Receives the events of a rewarded video: load result, play start and end, play failure, click,
 * close and the reward itself. TopOnRewardVideoListener forwards the TopOn SDK's events here.
 */
package com.calroza.jhadsdk.core.rewardvideo.api;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;

/**
 * The events of a rewarded video shown through TopOnATRewardVideoAd.
 */
public interface JHRewardVideoListener {
    void onReward(ATAdInfo adInfo);

    void onRewardedVideoAdPlayStart(ATAdInfo adInfo);

    void onRewardedVideoAdPlayEnd(ATAdInfo adInfo);

    /**
     * Gets both the error and the ad info of the ad that failed to play.
     */
    void onRewardedVideoAdPlayFailed(AdError adError, ATAdInfo adInfo);

    void onRewardedVideoAdPlayClicked(ATAdInfo adInfo);

    void onRewardedVideoAdClosed(ATAdInfo adInfo);

    void onRewardedVideoAdLoaded();

    void onRewardedVideoAdFailed(AdError adError);

    void onLoadNoAd();
}
