/*
 * Connects a WithdrawRedTaskDialog's twelve view fields to views found by id under a root view,
 * and nulls them all on unbind. The dialog's click setup and countdown read these fields, which
 * hold null after unbind.
 */
package com.valvavo.android.answer.ui.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import game.pridalia.R;
import butterknife.internal.Utils;

public class WithdrawRedTaskDialog_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards, which makes a second unbind throw.
   */
  private WithdrawRedTaskDialog target;

  @UiThread
  public WithdrawRedTaskDialog_ViewBinding(WithdrawRedTaskDialog target) {
    // Searches from the dialog window's decor view, so the dialog's window must already exist.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithdrawRedTaskDialog_ViewBinding(WithdrawRedTaskDialog target, View source) {
    this.target = target;

    // Each required lookup throws, naming the quoted field, if its id is absent under source or
    // the view has another class. The layout ids must therefore match these twelve.
    target.mAnimBg = Utils.findRequiredViewAsType(source, R.id.withdraw_anim_bg, "field 'mAnimBg'", ImageView.class);
    target.mTitleIv = Utils.findRequiredViewAsType(source, R.id.withdraw_03_title, "field 'mTitleIv'", ImageView.class);
    target.mPriceTv = Utils.findRequiredViewAsType(source, R.id.withdraw_price_tv, "field 'mPriceTv'", TextView.class);
    target.mUserImg = Utils.findRequiredViewAsType(source, R.id.withdraw_userimg, "field 'mUserImg'", ImageView.class);
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.withdraw_username, "field 'mUserName'", TextView.class);
    target.mAnswerNumTv = Utils.findRequiredViewAsType(source, R.id.withdraw_03_answer_num, "field 'mAnswerNumTv'", TextView.class);
    target.mCompleteIv = Utils.findRequiredViewAsType(source, R.id.withdraw_03_complete_iv, "field 'mCompleteIv'", ImageView.class);
    target.mCompleteTv = Utils.findRequiredViewAsType(source, R.id.withdraw_03_complete_tv, "field 'mCompleteTv'", TextView.class);
    // The confirm button is typed as ImageView and the cancel control as TextView, matching the
    // dialog's field types.
    target.mConfirmIv = Utils.findRequiredViewAsType(source, R.id.withdraw_confirm_btn, "field 'mConfirmIv'", ImageView.class);
    target.mCancleTv = Utils.findRequiredViewAsType(source, R.id.withdraw_cancle_btn, "field 'mCancleTv'", TextView.class);
    target.mTimeLayout = Utils.findRequiredViewAsType(source, R.id.withdraw_time_layout, "field 'mTimeLayout'", LinearLayout.class);
    target.mTimeTv = Utils.findRequiredViewAsType(source, R.id.withdraw_time_tv, "field 'mTimeTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawRedTaskDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first marks the binding as used before the fields are released.
    this.target = null;

    target.mAnimBg = null;
    target.mTitleIv = null;
    target.mPriceTv = null;
    target.mUserImg = null;
    target.mUserName = null;
    target.mAnswerNumTv = null;
    target.mCompleteIv = null;
    target.mCompleteTv = null;
    target.mConfirmIv = null;
    target.mCancleTv = null;
    target.mTimeLayout = null;
    target.mTimeTv = null;
  }
}
