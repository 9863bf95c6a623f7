/*
 * Binds the single title text view of a category row into CommonProblemAdapter.TitleHolder and
 * clears it on unbind, which throws if repeated.
 */
package com.valvavo.android.answer.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import game.pridalia.R;
import butterknife.internal.Utils;

public class CommonProblemAdapter$TitleHolder_ViewBinding implements Unbinder {
  private CommonProblemAdapter.TitleHolder target;

  @UiThread
  public CommonProblemAdapter$TitleHolder_ViewBinding(CommonProblemAdapter.TitleHolder target,
      View source) {
    this.target = target;

    // Problem rows look up the same id, but each holder searches only its own row view, so the two
    // never clash.
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.problem_title_tv, "field 'mTitleTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonProblemAdapter.TitleHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTv = null;
  }
}
