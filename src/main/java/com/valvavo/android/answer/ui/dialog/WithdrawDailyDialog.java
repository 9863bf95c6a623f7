/*
 * Shows today's progress toward two answer-count milestones, 100 and 200, each with a claim
 * button. processLogic loads today's record from DBManager, keyed by a date string built from
 * QuizValueUtil.getSystemTime. It combines that record with the count from setTodayAnswerNum to
 * choose labels, colours and button images. A claim tap shows a toast if the milestone is already
 * claimed or not yet reached; otherwise it calls the listener with type 1 or 2 and closes. The
 * click handlers rely on the record that processLogic loaded.
 */
package com.valvavo.android.answer.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.valvavo.android.answer.model.bean.DailyTaskRecordBean;

import java.util.Date;

import game.pridalia.R;
import game.pridalia.DateFormatUtils;
import com.valvavo.android.answer.utils.ToastUtil;
import com.valvavo.android.answer.model.local.DBManager;
import game.pridalia.BaseDialog;
import com.zalvabex.jubaopen.utils.FastClickUtil;
import com.valvavo.android.answer.utils.QuizValueUtil;

public class WithdrawDailyDialog extends BaseDialog {

  public interface OnListener{
    void OnShowTurntableView(int type);
  }

  @BindView(R.id.dialog_close)
  public ImageView mCloseBtn;

  @BindView(R.id.daily_answer100_btn)
  public ImageView mDailyAnswer100Btn;
  @BindView(R.id.daily_answer200_btn)
  public ImageView mDailyAnswer200Btn;

  @BindView(R.id.daily_answer100_state_tv)
  public TextView mDailyAnswer100StateTv;
  @BindView(R.id.daily_answer200_state_tv)
  public TextView mDailyAnswer200StateTv;
  @BindView(R.id.daily_answer100_tv)
  public TextView mDailyAnswer100Tv;
  @BindView(R.id.daily_answer200_tv)
  public TextView mDailyAnswer200Tv;

  /**
   * Must be set before processLogic. Both the labels and the claim checks read it.
   */
  private int mTodayAnswerNum = 0;

  private OnListener mListener;
  private DBManager mDBManager;
  private String mTodayStr;
  private DailyTaskRecordBean mRecrodBean;

  public WithdrawDailyDialog(Context context) {
    super(context, R.style.NormalDialog);
  }

  private void onCloseClicked(View v) {
    if (FastClickUtil.isFastClick()) return;
    dismiss();
  }

  private void onClaim100Clicked(View view) {
    if (FastClickUtil.isFastClick()) return;
    // A state of 1 (already claimed) is checked before progress, so the toast appears even with
    // 150 answers. With no record, the claim counts as not yet taken. At 73 answers the toast asks
    // for 27 more levels.
    if (mRecrodBean != null && mRecrodBean.getReweard100State() == 1) {
      ToastUtil.showShort("已经领取过了");
    } else {
      if (mTodayAnswerNum >= 100) {
        if (mListener != null) {
          mListener.OnShowTurntableView(1);
        }
        dismiss();
      } else {
        ToastUtil.showShort("继续闯" + (100 - mTodayAnswerNum) + "关即可提现");
      }
    }
  }

  private void onClaim200Clicked(View view) {
    if (FastClickUtil.isFastClick()) return;
    if (mRecrodBean != null && mRecrodBean.getReweard200State() == 1) {
      ToastUtil.showShort("已经领取过了");
    } else {
      // This mirrors the 100 case with type 2. For example, 150 answers gives a toast asking for
      // 50 more.
      if (mTodayAnswerNum >= 200) {
        if (mListener != null) {
          mListener.OnShowTurntableView(2);
        }
        dismiss();
      } else {
        ToastUtil.showShort("继续闯" + (200 - mTodayAnswerNum) + "关即可提现");
      }
    }
  }

  @Override
  public int getLayoutId() {
    return R.layout.dialog_withdraw_daily_fcct;
  }

  @Override
  public void initClick() {
    super.initClick();
    mCloseBtn.setOnClickListener(view -> onCloseClicked(view));
    mDailyAnswer100Btn.setOnClickListener(view -> onClaim100Clicked(view));
    mDailyAnswer200Btn.setOnClickListener(view -> onClaim200Clicked(view));
  }

  @Override
  public void initData(Bundle savedInstanceState) {
    super.initData(savedInstanceState);
    mDBManager = DBManager.getInstance();
  }

  @Override
  public void processLogic() {
    super.processLogic();

    // The record may be null when nothing is stored for today's date string, and every later check
    // treats null as unclaimed.
    mTodayStr = DateFormatUtils.getDateFormat().format(new Date(QuizValueUtil.getSystemTime()));
    mRecrodBean = mDBManager.getDailyTaskRecord(mTodayStr);

    // Each count is capped at its milestone. At 150 answers the texts read 100 and 150; at 250
    // they read 100 and 200.
    mDailyAnswer100Tv.setText(mTodayAnswerNum > 100 ? "100":(""+mTodayAnswerNum));
    mDailyAnswer200Tv.setText(mTodayAnswerNum > 200 ? "200":(""+mTodayAnswerNum));

    // Once a milestone is reached, its state turns highlight-coloured. Its button shows the
    // unfocused image if that reward was already claimed, and the focused image otherwise. Below
    // the milestone the button keeps its layout image.
    if (mTodayAnswerNum >= 100) {
      mDailyAnswer100StateTv.setTextColor(getContext().getResources().getColor(R.color.color_FFCE3B31));
      mDailyAnswer100StateTv.setText("已完成");

      if (mRecrodBean != null && mRecrodBean.getReweard100State() == 1) {
        mDailyAnswer100Btn.setImageResource(R.mipmap.withdraw_img_daily_dialog_unfocus_btn_fcct);
      } else {
        mDailyAnswer100Btn.setImageResource(R.mipmap.withdraw_img_daily_dialog_focus_btn_fcct);
      }
    } else {
      mDailyAnswer100StateTv.setTextColor(getContext().getResources().getColor(R.color.color_FF666666));
      mDailyAnswer100StateTv.setText("未完成");
    }

    if (mTodayAnswerNum >= 200) {
      mDailyAnswer200StateTv.setTextColor(getContext().getResources().getColor(R.color.color_FFCE3B31));
      mDailyAnswer200StateTv.setText("已完成");

      // The 200 case repeats the 100 logic with its own claim state.
      if (mRecrodBean != null && mRecrodBean.getReweard200State() == 1) {
        mDailyAnswer200Btn.setImageResource(R.mipmap.withdraw_img_daily_dialog_unfocus_btn_fcct);
      } else {
        mDailyAnswer200Btn.setImageResource(R.mipmap.withdraw_img_daily_dialog_focus_btn_fcct);
      }
    } else {
      mDailyAnswer200StateTv.setTextColor(getContext().getResources().getColor(R.color.color_FF666666));
      mDailyAnswer200StateTv.setText("未完成");
    }
  }

  public void setTodayAnswerNum(int answerNum) {
    mTodayAnswerNum = answerNum;
  }

  public void setOnListener(OnListener listener) {
    this.mListener = listener;
  }
}
