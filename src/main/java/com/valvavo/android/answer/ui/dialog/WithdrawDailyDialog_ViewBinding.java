/*
 * Connects a WithdrawDailyDialog's view fields to the views in its layout and later clears them.
 * Construction looks up seven views by id and stores each in the dialog's matching field. unbind
 * releases them all and may run only once per binding object.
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

public class WithdrawDailyDialog_ViewBinding implements Unbinder {
  /**
   * The dialog whose fields are filled. unbind sets it to null, and that is how a second unbind is
   * detected.
   */
  private WithdrawDailyDialog target;

  @UiThread
  public WithdrawDailyDialog_ViewBinding(WithdrawDailyDialog target) {
    // Uses the dialog window's decor view as the search root, so the window must already exist.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithdrawDailyDialog_ViewBinding(WithdrawDailyDialog target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing under source or the view is not of the given class.
    // The quoted text names the field in that error.
    target.mCloseBtn = Utils.findRequiredViewAsType(source, R.id.dialog_close, "field 'mCloseBtn'", ImageView.class);
    target.mDailyAnswer100Tv = Utils.findRequiredViewAsType(source, R.id.daily_answer100_tv, "field 'mDailyAnswer100Tv'", TextView.class);
    target.mDailyAnswer100StateTv = Utils.findRequiredViewAsType(source, R.id.daily_answer100_state_tv, "field 'mDailyAnswer100StateTv'", TextView.class);
    target.mDailyAnswer100Btn = Utils.findRequiredViewAsType(source, R.id.daily_answer100_btn, "field 'mDailyAnswer100Btn'", ImageView.class);
    target.mDailyAnswer200Tv = Utils.findRequiredViewAsType(source, R.id.daily_answer200_tv, "field 'mDailyAnswer200Tv'", TextView.class);
    target.mDailyAnswer200StateTv = Utils.findRequiredViewAsType(source, R.id.daily_answer200_state_tv, "field 'mDailyAnswer200StateTv'", TextView.class);
    target.mDailyAnswer200Btn = Utils.findRequiredViewAsType(source, R.id.daily_answer200_btn, "field 'mDailyAnswer200Btn'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawDailyDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCloseBtn = null;
    target.mDailyAnswer100Tv = null;
    target.mDailyAnswer100StateTv = null;
    target.mDailyAnswer100Btn = null;
    target.mDailyAnswer200Tv = null;
    target.mDailyAnswer200StateTv = null;
    target.mDailyAnswer200Btn = null;
  }
}
