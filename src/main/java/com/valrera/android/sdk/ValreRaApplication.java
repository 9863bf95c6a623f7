package com.valrera.android.sdk;

import android.app.Application;

import com.valrera.android.sdk.manager.AdVideoHelper;
import com.valrera.android.xsbusi.XSBusi;
import com.valrera.android.sdk.utils.RewardAdPlayUtils;

/**
 * The SDK's hold on the application: AppApplication gives it the activity that SplashActivity
 * opens after the splash.
 */
public class ValreRaApplication {
    public static Application mApplication;
    public static String mainActivityName;

    /**
     * Meant to run before the first activity resumes; otherwise AdVideoHelper has no activity
     * until the next resume.
     */
    public static void init(Application application, String mainActivity, String secondActivity) {
        mApplication = application;
        XSBusi.init(application);
        // A fully qualified class name, which SplashActivity loads with Class.forName.
        mainActivityName = mainActivity;
        // Ads show on the resumed activity, from the slots of the local ad config.
        application.registerActivityLifecycleCallbacks(AdVideoHelper.getInstance());
        RewardAdPlayUtils.initLocalInfo(application);
    }
}
