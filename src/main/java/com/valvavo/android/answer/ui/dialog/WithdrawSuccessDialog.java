/*
 * Shows a withdrawal amount with a continue button, and cannot be closed by the back key or an
 * outside touch. The amount defaults to 0.3 and must be set through setWithdrawValue before
 * processLogic to show another value. Continue notifies the listener, if any, then dismisses.
 */
package com.valvavo.android.answer.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import game.pridalia.BaseDialog;
import com.zalvabex.jubaopen.utils.FastClickUtil;
import game.pridalia.R;

public class WithdrawSuccessDialog extends BaseDialog {

  @BindView(R.id.withdraw_value_tv)
  public TextView mWithdrawValueTv;

  @BindView(R.id.withdraw_continue_btn)
  public TextView mContinueBtn;

  private OnClickListener mListener;

  /**
   * Text shown as-is by processLogic, with no formatting or validation.
   */
  private String mValueStr = "0.3";

  public WithdrawSuccessDialog(Context context) {
    super(context, R.style.NormalDialog);
  }

  @Override
  public int getLayoutId() {
    return R.layout.dialog_withdraw_success_fcct;
  }

  @Override
  public void initClick() {
    super.initClick();
    mContinueBtn.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            onContinueClick(view);
          }
        });
  }

  private void onContinueClick(View v) {
    // A tap rejected by the fast-click check neither notifies the listener nor dismisses.
    if (FastClickUtil.isFastClick()) {
      return;
    }
    if(mListener != null){
      mListener.onContinue();
    }
    dismiss();
  }

  @Override
  public void initData(Bundle data) {
    super.initData(data);
    // Outside taps are ignored, which pairs with the empty onBackPressed.
    setCanceledOnTouchOutside(false);
  }

  public void setWithdrawValue(String valueStr) {
    mValueStr = valueStr;
  }

  public void setOnClicLstener(OnClickListener listener) {
    mListener = listener;
  }

  @Override
  public void onBackPressed() {
    // do not allow dismiss
  }

  @Override
  public void processLogic() {
    super.processLogic();
    mWithdrawValueTv.setText(mValueStr);
  }

  public interface OnClickListener {
    public void onContinue();
  }
}
