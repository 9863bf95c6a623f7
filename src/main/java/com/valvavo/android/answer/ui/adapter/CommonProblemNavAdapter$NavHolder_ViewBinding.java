/*
 * Binds the category label of a navigation row into CommonProblemNavAdapter.NavHolder and clears
 * it on unbind, which throws if repeated.
 */
package com.valvavo.android.answer.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import game.pridalia.R;
import butterknife.internal.Utils;

public class CommonProblemNavAdapter$NavHolder_ViewBinding implements Unbinder {
  private CommonProblemNavAdapter.NavHolder target;

  @UiThread
  public CommonProblemNavAdapter$NavHolder_ViewBinding(CommonProblemNavAdapter.NavHolder target,
      View source) {
    this.target = target;

    // The row view must contain a TextView with this id, otherwise binding fails with an error
    // naming mNavTv.
    target.mNavTv = Utils.findRequiredViewAsType(source, R.id.problem_nav_tv, "field 'mNavTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonProblemNavAdapter.NavHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNavTv = null;
  }
}
