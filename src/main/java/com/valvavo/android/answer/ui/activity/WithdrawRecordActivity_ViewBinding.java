/*
 * Fills the withdraw record activity's four view fields by id and empties them again on unbind.
 * The one-argument constructor roots the search at the window's decor view, and unbind works only
 * once per binding.
 */
package com.valvavo.android.answer.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import game.pridalia.R;
import butterknife.internal.Utils;

public class WithdrawRecordActivity_ViewBinding implements Unbinder {
  private WithdrawRecordActivity target;

  @UiThread
  public WithdrawRecordActivity_ViewBinding(WithdrawRecordActivity target) {
    // Rooting the search at the decor view requires the activity's layout to be set already, or
    // the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithdrawRecordActivity_ViewBinding(WithdrawRecordActivity target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type fails here, and the quoted text names the field in
    // the error.
    target.mSystemBar = Utils.findRequiredViewAsType(source, R.id.system_bar, "field 'mSystemBar'", RelativeLayout.class);
    target.mBackBtn = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'mBackBtn'", ImageView.class);
    target.mRecordRv = Utils.findRequiredViewAsType(source, R.id.withdraw_record_rv, "field 'mRecordRv'", RecyclerView.class);
    target.mRecordEmpty = Utils.findRequiredViewAsType(source, R.id.withdraw_record_empty, "field 'mRecordEmpty'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the stored reference before nulling the fields makes any repeated unbind hit the
    // exception above.
    this.target = null;

    target.mSystemBar = null;
    target.mBackBtn = null;
    target.mRecordRv = null;
    target.mRecordEmpty = null;
  }
}
