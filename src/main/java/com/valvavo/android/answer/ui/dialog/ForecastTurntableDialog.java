/*
 * Shows a prize-wheel dialog that spins when a start button is tapped or after a three-second
 * countdown, then closes itself. processLogic posts the countdown runnable on the Handler that
 * initData creates. Each tick relabels the second start button and reposts itself a second later;
 * at zero it calls startAnim, which is also what a tap does after clearing the pending ticks.
 * isStart stops a second tap from starting another spin. When the spin ends, a delayed task
 * notifies the listener and dismisses, and dismiss clears the handler, the listener and the guide
 * animation.
 */
package com.valvavo.android.answer.ui.dialog;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valvavo.android.answer.model.bean.UserBean;
import com.valvavo.android.answer.ui.adapter.TurntableScroollAdapter;
import com.valvavo.android.answer.widget.VerticalScrollLayout;

import java.util.ArrayList;
import java.util.List;

import game.pridalia.BaseDialog;
import com.zalvabex.jubaopen.utils.FastClickUtil;
import game.pridalia.EventTracker2;
import game.pridalia.R;
import com.valvavo.android.answer.utils.SharedPreferencesUtil;

/**
 * 预测转盘弹窗
 */
public class ForecastTurntableDialog extends BaseDialog {

    @BindView(R.id.forecast_turntable_iv)
    public  ImageView mTurntable;
    @BindView(R.id.forecast_start_btn_1)
    public  ImageView mStartBtn1;
    @BindView(R.id.forecast_start_btn_2)
    public  TextView  mStartBtn2;
    @BindView(R.id.forecast_guide_iv)
    public  ImageView mGuideIv;
    @BindView(R.id.pkg_scroll_layout)
    public VerticalScrollLayout mScrollLayout;

    /**
     * Created in initData and used by processLogic, the countdown and the spin end; dismiss sets
     * it to null, after which the spin end no longer posts the close task.
     */
    private Handler mHandler;
    /**
     * Built once by getPlayerRaunnable and reused for every countdown tick.
     */
    private Runnable mRunnable;
    private OnListener mListener;
    private AnimatorSet mGuideAnim;
    /**
     * Set by a tap or by the countdown reaching zero and never reset, so OnClick ignores every tap
     * after the first start.
     */
    private boolean isStart = false;
    /**
     * Seconds left on the countdown; each tick shows it and then decrements it, and it goes back
     * to 3 when the spin starts automatically.
     */
    private int mTimes = 3;

    public ForecastTurntableDialog(Context context) {
        super(context, R.style.NormalDialog);
    }

    @OnClick({R.id.forecast_start_btn_1, R.id.forecast_start_btn_2})
    public void OnClick() {
        // Ignores taps once spinning and taps that FastClickUtil reports as too quick.
        if (isStart || FastClickUtil.isFastClick()) {
            return;
        }
        EventTracker2.onEvent("Forecast_Turntable_Click");
        // Drops the pending countdown tick, because the zero branch does not check isStart and
        // would otherwise start a second spin after this manual one.
        mHandler.removeCallbacksAndMessages(null);
        isStart = true;
        startAnim();
    }

    private void startAnim() {
        SharedPreferencesUtil.getInstance().putBoolean("tuomin_20ti", false);
        mStartBtn2.setText("立即抽提现");
        mGuideIv.setVisibility(View.INVISIBLE);
        AnimatorSet set = new AnimatorSet();
        // 1060 degrees is two full turns plus 340, run over 3 seconds; the end angle is fixed, so
        // every spin stops at the same position.
        ObjectAnimator animator = ObjectAnimator.ofFloat(mTurntable, "rotation", 0f, 1060f);
        animator.setDuration(3000);
        set.playTogether(animator);
        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Skipped once dismiss has run, so a dialog closed before the spin ends never
                // calls OnClose.
                if (mHandler != null) {
                    // Waits 800 ms after the wheel stops and calls OnClose before dismiss, because
                    // dismiss clears mListener.
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (mListener != null) mListener.OnClose();
                            dismiss();
                        }
                    }, 800);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        set.start();
    }


    @Override
    public void dismiss() {
        // Stops any queued countdown tick or pending close task before the handler reference is
        // dropped.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        if (mHandler != null) {
            mHandler = null;
        }
        if (mListener != null) {
            mListener = null;
        }
        if (mGuideAnim != null) {
            mGuideAnim.cancel();
        }
        super.dismiss();
    }




    /**
     * Lazily creates the single countdown runnable. Starting from mTimes = 3, the first run shows
     * "(3s)" and leaves 2, the next one a second later shows "(2s)", then "(1s)" leaving 0. The
     * fourth run, about three seconds after the first, resets mTimes and starts the spin.
     */
    public Runnable getPlayerRaunnable() {

        if (mRunnable == null) {
            mRunnable = new Runnable() {
                @Override
                public void run() {
                    if (mTimes == 0) {
                        mTimes = 3;
                        isStart = true;
                        EventTracker2.onEvent("Forecast_Turntable_Auto");
                        startAnim();
                    } else {
                        mStartBtn2.setText("立即抽提现(" + mTimes + "s)");
                        mTimes--;
                        mHandler.postDelayed(getPlayerRaunnable(), 1000);
                    }
                }
            };
        }

        return mRunnable;
    }

    @Override
    public void initData(final Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Must exist before processLogic, which posts on it; a no-argument Handler uses the
        // calling thread's Looper.
        mHandler = new Handler();
    }

    @Override
    public void initWidget() {
        super.initWidget();

        // Guide hand wobbles forever on both X tilt and in-plane rotation; it is only hidden, not
        // stopped, when the spin starts, and dismiss stops it.
        mGuideAnim = new AnimatorSet();
        ObjectAnimator animator = ObjectAnimator.ofFloat(mGuideIv, "rotationX", 0, -25f, 0f);
        animator.setRepeatCount(ObjectAnimator.INFINITE);
        animator.setDuration(1500);

        ObjectAnimator rotationAnimator = ObjectAnimator.ofFloat(mGuideIv, "rotation", 0f, -15f, 0f);
        rotationAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        rotationAnimator.setDuration(1500);

        mGuideAnim.playTogether(animator, rotationAnimator);

        mGuideAnim.start();

        // Fills the scrolling strip with ten entries that carry only a local head image.
        TurntableScroollAdapter scrollAdapter = new TurntableScroollAdapter();
        mScrollLayout.setAdapter(scrollAdapter);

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
        scrollAdapter.setList(list);


    }

    @Override
    public void processLogic() {
        super.processLogic();
        // Starts the countdown; the first tick is posted with no delay.
        mHandler.post(getPlayerRaunnable());
        EventTracker2.onEvent("Forecast_Turntable_Show");
    }

    public void setOnListener(OnListener listener) {
        mListener = listener;
    }


    @Override
    public int getLayoutId() {
        return R.layout.dialog_forecast_turntable_fcct;
    }

    /**
     * Called only when the dialog closes itself after a spin, not when it is dismissed any other
     * way.
     */
    public interface OnListener {
        void OnClose();
    }
}
