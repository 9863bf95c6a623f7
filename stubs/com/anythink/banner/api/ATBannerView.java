package com.anythink.banner.api;

import android.content.Context;
import android.widget.FrameLayout;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.ATPlacement;
import com.anythink.core.api.AdError;

import java.util.List;

/**
 * Stand-in for the TopOn/AnyThink SDK (not rebuilt here): a banner view. A load fills it and it
 * shows at once; it draws nothing.
 */
public class ATBannerView extends FrameLayout {
    private ATPlacement placement;
    private ATBannerListener listener;

    public ATBannerView(Context context) {
        super(context);
    }

    public void setPlacementId(String placementId) {
        placement = ATPlacement.get(getContext(), placementId);
    }

    public void setBannerAdListener(ATBannerListener listener) {
        this.listener = listener;
    }

    public List<ATAdInfo> checkValidAdCaches() {
        return placement.validAdCaches();
    }

    public ATAdStatusInfo checkAdStatus() {
        return placement.status();
    }

    /**
     * Unlike the AnyThink SDK, which loads over the network and reports back later, this stub
     * calls the listener before loadAd returns.
     */
    public void loadAd() {
        AdError error = placement.load();
        if (listener == null) {
            return;
        }
        if (error != null) {
            listener.onBannerFailed(error);
            return;
        }
        listener.onBannerLoaded();
        listener.onBannerShow(placement.take());
    }
}
