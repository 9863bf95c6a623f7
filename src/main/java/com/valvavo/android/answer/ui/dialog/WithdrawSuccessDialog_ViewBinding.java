/*
 * Connects a withdraw-success dialog to its layout: a constructor looks up two TextViews by id and
 * stores them in the dialog's fields, and unbind() clears them once.
 */
package com.valvavo.android.answer.ui.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import game.pridalia.R;
import butterknife.internal.Utils;

public class WithdrawSuccessDialog_ViewBinding implements Unbinder {
  private WithdrawSuccessDialog target;

  @UiThread
  public WithdrawSuccessDialog_ViewBinding(WithdrawSuccessDialog target) {
    // Uses the window's decor view as the search root, so the dialog's content must already be set
    // before this runs; otherwise the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithdrawSuccessDialog_ViewBinding(WithdrawSuccessDialog target, View source) {
    this.target = target;

    target.mWithdrawValueTv = Utils.findRequiredViewAsType(source, R.id.withdraw_value_tv, "field 'mWithdrawValueTv'", TextView.class);
    target.mContinueBtn = Utils.findRequiredViewAsType(source, R.id.withdraw_continue_btn, "field 'mContinueBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawSuccessDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWithdrawValueTv = null;
    target.mContinueBtn = null;
  }
}
