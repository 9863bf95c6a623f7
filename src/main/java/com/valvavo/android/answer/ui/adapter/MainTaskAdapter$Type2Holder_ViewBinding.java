/*
 * Binds the seven views of a style-2 task row to a Type2Holder, including the total-progress text
 * and reward tips image that style 1 lacks. Each id is found in the given row view and cast
 * through ButterKnife's findRequiredViewAsType, which throws if a view is missing or of another
 * type. unbind nulls every bound field, and it may run only once per binding.
 */
package com.valvavo.android.answer.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import game.pridalia.R;
import butterknife.internal.Utils;

public class MainTaskAdapter$Type2Holder_ViewBinding implements Unbinder {
  private MainTaskAdapter.Type2Holder target;

  @UiThread
  public MainTaskAdapter$Type2Holder_ViewBinding(MainTaskAdapter.Type2Holder target, View source) {
    // Kept so unbind knows which holder's fields to clear.
    this.target = target;

    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.item_task_title_tv, "field 'mTitleTv'", TextView.class);
    target.mTaskPb = Utils.findRequiredViewAsType(source, R.id.item_task_pb, "field 'mTaskPb'", ProgressBar.class);
    target.mProgressTv = Utils.findRequiredViewAsType(source, R.id.item_current_progress_tv, "field 'mProgressTv'", TextView.class);
    target.mTotalProgTv = Utils.findRequiredViewAsType(source, R.id.item_total_progress_tv, "field 'mTotalProgTv'", TextView.class);
    target.mRewardTv = Utils.findRequiredViewAsType(source, R.id.item_task_reward_tv, "field 'mRewardTv'", TextView.class);
    target.mConfirmBtn = Utils.findRequiredViewAsType(source, R.id.item_confirm_btn, "field 'mConfirmBtn'", ImageView.class);
    target.mRewardTipsIv = Utils.findRequiredViewAsType(source, R.id.item_task_reward_tips_iv, "field 'mRewardTipsIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainTaskAdapter.Type2Holder target = this.target;
    // A repeated unbind finds target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTv = null;
    target.mTaskPb = null;
    target.mProgressTv = null;
    target.mTotalProgTv = null;
    target.mRewardTv = null;
    target.mConfirmBtn = null;
    target.mRewardTipsIv = null;
  }
}
