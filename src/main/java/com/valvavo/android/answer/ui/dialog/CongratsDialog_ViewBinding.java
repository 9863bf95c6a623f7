/*
 * Binds and releases the title, description, amount and withdraw button of the congratulation
 * dialog. The one-argument constructor searches the window's decor view, and the other searches a
 * given root. Each lookup throws if its id is missing or has the wrong view type. unbind nulls all
 * four fields once and throws on any later call.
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

public class CongratsDialog_ViewBinding implements Unbinder {
  private CongratsDialog target;

  @UiThread
  public CongratsDialog_ViewBinding(CongratsDialog target) {
    // The window must already hold the dialog layout for the lookups to succeed.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CongratsDialog_ViewBinding(CongratsDialog target, View source) {
    this.target = target;

    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.congrats_title_tv, "field 'mTitleTv'", TextView.class);
    target.mDescTv = Utils.findRequiredViewAsType(source, R.id.congrats_desc1_tv, "field 'mDescTv'", TextView.class);
    target.mPriceTv = Utils.findRequiredViewAsType(source, R.id.congrats_price_tv, "field 'mPriceTv'", TextView.class);
    target.mWithdrawalBtn = Utils.findRequiredViewAsType(source, R.id.congrats_withdrawal_btn, "field 'mWithdrawalBtn'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CongratsDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first turns a repeated unbind into an IllegalStateException.
    this.target = null;

    target.mTitleTv = null;
    target.mDescTv = null;
    target.mPriceTv = null;
    target.mWithdrawalBtn = null;
  }
}
