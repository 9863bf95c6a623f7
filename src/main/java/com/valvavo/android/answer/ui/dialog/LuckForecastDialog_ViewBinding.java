/*
 * Binds the six views of the forecast dialog, including its VerticalScrollLayout, from a root
 * view, and releases them on unbind. Any missing id or mismatched view class fails during
 * construction.
 */
package com.valvavo.android.answer.ui.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.valvavo.android.answer.widget.VerticalScrollLayout;

import game.pridalia.R;
import butterknife.internal.Utils;

public class LuckForecastDialog_ViewBinding implements Unbinder {
    /**
     * Set to null by the first unbind, so this binding clears the fields only once.
     */
    private LuckForecastDialog target;

    /**
     * Searches the dialog's whole decor view, so the window must exist when the binding is
     * created.
     */
    @UiThread
    public LuckForecastDialog_ViewBinding(LuckForecastDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * The scroll layout is looked up by its own widget class, so the layout must declare that
     * exact type or a subclass.
     */
    @UiThread
    public LuckForecastDialog_ViewBinding(LuckForecastDialog target, View source) {
        this.target = target;

        target.mBgAnimIv = Utils.findRequiredViewAsType(source, R.id.forecast_bg_anim_iv, "field 'mBgAnimIv'", ImageView.class);
        target.mUserHeadIv = Utils.findRequiredViewAsType(source, R.id.forecast_user_head_iv, "field 'mUserHeadIv'", ImageView.class);
        target.mPercentTv = Utils.findRequiredViewAsType(source, R.id.forecast_percent_tv, "field 'mPercentTv'", TextView.class);
        target.mNextNumTv = Utils.findRequiredViewAsType(source, R.id.forecast_next_num, "field 'mNextNumTv'", TextView.class);
        target.mConfirmBtn = Utils.findRequiredViewAsType(source, R.id.forecast_confirm_btn, "field 'mConfirmBtn'", ImageView.class);
        target.mScrollLayout = Utils.findRequiredViewAsType(source, R.id.forecast_scroll_layout, "field 'mScrollLayout'", VerticalScrollLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LuckForecastDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing the reference before the fields makes a second unbind throw instead of running
        // again.
        this.target = null;

        target.mBgAnimIv = null;
        target.mUserHeadIv = null;
        target.mPercentTv = null;
        target.mNextNumTv = null;
        target.mConfirmBtn = null;
        target.mScrollLayout = null;
    }
}
