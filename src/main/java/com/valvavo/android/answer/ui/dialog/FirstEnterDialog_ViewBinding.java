/*
 * Binds FirstEnterDialog's start button, the view first_start_btn, into mStartBtn as an ImageView,
 * and nulls it in unbind. The one-argument constructor roots the lookup at the window's decor
 * view, so the layout must already be set. A second unbind throws because target is cleared on the
 * first.
 */
package com.valvavo.android.answer.ui.dialog;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import game.pridalia.R;
import butterknife.internal.Utils;

public class FirstEnterDialog_ViewBinding implements Unbinder {
  private FirstEnterDialog target;

  @UiThread
  public FirstEnterDialog_ViewBinding(FirstEnterDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FirstEnterDialog_ViewBinding(FirstEnterDialog target, View source) {
    this.target = target;

    target.mStartBtn = Utils.findRequiredViewAsType(source, R.id.first_start_btn, "field 'mStartBtn'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FirstEnterDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStartBtn = null;
  }
}
