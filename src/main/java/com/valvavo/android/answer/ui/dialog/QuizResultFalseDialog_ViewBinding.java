/*
 * Binds the dialog's annotated view fields to views in its layout by id, and clears them again.
 * The one-argument constructor searches the dialog window's decor view; the two-argument one
 * searches any given root and casts each view to its field type. Each lookup is required, so a
 * missing id or wrong type fails during binding.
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

public class QuizResultFalseDialog_ViewBinding implements Unbinder {
  private QuizResultFalseDialog target;

  @UiThread
  public QuizResultFalseDialog_ViewBinding(QuizResultFalseDialog target) {
    // getWindow() must return a window here, because its decor view is the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuizResultFalseDialog_ViewBinding(QuizResultFalseDialog target, View source) {
    this.target = target;

    target.mTotalPriceTv = Utils.findRequiredViewAsType(source, R.id.quiz_total_price_tv, "field 'mTotalPriceTv'", TextView.class);
    target.mTopTipsRl = Utils.findRequiredViewAsType(source, R.id.quiz_top_tips_rl, "field 'mTopTipsRl'", LinearLayout.class);
    target.mTopTipsPrice1Tv = Utils.findRequiredViewAsType(source, R.id.main_top_tips_price1_tv, "field 'mTopTipsPrice1Tv'", TextView.class);
    target.mTopTipsPrice2Tv = Utils.findRequiredViewAsType(source, R.id.main_top_tips_price2_tv, "field 'mTopTipsPrice2Tv'", TextView.class);
    target.mTips2TV = Utils.findRequiredViewAsType(source, R.id.quiz_answer_tips2_tv, "field 'mTips2TV'", TextView.class);
    target.mRewardBtn = Utils.findRequiredViewAsType(source, R.id.quiz_reward_btn, "field 'mRewardBtn'", ImageView.class);
    target.mCancleBtn = Utils.findRequiredViewAsType(source, R.id.quiz_cancle_btn, "field 'mCancleBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuizResultFalseDialog target = this.target;
    // The target reference is cleared before the fields, so a second unbind throws instead of
    // doing anything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTotalPriceTv = null;
    target.mTopTipsRl = null;
    target.mTopTipsPrice1Tv = null;
    target.mTopTipsPrice2Tv = null;
    target.mTips2TV = null;
    target.mRewardBtn = null;
    target.mCancleBtn = null;
  }
}
