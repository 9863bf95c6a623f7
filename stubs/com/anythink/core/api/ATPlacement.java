package com.anythink.core.api;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the TopOn/AnyThink SDK (not rebuilt here): the state of one placement, shared by
 * every ad object made for it, as the SDK's cache is. With a network a load fills it at once
 * (no ad network is asked); without one, loads and shows fail. A show takes the filled ad and
 * plays it on the main looper for PLAY_MILLIS, a full-screen video's length.
 */
public class ATPlacement {
    public static final long PLAY_MILLIS = 15000;
    public static final String NO_NETWORK = "4003";
    private static final Map<String, ATPlacement> PLACEMENTS = new HashMap<>();
    public static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final String placementId;
    private final Context context;
    private ATAdInfo filled;

    private ATPlacement(String placementId, Context context) {
        this.placementId = placementId;
        this.context = context.getApplicationContext();
    }

    public static synchronized ATPlacement get(Context context, String placementId) {
        ATPlacement placement = PLACEMENTS.get(placementId);
        if (placement == null) {
            placement = new ATPlacement(placementId, context);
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

    /**
     * Never loading, since load finishes before returning; the SDK reports true while a load runs.
     */
    public ATAdStatusInfo status() {
        return new ATAdStatusInfo(false);
    }

    public synchronized boolean isReady() {
        return filled != null;
    }

    /** Fills the placement; the error when there is no network. */
    public synchronized AdError load() {
        if (!online()) {
            return new AdError(NO_NETWORK, "no network");
        }
        filled = new ATAdInfo(placementId);
        return null;
    }

    /** Takes the filled ad for a show: null when none is filled or there is no network. */
    public synchronized ATAdInfo take() {
        if (!online()) {
            return null;
        }
        ATAdInfo ad = filled;
        filled = null;
        return ad;
    }

    private boolean online() {
        NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return network != null && network.isConnected();
    }
}
