/*
 * Binds a problem row's four views into a CommonProblemAdapter.ProblemHolder and releases them on
 * unbind. The constructor searches only the given row view, and unbind may be called only once.
 */
package com.valvavo.android.answer.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import game.pridalia.R;
import butterknife.internal.Utils;

public class CommonProblemAdapter$ProblemHolder_ViewBinding implements Unbinder {
  private CommonProblemAdapter.ProblemHolder target;

  @UiThread
  public CommonProblemAdapter$ProblemHolder_ViewBinding(CommonProblemAdapter.ProblemHolder target,
      View source) {
    this.target = target;

    // mLayout is the tap target that toggles the row, while mStateIv and mContentTv show whether
    // it is expanded or collapsed.
    target.mLayout = Utils.findRequiredViewAsType(source, R.id.problem_layout_rl, "field 'mLayout'", RelativeLayout.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.problem_title_tv, "field 'mTitleTv'", TextView.class);
    target.mStateIv = Utils.findRequiredViewAsType(source, R.id.problem_state_iv, "field 'mStateIv'", ImageView.class);
    target.mContentTv = Utils.findRequiredViewAsType(source, R.id.problem_content_tv, "field 'mContentTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonProblemAdapter.ProblemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first makes a second unbind throw instead of clearing the fields twice.
    this.target = null;

    target.mLayout = null;
    target.mTitleTv = null;
    target.mStateIv = null;
    target.mContentTv = null;
  }
}
