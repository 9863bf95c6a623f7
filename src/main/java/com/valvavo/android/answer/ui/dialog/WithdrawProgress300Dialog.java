/*
 * Shows a dialog with progress toward twenty correct answers, read from the local quiz record,
 * with a pop-in animation and a scrolling strip of ten default head images. initData takes the
 * database instance, and initWidget builds the animation and fills the strip. processLogic then
 * starts the animation and writes the count and the bar, so it relies on the other two having run
 * first. The confirm button only closes the dialog.
 */
package com.valvavo.android.answer.ui.dialog;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.valvavo.android.answer.model.bean.QuizRecordBean;
import com.valvavo.android.answer.model.bean.UserBean;
import com.valvavo.android.answer.ui.adapter.UserVerticalScroollAdapter;
import com.valvavo.android.answer.widget.VerticalScrollLayout;

import java.util.ArrayList;
import java.util.List;

import game.pridalia.BaseDialog;
import com.zalvabex.jubaopen.utils.FastClickUtil;
import com.valvavo.android.answer.model.local.DBManager;
import game.pridalia.R;

public class WithdrawProgress300Dialog extends BaseDialog {

  @BindView(R.id.withdraw_content_layout)
  public RelativeLayout mContentLayout;

  @BindView(R.id.withdraw_value_tv)
  public TextView mValueTv;

  @BindView(R.id.withdraw_quiz_pb)
  public ProgressBar mProgressBar;

  @BindView(R.id.withdraw_confirm_btn)
  public ImageView mConfirmBtn;

  @BindView(R.id.withdraw_scroll_layout)
  public VerticalScrollLayout mScrollLayout;

  /**
   * Set in initData and read once in processLogic to fetch the quiz record.
   */
  private DBManager mDBManager;

  /**
   * Built in initWidget and started in processLogic.
   */
  private AnimatorSet mContentAnim;

  public WithdrawProgress300Dialog(Context context) {
    super(context, R.style.NormalDialog);
  }

  @Override
  public int getLayoutId() {
    return R.layout.dialog_withdraw_progress_300_fcct;
  }

  @Override
  public void initClick() {
    super.initClick();
    mConfirmBtn.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            onConfirmClick(view);
          }
        });
  }

  private void onConfirmClick(View view) {
    // When the shared fast-click check reports a tap too soon after the last one, the tap is
    // dropped and the dialog stays open.
    if (FastClickUtil.isFastClick()) {
      return;
    }
    dismiss();
  }

  @Override
  public void initData(Bundle bundle) {
    super.initData(bundle);
    mDBManager = DBManager.getInstance();
  }

  @Override
  public void initWidget() {
    super.initWidget();

    mContentAnim = new AnimatorSet();
    // Both axes grow from 20% to full size over 300 ms and run together, so the content pops out
    // from the view's default centre pivot.
    ObjectAnimator scaleXAnim = ObjectAnimator.ofFloat(mContentLayout, "scaleX", 0.2f, 1f);
    scaleXAnim.setDuration(300);
    ObjectAnimator scaleYAnim = ObjectAnimator.ofFloat(mContentLayout, "scaleY", 0.2f, 1f);
    scaleYAnim.setDuration(300);
    mContentAnim.playTogether(scaleXAnim, scaleYAnim);

    UserVerticalScroollAdapter adapter = new UserVerticalScroollAdapter();
    mScrollLayout.setAdapter(adapter);
    // Ten entries, each carrying only a local head image resource, are handed to the adapter
    // before the strip is made visible.
    List<UserBean> list = new ArrayList<>();
    list.add(new UserBean().setLocalimg(R.mipmap.user_img_default_head1_fcct));
    list.add(new UserBean().setLocalimg(R.mipmap.user_img_default_head2_fcct));
    list.add(new UserBean().setLocalimg(R.mipmap.user_img_default_head3_fcct));
    list.add(new UserBean().setLocalimg(R.mipmap.user_img_default_head4_fcct));
    list.add(new UserBean().setLocalimg(R.mipmap.user_img_default_head5_fcct));
    list.add(new UserBean().setLocalimg(R.mipmap.user_img_default_head6_fcct));
    list.add(new UserBean().setLocalimg(R.mipmap.user_img_default_head7_fcct));
    list.add(new UserBean().setLocalimg(R.mipmap.user_img_default_head8_fcct));
    list.add(new UserBean().setLocalimg(R.mipmap.user_img_default_head9_fcct));
    list.add(new UserBean().setLocalimg(R.mipmap.user_img_default_head10_fcct));
    adapter.setList(list);
    mScrollLayout.setVisibility(View.VISIBLE);
  }

  @Override
  public void processLogic() {
    super.processLogic();
    mContentAnim.start();
    QuizRecordBean quizRecordBean = mDBManager.getQuizRecord();
    // A missing record is treated as a fresh one, so the value text and the bar are still set.
    if (quizRecordBean == null) quizRecordBean = new QuizRecordBean();
    // Remaining answers are the goal minus those answered, for example 20 - 7 shows "13"; with
    // more than 20 it shows 0.
    mValueTv.setText(Math.max(0, 20 - quizRecordBean.getTotalTrueAnswer()) + "");
    mProgressBar.setMax(20);
    // ProgressBar clamps progress to its max, so 25 correct answers shows a full bar of 20.
    mProgressBar.setProgress(quizRecordBean.getTotalTrueAnswer());
  }
}
