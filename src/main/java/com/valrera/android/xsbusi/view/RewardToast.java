/*
 * Shows a short, centered custom toast whose text includes the given count, following the same
 * path as DoubleRewardToast. The work is posted to the UI thread of the activity held in
 * AdVideoHelper.mainActivity. The layout is inflated, its rewardTip text is filled from HTML, and
 * the toast is shown.
 */
package com.valrera.android.xsbusi.view;

import android.app.Activity;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.valrera.android.sdk.manager.AdVideoHelper;
import com.valrera.android.sdk.utils.SafeToast;
import com.valrera.android.xsbusi.XSBusi;
import com.valrera.android.xsbusi.utils.XSSDKDebug;

import xx.yc.pridalia.R;

public class RewardToast {
    /**
     * The times value is final so the runnable can capture it. It is inserted into the text as-is,
     * with no range check, so zero or negative values appear literally.
     */
    public static void showRewardToast(final int times) {
        // With no live activity the call does nothing.
        if (AdVideoHelper.mainActivity != null && AdVideoHelper.mainActivity.get() != null) {
            Activity mainActivity = AdVideoHelper.mainActivity.get();
            mainActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        View layout = LayoutInflater.from(mainActivity).inflate(R.layout.layout_toast_rewardtip_fcct, null);
                        TextView tvRewardTip = layout.findViewById(R.id.rewardTip);
                        // The count is spliced inside the first colored font span. For example,
                        // times = 3 places "3" between the two characters of that span. The line
                        // break comes from <br/>.
                        tvRewardTip.setText(Html.fromHtml("预估再<font color='#f37961'>闯" + times + "关</font><br/>可<font color='#f37961'>提现300元</font>"));
                        Toast toast = new Toast(XSBusi.context);
                        SafeToast.hook(toast);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.setDuration(Toast.LENGTH_SHORT);
                        toast.setView(layout);
                        toast.show();
                    } catch (Throwable e) {
                        // This key is the same one DoubleRewardToast reports, so an error log does
                        // not show which toast failed.
                        XSSDKDebug.onError("REWARDTOAST_ERROR");
                    }

                }
            });
        }
    }
}
