package com.valvavo.android.answer.utils;

import android.app.Activity;

import com.valrera.android.sdk.manager.AdVideoHelper;

/**
 * The activity in front: the resumed one that AdVideoHelper tracks.
 */
public class ActivityUtil {

    public static Activity currentActivity() {
        return AdVideoHelper.mainActivity == null ? null : AdVideoHelper.mainActivity.get();
    }
}
