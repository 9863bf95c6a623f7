/*
 * Shows a task reward amount with a pulsing claim button and a close button that appears only
 * after a delay. Either button reports its outcome through the listener and then closes the
 * dialog. Callers set the reward config, task number and listener before the content is built,
 * because processLogic reads the config to fill the amount text. processLogic also needs the
 * handler made in initData and the animator made in initWidget to exist already. dismiss cancels
 * pending handler tasks and pauses the animation.
 */
package com.valvavo.android.answer.ui.dialog;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.valrera.android.xsbusi.module.RedPacketRewardConfig;

import game.pridalia.R;
import com.valvavo.android.answer.utils.ToastUtil;
import game.pridalia.BaseDialog;
import game.pridalia.RewardManager;
import com.zalvabex.jubaopen.utils.FastClickUtil;
import game.pridalia.LogUtils;
import com.valvavo.android.answer.utils.QuizValueUtil;

/**
 * 任务奖励弹窗
 */

public class TaskRewardDialog extends BaseDialog {

    @BindView(R.id.task_reward_tv)
    public TextView mRewardPriceTv;
    @BindView(R.id.task_reward_btn)
    public ImageView mRewardBtn;
    @BindView(R.id.task_cancle_btn)
    public ImageView mCancleBtn;

    private RedPacketRewardConfig mPkgConfig;
    private DoubleRewardDialog mDoubleDialog;

    private int mTaskNum = 0;

    private Handler mTaskHandler;
    private AnimatorSet mRewardBtnAnim;

    /**
     * isReward is false from the close button and true from the claim button; taskNum is whatever
     * setTaskNumOrBean stored.
     */
    public interface OnClickListener{
        void OnClose(String configId, boolean isReward, int taskNum);
    }

    private TaskRewardDialog.OnClickListener mListener;
    private boolean isCanShow = false;


    public TaskRewardDialog(Context context) {
        super(context, R.style.NormalDialog);
    }

    private void onCloseClicked(View v) {
        // A tap rejected by FastClickUtil does nothing: no callback and no dismiss.
        if (FastClickUtil.isFastClick()) return;
        // The listener is told only when a config is set, but the dialog closes either way.
        if (mPkgConfig != null && mListener != null) {
            mListener.OnClose(mPkgConfig.configId, false, mTaskNum);
        }
        dismiss();
    }

    private void onRewardClicked(View v) {
        if (FastClickUtil.isFastClick()) return;
        // The toast is shown before the callback and dismiss.
        ToastUtil.showShort("观看视频获得翻倍奖励");

        if (mPkgConfig != null && mListener != null) {
            mListener.OnClose(mPkgConfig.configId, true, mTaskNum);
        }
        dismiss();
    }

    private void saveRecord() {
        if (mTaskNum == 0) return;
        QuizValueUtil.getInstance().setTaskFinish(mTaskNum);
        mTaskNum = 0;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Dropping pending tasks stops the delayed reveal of the close button from running after
        // dismiss. The animation is paused, not cancelled.
        if (mTaskHandler != null) mTaskHandler.removeCallbacksAndMessages(null);
        if (mRewardBtnAnim != null) mRewardBtnAnim.pause();
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_task_reward_fcct;
    }

    @Override
    public void initClick() {
        super.initClick();
        mCancleBtn.setOnClickListener(view -> onCloseClicked(view));
        mRewardBtn.setOnClickListener(view -> onRewardClicked(view));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setCanceledOnTouchOutside(false);
        mTaskHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void initWidget() {
        super.initWidget();
        mRewardBtnAnim = new AnimatorSet();
        // Six keyframes over 2000 ms give five steps of 400 ms each: 1 to 1.05, 0.95, 1.1, 0.9,
        // then back to 1.0. Because it ends at 1.0, each infinite repeat starts where the last one
        // stopped.
        ObjectAnimator zoomXAnim = ObjectAnimator.ofFloat(mRewardBtn,"scaleX",1f,1.05f,0.95f,1.1f,0.9f,1.0f);
        zoomXAnim.setRepeatCount(ValueAnimator.INFINITE);
        zoomXAnim.setDuration(2000);

        ObjectAnimator zoomYAnim = ObjectAnimator.ofFloat(mRewardBtn,"scaleY",1f,1.05f,0.95f,1.1f,0.9f,1.0f);
        zoomYAnim.setRepeatCount(ValueAnimator.INFINITE);
        zoomYAnim.setDuration(2000);

        // Both axes share the same values and timing, so the button scales evenly.
        mRewardBtnAnim.playTogether(zoomXAnim, zoomYAnim);
    }

    @Override
    public void processLogic() {
        super.processLogic();

        if (mPkgConfig != null) {
            LogUtils.log("task value="+mPkgConfig.value);
            float nowMoney = QuizValueUtil.getInstance().getAccountBalance();
            // The fixed text replaces the config amount only if cash-out is not locked, the
            // balance is in [280, 300) and RewardManager reports double eligibility. For example,
            // a balance of 285.5 shows 0.01元, while 300.0 shows the formatted config value.
            if (!RewardManager.isCashOutLocked() && nowMoney >= 280.0f && nowMoney < 300.0f && RewardManager.isDoubleEligible()) {
                mRewardPriceTv.setText("0.01元");
            } else{
                mRewardPriceTv.setText("+" + QuizValueUtil.getInstance().getFormatValue(mPkgConfig.value) + "元");
            }
        }

        mRewardBtnAnim.start();

        // The close button starts hidden and unclickable. It is restored 1500 ms later on the main
        // looper, unless dismiss removes the task first.
        mCancleBtn.setClickable(false);
        mCancleBtn.setVisibility(View.INVISIBLE);
        mTaskHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mCancleBtn.setClickable(true);
                mCancleBtn.setVisibility(View.VISIBLE);
            }
        }, 1500);
    }

    public void setPkgConfig(RedPacketRewardConfig config) {
        this.mPkgConfig = config;
    }

    /**
     * The value is stored as given and passed back unchanged in OnClose.
     */
    public void setTaskNumOrBean(int num) {
        mTaskNum = num;
    }

    public void setOnClickListener(TaskRewardDialog.OnClickListener listener) {
        mListener = listener;
    }

}
