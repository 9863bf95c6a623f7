package com.anythink.core.api;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the TopOn/AnyThink SDK (not rebuilt here): the state of one placement, shared by
 * every ad object made for it, as the SDK's cache is. A load fills it on the next turn of the
 * main looper (there is no ad network); a show takes the filled ad and plays it for PLAY_MILLIS.
 */
public class ATPlacement {
    public static final long PLAY_MILLIS = 1000;
    private static final Map<String, ATPlacement> PLACEMENTS = new HashMap<>();
    public static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final String placementId;
    private boolean loading;
    private ATAdInfo filled;

    private ATPlacement(String placementId) {
        this.placementId = placementId;
    }

    public static synchronized ATPlacement get(String placementId) {
        ATPlacement placement = PLACEMENTS.get(placementId);
        if (placement == null) {
            placement = new ATPlacement(placementId);
            PLACEMENTS.put(placementId, placement);
        }
        return placement;
    }

    public synchronized List<ATAdInfo> validAdCaches() {
        List<ATAdInfo> list = new ArrayList<>();
        if (filled != null) {
            list.add(filled);
        }
        return list;
    }

    public synchronized ATAdStatusInfo status() {
        return new ATAdStatusInfo(loading);
    }

    public synchronized boolean isReady() {
        return filled != null;
    }

    /** Starts a load unless one runs; onLoaded runs on the main looper once the ad is filled. */
    public synchronized void load(final Runnable onLoaded) {
        if (loading) {
            return;
        }
        loading = true;
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                synchronized (ATPlacement.this) {
                    loading = false;
                    filled = new ATAdInfo(placementId);
                }
                onLoaded.run();
            }
        });
    }

    /** Takes the filled ad for a show, or null when none is filled. */
    public synchronized ATAdInfo take() {
        ATAdInfo ad = filled;
        filled = null;
        return ad;
    }
}
