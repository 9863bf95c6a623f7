/*
 * Binds the one title text view of a Type3Holder row, and unbind clears it. A missing or wrongly
 * typed view makes the lookup throw.
 */
package com.valvavo.android.answer.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import game.pridalia.R;
import butterknife.internal.Utils;

public class MainTaskAdapter$Type3Holder_ViewBinding implements Unbinder {
  private MainTaskAdapter.Type3Holder target;

  @UiThread
  public MainTaskAdapter$Type3Holder_ViewBinding(MainTaskAdapter.Type3Holder target, View source) {
    this.target = target;

    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.item_task_title_tv, "field 'mTitleTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainTaskAdapter.Type3Holder target = this.target;
    // A second unbind call throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTv = null;
  }
}
