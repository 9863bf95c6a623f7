/*
 * Connects the second withdraw-limit row holder to its layout's views. The constructor finds six
 * views in the row by id, casts each to its widget type and stores it in a public field of the
 * holder; unbind clears those fields again. ButterKnife.bind, called from the holder's initView,
 * finds this class through the holder's class name, so the two names must stay in step.
 */
package com.valvavo.android.answer.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import game.pridalia.R;
import butterknife.internal.Utils;

public class MineWithdrawLimitAdapter$WithdrawLimitHolder2_ViewBinding implements Unbinder {
  /**
   * Holder that receives the views; unbind sets it to null, which marks the binding as cleared.
   */
  private MineWithdrawLimitAdapter.WithdrawLimitHolder2 target;

  @UiThread
  public MineWithdrawLimitAdapter$WithdrawLimitHolder2_ViewBinding(
      MineWithdrawLimitAdapter.WithdrawLimitHolder2 target, View source) {
    this.target = target;

    // Each lookup throws at once if the id is missing from the row or the view has another type,
    // and the quoted text names the field in the error.
    target.mLimitTitleTv = Utils.findRequiredViewAsType(source, R.id.mine_limited_title_tv, "field 'mLimitTitleTv'", TextView.class);
    target.mLimitPb = Utils.findRequiredViewAsType(source, R.id.mine_limited_withdrawal_pb, "field 'mLimitPb'", ProgressBar.class);
    target.mWithdrawalBtn2 = Utils.findRequiredViewAsType(source, R.id.mine_withdrawal_btn2, "field 'mWithdrawalBtn2'", ImageView.class);
    target.mWithdrawGuide = Utils.findRequiredViewAsType(source, R.id.mine_withdraw_guide, "field 'mWithdrawGuide'", ImageView.class);
    target.mLimitTimeLayout = Utils.findRequiredViewAsType(source, R.id.mine_limited_time_layout, "field 'mLimitTimeLayout'", LinearLayout.class);
    target.mLimitTimeTv = Utils.findRequiredViewAsType(source, R.id.mine_limited_time_tv, "field 'mLimitTimeTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineWithdrawLimitAdapter.WithdrawLimitHolder2 target = this.target;
    // A second unbind fails here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLimitTitleTv = null;
    target.mLimitPb = null;
    target.mWithdrawalBtn2 = null;
    target.mWithdrawGuide = null;
    target.mLimitTimeLayout = null;
    target.mLimitTimeTv = null;
  }
}
