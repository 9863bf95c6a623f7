/*
 * Shows a red-packet reward amount with a pulsing claim button, and a tap asks RewardManager to
 * receive the packet. The caller sets the config with setPkgConfig before showing. processLogic
 * writes the formatted value with a plus sign and yuan suffix and starts the animation built in
 * initWidget. Success closes the dialog, dismiss cancels the animation, and outside touches also
 * close it.
 */
package com.valvavo.android.answer.ui.dialog;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.valrera.android.xsbusi.gamemodule.RedPacketRewardResult;
import com.valrera.android.xsbusi.module.RedPacketRewardConfig;

import com.valvavo.android.answer.utils.QuizValueUtil;
import game.pridalia.BaseDialog;
import com.zalvabex.jubaopen.utils.FastClickUtil;
import game.pridalia.R;
import game.pridalia.RedPacketCallback;
import game.pridalia.RewardManager;
import com.valvavo.android.answer.utils.ToastUtil;

/**
 * 拆红包获得红包奖励弹窗
 */
public class ChaiRewardDialog extends BaseDialog {


    //任务奖励的红包金额
    @BindView(R.id.task_reward_tv)
    public TextView mRewardPriceTv;
    //领取奖励按钮
    @BindView(R.id.task_cancle_btn)
    public ImageView mCancleBtn;
    //奖励包配置
    private RedPacketRewardConfig mPkgConfig;
    //领取按钮动画
    private AnimatorSet mRewardBtnAnim;

    public ChaiRewardDialog(Context context) {
        super(context, R.style.NormalDialog);
    }

    @Override
    public void initClick() {
        super.initClick();
        //点击领取按钮
        mCancleBtn.setOnClickListener(v -> this.claimReward(v));
    }

    @Override
    public void initData(Bundle bundle) {
        super.initData(bundle);
        setCanceledOnTouchOutside(true);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        mRewardBtnAnim = new AnimatorSet();
        // Both axes share the same keyframes and the same 2000 ms infinite loop, so the button
        // pulses evenly. dismiss stops the set.
        ObjectAnimator scaleXAnim = ObjectAnimator.ofFloat(mCancleBtn, "scaleX", 1f, 1.05f, 0.95f, 1.1f, 0.9f, 1f);
        scaleXAnim.setRepeatCount(ObjectAnimator.INFINITE);
        scaleXAnim.setDuration(2000);

        ObjectAnimator scaleYAnim = ObjectAnimator.ofFloat(mCancleBtn, "scaleY", 1f, 1.05f, 0.95f, 1.1f, 0.9f, 1f);
        scaleYAnim.setRepeatCount(ObjectAnimator.INFINITE);
        scaleYAnim.setDuration(2000);
        mRewardBtnAnim.playTogether(scaleXAnim, scaleYAnim);
    }

    @Override
    public void processLogic() {
        super.processLogic();
        // Without a config the amount keeps its layout text, but the animation still starts.
        if (mPkgConfig != null) {
            mRewardPriceTv.setText("+" + QuizValueUtil.getInstance().getFormatValue(mPkgConfig.value) + "元");
        }
        // initWidget must have run first, because the animator set is created there.
        mRewardBtnAnim.start();
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_chai_reward_fcct;
    }


    /**
     * 领取红包奖励
     */
    private void claimReward(View view) {
        if (FastClickUtil.isFastClick()) {
            return;
        }
        // mPkgConfig is read without a null check, so setPkgConfig must be called before the
        // button can be tapped. The false flag is passed to RewardManager unchanged.
        RewardManager.receiveRedPacket(mPkgConfig.configId, false, new RedPacketCallback() {
            @Override
            public void onRedPacketReward(RedPacketRewardResult result) {
                // Code 0 counts as success and closes the dialog. Any other code shows result.msg
                // and leaves the dialog open for another tap.
                if (result.code == 0) {
                    dismiss();
                } else {
                    ToastUtil.showShort(result.msg);
                }
            }
        });
    }

    @Override
    public void dismiss() {
        // The null check covers a dismiss before initWidget built the set. Cancelling stops the
        // infinite repeat so the animator does not keep running after the dialog closes.
        if (mRewardBtnAnim != null) {
            mRewardBtnAnim.cancel();
        }
        super.dismiss();
    }

    /**
     * processLogic reads the value from this config, and the claim tap reads configId from it.
     */
    public void setPkgConfig(RedPacketRewardConfig pkgConfig) {
        this.mPkgConfig = pkgConfig;
    }
}
