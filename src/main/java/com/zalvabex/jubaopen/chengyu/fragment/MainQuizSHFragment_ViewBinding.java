/*
 * Binds each view field of MainQuizSHFragment to its view under a given root, and clears them
 * again on unbind. The constructor looks up every id with Utils.findRequiredViewAsType, which
 * throws when an id is missing or its view has another type; the quoted field name in each call
 * tells which field failed. unbind drops the fragment reference first and then sets each field
 * back to null, so the fragment keeps no views once its view is gone. A binding can be cleared
 * only once.
 */
package com.zalvabex.jubaopen.chengyu.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvavo.android.answer.widget.text.SerifHeiMediumTextView;

import xx.yc.pridalia.R;

/**
 * Binds the older quiz page's views (fragment_main_quiz_sh_fcct) from the root ButterKnife.bind hands in.
 */
public class MainQuizSHFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; null marks a binding that was already cleared.
   */
  private MainQuizSHFragment target;

  /**
   * source is the root searched for every id below. A failing lookup stops construction partway,
   * leaving only the earlier fields set.
   */
  @UiThread
  public MainQuizSHFragment_ViewBinding(MainQuizSHFragment target, View source) {
    this.target = target;
    target.mLianduiShiwei = Utils.findRequiredViewAsType(source, R.id.liandui_shiwei, "field 'mLianduiShiwei'", ImageView.class);
    target.mLianduiGewei = Utils.findRequiredViewAsType(source, R.id.liandui_gewei, "field 'mLianduiGewei'", ImageView.class);
    target.ll_liandui = Utils.findRequiredViewAsType(source, R.id.ll_liandui, "field 'll_liandui'", LinearLayout.class);
    target.buffShiwei = Utils.findRequiredViewAsType(source, R.id.buff_shiwei, "field 'buffShiwei'", ImageView.class);
    target.buffGewei = Utils.findRequiredViewAsType(source, R.id.buff_gewei, "field 'buffGewei'", ImageView.class);
    target.llRewardBuff = Utils.findRequiredViewAsType(source, R.id.ll_reward_buff, "field 'llRewardBuff'", LinearLayout.class);
    target.mQuizDebugLayout = Utils.findRequiredViewAsType(source, R.id.quiz_debug_layout, "field 'mQuizDebugLayout'", LinearLayout.class);
    target.mProgressCurrentNumTv = Utils.findRequiredViewAsType(source, R.id.quiz_current_true_num_tv, "field 'mProgressCurrentNumTv'", TextView.class);
    target.mQuizProgressBar = Utils.findRequiredViewAsType(source, R.id.quiz_progress_bar, "field 'mQuizProgressBar'", ProgressBar.class);
    target.mPkgIv = Utils.findRequiredViewAsType(source, R.id.quiz_progress_pkg_iv, "field 'mPkgIv'", ImageView.class);
    target.mProgressTotalNumTv = Utils.findRequiredViewAsType(source, R.id.quiz_progress_total_tv, "field 'mProgressTotalNumTv'", TextView.class);
    target.mFistGuideIv = Utils.findRequiredViewAsType(source, R.id.quiz_first_guide, "field 'mFistGuideIv'", ImageView.class);
    target.mQizeNumberTv = Utils.findRequiredViewAsType(source, R.id.quiz_number_tv, "field 'mQizeNumberTv'", TextView.class);
    target.mPkgTips = Utils.findRequiredViewAsType(source, R.id.quiz_pkg_tips, "field 'mPkgTips'", ImageView.class);
    target.mQuizTitleTv = Utils.findRequiredViewAsType(source, R.id.quiz_title_tv, "field 'mQuizTitleTv'", TextView.class);
    // Both answer views are bound as SerifHeiMediumTextView, so the layout must declare that type
    // for these two ids.
    target.mAnswer1Btn = Utils.findRequiredViewAsType(source, R.id.quiz_answer1_btn, "field 'mAnswer1Btn'", SerifHeiMediumTextView.class);
    target.mAnswer2Btn = Utils.findRequiredViewAsType(source, R.id.quiz_answer2_btn, "field 'mAnswer2Btn'", SerifHeiMediumTextView.class);
    target.mTotalTureAnswerTv = Utils.findRequiredViewAsType(source, R.id.quiz_total_true_answer_tv, "field 'mTotalTureAnswerTv'", TextView.class);
    target.mProgressPkgBtn = Utils.findRequiredViewAsType(source, R.id.quiz_progress_pkg_btn, "field 'mProgressPkgBtn'", RelativeLayout.class);
    // Here the field names don't follow the ids: quiz_answer3_btn binds to mQuickCoinAdd and
    // quiz_answer4_btn to mQuickAnswerAdd, both as Button.
    target.mQuickCoinAdd = Utils.findRequiredViewAsType(source, R.id.quiz_answer3_btn, "field 'mQuickCoinAdd'", Button.class);
    target.mQuickAnswerAdd = Utils.findRequiredViewAsType(source, R.id.quiz_answer4_btn, "field 'mQuickAnswerAdd'", Button.class);
    target.mQuestionsLeftTv = Utils.findRequiredViewAsType(source, R.id.quiz_questions_left_tv, "field 'mQuestionsLeftTv'", TextView.class);
  }

  /**
   * Subclasses that override unbind must call this one.
   */
  @Override
  @CallSuper
  public void unbind() {
    MainQuizSHFragment target = this.target;
    // A second call throws, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding stops holding the fragment.
    this.target = null;

    // The 22 fields set in the constructor are cleared here in the same order; a field added there
    // needs its own line here.
    target.mLianduiShiwei = null;
    target.mLianduiGewei = null;
    target.ll_liandui = null;
    target.buffShiwei = null;
    target.buffGewei = null;
    target.llRewardBuff = null;
    target.mQuizDebugLayout = null;
    target.mProgressCurrentNumTv = null;
    target.mQuizProgressBar = null;
    target.mPkgIv = null;
    target.mProgressTotalNumTv = null;
    target.mFistGuideIv = null;
    target.mQizeNumberTv = null;
    target.mPkgTips = null;
    target.mQuizTitleTv = null;
    target.mAnswer1Btn = null;
    target.mAnswer2Btn = null;
    target.mTotalTureAnswerTv = null;
    target.mProgressPkgBtn = null;
    target.mQuickCoinAdd = null;
    target.mQuickAnswerAdd = null;
    target.mQuestionsLeftTv = null;
  }
}
