package com.anythink.banner.api;

import android.content.Context;
import android.widget.FrameLayout;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.ATPlacement;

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
        placement = ATPlacement.get(placementId);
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

    public void loadAd() {
        placement.load(new Runnable() {
            @Override
            public void run() {
                ATAdInfo ad = placement.take();
                if (listener != null) {
                    listener.onBannerLoaded();
                    listener.onBannerShow(ad);
                }
            }
        });
    }
}
