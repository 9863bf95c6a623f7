/*
 * Forwards TopOn interstitial callbacks to two optional listeners, each set after construction.
 * Load results go to the preload listener first and then to the ad listener. Show, video and close
 * events go only to the ad listener. Each show also adds one to the SourceInfo's show count. The
 * interstitial is kept so the loaded callback can read the ad info from its cache.
 */
package com.calroza.jhadsdk.topon.interstitial;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialListener;
import com.calroza.jhadsdk.acs.model.SourceInfo;
import com.calroza.jhadsdk.core.api.JHPreloadListener;
import com.calroza.jhadsdk.core.interstitial.api.JHInterstitialListener;

/**
 * Hands the SDK's interstitial events on: load results to the preload listener, show events to
 * the show listener.
 */
public class TopOnATInterstitialListener implements ATInterstitialListener {
    private final SourceInfo sourceInfo;
    private final ATInterstitial interstitial;
    /**
     * Both listeners can be null until their setters run, so each callback checks them.
     */
    private JHPreloadListener preloadListener;
    private JHInterstitialListener adListener;

    public TopOnATInterstitialListener(SourceInfo sourceInfo, ATInterstitial interstitial) {
        this.sourceInfo = sourceInfo;
        this.interstitial = interstitial;
    }

    public void setPreloadListener(JHPreloadListener preloadListener) {
        this.preloadListener = preloadListener;
    }

    public void setAdListener(JHInterstitialListener adListener) {
        this.adListener = adListener;
    }

    @Override
    public void onInterstitialAdLoaded() {
        if (preloadListener != null) {
            // The loaded callback carries no ad info, so the first valid cached ad is taken from
            // the interstitial. If the cache is empty, onPreloadSuccess gets null.
            java.util.List<ATAdInfo> caches = interstitial.checkValidAdCaches();
            preloadListener.onPreloadSuccess(caches.isEmpty() ? null : caches.get(0));
        }
        if (adListener != null) {
            adListener.onInterstitialAdLoaded();
        }
    }

    @Override
    public void onInterstitialAdLoadFail(AdError adError) {
        // A failure goes to both listeners, the preload listener first, with the same AdError.
        if (preloadListener != null) {
            preloadListener.onPreloadFail(adError);
        }
        if (adListener != null) {
            adListener.onInterstitialAdLoadFail(adError);
        }
    }

    @Override
    public void onInterstitialAdShow(ATAdInfo adInfo) {
        // Shows are counted here, at show time, not at load; a null source is skipped, but the ad
        // listener still hears of the show.
        if (sourceInfo != null) {
            sourceInfo.setShowCount(sourceInfo.getShowCount() + 1);
        }
        if (adListener != null) {
            adListener.onInterstitialAdShow(adInfo);
        }
    }

    @Override
    public void onInterstitialAdVideoStart(ATAdInfo adInfo) {
        if (adListener != null) {
            adListener.onInterstitialAdVideoStart(adInfo);
        }
    }

    @Override
    public void onInterstitialAdVideoEnd(ATAdInfo adInfo) {
        if (adListener != null) {
            adListener.onInterstitialAdVideoEnd(adInfo);
        }
    }

    /**
     * Video errors reach only the ad listener; the preload listener has already had its load
     * result.
     */
    @Override
    public void onInterstitialAdVideoError(AdError adError) {
        if (adListener != null) {
            adListener.onInterstitialAdVideoError(adError);
        }
    }

    @Override
    public void onInterstitialAdClose(ATAdInfo adInfo) {
        if (adListener != null) {
            adListener.onInterstitialAdClose(adInfo);
        }
    }
}
