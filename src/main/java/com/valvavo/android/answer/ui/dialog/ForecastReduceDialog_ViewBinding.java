/*
 * Binds the countdown dialog's two text views, rotating image and close button by id into its
 * public fields, and clears them again on unbind.
 */
package com.valvavo.android.answer.ui.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import game.pridalia.R;
import butterknife.internal.Utils;

public class ForecastReduceDialog_ViewBinding implements Unbinder {
  private ForecastReduceDialog target;

  @UiThread
  public ForecastReduceDialog_ViewBinding(ForecastReduceDialog target) {
    // Searches from the window's decor view, so the dialog must already have a window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForecastReduceDialog_ViewBinding(ForecastReduceDialog target, View source) {
    this.target = target;

    target.mTimeTv = Utils.findRequiredViewAsType(source, R.id.forecast_time_tv, "field 'mTimeTv'", TextView.class);
    target.mTipsTv = Utils.findRequiredViewAsType(source, R.id.forecast_tips_tv, "field 'mTipsTv'", TextView.class);
    target.mAnimBg = Utils.findRequiredViewAsType(source, R.id.forecast_anim_bg, "field 'mAnimBg'", ImageView.class);
    // The close button field is bound to the forecast_confirm_btn id. A missing id or a view of
    // the wrong type throws with this field's name.
    target.mCancleBtn = Utils.findRequiredViewAsType(source, R.id.forecast_confirm_btn, "field 'mCancleBtn'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForecastReduceDialog target = this.target;
    // Unbinding twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTimeTv = null;
    target.mTipsTv = null;
    target.mAnimBg = null;
    target.mCancleBtn = null;
  }
}
