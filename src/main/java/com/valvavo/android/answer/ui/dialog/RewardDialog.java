/*
 * Shows the reward amount in a full-screen dialog and closes itself 1.2 seconds after processLogic
 * runs. Like QuizResultTrueDialog, it stores the next level and its required count in
 * QuizValueUtil and adds the level reward for a balance from 280 up to below 300. setPkgConfig
 * must be called before processLogic, which reads the config directly.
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

import com.valrera.android.xsbusi.module.RedPacketRewardConfig;

import com.valvavo.android.answer.utils.QuizValueUtil;
import game.pridalia.BaseDialog;
import game.pridalia.R;

public class RewardDialog extends BaseDialog {

    @BindView(R.id.tv_reward)
    public TextView tvReward;
    /**
     * Set by setPkgConfig and returned by getConfig.
     */
    private RedPacketRewardConfig config;
    private QuizValueUtil mValueUtil;
    private Handler mHandler;

    public RewardDialog(Context context) {
        super(context, R.style.NormalDialog2);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_reward_fcct;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setWindowLocation();
        setCanceledOnTouchOutside(false);

        mValueUtil = QuizValueUtil.getInstance();
        // Main-looper handler that carries the auto-dismiss timer.
        mHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * 初始化逻辑
     */
    @Override
    public void processLogic() {
        super.processLogic();
        // The value is joined as it is, not passed through getFormatValue.
        tvReward.setText("+" + config.value + "元");

        mValueUtil.setmNextLevel(config.level + 1);
        mValueUtil.setmNextLevelAnswer(config.nextLevelTitleCount);
        if (mValueUtil.getAccountBalance() >= 280 && mValueUtil.getAccountBalance() < 300) {
            mValueUtil.addLevelReward(config.value);
        }

        // Closes the dialog 1200 ms later; an earlier dismiss removes this pending Runnable first.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                dismiss();
            }
        }, 1200);
    }

    /**
     * 设置窗口大小
     */
    private void setWindowLocation() {
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
    }

    /**
     * Back is ignored; the timer or a direct dismiss call closes the dialog.
     */
    @Override
    public void onBackPressed() {

    }

    /**
     * 销毁
     */
    @Override
    public void dismiss() {
        if (mHandler != null)
            mHandler.removeCallbacksAndMessages(null);
        super.dismiss();
    }

    public void setPkgConfig(RedPacketRewardConfig config) {
        this.config = config;
    }

    public RedPacketRewardConfig getConfig() {
        return config;
    }

}
