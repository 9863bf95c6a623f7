package com.anythink.rewardvideo.api;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.ATPlacement;
import com.anythink.core.api.AdError;

import java.util.List;

/**
 * Stand-in for the TopOn/AnyThink SDK (not rebuilt here): a rewarded video. It loads at once
 * and, shown, "plays" through the calls a real one makes: start, reward, end, close.
 */
public class ATRewardVideoAd {
    private final ATPlacement placement;
    private ATRewardVideoListener listener;

    public ATRewardVideoAd(Context context, String placementId) {
        placement = ATPlacement.get(context, placementId);
    }

    public void setAdListener(ATRewardVideoListener listener) {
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
            listener.onRewardedVideoAdLoaded();
        } else {
            listener.onRewardedVideoAdFailed(error);
        }
    }

    public void show(Activity activity) {
        final ATRewardVideoListener shownListener = listener;
        final ATAdInfo ad = activity == null ? null : placement.take();
        if (shownListener == null) {
            return;
        }
        if (ad == null) {
            shownListener.onRewardedVideoAdPlayFailed(new AdError("4001", activity == null ? "no activity" : "no ad ready or no network"), new ATAdInfo(null));
            return;
        }
        ATPlacement.MAIN.post(new Runnable() {
            @Override
            public void run() {
                shownListener.onRewardedVideoAdPlayStart(ad);
            }
        });
        ATPlacement.MAIN.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The reward is always given after PLAY_MILLIS and no ad appears; the real SDK
                // rewards only for a watched ad.
                shownListener.onReward(ad);
                shownListener.onRewardedVideoAdPlayEnd(ad);
                shownListener.onRewardedVideoAdClosed(ad);
            }
        }, ATPlacement.PLAY_MILLIS);
    }
}
