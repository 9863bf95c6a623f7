/*
 * Shows a reward amount from RedPacketRewardResult, then calls the listener's OnClose after a
 * countdown on a main-thread Handler. processLogic posts a single cached Runnable that decrements
 * mTimes every 750 ms, and dismiss removes that same Runnable so no step runs after closing.
 * setPkgResult must be called before processLogic reads amount.
 */
package com.valvavo.android.answer.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import butterknife.BindView;

import com.valrera.android.xsbusi.gamemodule.RedPacketRewardResult;

import com.valvavo.android.answer.utils.QuizValueUtil;
import game.pridalia.BaseDialog;
import game.pridalia.R;

public class DoubleRewardDialog extends BaseDialog {

    @BindView(R.id.double_value_tv)
    public TextView mDoubleValueTv;
    @BindView(R.id.double_reward_tv)
    public TextView mRewardTv;

    private RedPacketRewardResult mPkgResult;

    public OnListener mListener;

    public DoubleRewardDialog(Context context) {
        super(context, R.style.NormalDialog);
    }

    public interface OnListener {
        void OnClose();
    }

    /**
     * 设置结果数据
     */
    public DoubleRewardDialog setPkgResult(RedPacketRewardResult pkgResult) {
        mPkgResult = pkgResult;
        return this;
    }

    public void setOnListener(OnListener listener) {
        this.mListener = listener;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setCanceledOnTouchOutside(false);
        // processLogic posts on this handler, so it depends on initData having created it first.
        mHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_double_reward_fcct;
    }

    @Override
    public void processLogic() {
        super.processLogic();
        mRewardTv.setText("奖励您" + QuizValueUtil.getInstance().getFormatValue(mPkgResult.amount) + "元");
        // Starting from mTimes 3, the runs at 0, 750 and 1500 ms take the count to 0, and the run
        // at 2250 ms calls OnClose.
        mHandler.post(getPlayerRaunnable());
    }

    @Override
    public void dismiss() {
        if (mHandler != null) {
            // getPlayerRaunnable returns the cached instance, so this call removes exactly the
            // Runnable that was posted.
            mHandler.removeCallbacks(getPlayerRaunnable());
        }
        super.dismiss();
    }

    private Handler mHandler;
    private Runnable mRunnable;
    /**
     * Number of 750 ms steps left before OnClose.
     */
    private int mTimes = 3;

    public Runnable getPlayerRaunnable() {
        if (mRunnable == null) {
            mRunnable = new Runnable() {
                @Override
                public void run() {
                    if (mTimes == 0) {
                        if (null != mListener) {
                            mListener.OnClose();
                        }
                        // The count is reset to 3, so a later show of the cached dialog counts the
                        // same three 750 ms steps.
                        mTimes = 3;
                        return;
                    }
                    mTimes--;
                    mHandler.postDelayed(getPlayerRaunnable(), 750);
                }
            };
        }
        return mRunnable;
    }
}
