package com.valrera.android.sdk.manager;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.valrera.android.sdk.bean.AdData;

import java.lang.ref.WeakReference;

/**
 * Keeps the activity that ads show on (the resumed one, tracked through the activity callbacks
 * that ValreRaApplication registers) and hands out the video slot for an ad type.
 */
public class AdVideoHelper implements Application.ActivityLifecycleCallbacks {
    /**
     * Weak, so a finished activity is not kept alive; both the reference and its get() can be
     * null.
     */
    public static WeakReference<Activity> mainActivity;
    private static final AdVideoHelper INSTANCE = new AdVideoHelper();

    public static AdVideoHelper getInstance() {
        return INSTANCE;
    }

    /**
     * Reward videos go to the first reward slot, or to the second when only that one holds a
     * loaded ad; full videos to the full-video slot; other types have no video slot.
     */
    public IAdVideoService getAdVideoService(AdData ad) {
        if ("reward_video".equals(ad.getType())) {
            ADRewardManager2 second = ADRewardManager2.getInstance();
            // When neither reward slot holds a loaded ad, the first slot is returned, so the
            // caller always gets it for "reward_video".
            boolean firstLoaded = ADRewardManager.getInstance().mTopOnATRewardVideoAd != null
                    && ADRewardManager.getInstance().mTopOnATRewardVideoAd.checkAdCaches();
            if (!firstLoaded && second.mTopOnATRewardVideoAd != null && second.mTopOnATRewardVideoAd.checkAdCaches()) {
                return second;
            }
            return ADRewardManager.getInstance();
        }
        if ("full_video".equals(ad.getType())) {
            return ADFullManager.getInstance();
        }
        // "interstitial" and "fakefull" also end here with null.
        return null;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        mainActivity = new WeakReference<>(activity);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Cleared only when the destroyed activity is the one held: the next activity resumes
        // before the previous one is destroyed.
        if (mainActivity != null && mainActivity.get() == activity) {
            mainActivity = null;
        }
    }
}
