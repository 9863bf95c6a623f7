/*
 * Turns TopOn banner callbacks into JHPreloadListener calls. A failed load goes to onPreloadFail.
 * Each shown banner adds one to the source's show count and then goes to onPreloadSuccess with
 * that show's ad info. A load that succeeds reports nothing, so success here means the banner was
 * shown.
 */
package com.calroza.jhadsdk.topon.banner;

import com.anythink.banner.api.ATBannerListener;
import com.anythink.banner.api.ATBannerView;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.calroza.jhadsdk.acs.model.SourceInfo;
import com.calroza.jhadsdk.core.api.JHPreloadListener;

/**
 * Hands the SDK's banner events on to the preload listener and counts the banner's shows.
 */
public class TopOnATBannerListener implements ATBannerListener {
    private final SourceInfo sourceInfo;
    /**
     * This field is not final: it is set after construction and may stay null, so each callback
     * checks it first.
     */
    private JHPreloadListener preloadListener;

    public TopOnATBannerListener(SourceInfo sourceInfo, ATBannerView bannerView) {
        this.sourceInfo = sourceInfo;
    }

    public void setPreloadListener(JHPreloadListener preloadListener) {
        this.preloadListener = preloadListener;
    }

    @Override
    public void onBannerLoaded() {
    }

    /**
     * A load failure goes on unchanged, and only when a preload listener is set.
     */
    @Override
    public void onBannerFailed(AdError adError) {
        if (preloadListener != null) {
            preloadListener.onPreloadFail(adError);
        }
    }

    @Override
    public void onBannerShow(ATAdInfo adInfo) {
        // A null source skips the count but still lets the preload listener hear of the show.
        if (sourceInfo != null) {
            // The count is kept on the SourceInfo object itself, so it grows with each show for as
            // long as that object lives.
            sourceInfo.setShowCount(sourceInfo.getShowCount() + 1);
        }
        if (preloadListener != null) {
            preloadListener.onPreloadSuccess(adInfo);
        }
    }
}
