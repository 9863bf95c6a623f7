/*
 * Binds the result dialog's avatar image, number label, confirm button and VerticalScrollLayout by
 * id into its public fields, and nulls them on unbind.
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

public class ForecastResultDialog_ViewBinding implements Unbinder {
  private ForecastResultDialog target;

  @UiThread
  public ForecastResultDialog_ViewBinding(ForecastResultDialog target) {
    // The decor view is the lookup root, so this needs the dialog's window to exist.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForecastResultDialog_ViewBinding(ForecastResultDialog target, View source) {
    this.target = target;

    target.mUserHeadIv = Utils.findRequiredViewAsType(source, R.id.forecast_user_head_iv, "field 'mUserHeadIv'", ImageView.class);
    target.mNextNumTv = Utils.findRequiredViewAsType(source, R.id.forecast_next_num, "field 'mNextNumTv'", TextView.class);
    target.mConfirmBtn = Utils.findRequiredViewAsType(source, R.id.forecast_confirm_btn, "field 'mConfirmBtn'", ImageView.class);
    // The scroll layout is cast to VerticalScrollLayout. A different view type at this id throws
    // with the field name in the message.
    target.mScrollLayout = Utils.findRequiredViewAsType(source, R.id.forecast_scroll_layout, "field 'mScrollLayout'", VerticalScrollLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForecastResultDialog target = this.target;
    // A repeated unbind throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUserHeadIv = null;
    target.mNextNumTv = null;
    target.mConfirmBtn = null;
    target.mScrollLayout = null;
  }
}
