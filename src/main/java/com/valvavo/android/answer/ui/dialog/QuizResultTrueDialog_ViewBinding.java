/*
 * Binds QuizResultTrueDialog's 21 @BindView fields with Butter Knife. Each constructor looks up
 * every view ID under a root view and assigns the matching public field, and unbind clears them
 * all. The one-argument constructor uses the dialog window's decor view as that root, so the
 * dialog's layout must be in place first.
 */
package com.valvavo.android.answer.ui.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import game.pridalia.R;
import butterknife.internal.Utils;

public class QuizResultTrueDialog_ViewBinding implements Unbinder {
  private QuizResultTrueDialog target;

  @UiThread
  public QuizResultTrueDialog_ViewBinding(QuizResultTrueDialog target) {
    // Delegates with the decor view, which holds the dialog's content once its layout is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuizResultTrueDialog_ViewBinding(QuizResultTrueDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when an ID is missing under source or
    // its view is of another type; the quoted text names the field in that message.
    target.mTitleWithdrawTipsIv = Utils.findRequiredViewAsType(source, R.id.main_withdraw_tips_iv, "field 'mTitleWithdrawTipsIv'", ImageView.class);
    target.mTotalPriceTv = Utils.findRequiredViewAsType(source, R.id.quiz_total_price_tv, "field 'mTotalPriceTv'", TextView.class);
    target.mTopTipsRl = Utils.findRequiredViewAsType(source, R.id.quiz_top_tips_rl, "field 'mTopTipsRl'", LinearLayout.class);
    target.mTopTipsPrice1Tv = Utils.findRequiredViewAsType(source, R.id.main_top_tips_price1_tv, "field 'mTopTipsPrice1Tv'", TextView.class);
    target.mTopTipsPrice2Tv = Utils.findRequiredViewAsType(source, R.id.main_top_tips_price2_tv, "field 'mTopTipsPrice2Tv'", TextView.class);
    target.m300Layout = Utils.findRequiredViewAsType(source, R.id.quiz_300_layout, "field 'm300Layout'", RelativeLayout.class);
    target.m300Pb = Utils.findRequiredViewAsType(source, R.id.quiz_300_pb, "field 'm300Pb'", ProgressBar.class);
    target.m300Tv = Utils.findRequiredViewAsType(source, R.id.quiz_300_tv, "field 'm300Tv'", TextView.class);
    target.mRewardTv = Utils.findRequiredViewAsType(source, R.id.quiz_reward_tv, "field 'mRewardTv'", TextView.class);
    target.mTips1Tv = Utils.findRequiredViewAsType(source, R.id.quiz_answer_tips1_tv, "field 'mTips1Tv'", TextView.class);
    target.mTipsLayout = Utils.findRequiredViewAsType(source, R.id.quiz_answer_tips_layout, "field 'mTipsLayout'", LinearLayout.class);
    target.mTips2Tv = Utils.findRequiredViewAsType(source, R.id.quiz_answer_tips2_tv, "field 'mTips2Tv'", TextView.class);
    target.mTips3Tv = Utils.findRequiredViewAsType(source, R.id.quiz_answer_tips3_tv, "field 'mTips3Tv'", TextView.class);
    target.mRewardBtn = Utils.findRequiredViewAsType(source, R.id.quiz_reward_btn, "field 'mRewardBtn'", ImageView.class);
    target.mCancleBtn = Utils.findRequiredViewAsType(source, R.id.quiz_cancle_btn, "field 'mCancleBtn'", TextView.class);
    target.mLevelRl = Utils.findRequiredViewAsType(source, R.id.quiz_level_rl, "field 'mLevelRl'", RelativeLayout.class);
    target.mLevelTips = Utils.findRequiredViewAsType(source, R.id.quiz_level_tips, "field 'mLevelTips'", TextView.class);
    target.mLevelPb = Utils.findRequiredViewAsType(source, R.id.quiz_level_pb, "field 'mLevelPb'", ProgressBar.class);
    target.mLastLevel = Utils.findRequiredViewAsType(source, R.id.quiz_last_level, "field 'mLastLevel'", TextView.class);
    target.mCurrentLevel = Utils.findRequiredViewAsType(source, R.id.quiz_current_level, "field 'mCurrentLevel'", TextView.class);
    target.mLevelDesc = Utils.findRequiredViewAsType(source, R.id.quiz_level_desc, "field 'mLevelDesc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read and cleared before the fields, so a second unbind finds null and throws.
    QuizResultTrueDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each bound field so the dialog no longer holds the views; dialog code that runs after
    // unbind sees these fields as null.
    target.mTitleWithdrawTipsIv = null;
    target.mTotalPriceTv = null;
    target.mTopTipsRl = null;
    target.mTopTipsPrice1Tv = null;
    target.mTopTipsPrice2Tv = null;
    target.m300Layout = null;
    target.m300Pb = null;
    target.m300Tv = null;
    target.mRewardTv = null;
    target.mTips1Tv = null;
    target.mTipsLayout = null;
    target.mTips2Tv = null;
    target.mTips3Tv = null;
    target.mRewardBtn = null;
    target.mCancleBtn = null;
    target.mLevelRl = null;
    target.mLevelTips = null;
    target.mLevelPb = null;
    target.mLastLevel = null;
    target.mCurrentLevel = null;
    target.mLevelDesc = null;
  }
}
