/*
 * Binds and releases the amount text and claim button of the red-packet reward dialog, looking
 * them up under the window's decor view or a given root. unbind nulls both fields and throws if
 * called a second time.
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

public class ChaiRewardDialog_ViewBinding implements Unbinder {
  private ChaiRewardDialog target;

  @UiThread
  public ChaiRewardDialog_ViewBinding(ChaiRewardDialog target) {
    // The dialog layout must already be set on the window so both required ids are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChaiRewardDialog_ViewBinding(ChaiRewardDialog target, View source) {
    this.target = target;

    target.mRewardPriceTv = Utils.findRequiredViewAsType(source, R.id.task_reward_tv, "field 'mRewardPriceTv'", TextView.class);
    target.mCancleBtn = Utils.findRequiredViewAsType(source, R.id.task_cancle_btn, "field 'mCancleBtn'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChaiRewardDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // After this, any further unbind throws instead of clearing again.
    this.target = null;

    target.mRewardPriceTv = null;
    target.mCancleBtn = null;
  }
}
