/*
 * Shows the amount from a reward result full-screen and closes itself 1200 ms after processLogic
 * runs. Back-key presses are ignored and outside touches do not cancel it, so it normally ends by
 * its own timer.
 */
package com.valvavo.android.answer.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;

import com.valrera.android.xsbusi.gamemodule.RedPacketRewardResult;

import game.pridalia.R;
import game.pridalia.BaseDialog;

/**
 * 观看完视频，弹窗
 */
public class VideoOverDialog extends BaseDialog {

  /**
   * setPkgResult must be called before processLogic, which reads amount from this field without a
   * null check.
   */
  private RedPacketRewardResult result;

  @BindView(R.id.tv_reward)
  public TextView tvReward;

  public VideoOverDialog(Context context) {
    super(context, R.style.NormalDialog2);
  }

  private void setWindowLocation() {
    Window win = this.getWindow();
    WindowManager.LayoutParams lp = win.getAttributes();
    lp.width = WindowManager.LayoutParams.MATCH_PARENT;
    lp.height = WindowManager.LayoutParams.MATCH_PARENT;
    win.setAttributes(lp);
  }

  @Override
  public int getLayoutId() {
    return R.layout.dialog_video_over_fcct;
  }

  private Handler mHandler;

  @Override
  public void dismiss() {
    // Pending tasks are removed before super.dismiss, so the timer cannot call dismiss again after
    // a manual close.
    if (mHandler != null) {
      mHandler.removeCallbacksAndMessages(null);
    }
    super.dismiss();
  }

  @Override
  public void initData(Bundle savedInstanceState) {
    super.initData(savedInstanceState);
    setWindowLocation();
    setCanceledOnTouchOutside(false);
    mHandler = new Handler(Looper.getMainLooper());
  }

  @Override
  public void processLogic() {
    super.processLogic();
    tvReward.setText("+" + result.amount + "元");
    // The auto-close runs on the main looper 1200 ms after the amount is shown.
    mHandler.postDelayed(new Runnable() {
      @Override
      public void run() {
        dismiss();
      }
    }, 1200);
  }

  public void setPkgResult(RedPacketRewardResult result) {
    this.result = result;
  }

  @Override
  public void onBackPressed() {
    //不调用父类方法，则不执行BACK键功能
  }
}
