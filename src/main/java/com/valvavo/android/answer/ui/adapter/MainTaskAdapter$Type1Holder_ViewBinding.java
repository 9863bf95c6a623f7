/*
 * Binds the five views of a style-1 task row to the matching fields of a Type1Holder and clears
 * them again later. The constructor looks each id up inside the given row view and casts it to the
 * field's type. ButterKnife's findRequiredViewAsType throws if a view is absent or of another
 * type, so the row layout must contain all five ids. unbind is meant to follow the constructor
 * exactly once.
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

public class MainTaskAdapter$Type1Holder_ViewBinding implements Unbinder {
  private MainTaskAdapter.Type1Holder target;

  @UiThread
  public MainTaskAdapter$Type1Holder_ViewBinding(MainTaskAdapter.Type1Holder target, View source) {
    // The holder is kept so unbind can clear the same fields later.
    this.target = target;

    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.item_task_title_tv, "field 'mTitleTv'", TextView.class);
    target.mTaskPb = Utils.findRequiredViewAsType(source, R.id.item_task_pb, "field 'mTaskPb'", ProgressBar.class);
    target.mProgressTv = Utils.findRequiredViewAsType(source, R.id.item_current_progress_tv, "field 'mProgressTv'", TextView.class);
    target.mRewardTv = Utils.findRequiredViewAsType(source, R.id.item_task_reward_tv, "field 'mRewardTv'", TextView.class);
    target.mConfirmBtn = Utils.findRequiredViewAsType(source, R.id.item_confirm_btn, "field 'mConfirmBtn'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainTaskAdapter.Type1Holder target = this.target;
    // target is nulled before the fields are cleared, so a second unbind throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTv = null;
    target.mTaskPb = null;
    target.mProgressTv = null;
    target.mRewardTv = null;
    target.mConfirmBtn = null;
  }
}
