/*
 * Connects the first withdraw-limit row holder to its layout's views. The constructor finds seven
 * views in the row by id, casts each to its widget type and assigns it to the holder's public
 * field; unbind clears them again. ButterKnife.bind in the holder's initView finds this class
 * through the holder's class name.
 */
package com.valvavo.android.answer.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import game.pridalia.R;
import butterknife.internal.Utils;

public class MineWithdrawLimitAdapter$WithdrawLimitHolder_ViewBinding implements Unbinder {
  private MineWithdrawLimitAdapter.WithdrawLimitHolder target;

  @UiThread
  public MineWithdrawLimitAdapter$WithdrawLimitHolder_ViewBinding(
      MineWithdrawLimitAdapter.WithdrawLimitHolder target, View source) {
    this.target = target;

    // Every id must exist in the row's layout: a missing view or one of another type throws
    // immediately, with the quoted field name in the message.
    target.mLimtDesc1Tv = Utils.findRequiredViewAsType(source, R.id.mine_limited_desc1_tv, "field 'mLimtDesc1Tv'", TextView.class);
    target.mLimitPriceTv = Utils.findRequiredViewAsType(source, R.id.mine_limited_price_tv, "field 'mLimitPriceTv'", TextView.class);
    target.mLimtDesc2Tv = Utils.findRequiredViewAsType(source, R.id.mine_limited_desc2_tv, "field 'mLimtDesc2Tv'", TextView.class);
    target.mLimitTimeTv = Utils.findRequiredViewAsType(source, R.id.mine_limited_time_tv, "field 'mLimitTimeTv'", TextView.class);
    target.mLimitPb = Utils.findRequiredViewAsType(source, R.id.mine_limited_withdrawal_pb, "field 'mLimitPb'", ProgressBar.class);
    target.mWithdrawalBtn2 = Utils.findRequiredViewAsType(source, R.id.mine_withdrawal_btn2, "field 'mWithdrawalBtn2'", ImageView.class);
    target.mWithdrawGuide = Utils.findRequiredViewAsType(source, R.id.mine_withdraw_guide, "field 'mWithdrawGuide'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineWithdrawLimitAdapter.WithdrawLimitHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later unbind throw. Nulling the fields means the holder
    // keeps no references to the row's views after unbinding.
    this.target = null;

    target.mLimtDesc1Tv = null;
    target.mLimitPriceTv = null;
    target.mLimtDesc2Tv = null;
    target.mLimitTimeTv = null;
    target.mLimitPb = null;
    target.mWithdrawalBtn2 = null;
    target.mWithdrawGuide = null;
  }
}
