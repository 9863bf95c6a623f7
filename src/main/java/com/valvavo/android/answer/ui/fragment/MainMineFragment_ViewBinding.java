/*
 * Connects MainMineFragment to its inflated layout. The constructor takes the fragment and a root
 * view, looks up each required child by id and assigns it straight into the fragment's fields.
 * unbind() later nulls those same fields and drops the stored fragment. The constructor must run
 * after the layout exists and before the fragment reads any of these fields, and unbind() may run
 * only once per binding.
 */
package com.valvavo.android.answer.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.valvavo.android.answer.widget.MyStateLayout;

import game.pridalia.R;
import butterknife.internal.Utils;

public class MainMineFragment_ViewBinding implements Unbinder {
  /**
   * Held only so unbind() knows which fragment to clear; it is null after unbind() and acts as the
   * "already cleared" marker.
   */
  private MainMineFragment target;

  @UiThread
  public MainMineFragment_ViewBinding(MainMineFragment target, View source) {
    this.target = target;

    // Each assignment writes the fragment's field directly, so these fields cannot be private in
    // MainMineFragment.
    target.mSettingBtn = Utils.findRequiredViewAsType(source, R.id.mine_setting_btn, "field 'mSettingBtn'", ImageView.class);
    target.mStateLayout = Utils.findRequiredViewAsType(source, R.id.mine_state_layout, "field 'mStateLayout'", MyStateLayout.class);
    target.mUserImg = Utils.findRequiredViewAsType(source, R.id.mine_user_head, "field 'mUserImg'", ImageView.class);
    target.mUserLevelTv = Utils.findRequiredViewAsType(source, R.id.mine_user_level, "field 'mUserLevelTv'", TextView.class);
    target.mTotalPriceTv = Utils.findRequiredViewAsType(source, R.id.mine_total_price_tv, "field 'mTotalPriceTv'", TextView.class);
    target.mQuizDistanceTv = Utils.findRequiredViewAsType(source, R.id.mine_quiz_distance_tv, "field 'mQuizDistanceTv'", TextView.class);
    target.mQuizPb = Utils.findRequiredViewAsType(source, R.id.mine_quiz_pb, "field 'mQuizPb'", ProgressBar.class);
    target.mWithdrawalBtn1 = Utils.findRequiredViewAsType(source, R.id.mine_withdrawal_btn1, "field 'mWithdrawalBtn1'", ImageView.class);
    // Field and id names differ here (mLimitRv is bound to mine_luck_draw_rv); the id decides
    // which view lands in the field, so renaming either side means keeping the layout and this
    // line in step.
    target.mLimitRv = Utils.findRequiredViewAsType(source, R.id.mine_luck_draw_rv, "field 'mLimitRv'", RecyclerView.class);
    target.mWithdrawRecordBtn = Utils.findRequiredViewAsType(source, R.id.main_withdraw_record_btn, "field 'mWithdrawRecordBtn'", TextView.class);
    target.mWithdrawalRv = Utils.findRequiredViewAsType(source, R.id.mine_withdrawal_rv, "field 'mWithdrawalRv'", RecyclerView.class);
    target.m03GuideIv = Utils.findRequiredViewAsType(source, R.id.mine_03_guide, "field 'm03GuideIv'", ImageView.class);
    target.mWithdrawGuideIv = Utils.findRequiredViewAsType(source, R.id.mine_withdraw_guide, "field 'mWithdrawGuideIv'", ImageView.class);
    target.mWithdrawalBtn3 = Utils.findRequiredViewAsType(source, R.id.mine_withdrawal_btn3, "field 'mWithdrawalBtn3'", ImageView.class);
    target.mWithdrawTitleTv = Utils.findRequiredViewAsType(source, R.id.mine_withdraw_title_tv, "field 'mWithdrawTitleTv'", TextView.class);
    target.mStage1Iv = Utils.findRequiredViewAsType(source, R.id.mine_stage1_iv, "field 'mStage1Iv'", ImageView.class);
    target.mStage2Iv = Utils.findRequiredViewAsType(source, R.id.mine_stage2_iv, "field 'mStage2Iv'", ImageView.class);
    target.mWithdrawStagePbLayout = Utils.findRequiredViewAsType(source, R.id.mine_stage_pb_layout, "field 'mWithdrawStagePbLayout'", LinearLayout.class);
    target.mWithdrawStage1Pb = Utils.findRequiredViewAsType(source, R.id.mine_stage1_pb, "field 'mWithdrawStage1Pb'", ProgressBar.class);
    target.mWithdrawStage2Pb = Utils.findRequiredViewAsType(source, R.id.mine_stage2_pb, "field 'mWithdrawStage2Pb'", ProgressBar.class);
    target.mWithdrawStage3Pb = Utils.findRequiredViewAsType(source, R.id.mine_stage3_pb, "field 'mWithdrawStage3Pb'", ProgressBar.class);
    target.mWithdraw30Layout = Utils.findRequiredViewAsType(source, R.id.mine_withdraw_30_layout, "field 'mWithdraw30Layout'", LinearLayout.class);
    target.mWithdraw30LevelPb = Utils.findRequiredViewAsType(source, R.id.mine_withdraw_30_pb, "field 'mWithdraw30LevelPb'", ProgressBar.class);
    target.mWithdraw30LevelTv = Utils.findRequiredViewAsType(source, R.id.mine_withdraw_30_tv, "field 'mWithdraw30LevelTv'", TextView.class);
    target.mWithdrawLevelTv = Utils.findRequiredViewAsType(source, R.id.mine_withdraw_level_tv, "field 'mWithdrawLevelTv'", TextView.class);
    target.mWithdrawStageProgressTv = Utils.findRequiredViewAsType(source, R.id.mine_stage_progress_tv, "field 'mWithdrawStageProgressTv'", TextView.class);
    target.mWithdrawInfoTv = Utils.findRequiredViewAsType(source, R.id.mine_withdraw_info_tv, "field 'mWithdrawInfoTv'", TextView.class);
    // The quoted string only feeds the error message; the id and the class argument decide which
    // view is found and how it is cast.
    target.mShuomingTv = Utils.findRequiredViewAsType(source, R.id.mine_shuoming_iv, "field 'mShuomingTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainMineFragment target = this.target;
    // A second call finds target already null and throws rather than doing nothing, so callers
    // must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later unbind() hits the check above.
    this.target = null;

    // Nulling each view field stops the fragment from keeping the old view tree reachable; code
    // reading these fields after unbind() gets null.
    target.mSettingBtn = null;
    target.mStateLayout = null;
    target.mUserImg = null;
    target.mUserLevelTv = null;
    target.mTotalPriceTv = null;
    target.mQuizDistanceTv = null;
    target.mQuizPb = null;
    target.mWithdrawalBtn1 = null;
    target.mLimitRv = null;
    target.mWithdrawRecordBtn = null;
    target.mWithdrawalRv = null;
    target.m03GuideIv = null;
    target.mWithdrawGuideIv = null;
    target.mWithdrawalBtn3 = null;
    target.mWithdrawTitleTv = null;
    target.mStage1Iv = null;
    target.mStage2Iv = null;
    target.mWithdrawStagePbLayout = null;
    target.mWithdrawStage1Pb = null;
    target.mWithdrawStage2Pb = null;
    target.mWithdrawStage3Pb = null;
    target.mWithdraw30Layout = null;
    target.mWithdraw30LevelPb = null;
    target.mWithdraw30LevelTv = null;
    target.mWithdrawLevelTv = null;
    target.mWithdrawStageProgressTv = null;
    target.mWithdrawInfoTv = null;
    target.mShuomingTv = null;
  }
}
