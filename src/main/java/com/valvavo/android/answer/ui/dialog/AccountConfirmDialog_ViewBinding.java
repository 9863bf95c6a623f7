/*
 * Binds and releases the four views of the account-confirm dialog. The one-argument constructor
 * searches the dialog window's decor view, while the two-argument one takes any root view. unbind
 * nulls the fields and may be called only once.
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

public class AccountConfirmDialog_ViewBinding implements Unbinder {
  private AccountConfirmDialog target;

  @UiThread
  public AccountConfirmDialog_ViewBinding(AccountConfirmDialog target) {
    // The window must already hold the dialog layout, or the required lookups below find nothing
    // and throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountConfirmDialog_ViewBinding(AccountConfirmDialog target, View source) {
    this.target = target;

    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.account_title_tv, "field 'mTitleTv'", TextView.class);
    target.mUserHeadIv = Utils.findRequiredViewAsType(source, R.id.account_user_head_iv, "field 'mUserHeadIv'", ImageView.class);
    target.mUserNameTv = Utils.findRequiredViewAsType(source, R.id.account_user_name_tv, "field 'mUserNameTv'", TextView.class);
    target.mConfirmBtn = Utils.findRequiredViewAsType(source, R.id.account_confirm_btn, "field 'mConfirmBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountConfirmDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // With the target cleared, a second unbind throws IllegalStateException.
    this.target = null;

    target.mTitleTv = null;
    target.mUserHeadIv = null;
    target.mUserNameTv = null;
    target.mConfirmBtn = null;
  }
}
