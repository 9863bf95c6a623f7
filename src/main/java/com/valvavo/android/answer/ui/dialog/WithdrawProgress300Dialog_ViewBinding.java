/*
 * Connects a WithdrawProgress300Dialog's five view fields, including its custom scrolling layout,
 * to views found by id, and clears them again on unbind.
 */
package com.valvavo.android.answer.ui.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.valvavo.android.answer.widget.VerticalScrollLayout;

import game.pridalia.R;
import butterknife.internal.Utils;

public class WithdrawProgress300Dialog_ViewBinding implements Unbinder {
  private WithdrawProgress300Dialog target;

  @UiThread
  public WithdrawProgress300Dialog_ViewBinding(WithdrawProgress300Dialog target) {
    // Takes the dialog window's decor view as the search root, so the window must exist at this
    // point.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithdrawProgress300Dialog_ViewBinding(WithdrawProgress300Dialog target, View source) {
    this.target = target;

    // Lookups run in field order and stop at the first id that is absent or of another class,
    // which throws.
    target.mContentLayout = Utils.findRequiredViewAsType(source, R.id.withdraw_content_layout, "field 'mContentLayout'", RelativeLayout.class);
    target.mValueTv = Utils.findRequiredViewAsType(source, R.id.withdraw_value_tv, "field 'mValueTv'", TextView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.withdraw_quiz_pb, "field 'mProgressBar'", ProgressBar.class);
    target.mConfirmBtn = Utils.findRequiredViewAsType(source, R.id.withdraw_confirm_btn, "field 'mConfirmBtn'", ImageView.class);
    target.mScrollLayout = Utils.findRequiredViewAsType(source, R.id.withdraw_scroll_layout, "field 'mScrollLayout'", VerticalScrollLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawProgress300Dialog target = this.target;
    // A binding can be cleared once. The target reference is nulled before the fields, so a repeat
    // call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContentLayout = null;
    target.mValueTv = null;
    target.mProgressBar = null;
    target.mConfirmBtn = null;
    target.mScrollLayout = null;
  }
}
