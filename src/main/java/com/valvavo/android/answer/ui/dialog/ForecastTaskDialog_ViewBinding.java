/*
 * Binds the task dialog's rotating image, avatar, name label and confirm button from
 * withdraw_-prefixed ids into its public fields, and clears them on unbind.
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

public class ForecastTaskDialog_ViewBinding implements Unbinder {
  private ForecastTaskDialog target;

  @UiThread
  public ForecastTaskDialog_ViewBinding(ForecastTaskDialog target) {
    // Starts the lookup at the window's decor view, which requires the dialog's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForecastTaskDialog_ViewBinding(ForecastTaskDialog target, View source) {
    this.target = target;

    // Each required lookup throws, naming the field, when its id is missing or holds another view
    // type.
    target.mAnimBg = Utils.findRequiredViewAsType(source, R.id.withdraw_anim_bg, "field 'mAnimBg'", ImageView.class);
    target.mUserImg = Utils.findRequiredViewAsType(source, R.id.withdraw_userimg, "field 'mUserImg'", ImageView.class);
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.withdraw_username, "field 'mUserName'", TextView.class);
    target.mConfirmIv = Utils.findRequiredViewAsType(source, R.id.withdraw_confirm_btn, "field 'mConfirmIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForecastTaskDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind throw at the check above.
    this.target = null;

    target.mAnimBg = null;
    target.mUserImg = null;
    target.mUserName = null;
    target.mConfirmIv = null;
  }
}
