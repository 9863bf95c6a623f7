/*
 * Shows the full-screen result after a correct answer: the reward just earned, the balance and
 * progress toward the withdrawal target, a streak bonus tier, a level panel and a top tip line.
 * The user closes it through one of two buttons. Callers pass the streak, totals, today's count,
 * config and listener through the setters; processLogic reads them, so they count only if set
 * before it runs. processLogic also writes next-level data into QuizValueUtil and, when countdown
 * is enabled, starts a one-second Runnable on mHandler that locks the close button for three
 * ticks. dismiss removes that Runnable and resets mTimes for the next showing.
 */
package com.valvavo.android.answer.ui.dialog;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.valvavo.android.answer.ui.activity.MainActivity;
import com.valrera.android.xsbusi.module.RedPacketRewardConfig;
import com.valrera.android.xsbusi.module.WithdrawConfigBean;
import com.valrera.android.xsbusi.module.WithdrawItemV3;

import java.util.Random;

import com.valvavo.android.answer.utils.QuizValueUtil;
import game.pridalia.BaseDialog;
import com.zalvabex.jubaopen.utils.FastClickUtil;
import game.pridalia.FontUtil;
import game.pridalia.LogUtils;
import game.pridalia.R;
import game.pridalia.RewardManager;

public class QuizResultTrueDialog extends BaseDialog {

    @BindView(R.id.main_withdraw_tips_iv)
    public ImageView mTitleWithdrawTipsIv;
    @BindView(R.id.quiz_total_price_tv)
    public TextView mTotalPriceTv;
    @BindView(R.id.quiz_top_tips_rl)
    public LinearLayout mTopTipsRl;
    @BindView(R.id.main_top_tips_price1_tv)
    public TextView mTopTipsPrice1Tv;
    @BindView(R.id.main_top_tips_price2_tv)
    public TextView mTopTipsPrice2Tv;
    @BindView(R.id.quiz_300_layout)
    public RelativeLayout m300Layout;
    @BindView(R.id.quiz_300_pb)
    public ProgressBar m300Pb;
    @BindView(R.id.quiz_300_tv)
    public TextView m300Tv;
    @BindView(R.id.quiz_reward_tv)
    public TextView mRewardTv;
    @BindView(R.id.quiz_answer_tips1_tv)
    public TextView mTips1Tv;
    @BindView(R.id.quiz_answer_tips_layout)
    public LinearLayout mTipsLayout;
    @BindView(R.id.quiz_answer_tips2_tv)
    public TextView mTips2Tv;
    @BindView(R.id.quiz_answer_tips3_tv)
    public TextView mTips3Tv;
    @BindView(R.id.quiz_reward_btn)
    public ImageView mRewardBtn;
    @BindView(R.id.quiz_cancle_btn)
    public TextView mCancleBtn;
    @BindView(R.id.quiz_level_rl)
    public RelativeLayout mLevelRl;
    @BindView(R.id.quiz_level_tips)
    public TextView mLevelTips;
    @BindView(R.id.quiz_level_pb)
    public ProgressBar mLevelPb;
    @BindView(R.id.quiz_last_level)
    public TextView mLastLevel;
    @BindView(R.id.quiz_current_level)
    public TextView mCurrentLevel;
    @BindView(R.id.quiz_level_desc)
    public TextView mLevelDesc;

    /**
     * Main-looper handler that runs the countdown; it is created in initData, so dismiss checks it
     * for null.
     */
    private Handler mHandler;
    /**
     * Reward config for this showing; when null, processLogic skips the reward, streak, progress,
     * level and tip sections, and the click handlers skip the listener.
     */
    private RedPacketRewardConfig mPkgConfig;
    private QuizValueUtil mValueUtil;
    //倒计时秒数
    private int mTimes = 3;
    private OnListener mListener;
    private int mTotalTrueNum = 0;//答对总数
    private int mTodayTrueNum = 0;//今日答对数
    private int mTrueNum = 0;//连续答对数

    /**
     * Built once by initAnim and reused on later showings.
     */
    private AnimatorSet mWithdrawTipsAnim;//提现提示动画

    private DoubleRewardDialog doubleRewardDialog;

    public QuizResultTrueDialog(Context context) {
        super(context, R.style.NormalDialog);
    }

    private boolean isCanShow = false;

    @Override
    public int getLayoutId() {
        return R.layout.dialog_quiz_result_true_fcct;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setWindowLocation();
        setCanceledOnTouchOutside(false);

        mValueUtil = QuizValueUtil.getInstance();
        // Bound to the main looper so the countdown Runnable may update mCancleBtn directly.
        mHandler = new Handler(Looper.getMainLooper());
    }

    private Runnable mRunnable;

    /**
     * Returns one lazily created Runnable, so each post and the removal in dismiss refer to the
     * same object. Each run with mTimes above zero shows the count, lowers it and reposts itself
     * one second later; at zero it unlocks the button and sets mTimes back to 3. Started from 3 by
     * processLogic, the button reads 3s, 2s, 1s and unlocks about three seconds in.
     */
    public Runnable getPlayerRaunnable() {
        if (mRunnable == null)
            mRunnable = new Runnable() {
                @Override
                public void run() {
                    if (mTimes == 0) {
                        mCancleBtn.setClickable(true);
                        mCancleBtn.setText("领奖，开始下一题");
                        mTimes = 3;
                    } else {
                        mCancleBtn.setText(mTimes + "s");
                        mTimes--;
                        mHandler.postDelayed(getPlayerRaunnable(), 1000);
                    }
                }
            };
        return mRunnable;
    }


    /**
     * 初始化逻辑
     */
    @Override
    public void processLogic() {
        super.processLogic();

        // The balance line is set even when no config was given.
        mTotalPriceTv.setText(mValueUtil.getFormatValue(mValueUtil.getAccountBalance()) + "元");

        if (mPkgConfig != null) {
            mRewardTv.setText("+" + mValueUtil.getFormatValue(mPkgConfig.value) + "元");

            if (mPkgConfig.antiMode) {
                mTips1Tv.setVisibility(View.VISIBLE);
            } else {
                mTips1Tv.setVisibility(View.GONE);
            }

            // Streak bonus tiers: 5 to 14 correct in a row show 10%, 15 to 29 show 20%, 30 to 49
            // show 30%, 50 and up show 50%, each with that share of the reward. For example a
            // streak of 20 on a reward of 2.0 shows x20 and 20% of 2.0, that is 0.4. Below 5 the
            // row is INVISIBLE, so it keeps its space.
            if (mTrueNum >= 5) {
                mTipsLayout.setVisibility(View.VISIBLE);
                mTips2Tv.setText("x" + mTrueNum);
                if (mTrueNum < 15) {
                    mTips3Tv.setText("10%（" + mValueUtil.getFormatValue(mPkgConfig.value * 0.1f) + "元）");
                } else if (mTrueNum < 30) {
                    mTips3Tv.setText("20%（" + mValueUtil.getFormatValue(mPkgConfig.value * 0.2f) + "元）");
                } else if (mTrueNum < 50) {
                    mTips3Tv.setText("30%（" + mValueUtil.getFormatValue(mPkgConfig.value * 0.3f) + "元）");
                } else {
                    mTips3Tv.setText("50%（" + mValueUtil.getFormatValue(mPkgConfig.value * 0.5f) + "元）");
                }
            } else {
                mTipsLayout.setVisibility(View.INVISIBLE);
            }

            // Progress toward the withdrawal target, shown while the balance does not exceed it.
            // The bar takes the balance cut to an int and the label takes the ratio: a balance of
            // 150 against a target of 300 gives 150 * 100 / 300 = 50%.
            if (mValueUtil.getAccountBalance() <= RewardManager.getWithdrawTarget()) {
                m300Layout.setVisibility(View.VISIBLE);
                m300Pb.setMax(RewardManager.getWithdrawTarget());
                m300Pb.setProgress((int) mValueUtil.getAccountBalance());
                m300Tv.setText(mValueUtil.getFormatValue(mValueUtil.getAccountBalance() * 100 / RewardManager.getWithdrawTarget()) + "%");
            } else {
                m300Layout.setVisibility(View.INVISIBLE);
            }

            // The level panel is hidden by default. For level 10 or below, it shows only when the
            // total correct count equals getLevelNeedTopics(level). For levels 11-28, it shows progress
            // toward the next level. From 29 up, it never shows.
            mLevelRl.setVisibility(View.INVISIBLE);
            if (mPkgConfig.level < 29) {
                if (mPkgConfig.level <= 10) {
                    LogUtils.log("111 NeedTopic=" + mValueUtil.getLevelNeedTopics(mPkgConfig.level) + "\tmTotalTrueNum=" + mTotalTrueNum);
                    if (mTotalTrueNum == mValueUtil.getLevelNeedTopics(mPkgConfig.level)) {
                        mLevelRl.setVisibility(View.VISIBLE);
                        mLevelTips.setVisibility(View.VISIBLE);

                        mLastLevel.setText("Lv" + (mPkgConfig.level - 1));
                        mCurrentLevel.setText("Lv" + mPkgConfig.level);
                        // A max and progress of 1 show a full bar for the level just reached.
                        mLevelPb.setMax(1);
                        mLevelPb.setProgress(1);

                        // nextInt(9) returns 0 to 8, so the shown share runs from 90% to 98%.
                        mLevelTips.setText("超过" + (90 + new Random().nextInt(9)) + "%的人");
                        Spanned tips = Html.fromHtml("<font color='#FFFFFF'>恭喜您的用户等级达到</font><font color='#ECC83E'> " + mPkgConfig.level + " </font><font color='#FFFFFF'>级</font>");
                        mLevelDesc.setText(tips);
                    }
                } else {
                    mLevelRl.setVisibility(View.VISIBLE);
                    mLevelTips.setVisibility(View.GONE);

                    mLastLevel.setText("Lv" + mPkgConfig.level);
                    mCurrentLevel.setText("Lv" + (mPkgConfig.level + 1));
                    mLevelPb.setMax(mPkgConfig.nextLevelTitleCount);
                    mLevelPb.setProgress(mTotalTrueNum);

                    // Questions left to the next level, shown as at least 1: a next-level count of
                    // 120 with 100 correct gives 20.
                    int count = mPkgConfig.nextLevelTitleCount - mTotalTrueNum;
                    Spanned tips = Html.fromHtml("<font color='#FFFFFF'>还需再过</font><font color='#ECC83E'> " + (count <= 0 ? 1 : count) + " </font><font color='#FFFFFF'>关升到</font><font color='#ECC83E'> " + (mPkgConfig.level + 1) + " </font><font color='#FFFFFF'>级</font");
                    mLevelDesc.setText(tips);
                }
            }

            mTopTipsRl.setVisibility(View.GONE);//先默认不显示
            // Below the target the tip states the gap; at or above it, the tip stays hidden unless
            // refreshWithdrawTips, fed by the withdraw config callback, finds a matching entry.
            if (mValueUtil.getAccountBalance() < RewardManager.getWithdrawTarget()) {
                Spanned tips = Html.fromHtml("<font color='#243853'>再赚 </font><font color='#D46251'>" + mValueUtil.getFormatValue(RewardManager.getWithdrawTarget() - mValueUtil.getAccountBalance()) + "</font><font color='#243853'> 元</font>");
                mTopTipsPrice1Tv.setText(tips);

                Spanned tips2 = Html.fromHtml("<font color='#243853'>可提现 </font><font color='#D46251'>" + RewardManager.getWithdrawTarget() + "</font><font color='#243853'> 元</font>");
                mTopTipsPrice2Tv.setText(tips2);
                mTopTipsRl.setVisibility(View.VISIBLE);
            } else {
                //更新提现配置
                mValueUtil.getWithdrawConfig(config -> {
                    refreshWithdrawTips(config);
                });
            }

            // Stores the next level and its required count in the shared QuizValueUtil instance;
            // RewardDialog writes the same pair.
            mValueUtil.setmNextLevel(mPkgConfig.level + 1);
            mValueUtil.setmNextLevelAnswer(mPkgConfig.nextLevelTitleCount);
            // The level reward is added only for a balance of at least 280 and below 300.
            if (mValueUtil.getAccountBalance() >= 280 && mValueUtil.getAccountBalance() < 300) {
                mValueUtil.addLevelReward(mPkgConfig.value);
            }
        }

        // With countdown off the button is usable at once; otherwise it starts as an unclickable
        // 3s and the Runnable takes over from there.
        if (!RewardManager.isCountdownEnabled()) {
            mCancleBtn.setText("领奖，开始下一关");
            mCancleBtn.setClickable(true);
        } else {
            mCancleBtn.setText("3s");
            mCancleBtn.setClickable(false);
            mHandler.post(getPlayerRaunnable());
        }

        // The withdraw hint icon pulses once the total correct count reaches
        // MainActivity.mNextLuckDrawNum.
        if (mTotalTrueNum >= MainActivity.mNextLuckDrawNum) {
            mTitleWithdrawTipsIv.setVisibility(View.VISIBLE);
            initAnim();
            mWithdrawTipsAnim.start();
        } else {
            mTitleWithdrawTipsIv.setVisibility(View.GONE);
        }
    }

    @Override
    public void initWidget() {
        super.initWidget();
        FontUtil.applyFont(mRewardTv);
    }

    /**
     * 初始化监听
     */
    @Override
    public void initClick() {
        super.initClick();
        // The two buttons report to different listener methods.
        mRewardBtn.setOnClickListener(this::onRewardCloseClick);
        mCancleBtn.setOnClickListener(this::onDirectCloseClick);
    }

    /**
     * Fast repeat taps are ignored. The listener is optional and hears only of a dialog shown with
     * a config; the dialog always dismisses afterwards.
     */
    private void onRewardCloseClick(View view) {
        if (FastClickUtil.isFastClick()) {
            return;
        }
        if (mListener != null && mPkgConfig != null)
            mListener.OnRewardClose(mPkgConfig.configId);

        dismiss();
    }

    /**
     * Same tap filter and dismissal as onRewardCloseClick, but reports through OnDirectClose with
     * the config's two extra-reward flags.
     */
    private void onDirectCloseClick(View view) {
        if (FastClickUtil.isFastClick()) {
            return;
        }
        if (mListener != null && mPkgConfig != null)
            mListener.OnDirectClose(mPkgConfig.configId, mPkgConfig.hasExtraReward, mPkgConfig.hasExtraRewardv2);

        dismiss();
    }

    /**
     * 刷新提现提示
     */
    private void refreshWithdrawTips(WithdrawConfigBean bean) {
        // Returns without touching any view when the bean or its item list is null or empty.
        if (bean == null) return;
        if (bean.withdrawConfigs == null || bean.withdrawConfigs.size() <= 0) return;
        //查找符合的提现配置
        for (WithdrawItemV3 item : bean.withdrawConfigs) {
            if (item == null || TextUtils.isEmpty(item.balance)) continue;
            // Matches by the target's decimal string, so a target of 300 matches an item balance
            // of "300". Every match runs the body, so with duplicates the last one sets the tip.
            if (item.balance.equals(RewardManager.getWithdrawTarget() + "")) {
                //check if available
                int currentDay = bean.serverLogin ? item.daysLogin : bean.daysLogin;
                if (currentDay < item.totalDdays) {
                    //登录天数不足，不符合提现要求
                    if (mTodayTrueNum < 80) {
                        // Questions left today toward 80, plus one: 30 answered today gives 80 -
                        // 30 + 1 = 51.
                        int can = 80 - mTodayTrueNum + 1;
                        if (can <= 0) can = 1;
                        mTopTipsPrice1Tv.setText(Html.fromHtml("<font color='#243853'>今日再答</font><font color='#D46251'>" + can + "</font><font color='#243853'> 题</font>"));
                        mTopTipsPrice2Tv.setText(Html.fromHtml("<font color='#243853'>可提现</font>"));
                        mTopTipsRl.setVisibility(View.VISIBLE);
                    } else {
                        // With 80 or more answered today, today counts as one more login day; if
                        // that reaches the required days, withdrawal is marked unlocked in
                        // QuizValueUtil and no tip is shown.
                        currentDay++;
                        if (currentDay >= item.totalDdays) {
                            mValueUtil.setWithdrawUnlocked(true);
                        }
                    }
                } else {
                    // With enough login days the tip turns to levels, and only below level 29.
                    if (mPkgConfig.level < 29) {
                        // For example, getLevelNeedTopics(level + 1) = 50 with 45 correct in total gives
                        // 6. The count is shown as at least 1.
                        int count = mValueUtil.getLevelNeedTopics(mPkgConfig.level + 1) - mTotalTrueNum + 1;
                        if (count <= 0) count = 1;
                        mTopTipsPrice1Tv.setText(Html.fromHtml("<font color='#243853'>今日再过</font><font color='#D46251'>" + count + "</font><font color='#243853'> 关</font>"));
                        mTopTipsPrice2Tv.setText(Html.fromHtml("<font color='#243853'>可升级 </font><font color='#D46251'>" + (mPkgConfig.level + 1) + "</font><font color='#243853'> 级</font>"));
                        mTopTipsRl.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

    /**
     * 提示动画
     */
    private void initAnim() {
        // Both axes pulse 1.0, 0.85, 1.0, 0.90, 1.0 over 2000 ms; a repeat count of 15 plays 16
        // cycles, about 32 seconds.
        if (mWithdrawTipsAnim == null) {
            mWithdrawTipsAnim = new AnimatorSet();
            ObjectAnimator animScaleX = ObjectAnimator.ofFloat(mTitleWithdrawTipsIv, "scaleX", 1.0f, 0.85f, 1.0f, 0.90f, 1.0f);
            animScaleX.setRepeatCount(15);
            animScaleX.setDuration(2000);
            ObjectAnimator animScaleY = ObjectAnimator.ofFloat(mTitleWithdrawTipsIv, "scaleY", 1.0f, 0.85f, 1.0f, 0.90f, 1.0f);
            animScaleY.setRepeatCount(15);
            animScaleY.setDuration(2000);
            mWithdrawTipsAnim.playTogether(animScaleX, animScaleY);
        }
    }

    /**
     * 设置窗口大小
     */
    private void setWindowLocation() {
        // Called from initData; stretches the window to fill the screen in both directions.
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
    }

    /**
     * Back is ignored, so with outside taps also off, the dialog closes through its buttons or a
     * direct dismiss call.
     */
    @Override
    public void onBackPressed() {

    }

    /**
     * 销毁
     */
    @Override
    public void dismiss() {
        // Removes the pending countdown runnable, so it cannot update the button after the dialog
        // closes, and rewinds its count for the next showing.
        if (mHandler != null)
            mHandler.removeCallbacksAndMessages(null);
        mTimes = 3;
        super.dismiss();
    }

    /**
     * Consecutive correct count for the streak row; this and the setters below only store values
     * for processLogic to read.
     */
    public void setContinuTrueNum(int num) {
        this.mTrueNum = num;
    }

    public void setPkgConfig(RedPacketRewardConfig config) {
        this.mPkgConfig = config;
    }

    public void setOnListener(OnListener onListener) {
        this.mListener = onListener;
    }

    public void setTotalTrueNum(int num) {
        this.mTotalTrueNum = num;
    }

    public void setTodayTrueNum(int num) {
        this.mTodayTrueNum = num;
    }

    /**
     * Close callbacks; each receives the config's configId and is called only when a config was
     * set.
     */
    public interface OnListener {
        void OnRewardClose(String configId);

        void OnDirectClose(String configId, boolean hasExtraReward, boolean hasExtraRewardv2);
    }

    /**
     * Shows the held double-reward dialog at most once each time isCanShow is set: the flag is
     * cleared first, and nothing shows when no dialog is held.
     */
    public void isShowDoubleDialog() {
        if (isCanShow) {
            isCanShow = false;
            if (doubleRewardDialog != null) {
                doubleRewardDialog.show();
            }
        }
    }
}
