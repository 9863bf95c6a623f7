package com.valvavo.android.answer.ui.dialog;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.valvavo.android.answer.widget.PkgBufferProgressView;

import game.pridalia.AppValueUtils;
import game.pridalia.BaseDialog;
import com.zalvabex.jubaopen.utils.FastClickUtil;
import game.pridalia.EventTracker2;
import game.pridalia.R;

/**
 * Shown when the reward fails; it displays the current value against a total of 300.
 */
public class PkgBufferFailDialog extends BaseDialog {
    @BindView(R.id.quiz_buffer_tips)
    public TextView mTipsTv;
    @BindView(R.id.quiz_buffer_pb)
    public PkgBufferProgressView mPb;
    @BindView(R.id.quiz_cancle_btn)
    public ImageView mCancleBtn;

    private AnimatorSet mRewardBtnAnim;
    private OnListener mListener;
    private AppValueUtils mQuizUtil;
    private int mEnterType = 0; //进入类型：1-红包模板 2- 任务列表

    public PkgBufferFailDialog(Context context) {
        super(context, R.style.NormalDialog);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_pkg_buffer_fail_fcct;
    }

    /**
     * The infinite button animation is paused here so it does not keep running after the dialog is
     * hidden.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        if(mRewardBtnAnim != null){
            mRewardBtnAnim.pause();
        }
    }

    @Override
    public void initClick() {
        super.initClick();
        mCancleBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (FastClickUtil.isFastClick()) {
                    return;
                }

                //埋点
                if(mEnterType == 1) {
                    EventTracker2.report("Buffer", "{\"Buffer_Fail_Quiz\":\"Click\"}");
                } else if (mEnterType == 2) {
                    EventTracker2.report("Buffer", "{\"Buffer_Fail_Task\":\"Click\"}");
                } else {
                    EventTracker2.report("Buffer", "{\"Buffer_Fail_Chai\":\"Click\"}");
                }

                if(mListener != null) {
                    mListener.OnDirectClose();
                }
                dismiss();
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        mQuizUtil = AppValueUtils.getInstance();
    }

    @Override
    public void initWidget() {
        super.initWidget();

        mRewardBtnAnim = new AnimatorSet();
        // Same 2000 ms looping wobble as PkgBufferDialog, applied to the cancel button.
        ObjectAnimator sx = ObjectAnimator.ofFloat(mCancleBtn, "scaleX", new float[]{1f, 1.05f , 0.95f, 1.1f, 0.9f, 1f});
        sx.setRepeatCount(ValueAnimator.INFINITE);
        sx.setDuration(2000);

        ObjectAnimator sy = ObjectAnimator.ofFloat(mCancleBtn, "scaleY", new float[]{1f, 1.05f ,0.95f, 1.1f, 0.9f, 1});
        sy.setRepeatCount(ValueAnimator.INFINITE);
        sy.setDuration(2000);

        mRewardBtnAnim.playTogether(sx, sy);
    }

    @Override
    public void processLogic() {
        super.processLogic();

        //埋点
        if(mEnterType == 1) {
            EventTracker2.report("Buffer", "{\"Buffer_Fail_Quiz\":\"Show\"}");
        } else if (mEnterType == 2) {
            EventTracker2.report("Buffer", "{\"Buffer_Fail_Task\":\"Show\"}");
        } else {
            EventTracker2.report("Buffer", "{\"Buffer_Fail_Chai\":\"Show\"}");
        }

        // The value is cast to int, so a fractional value is truncated for the bar; for example
        // 12.7 shows as 12 of 300.
        mPb.setTotalAndCurrentCount(300, (int) mQuizUtil.getValue());
        // The tip text uses the formatted value and is not truncated.
        mTipsTv.setText("已获得" + mQuizUtil.formatValue(mQuizUtil.getValue()) +"元");
        mRewardBtnAnim.start();
    }

    public interface OnListener {
        void OnDirectClose();
    }

    public void setEnterType(int type) {
        mEnterType = type;
    }

    public void setOnListener(OnListener listener) {
        mListener = listener;
    }
}
