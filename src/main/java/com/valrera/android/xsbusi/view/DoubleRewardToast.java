/*
 * Shows a short, centered custom toast built from the double-reward layout, with no text of its
 * own. The work is posted to the UI thread of the activity held in AdVideoHelper.mainActivity.
 * Nothing is shown when no activity is held.
 */
package com.valrera.android.xsbusi.view;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.valrera.android.sdk.manager.AdVideoHelper;
import com.valrera.android.sdk.utils.SafeToast;
import com.valrera.android.xsbusi.XSBusi;
import com.valrera.android.xsbusi.utils.XSSDKDebug;

import xx.yc.pridalia.R;

public class DoubleRewardToast {
    public static void showRewardToast() {
        // Returns without effect if the holder is unset or its referent is gone, so calls made
        // before an activity is registered are dropped rather than queued.
        if (AdVideoHelper.mainActivity != null && AdVideoHelper.mainActivity.get() != null) {
            Activity mainActivity = AdVideoHelper.mainActivity.get();
            // Inflation and toast display are posted to the UI thread, so this method may be
            // called from any thread.
            mainActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        View layout = LayoutInflater.from(mainActivity).inflate(R.layout.layout_toast_double_rewardtip_fcct, null);
                        // The layout is inflated with the activity, but the toast itself is
                        // created with XSBusi.context.
                        Toast toast = new Toast(XSBusi.context);
                        SafeToast.hook(toast);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.setDuration(Toast.LENGTH_SHORT);
                        toast.setView(layout);
                        toast.show();
                    } catch (Throwable e) {
                        // Failures are caught and reported under a fixed key, so a bad layout or
                        // toast error never escapes into the UI thread.
                        XSSDKDebug.onError("REWARDTOAST_ERROR");
                    }

                }
            });
        }
    }
}
