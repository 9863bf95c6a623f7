/*
 * Lists luck-draw withdrawal records, choosing one of two row styles per record: type 3 records
 * carry a red task and use the second holder, and all other records use the first. Each holder
 * binds its views with ButterKnife, starts a pulsing guide animation and ticks a countdown once a
 * second through a Handler. The tick updates a progress bar and an mm:ss label, and the listener
 * is asked to refresh when time runs out. Button clicks first filter quick repeat taps and check
 * login, then ask for the luck draw, show a notice or start a withdrawal. The DBManager,
 * QuizValueUtil and date format are adapter fields shared by both holders.
 */
package com.valvavo.android.answer.ui.adapter;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calroza.jhadsdk.common.utils.JHLogUtils;
import com.valvavo.android.answer.model.bean.LuckDrawRecordBean;
import com.valvavo.android.answer.model.bean.QuizRecordBean;
import com.valvavo.android.answer.model.bean.StatisticalRecordBean;
import com.valrera.android.xsbusi.gamemodule.WithdrawResult;
import com.valrera.android.xsbusi.module.LocalRedTask;

import java.text.SimpleDateFormat;
import java.util.Date;

import com.valvavo.android.answer.utils.QuizValueUtil;
import com.zalvabex.jubaopen.base.ViewHolderImp;
import com.zalvabex.jubaopen.utils.FastClickUtil;
import com.valvavo.android.answer.model.local.DBManager;
import game.pridalia.EventTracker;
import game.pridalia.EventTracker2;
import com.zalvabex.jubaopen.base.BaseRecyclerAdapter;
import game.pridalia.R;
import game.pridalia.RewardManager;
import com.valvavo.android.answer.utils.ToastUtil;
import com.zalvabex.jubaopen.base.IViewHolder;
import game.pridalia.WithdrawCallback;

public class MineWithdrawLimitAdapter extends BaseRecyclerAdapter<LuckDrawRecordBean> {
    /**
     * Row style values returned by getItemViewType and mapped back to holders by createViewHolder.
     * Type 3 gives the first holder, and every other type gives the second.
     */
    private final int TYPE_STYLE1 = 3;
    private final int TYPE_STYLE2 = 4;

    /**
     * Shared by all holders of this adapter. Each holder's initView sets them only if they are
     * still null, so the first holder created fills them in for the rest.
     */
    private DBManager mDBManager;
    private QuizValueUtil mValueUtil;
    private SimpleDateFormat mSdf;


    @Override
    public IViewHolder<LuckDrawRecordBean> createViewHolder(int type) {
        if (type == TYPE_STYLE1) {
            return new WithdrawLimitHolder();
        }
        return new WithdrawLimitHolder2();
    }

    /**
     * Header positions keep the base class's type. Item positions are offset by the header count,
     * so with 2 headers, position 5 reads item 3. Record type 3 maps to TYPE_STYLE2, and any other
     * record type maps to TYPE_STYLE1.
     */
    @Override
    public int getItemViewType(int position) {
        if (position < getHeaderSize()) {
            return super.getItemViewType(position);
        }
        if (position >= getHeaderSize() && (position < getHeaderSize() + getItemSize())) {
            LuckDrawRecordBean item = getItem(position - getHeaderSize());

            if (item.getRecordType() == 3) {
                return TYPE_STYLE2;
            }
            return TYPE_STYLE1;
        }
        return super.getItemViewType(position);
    }

    /**
     * Row for records other than type 3. Record type 1 counts down a fixed 10 minutes from the
     * record time. Other types count down the record's reward expiry, and they are deleted instead
     * if that time has passed or their reward type is 1.
     */
    public class WithdrawLimitHolder extends ViewHolderImp<LuckDrawRecordBean> {
        @BindView(R.id.mine_limited_desc1_tv)
        public TextView mLimtDesc1Tv;
        @BindView(R.id.mine_limited_price_tv)
        public TextView mLimitPriceTv;
        @BindView(R.id.mine_limited_desc2_tv)
        public TextView mLimtDesc2Tv;

        @BindView(R.id.mine_limited_time_tv)
        public TextView mLimitTimeTv;
        @BindView(R.id.mine_limited_withdrawal_pb)
        public ProgressBar mLimitPb;
        @BindView(R.id.mine_withdrawal_btn2)
        public ImageView mWithdrawalBtn2;
        @BindView(R.id.mine_withdraw_guide)
        public ImageView mWithdrawGuide;


        private Handler mHandler;
        private Runnable mCountDownRunnable;
        /**
         * Countdown state that the cached runnable reads across ticks: the total sets the bar's
         * maximum, the remaining ms set its progress, and the record time tells which record to
         * delete on expiry.
         */
        private int mLimitTotalTime = 0;
        private int mCountDownTime = 0;
        private long mRecordTime = 0;

        private AnimatorSet mGuideAnim;

        @Override
        public void initView() {
            ButterKnife.bind(this, getItemView());
            // The Handler takes the looper of the thread running initView, so countdown ticks run
            // on that thread and can update the views.
            if (mHandler == null) mHandler = new Handler();
            if (mDBManager == null) mDBManager = DBManager.getInstance();
            if (mValueUtil == null) mValueUtil = QuizValueUtil.getInstance();
            // Formats a millisecond count as minutes and seconds, for example 65000 as 01:05 in
            // time zones offset by whole hours. Counts of an hour or more wrap around, because
            // hours are not shown.
            if (mSdf == null) mSdf = new SimpleDateFormat("mm:ss");

            mGuideAnim = new AnimatorSet();
            // Both axes share the same keyframes, duration and endless repeat and are played
            // together, so the guide icon pulses evenly in 2-second cycles.
            ObjectAnimator guideScaleX = ObjectAnimator.ofFloat(mWithdrawGuide, "scaleX", new float[]{1f, 1.05f, 0.95f, 1.1f, 0.9f, 1f});
            guideScaleX.setRepeatCount(ValueAnimator.INFINITE);
            guideScaleX.setDuration(2000);

            ObjectAnimator guideScaleY = ObjectAnimator.ofFloat(mWithdrawGuide, "scaleY", new float[]{1f, 1.05f, 0.95f, 1.1f, 0.9f, 1f});
            guideScaleY.setRepeatCount(ValueAnimator.INFINITE);
            guideScaleY.setDuration(2000);

            mGuideAnim.playTogether(guideScaleX, guideScaleY);
        }

        /**
         * Creates the tick runnable once and then returns the same instance. This lets
         * removeCallbacks cancel a pending tick and lets the tick post itself again.
         */
        public Runnable getCountDownRaunnable() {
            if (mCountDownRunnable == null) {
                mCountDownRunnable = new Runnable() {
                    @Override
                    public void run() {
                        // Each tick shows the remaining time, moves the progress bar down by one
                        // second and posts the next tick. Once the time goes negative, the current
                        // record is deleted and the list is refreshed. A row off the screen (the
                        // screen left, the row recycled) stops ticking; its next bind starts again.
                        if (!getItemView().isAttachedToWindow()) return;
                        if (mCountDownTime >= 0) {
                            mLimitTimeTv.setText(mSdf.format(new Date(mCountDownTime)));
                            mLimitPb.setMax(mLimitTotalTime);
                            mLimitPb.setProgress(mCountDownTime);
                            // The label shows the value before the decrement. Starting at 60000 it
                            // shows 01:00, then 00:59, down to 00:00; the next tick finds -1000
                            // and ends the countdown.
                            mCountDownTime -= 1000;
                            mHandler.postDelayed(getCountDownRaunnable(), 1000);
                        } else {
                            // Reads mRecordTime rather than a bean, because the runnable outlives
                            // a single bind and must act on the record bound last.
                            mDBManager.delLuckDraw(mRecordTime);
                            if (mListener != null) mListener.OnRefreshLuckDraw();
                        }
                    }
                };
            }
            return mCountDownRunnable;
        }

        @Override
        public void onBind(LuckDrawRecordBean bean, int position) {
            // Stored so that the tick runnable knows which record to delete when the countdown
            // ends.
            mRecordTime = bean.getRecordTime();
            mGuideAnim.start();
            if (bean.getRecordType() == 1) {
                mWithdrawalBtn2.setImageResource(R.mipmap.reward_img_withdrawal_btn5_fcct);
                mLimitTotalTime = 10 * 60 * 1000;// 10 分钟
                // Remaining time is the 10 minute limit minus the time elapsed since the record
                // was made. For example, a record made 9 minutes ago leaves 60000 ms. An older record
                // leaves 0, so the int cannot overflow.
                mCountDownTime = (int) Math.max(mLimitTotalTime - (QuizValueUtil.getSystemTime() - bean.getRecordTime()), 0);
                // Less than 2 seconds left counts as expired: the record is deleted at once and
                // the listener refreshes the list, instead of starting a countdown.
                if (mCountDownTime >= 2000) {
                    mLimtDesc1Tv.setText("本次提现机会即将失效，");
                    mLimitPriceTv.setVisibility(View.GONE);
                    mLimtDesc2Tv.setVisibility(View.GONE);

                    mWithdrawalBtn2.setImageResource(R.mipmap.reward_img_withdrawal_btn5_fcct);

                    // Dropping any pending tick before posting keeps one tick chain per holder;
                    // otherwise a rebound, recycled holder would count down twice as fast.
                    mHandler.removeCallbacks(getCountDownRaunnable());
                    mHandler.post(getCountDownRaunnable());
                } else {
                    mDBManager.delLuckDraw(bean.getRecordTime());
                    if (mListener != null) mListener.OnRefreshLuckDraw();
                }
            } else {
                mWithdrawalBtn2.setImageResource(R.mipmap.reward_img_withdrawal_btn6_fcct);

                // True when the time since the record was made is below the reward's expiry and
                // the reward type is not 1. For example, an expiry of 300000 ms and a record
                // 120000 ms old passes and leaves a 180000 ms countdown. A record 300000 ms old or
                // older, or one with reward type 1, is deleted and the list refreshed.
                if ((QuizValueUtil.getSystemTime() - bean.getRewardExpire() < bean.getRecordTime() && bean.getRewardType() != 1)) {
                    mLimitPriceTv.setVisibility(View.VISIBLE);
                    mLimtDesc2Tv.setVisibility(View.VISIBLE);
                    mLimtDesc1Tv.setText("可以提现");

                    mLimitPriceTv.setText(bean.getRewardValue());
                    mLimitTotalTime = bean.getRewardExpire();
                    mCountDownTime = (int) (bean.getRewardExpire() - (QuizValueUtil.getSystemTime() - bean.getRecordTime()));

                    mHandler.removeCallbacks(getCountDownRaunnable());
                    mHandler.post(getCountDownRaunnable());
                } else {
                    mDBManager.delLuckDraw(bean.getRecordTime());
                    if (mListener != null) mListener.OnRefreshLuckDraw();
                }
            }

            // The click listener is replaced on every bind and captures this bind's bean, so a
            // recycled row always acts on its current record.
            mWithdrawalBtn2.setOnClickListener(view -> {
                if (FastClickUtil.isFastClick()) return;
                // The click statistic id is 100000 plus the record's reward slot, the row the
                // luck-draw dialog keeps too. The event fires only the first time that stored
                // record is clicked.
                int id = 100000 + bean.getRewardPos();
                StatisticalRecordBean recordBean = mDBManager.getStatisticalRecord(id);
                if (recordBean != null && !recordBean.getIsClick()) {
                    EventTracker2.onEvent("Lottery", "{\"Quiz\":\"Lottery" + bean.getRewardPos() + "_02\"}");
                    recordBean.setIsClick(true);
                    mDBManager.saveStatisticalRecord(recordBean);
                }

                // Without a login, the click stops here and only asks the listener to show the
                // login dialog.
                if (!RewardManager.isLoggedIn()) {
                    if (mListener != null) mListener.OnShowLoginDialog();
                    return;
                }

                if (bean.getRecordType() == 1) {
                    try {
                        // Passes the remaining ms as they stand at click time, together with the
                        // record.
                        if (mListener != null) mListener.OnShowLuckDraw(mCountDownTime, bean);
                    } catch (Exception e) {
                        JHLogUtils.e("onBind: " + e.getMessage());
                        // If the listener throws, the countdown is stopped, the list is refreshed
                        // and a toast is shown, so the exception does not escape the click.
                        mHandler.removeCallbacks(getCountDownRaunnable());
                        if (mListener != null) mListener.OnRefreshLuckDraw();
                        ToastUtil.showLong("红包正在路上，请继续闯关");
                    }
                } else {
                    // For other record types, the click only compares the cash balance with the
                    // reward value and shows a toast. When the balance covers the reward, the
                    // attempt is also logged to both event trackers. Nothing is withdrawn on this
                    // path.
                    if (mValueUtil.getAccountBalance() >= Float.valueOf(bean.getRewardValue())) {
                        ToastUtil.showShort("需累计登录，并且等级达到30级即可提现");
                        EventTracker2.onEvent("Withdraw", "{\"LuckDraw\":\"Account_" + mValueUtil.getAccountBalance() + "/RMB_" + bean.getRewardValue() + "\"}");
                        EventTracker.getInstance().onEvent("Withdraw", "LuckDraw", "Account_" + mValueUtil.getAccountBalance() + "/RMB_" + bean.getRewardValue());
                    } else {
                        ToastUtil.showLong("现金账户余额不足");
                    }
                }
            });
        }

        @Override
        public int getItemLayoutId() {
            return R.layout.item_withdraw_limit_holder_fcct;
        }
    }

    /**
     * Row for type 3 records, driven by the record's red task. A finished task (status 2) shows a
     * full bar and can be withdrawn. An unfinished task shows how many levels remain and counts
     * down to the task's expiry.
     */
    public class WithdrawLimitHolder2 extends ViewHolderImp<LuckDrawRecordBean> {
        @BindView(R.id.mine_limited_title_tv)
        public TextView mLimitTitleTv;

        @BindView(R.id.mine_limited_time_layout)
        public LinearLayout mLimitTimeLayout;
        @BindView(R.id.mine_limited_time_tv)
        public TextView mLimitTimeTv;
        @BindView(R.id.mine_limited_withdrawal_pb)
        public ProgressBar mLimitPb;
        @BindView(R.id.mine_withdrawal_btn2)
        public ImageView mWithdrawalBtn2;
        @BindView(R.id.mine_withdraw_guide)
        public ImageView mWithdrawGuide;


        private Handler mHandler;
        private Runnable mCountDownRunnable;
        private int mLimitTotalTime = 0;
        private int mCountDownTime = 0;
        private long mRecordTime = 0;

        private AnimatorSet mGuideAnim;

        @Override
        public void initView() {
            ButterKnife.bind(this, getItemView());
            if (mHandler == null) mHandler = new Handler();
            if (mDBManager == null) mDBManager = DBManager.getInstance();
            if (mValueUtil == null) mValueUtil = QuizValueUtil.getInstance();
            if (mSdf == null) mSdf = new SimpleDateFormat("mm:ss");

            mGuideAnim = new AnimatorSet();
            ObjectAnimator guideScaleX = ObjectAnimator.ofFloat(mWithdrawGuide, "scaleX", new float[]{1f, 1.05f, 0.95f, 1.1f, 0.9f, 1f});
            guideScaleX.setRepeatCount(ValueAnimator.INFINITE);
            guideScaleX.setDuration(2000);

            ObjectAnimator guideScaleY = ObjectAnimator.ofFloat(mWithdrawGuide, "scaleY", new float[]{1f, 1.05f, 0.95f, 1.1f, 0.9f, 1f});
            guideScaleY.setRepeatCount(ValueAnimator.INFINITE);
            guideScaleY.setDuration(2000);

            mGuideAnim.playTogether(guideScaleX, guideScaleY);
        }

        public Runnable getCountDownRaunnable() {
            if (mCountDownRunnable == null) {
                mCountDownRunnable = new Runnable() {
                    @Override
                    public void run() {
                        // As in the first holder, a row off the screen stops ticking.
                        if (!getItemView().isAttachedToWindow()) return;
                        if (mCountDownTime >= 0) {
                            mLimitTimeTv.setText(mSdf.format(new Date(mCountDownTime)));
                            mLimitPb.setMax(mLimitTotalTime);
                            mLimitPb.setProgress(mCountDownTime);
                            mCountDownTime -= 1000;
                            mHandler.postDelayed(getCountDownRaunnable(), 1000);
                        } else {
                            // Unlike in the first holder, the end of this countdown deletes
                            // nothing and only asks the listener to refresh.
                            if (mListener != null) mListener.OnRefreshLuckDraw();
                        }
                    }
                };
            }
            return mCountDownRunnable;
        }

        @Override
        public void onBind(LuckDrawRecordBean bean, int position) {
            mGuideAnim.start();

            LocalRedTask redTask = bean.getRedTask();
            mWithdrawalBtn2.setImageResource(R.mipmap.reward_img_withdrawal_btn6_fcct);

            if (redTask.status == 2) {  // 可以提现
                mLimitTimeLayout.setVisibility(View.INVISIBLE);
                // Cancels any countdown left from an earlier bind of this recycled holder, since a
                // finished task shows no timer.
                mHandler.removeCallbacks(getCountDownRaunnable());

                // A maximum of 1 with progress 1 fills the bar completely for a finished task.
                mLimitPb.setMax(1);
                mLimitPb.setProgress(1);

                Spanned content = Html.fromHtml("<font color='#1C1C1C'>已完成闯关条件，可提现</font><font color='#FF7058'> " + redTask.amount + "元");
                mLimitTitleTv.setText(content);
            } else {
                QuizRecordBean quizRecordBean = mDBManager.getQuizRecord();
                // A missing quiz record is replaced by a fresh one, so the count of correct
                // answers can still be read.
                if (quizRecordBean == null) quizRecordBean = new QuizRecordBean();
                int diff = redTask.taskTarget - quizRecordBean.getTotalTrueAnswer();
                // The gap shown is at least 1. With a target of 50 and 47 correct answers it shows
                // 3; with 52 correct answers it still shows 1.
                if (diff <= 0) diff = 1;
                Spanned content = Html.fromHtml("<font color='#1C1C1C'>距离提现</font><font color='#FF7058'> " + redTask.amount + "元</font><font color='#1C1C1C'>，还差</font><font color='#FF7058'> " + diff + "</font><font color='#1C1C1C'>关</font>");
                mLimitTitleTv.setText(content);

                mLimitTimeLayout.setVisibility(View.VISIBLE);
                long expiredTime = redTask.expiredTime;
                long now = QuizValueUtil.getSystemTime();
                // An already expired task starts no countdown; the listener is asked to refresh
                // the list instead.
                if (now >= expiredTime) {
                    if (mListener != null) mListener.OnRefreshLuckDraw();
                } else {
                    // The bar's maximum is taskCount minutes, while the remaining time comes from
                    // the expiry. For example, taskCount 30 gives a maximum of 1800000 ms, and an
                    // expiry 600000 ms away starts the bar at one third.
                    mLimitTotalTime = redTask.taskCount * 60 * 1000;// 毫秒
                    mCountDownTime = (int) (redTask.expiredTime - QuizValueUtil.getSystemTime());
                    mHandler.removeCallbacks(getCountDownRaunnable());
                    mHandler.post(getCountDownRaunnable());
                }
            }

            mWithdrawalBtn2.setOnClickListener(view -> onWithdrawRedTaskClick(redTask, bean, view));
        }

        /**
         * Handles a click on the withdraw button. It ignores quick repeat taps and asks for login
         * when needed. It withdraws only a finished task (status 2); any other status just shows a
         * toast.
         */
        private void onWithdrawRedTaskClick(LocalRedTask redTask, LuckDrawRecordBean bean, View view) {
            if (FastClickUtil.isFastClick()) return;

            if (!RewardManager.isLoggedIn()) {
                if (mListener != null) mListener.OnShowLoginDialog();
                return;
            }

            if (redTask.status == 2) {
                // Loading is shown before the request and dismissed in the result handler,
                // whatever the result code.
                if (mListener != null) mListener.OnShowLoading();
                RewardManager.withdraw(bean.getRedTask(), new WithdrawCallback() {
                    @Override
                    public void onWithdrawResult(WithdrawResult withdrawResult) {
                        // The result is handed to the main looper before any views, toasts or
                        // listener calls are touched, whichever thread delivers it.
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                // Code 0 is the only result that logs the success event, with the
                                // task id, time, balance, correct-answer total and sid. Every
                                // result shows its message, dismisses loading and refreshes the
                                // list.
                                if (withdrawResult.code == 0) {
                                    QuizRecordBean quizRecordBean = DBManager.getInstance().getQuizRecord();
                                    if (quizRecordBean == null)
                                        quizRecordBean = new QuizRecordBean();
                                    EventTracker2.onEvent("Seep", "{\"Seep_" + redTask.id + "\":\"WithdrawTime=" + QuizValueUtil.getSystemTime() + "/Balance=" + RewardManager.getBalance() + "/TotalAnser=" + quizRecordBean.getTotalTrueAnswer() + "/Path=WithdrawSuccess/sid=" + redTask.sid + "\"}");
                                }
                                ToastUtil.showShort(withdrawResult.msg);
                                if (mListener != null) {
                                    mListener.OnDismissLoading();
                                }

                                if (mListener != null) {
                                    mListener.OnRefreshLuckDraw();
                                }
                            }
                        });
                    }
                });
            } else {
                ToastUtil.showShort("任务还未完成");
            }
        }


        @Override
        public int getItemLayoutId() {
            return R.layout.item_withdraw_limit_holder2_fcct;
        }
    }

    /**
     * Optional receiver of row actions. It may stay unset, so every use checks it for null.
     */
    private OnListener mListener;

    public void setOnListener(OnListener listener) {
        this.mListener = listener;
    }

    public interface OnListener {
        /**
         * Receives the remaining countdown in ms at click time, along with the clicked record.
         */
        void OnShowLuckDraw(int countDownTime, LuckDrawRecordBean bean);

        void OnShowLoading();

        void OnDismissLoading();

        /**
         * Asked to reload the list after a record expires or is deleted, after asking for the luck
         * draw throws, or after a withdrawal result arrives.
         */
        void OnRefreshLuckDraw();

        void OnShowLoginDialog();
    }

}
