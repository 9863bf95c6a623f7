package com.valrera.android.sdk.manager;

import android.app.Activity;

import com.valrera.android.sdk.bean.AdData;

import game.pridalia.AdManager;

/**
 * A video ad slot that AdManager plays through: reward 1, reward 2 or the full-screen video.
 */
public interface IAdVideoService {
    void preLoad();

    /** "0.0D" nothing loaded, "0.1D" loaded, else the eCPM of the last play. */
    String checkAdStatus();

    void clearPlay();

    /**
     * The activity is the one the ad shows over; the listener is told how the play ended.
     */
    void showVideo(Activity activity, AdData adData, AdManager.InterstitialCallback listener);

    String getVideoType();
}
