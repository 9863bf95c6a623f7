/*
 * Receives the events of an interstitial or full-screen video: load result, show, click, video
 * start, end and error, and close. TopOnATInterstitialListener forwards the TopOn SDK's events
 * here.
 */
package com.calroza.jhadsdk.core.interstitial.api;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;

/**
 * The events of an interstitial or full-screen video shown through TopOnATInterstitial.
 */
public interface JHInterstitialListener {
    void onInterstitialAdClicked(ATAdInfo adInfo);

    void onInterstitialAdShow(ATAdInfo adInfo);

    void onInterstitialAdClose(ATAdInfo adInfo);

    void onInterstitialAdVideoEnd(ATAdInfo adInfo);

    void onInterstitialAdVideoStart(ATAdInfo adInfo);

    void onInterstitialAdVideoError(AdError adError);

    void onInterstitialAdLoadFail(AdError adError);

    /**
     * Takes no ad info; on a load, the ad info goes to the preload listener instead.
     */
    void onInterstitialAdLoaded();

    void onLoadNoAd();
}
