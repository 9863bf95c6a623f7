/*
 * Fills DoubleRewardDialog's two TextView fields by id from a root view and clears them again on
 * unbind. The single-argument constructor uses the dialog window's decor view as that root.
 * findRequiredViewAsType fails if either id is missing or does not resolve to a TextView.
 */
package com.valvavo.android.answer.ui.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import game.pridalia.R;
import butterknife.internal.Utils;

public class DoubleRewardDialog_ViewBinding implements Unbinder {
  private DoubleRewardDialog target;

  @UiThread
  public DoubleRewardDialog_ViewBinding(DoubleRewardDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DoubleRewardDialog_ViewBinding(DoubleRewardDialog target, View source) {
    this.target = target;

    target.mDoubleValueTv = Utils.findRequiredViewAsType(source, R.id.double_value_tv, "field 'mDoubleValueTv'", TextView.class);
    target.mRewardTv = Utils.findRequiredViewAsType(source, R.id.double_reward_tv, "field 'mRewardTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DoubleRewardDialog target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDoubleValueTv = null;
    target.mRewardTv = null;
  }
}
