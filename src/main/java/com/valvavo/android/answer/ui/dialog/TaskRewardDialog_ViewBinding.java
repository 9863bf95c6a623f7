/*
 * Binds the amount text and the claim and close image views of a TaskRewardDialog by id, and nulls
 * them on unbind. A missing id or a view of the wrong type fails inside
 * Utils.findRequiredViewAsType at bind time.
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

public class TaskRewardDialog_ViewBinding implements Unbinder {
  private TaskRewardDialog target;

  @UiThread
  public TaskRewardDialog_ViewBinding(TaskRewardDialog target) {
    // The one-argument form searches the dialog's window decor view, so the dialog's content must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TaskRewardDialog_ViewBinding(TaskRewardDialog target, View source) {
    this.target = target;

    target.mRewardPriceTv = Utils.findRequiredViewAsType(source, R.id.task_reward_tv, "field 'mRewardPriceTv'", TextView.class);
    target.mRewardBtn = Utils.findRequiredViewAsType(source, R.id.task_reward_btn, "field 'mRewardBtn'", ImageView.class);
    target.mCancleBtn = Utils.findRequiredViewAsType(source, R.id.task_cancle_btn, "field 'mCancleBtn'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskRewardDialog target = this.target;
    // Unbinding twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRewardPriceTv = null;
    target.mRewardBtn = null;
    target.mCancleBtn = null;
  }
}
