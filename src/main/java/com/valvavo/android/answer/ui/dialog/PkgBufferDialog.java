/*
 * Full-screen reward dialog with a spinning background, a pulsing second reward button and a
 * cancel link. Callers set the entry type, config, task count and listener before showing it.
 * processLogic then sends a show event, starts both animations and decides whether the cancel link
 * is visible. Both reward buttons report configId and the task count through OnRewardClose, while
 * the cancel link hands back the whole config through OnDirectClose. Every click path is
 * debounced, tagged with the entry type for tracking, and ends in dismiss, which pauses the pulse
 * and resets the task count.
 */
package com.valvavo.android.answer.ui.dialog;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.valrera.android.xsbusi.module.RedPacketRewardConfig;

import game.pridalia.BaseDialog;
import com.zalvabex.jubaopen.utils.FastClickUtil;
import game.pridalia.EventTracker2;
import game.pridalia.R;

public class PkgBufferDialog extends BaseDialog {
    @BindView(R.id.quiz_reward_bg)
    public ImageView mAnimBg;
    @BindView(R.id.quiz_reward_btn1)
    public ImageView mRewardBtn1;
    @BindView(R.id.quiz_reward_btn2)
    public ImageView mRewardBtn2;
    @BindView(R.id.quiz_cancle_btn)
    public TextView mCancleBtn;


    /**
     * Loaded in initWidget and started on the background image in processLogic, so initWidget has
     * to run first.
     */
    private Animation mRotateAnim;
    private AnimatorSet mRewardBtnAnim;

    /**
     * Set by setTaskNumOrBean. Any value above zero hides the cancel link when the dialog shows,
     * and dismiss puts it back to 0, so it must be set again before each show.
     */
    private int mTaskNum = 0;
    private OnListener mListener;
    private RedPacketRewardConfig mPkgConfig;
    /**
     * Any other value, including the default 0, sends no tracking events at all.
     */
    private int mEnterType = 0; //进入类型 1-红包模板，2-任务列表

    public PkgBufferDialog(Context context) {
        super(context, R.style.NormalDialog);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_pkg_buffer_fcct;
    }

    /**
     * Handler for the first reward button. It reads mPkgConfig.configId, so setPkgConfig must have
     * been called before the user can tap.
     */
    private void onPkgRewardClick(View view) {
        if (FastClickUtil.isFastClick()) {
            return;
        }

        //埋点
        if (mEnterType == 1) {
            EventTracker2.report("Buffer", "{\"Buffer_Quiz_Pkg\":\"Click\"}");
        } else if (mEnterType == 2) {
            EventTracker2.report("Buffer", "{\"Buffer_Quiz_Task\":\"Click\"}");
        }

        if (mListener != null) {
            mListener.OnRewardClose(mPkgConfig.configId, mTaskNum);
        }
        dismiss();
    }

    /**
     * Takes the same close path as the first button and differs only in the tracking value, so the
     * listener cannot tell which button was used.
     */
    private void onTaskRewardClick(View view) {
        if (FastClickUtil.isFastClick()) {
            return;
        }

        //埋点
        if(mEnterType == 1) {
            EventTracker2.report("Buffer", "{\"Buffer_Quiz_Pkg\":\"Chai\"}");
        } else if (mEnterType == 2) {
            EventTracker2.report("Buffer", "{\"Buffer_Quiz_Task\":\"Chai\"}");
        }

        if (mListener != null) {
            mListener.OnRewardClose(mPkgConfig.configId, mTaskNum);
        }
        dismiss();
    }

    /**
     * The listener receives the config object itself instead of configId and mTaskNum, and gets
     * null if setPkgConfig was never called.
     */
    private void onCancelClick(View view) {
        if (FastClickUtil.isFastClick()) {
            return;
        }

        //埋点
        if(mEnterType == 1) {
            EventTracker2.report("Buffer", "{\"Buffer_Quiz_Pkg\":\"Next\"}");
        } else if (mEnterType == 2) {
            EventTracker2.report("Buffer", "{\"Buffer_Quiz_Task\":\"Next\"}");
        }

        if (mListener != null) {
            mListener.OnDirectClose(mPkgConfig);
        }
        dismiss();
    }

    /**
     * Matching the parent in both directions makes the layout cover the screen instead of wrapping
     * its content.
     */
    private void setWindowLocation() {
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
    }

    /**
     * Every button path ends here. Pausing keeps the AnimatorSet so a later processLogic can start
     * it again. Resetting mTaskNum means a reused dialog shows the cancel link unless a new count
     * is set.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        if(mRewardBtnAnim != null){
            mRewardBtnAnim.pause();
        }
        mTaskNum = 0;
    }

    @Override
    public void initClick() {
        super.initClick();
        mRewardBtn1.setOnClickListener(this::onPkgRewardClick);
        mRewardBtn2.setOnClickListener(this::onTaskRewardClick);
        mCancleBtn.setOnClickListener(this::onCancelClick);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setWindowLocation();
        // Outside taps do not close the dialog, so they cannot skip the listener callbacks.
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        mRotateAnim = AnimationUtils.loadAnimation(getContext(), R.anim.rotate_round_image_fcct);
        LinearInterpolator lin = new LinearInterpolator();
        mRotateAnim.setInterpolator(lin);

        mRewardBtnAnim = new AnimatorSet();
        // Six keyframes over 2000 ms give five 400 ms steps: 1 to 1.05, to 0.95, to 1.1, to 0.9
        // and back to 1, repeating without end.
        ObjectAnimator sx = ObjectAnimator.ofFloat(mRewardBtn2, "scaleX", new float[]{1f, 1.05f , 0.95f, 1.1f, 0.9f, 1f});
        sx.setRepeatCount(ValueAnimator.INFINITE);
        sx.setDuration(2000);

        ObjectAnimator sy = ObjectAnimator.ofFloat(mRewardBtn2, "scaleY", new float[]{1f, 1.05f ,0.95f, 1.1f, 0.9f, 1});
        sy.setRepeatCount(ValueAnimator.INFINITE);
        sy.setDuration(2000);

        // X and Y share the same keyframes and timing, so the second button pulses evenly without
        // stretching.
        mRewardBtnAnim.playTogether(sx, sy);
    }

    @Override
    public void processLogic() {
        super.processLogic();

        //埋点
        if(mEnterType == 1) {
            EventTracker2.report("Buffer", "{\"Buffer_Quiz_Pkg\":\"Show\"}");
        } else if (mEnterType == 2) {
            EventTracker2.report("Buffer", "{\"Buffer_Quiz_Task\":\"Show\"}");
        }

        mAnimBg.startAnimation(mRotateAnim);
        mRewardBtnAnim.start();
        // For example, mTaskNum 3 hides the cancel link, while 0 keeps it visible.
        mCancleBtn.setVisibility(mTaskNum>0? View.GONE:View.VISIBLE);
    }

    /**
     * On every click path the callback runs before dismiss.
     */
    public interface OnListener {
        void OnRewardClose(String configId, int taskNum);
        void OnDirectClose(RedPacketRewardConfig config);
    }

    public void setEnterType(int type) {
        mEnterType = type;
    }

    public void setOnListener(OnListener listener) {
        mListener = listener;
    }

    public void setPkgConfig(RedPacketRewardConfig pkgConfig) {
        mPkgConfig = pkgConfig;
    }

    /**
     * The value is only stored here and is read in processLogic, so call this before the dialog is
     * shown.
     */
    public void setTaskNumOrBean(int num) {
        mTaskNum = num;
    }
}
