/*
 * Binds MainActivity's view fields from the layout and wires five clickable views to its single
 * OnClick method. The constructor looks up each id in the source view, casts it to the field's
 * type and stores it in the target. For the clickable views it also keeps the view and attaches a
 * debouncing listener. unbind undoes all of this once: it nulls every target field, removes the
 * five listeners and drops the target.
 */
package com.valvavo.android.answer.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;

import net.lucode.hackware.magicindicator.MagicIndicator;

import game.pridalia.R;

/**
 * ButterKnife's binding of MainActivity to activity_main_fcct: its @BindView fields and its
 * @OnClick handler, in the form of the other bindings.
 */
public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;
  /**
   * Each clickable view is kept here so unbind can remove its listener after the target's fields
   * are cleared.
   */
  private View viewQizeEnvelopesBtn;
  private View viewMainGeenFeedback;
  private View viewQuizTotalPriceIv;
  private View viewMainToMineLayout;
  private View viewReturnGame;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the source, so every id is searched for in the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    target.mTab = Utils.findRequiredViewAsType(source, R.id.main_tab, "field 'mTab'", MagicIndicator.class);
    // return_game both fills a field and routes clicks to OnClick. That is why the found view is
    // cast separately here and kept in viewReturnGame.
    view = Utils.findRequiredView(source, R.id.return_game, "field 'return_game' and method 'OnClick'");
    target.return_game = Utils.castView(view, R.id.return_game, "field 'return_game'", ImageView.class);
    viewReturnGame = view;
    // DebouncingOnClickListener drops a second click that comes too soon after the first, so a
    // quick double tap reaches OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on as p0, so one OnClick serves all five clickable views.
        target.OnClick(p0);
      }
    });
    target.mSystemBar = Utils.findRequiredViewAsType(source, R.id.system_bar, "field 'mSystemBar'", RelativeLayout.class);
    // The field mGameLayout is bound to the id testView2; the two names differ.
    target.mGameLayout = Utils.findRequiredViewAsType(source, R.id.testView2, "field 'mGameLayout'", FrameLayout.class);
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", RelativeLayout.class);
    target.mTitleBarGreen = Utils.findRequiredViewAsType(source, R.id.title_bar_green, "field 'mTitleBarGreen'", RelativeLayout.class);
    // This follows the same find, cast, keep and listen steps as return_game, for the envelopes
    // button.
    view = Utils.findRequiredView(source, R.id.qize_envelopes_btn, "field 'mEnvelopesBtn' and method 'OnClick'");
    target.mEnvelopesBtn = Utils.castView(view, R.id.qize_envelopes_btn, "field 'mEnvelopesBtn'", ImageView.class);
    viewQizeEnvelopesBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The same click wiring, for the feedback button.
    view = Utils.findRequiredView(source, R.id.main_geen_feedback, "field 'mFeedbackBtn' and method 'OnClick'");
    target.mFeedbackBtn = Utils.castView(view, R.id.main_geen_feedback, "field 'mFeedbackBtn'", ImageView.class);
    viewMainGeenFeedback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The price text is bound only as a field; only the image next to it, bound below, takes
    // clicks.
    target.mTotalPriceTv = Utils.findRequiredViewAsType(source, R.id.quiz_total_price_tv, "field 'mTotalPriceTv'", TextView.class);
    // The same click wiring, for the total price image.
    view = Utils.findRequiredView(source, R.id.quiz_total_price_iv, "field 'mTotalPriceIv' and method 'OnClick'");
    target.mTotalPriceIv = Utils.castView(view, R.id.quiz_total_price_iv, "field 'mTotalPriceIv'", ImageView.class);
    viewQuizTotalPriceIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.mTaskDot = Utils.findRequiredViewAsType(source, R.id.main_task_dot, "field 'mTaskDot'", TextView.class);
    target.mPkgDotTv = Utils.findRequiredViewAsType(source, R.id.main_pkg_dot, "field 'mPkgDotTv'", TextView.class);
    target.mMineDot = Utils.findRequiredViewAsType(source, R.id.main_mine_dot, "field 'mMineDot'", TextView.class);
    target.mNotifiLayout = Utils.findRequiredViewAsType(source, R.id.quiz_notifi_layout, "field 'mNotifiLayout'", LinearLayout.class);
    target.mNotifiContent = Utils.findRequiredViewAsType(source, R.id.quiz_notifi_content, "field 'mNotifiContent'", TextView.class);
    target.mRewardPkgAnim = Utils.findRequiredViewAsType(source, R.id.quiz_reward_pkg_anim, "field 'mRewardPkgAnim'", LottieAnimationView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.main_tab_layout, "field 'mTabLayout'", RelativeLayout.class);
    target.mTitleWithdrawTipsIv = Utils.findRequiredViewAsType(source, R.id.main_withdraw_tips_iv, "field 'mTitleWithdrawTipsIv'", ImageView.class);
    target.mTopTipsRl = Utils.findRequiredViewAsType(source, R.id.quiz_top_tips_rl, "field 'mTopTipsRl'", LinearLayout.class);
    target.mTopTipsPrice1Tv = Utils.findRequiredViewAsType(source, R.id.main_top_tips_price1_tv, "field 'mTopTipsPrice1Tv'", TextView.class);
    target.mTopTipsPrice2Tv = Utils.findRequiredViewAsType(source, R.id.main_top_tips_price2_tv, "field 'mTopTipsPrice2Tv'", TextView.class);
    // This is the last clickable view. Its field is a LinearLayout, so the whole row takes the
    // click.
    view = Utils.findRequiredView(source, R.id.main_to_mine_layout, "field 'mToMineLayout' and method 'OnClick'");
    target.mToMineLayout = Utils.castView(view, R.id.main_to_mine_layout, "field 'mToMineLayout'", LinearLayout.class);
    viewMainToMineLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  /**
   * unbind clears every field the constructor set and all five listeners, so the binding no longer
   * holds the activity's views.
   */
  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the fields are cleared, so any later call fails at the check above.
    this.target = null;

    target.mTab = null;
    target.return_game = null;
    target.mSystemBar = null;
    target.mGameLayout = null;
    target.mTitleBar = null;
    target.mTitleBarGreen = null;
    target.mEnvelopesBtn = null;
    target.mFeedbackBtn = null;
    target.mTotalPriceTv = null;
    target.mTotalPriceIv = null;
    target.mTaskDot = null;
    target.mPkgDotTv = null;
    target.mMineDot = null;
    target.mNotifiLayout = null;
    target.mNotifiContent = null;
    target.mRewardPkgAnim = null;
    target.mTabLayout = null;
    target.mTitleWithdrawTipsIv = null;
    target.mTopTipsRl = null;
    target.mTopTipsPrice1Tv = null;
    target.mTopTipsPrice2Tv = null;
    target.mToMineLayout = null;

    // The anonymous listeners capture target. Removing them stops the views from holding the
    // activity after unbind.
    viewQizeEnvelopesBtn.setOnClickListener(null);
    viewQizeEnvelopesBtn = null;
    viewMainGeenFeedback.setOnClickListener(null);
    viewMainGeenFeedback = null;
    viewQuizTotalPriceIv.setOnClickListener(null);
    viewQuizTotalPriceIv = null;
    viewMainToMineLayout.setOnClickListener(null);
    viewMainToMineLayout = null;
    viewReturnGame.setOnClickListener(null);
    viewReturnGame = null;
  }
}
