/*
 * Connects MainQuizFragment to its layout in the same way: the constructor resolves every required
 * child view under the given root by id and stores it in a matching fragment field, and unbind()
 * clears all of them. The binding keeps the fragment between these two calls, and the fragment's
 * fields are usable only after construction and until unbind().
 */
package com.valvavo.android.answer.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.valvavo.android.answer.widget.text.SerifHeiMediumTextView;

import game.pridalia.R;
import butterknife.internal.Utils;

public class MainQuizFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); its null state is what rejects a second unbind().
   */
  private MainQuizFragment target;

  @UiThread
  public MainQuizFragment_ViewBinding(MainQuizFragment target, View source) {
    this.target = target;

    target.mTopScollTips1 = Utils.findRequiredViewAsType(source, R.id.quiz_top_scoll_tips1, "field 'mTopScollTips1'", ImageView.class);
    target.mTopScollTips2 = Utils.findRequiredViewAsType(source, R.id.quiz_top_scoll_tips2, "field 'mTopScollTips2'", ImageView.class);
    // The class argument fixes each field's view type per id: mTopScollTips3 is a RelativeLayout
    // while the two entries above are ImageViews, so the layout must declare matching view types.
    target.mTopScollTips3 = Utils.findRequiredViewAsType(source, R.id.quiz_top_scoll_tips3, "field 'mTopScollTips3'", RelativeLayout.class);
    target.mUserImg = Utils.findRequiredViewAsType(source, R.id.quiz_top_scoll_user_img, "field 'mUserImg'", ImageView.class);
    target.mNickname = Utils.findRequiredViewAsType(source, R.id.quiz_top_scoll_nickname, "field 'mNickname'", TextView.class);
    target.mQizeNumberTv = Utils.findRequiredViewAsType(source, R.id.quiz_number_tv, "field 'mQizeNumberTv'", TextView.class);
    target.mTotalTureAnswerTv = Utils.findRequiredViewAsType(source, R.id.quiz_total_true_answer_tv, "field 'mTotalTureAnswerTv'", TextView.class);
    target.mQuizTitleTv = Utils.findRequiredViewAsType(source, R.id.quiz_title_tv, "field 'mQuizTitleTv'", TextView.class);
    target.mTipsSwitchl = Utils.findRequiredViewAsType(source, R.id.quiz_tips_switch, "field 'mTipsSwitchl'", CheckBox.class);
    target.mLianduiShiwei = Utils.findRequiredViewAsType(source, R.id.liandui_shiwei, "field 'mLianduiShiwei'", ImageView.class);
    target.mLianduiGewei = Utils.findRequiredViewAsType(source, R.id.liandui_gewei, "field 'mLianduiGewei'", ImageView.class);
    target.mQuestionsLeftTv = Utils.findRequiredViewAsType(source, R.id.quiz_questions_left_tv, "field 'mQuestionsLeftTv'", TextView.class);
    target.mQuizProgressBar = Utils.findRequiredViewAsType(source, R.id.quiz_progress_bar, "field 'mQuizProgressBar'", ProgressBar.class);
    target.mProgressPkgBtn = Utils.findRequiredViewAsType(source, R.id.quiz_progress_pkg_btn, "field 'mProgressPkgBtn'", RelativeLayout.class);
    target.mPkgTips = Utils.findRequiredViewAsType(source, R.id.quiz_pkg_tips, "field 'mPkgTips'", ImageView.class);
    target.mPkgIv = Utils.findRequiredViewAsType(source, R.id.quiz_progress_pkg_iv, "field 'mPkgIv'", ImageView.class);
    target.mProgressCurrentNumTv = Utils.findRequiredViewAsType(source, R.id.quiz_current_true_num_tv, "field 'mProgressCurrentNumTv'", TextView.class);
    target.mProgressTotalNumTv = Utils.findRequiredViewAsType(source, R.id.quiz_progress_total_tv, "field 'mProgressTotalNumTv'", TextView.class);
    // Both answer fields are typed as SerifHeiMediumTextView, so the layout must use that class at
    // these ids; a plain TextView there would fail the type check.
    target.mAnswer1Btn = Utils.findRequiredViewAsType(source, R.id.quiz_answer1_btn, "field 'mAnswer1Btn'", SerifHeiMediumTextView.class);
    target.mAnswer2Btn = Utils.findRequiredViewAsType(source, R.id.quiz_answer2_btn, "field 'mAnswer2Btn'", SerifHeiMediumTextView.class);
    // These three are required lookups like the rest, so the layout must contain them for binding
    // to succeed.
    target.mQuizDebugLayout = Utils.findRequiredViewAsType(source, R.id.quiz_debug_layout, "field 'mQuizDebugLayout'", LinearLayout.class);
    // Field names need not follow the ids: mQuickCoinAdd and mQuickAnswerAdd come from
    // quiz_answer3_btn and quiz_answer4_btn, typed as Button.
    target.mQuickCoinAdd = Utils.findRequiredViewAsType(source, R.id.quiz_answer3_btn, "field 'mQuickCoinAdd'", Button.class);
    target.mQuickAnswerAdd = Utils.findRequiredViewAsType(source, R.id.quiz_answer4_btn, "field 'mQuickAnswerAdd'", Button.class);
    target.mFistGuideIv = Utils.findRequiredViewAsType(source, R.id.quiz_first_guide, "field 'mFistGuideIv'", ImageView.class);
    target.mDailyWithdrawTv = Utils.findRequiredViewAsType(source, R.id.quiz_daily_withdraw_tv, "field 'mDailyWithdrawTv'", TextView.class);
    target.mReadTaskIv = Utils.findRequiredViewAsType(source, R.id.quiz_read_task_tv, "field 'mReadTaskIv'", ImageView.class);
    target.mIntervalRewardRl = Utils.findRequiredViewAsType(source, R.id.interval_reward_rl, "field 'mIntervalRewardRl'", RelativeLayout.class);
    target.mIntervalRewardBg = Utils.findRequiredViewAsType(source, R.id.interval_reward_bg, "field 'mIntervalRewardBg'", ImageView.class);
    target.mIntervalRewardLl = Utils.findRequiredViewAsType(source, R.id.interval_reward_ll, "field 'mIntervalRewardLl'", LinearLayout.class);
    target.mIntervalRewardHead = Utils.findRequiredViewAsType(source, R.id.interval_reward_head, "field 'mIntervalRewardHead'", ImageView.class);
    target.mIntervalRewardName = Utils.findRequiredViewAsType(source, R.id.interval_reward_name, "field 'mIntervalRewardName'", TextView.class);
    target.mIntervalRewardPrice = Utils.findRequiredViewAsType(source, R.id.interval_reward_price, "field 'mIntervalRewardPrice'", TextView.class);
    // The last three fields drop the m prefix but bind the same way, and unbind() clears them as
    // well.
    target.llRewardBuff = Utils.findRequiredViewAsType(source, R.id.ll_reward_buff, "field 'llRewardBuff'", LinearLayout.class);
    target.buffShiwei = Utils.findRequiredViewAsType(source, R.id.buff_shiwei, "field 'buffShiwei'", ImageView.class);
    target.buffGewei = Utils.findRequiredViewAsType(source, R.id.buff_gewei, "field 'buffGewei'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainQuizFragment target = this.target;
    // Throws on a second call because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here, so any new binding line above needs a
    // matching line in this list or that view stays referenced after unbind().
    target.mTopScollTips1 = null;
    target.mTopScollTips2 = null;
    target.mTopScollTips3 = null;
    target.mUserImg = null;
    target.mNickname = null;
    target.mQizeNumberTv = null;
    target.mTotalTureAnswerTv = null;
    target.mQuizTitleTv = null;
    target.mTipsSwitchl = null;
    target.mLianduiShiwei = null;
    target.mLianduiGewei = null;
    target.mQuestionsLeftTv = null;
    target.mQuizProgressBar = null;
    target.mProgressPkgBtn = null;
    target.mPkgTips = null;
    target.mPkgIv = null;
    target.mProgressCurrentNumTv = null;
    target.mProgressTotalNumTv = null;
    target.mAnswer1Btn = null;
    target.mAnswer2Btn = null;
    target.mQuizDebugLayout = null;
    target.mQuickCoinAdd = null;
    target.mQuickAnswerAdd = null;
    target.mFistGuideIv = null;
    target.mDailyWithdrawTv = null;
    target.mReadTaskIv = null;
    target.mIntervalRewardRl = null;
    target.mIntervalRewardBg = null;
    target.mIntervalRewardLl = null;
    target.mIntervalRewardHead = null;
    target.mIntervalRewardName = null;
    target.mIntervalRewardPrice = null;
    target.llRewardBuff = null;
    target.buffShiwei = null;
    target.buffGewei = null;
  }
}
