package com.anythink.interstitial.api;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.ATPlacement;
import com.anythink.core.api.AdError;

import java.util.List;

/**
 * Stand-in for the TopOn/AnyThink SDK (not rebuilt here): an interstitial (also the full-screen
 * video). It loads at once and, shown, plays through show, video start, video end and close.
 */
public class ATInterstitial {
    private final ATPlacement placement;
    private ATInterstitialListener listener;

    public ATInterstitial(Context context, String placementId) {
        placement = ATPlacement.get(context, placementId);
    }

    public void setAdListener(ATInterstitialListener listener) {
        this.listener = listener;
    }

    public List<ATAdInfo> checkValidAdCaches() {
        return placement.validAdCaches();
    }

    public ATAdStatusInfo checkAdStatus() {
        return placement.status();
    }

    public boolean isAdReady() {
        return placement.isReady();
    }

    public void load() {
        // Calls back before returning; the real SDK loads over the network and calls back later.
        AdError error = placement.load();
        if (listener == null) {
            return;
        }
        if (error == null) {
            listener.onInterstitialAdLoaded();
        } else {
            listener.onInterstitialAdLoadFail(error);
        }
    }

    public void show(Activity activity) {
        final ATInterstitialListener shownListener = listener;
        final ATAdInfo ad = activity == null ? null : placement.take();
        if (shownListener == null) {
            return;
        }
        if (ad == null) {
            shownListener.onInterstitialAdVideoError(new AdError("4001", activity == null ? "no activity" : "no ad ready or no network"));
            return;
        }
        // No ad appears; these events only follow timers, unlike the real SDK's ad screen.
        ATPlacement.MAIN.post(new Runnable() {
            @Override
            public void run() {
                shownListener.onInterstitialAdShow(ad);
                shownListener.onInterstitialAdVideoStart(ad);
            }
        });
        ATPlacement.MAIN.postDelayed(new Runnable() {
            @Override
            public void run() {
                shownListener.onInterstitialAdVideoEnd(ad);
                shownListener.onInterstitialAdClose(ad);
            }
        }, ATPlacement.PLAY_MILLIS);
    }
}
