/*
 * Connects MainTaskFragment to its layout. The constructor finds the RecyclerView by id and stores
 * it in mTaskRv, and unbind clears that field and drops the target.
 */
package com.valvavo.android.answer.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import game.pridalia.R;
import butterknife.internal.Utils;

public class MainTaskFragment_ViewBinding implements Unbinder {
  private MainTaskFragment target;

  @UiThread
  public MainTaskFragment_ViewBinding(MainTaskFragment target, View source) {
    this.target = target;

    target.mTaskRv = Utils.findRequiredViewAsType(source, R.id.main_task_rv, "field 'mTaskRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainTaskFragment target = this.target;
    // A second unbind call throws, because the first one already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTaskRv = null;
  }
}
