package com.calroza.jhadsdk.core.api;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;

/**
 * The outcome of a preload: filled, failed, or no ad object / load already running.
 */
public interface JHPreloadListener {
    /**
     * adInfo is null when the loaded ad left no valid cache entry.
     */
    void onPreloadSuccess(ATAdInfo adInfo);

    void onPreloadFail(AdError adError);

    void onLoadNoAd();
}
