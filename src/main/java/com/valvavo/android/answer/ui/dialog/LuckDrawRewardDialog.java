/*
 * Shows the result of a lucky draw: a title, button text and amount chosen by the reward type,
 * plus how many questions remain before the next draw. Callers set the reward and next count
 * through chained setters, and processLogic fills the views from them. Closing the dialog by
 * either control routes through dismiss. There, the listener is told to play a reward animation or
 * open the mine page, and an interstitial ad may be requested before the dialog really closes.
 */
package com.valvavo.android.answer.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.valvavo.android.answer.model.bean.QuizRecordBean;
import com.valvavo.android.answer.ui.activity.MainActivity;
import com.valrera.android.xsbusi.gamemodule.LuckDrawResult;

import game.pridalia.AdManager;
import game.pridalia.BaseDialog;
import com.zalvabex.jubaopen.utils.FastClickUtil;
import com.valvavo.android.answer.model.local.DBManager;
import game.pridalia.R;
import game.pridalia.RewardManager;

public class LuckDrawRewardDialog extends BaseDialog{

    @BindView(R.id.luck_draw_close)
    public ImageView mCloseBtn;
    @BindView(R.id.luck_draw_title)
    public TextView mTitleTv;
    @BindView(R.id.luck_draw_value_tv)
    public TextView mValueTv;
    @BindView(R.id.luck_draw_next_tv)
    public TextView mNextNumTv;
    @BindView(R.id.luck_draw_btn_tv)
    public TextView mBtnTv;

    /**
     * Draw result shown by this dialog; when it is null, processLogic leaves the title and amount
     * as the layout has them and dismiss notifies no listener.
     */
    private LuckDrawResult mReward;
    /**
     * Remaining-question count given by the caller; it is shown only when
     * RewardManager.isNextNumSet() is true, and otherwise it stays unused at its default of 0.
     */
    private int mNextNum = 0;
    private OnListener mListener;

    public LuckDrawRewardDialog(Context context) {
        super(context, R.style.NormalDialog);
    }

    /**
     * Both click handlers only dismiss, so the reward-type branching in dismiss runs the same way
     * whichever control is tapped; fast repeat taps are ignored.
     */
    private void onCloseClick(View view){
        if (FastClickUtil.isFastClick()) return;
        dismiss();
    }

    private void onBtnClick(View view){
        if (FastClickUtil.isFastClick()) return;

        dismiss();

    }

    /**
     * A rewardType of 1 triggers OnStartRewardAnim, and any other type triggers ToMinePage; with
     * no reward or no listener, nothing is called. This runs on every dismiss, not just on button
     * clicks.
     */
    @Override
    public void dismiss() {
        if (mReward != null){
            if (mReward.rewardType == 1){
                if (mListener != null){
                    mListener.OnStartRewardAnim();
                }
            } else {
                if (mListener != null){
                    mListener.ToMinePage();
                }
            }
        }

        // The ad is only requested when rewards are available; all of its callbacks are empty, so
        // closing the dialog never waits for the ad.
        if (RewardManager.isRewardAvailable()){
            AdManager.showInterstitial("answer_insertion_1003", new AdManager.AdListener() {
                @Override
                public void onAdPlay() {

                }

                @Override
                public void onAdOver() {

                }

                @Override
                public void onAdCD() {

                }

                @Override
                public void onAdError() {

                }
            });
        }
        // The real close happens last, after the listener and ad calls.
        super.dismiss();
    }

    @Override
    public void initClick() {
        super.initClick();
        mCloseBtn.setOnClickListener(this::onCloseClick);
        mBtnTv.setOnClickListener(this::onBtnClick);
    }

    @Override
    public void initWidget() {
        super.initWidget();
    }

    /**
     * Reads the values stored by the setters, so they must be set before this runs; the amount is
     * turned into text by string concatenation.
     */
    @Override
    public void processLogic() {
        super.processLogic();
        if (mReward != null){
            if (mReward.rewardType == 1){
                mTitleTv.setText("获取现金奖励 ");
                mBtnTv.setText("继续闯关");
            } else {
                mTitleTv.setText("获取提现机会 ");
                mBtnTv.setText("立即提现");
            }
            mValueTv.setText(""+mReward.rewardValue);
        }

        // Worked example for the fallback path: with MainActivity.mNextLuckDrawNum at 30 and a
        // record holding 12 correct answers, the view shows 18.
        if (RewardManager.isNextNumSet()){
            //使用传入的剩余题数
            mNextNumTv.setText(""+mNextNum);
        } else {
            //根据答题记录自行计算剩余题数
            QuizRecordBean quizRecord = DBManager.getInstance().getQuizRecord();
            // A missing record is replaced by a new bean, so the subtraction below has an object
            // to read from instead of hitting null.
            if (quizRecord == null) {
                quizRecord = new QuizRecordBean();
            }
            mNextNumTv.setText(""+ (MainActivity.mNextLuckDrawNum - quizRecord.getTotalTrueAnswer()));
        }
    }

    /**
     * Both setters return this, so they can be chained on construction before the dialog is shown.
     */
    public LuckDrawRewardDialog setLuckDrawReward(LuckDrawResult reward) {
        this.mReward = reward;
        return this;
    }
    public LuckDrawRewardDialog setNextNum(int num) {
        this.mNextNum = num;
        return this;
    }


    public void setOnListener(OnListener listener) {
        this.mListener = listener;

    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_luck_draw_reward_fcct;
    }

    /**
     * Callbacks chosen in dismiss by the reward's type; exactly one of them is called per dismiss,
     * and only when a reward is set.
     */
    public interface OnListener {
        void ToMinePage();
        void OnStartRewardAnim();
    }
}
