/*
 * Shows a full-screen dialog after a wrong answer with the account balance, the number of answers
 * left before the next lucky draw, and a progress tip toward withdrawing or levelling up. The
 * reward button plays either a full-screen video or a rewarded video; when the ad ends, the
 * listener's OnSeeVideo runs through mHandler and the dialog closes. The close button can be
 * locked behind a three-second countdown driven by the same mHandler and one reused Runnable.
 * processLogic depends on mValueUtil and mHandler, which initData creates, and it reads the counts
 * passed in through the two setters, so those must be set before it runs.
 */
package com.valvavo.android.answer.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.valvavo.android.answer.AppApplication;
import com.valvavo.android.answer.model.bean.QuizRecordBean;
import com.valvavo.android.answer.ui.activity.MainActivity;
import com.valrera.android.xsbusi.module.WithdrawConfigBean;
import com.valrera.android.xsbusi.module.WithdrawItemV3;

import game.pridalia.R;
import com.valvavo.android.answer.utils.SPUtil;
import com.valvavo.android.answer.utils.SharedPreferencesUtil;
import com.valvavo.android.answer.model.local.DBManager;
import game.pridalia.BaseDialog;
import game.pridalia.AdManager;
import game.pridalia.RewardManager;
import com.zalvabex.jubaopen.utils.FastClickUtil;
import com.valvavo.android.answer.utils.QuizValueUtil;

public class QuizResultFalseDialog extends BaseDialog {

    private Context mContext;

    @BindView(R.id.quiz_total_price_tv)
    public TextView mTotalPriceTv;
    @BindView(R.id.quiz_top_tips_rl)
    public LinearLayout mTopTipsRl;
    @BindView(R.id.main_top_tips_price1_tv)
    public TextView mTopTipsPrice1Tv;
    @BindView(R.id.main_top_tips_price2_tv)
    public TextView mTopTipsPrice2Tv;
    @BindView(R.id.quiz_answer_tips2_tv)
    public TextView mTips2TV;
    @BindView(R.id.quiz_reward_btn)
    public ImageView mRewardBtn;
    @BindView(R.id.quiz_cancle_btn)
    public TextView mCancleBtn;

    private OnListener mListener;
    private QuizValueUtil mValueUtil;
    /**
     * Stays 0 unless setTotalTrueNum is called; only showWithdrawTips reads it, to work out the
     * user's level.
     */
    private int mTotalTrueNum = 0;
    /**
     * Stays 0 unless setTodayTrueNum is called; only showWithdrawTips reads it, for the
     * 80-answers-today hint.
     */
    private int mTodayTrueNum = 0;
    /**
     * Shared by the close-button countdown and both ad-over callbacks; dismiss removes whatever is
     * still queued on it.
     */
    private Handler mHandler;
    /**
     * Created once by getPlayerRaunnable, so every tick reschedules the same instance and
     * removeCallbacksAndMessages can clear it.
     */
    private Runnable mRunnable;
    /**
     * Seconds left in the countdown; it counts down to 0 and is then reset to 3 so a later
     * countdown can start over.
     */
    private int mTimes = 3;

    @Override
    public int getLayoutId() {
        return R.layout.dialog_quiz_result_false_fcct;
    }

    public QuizResultFalseDialog(Context context) {
        super(context, R.style.NormalDialog);
        mContext = context;

    }

    /**
     * Tells the listener about the tap before any ad loads, then picks the ad type; the dialog
     * stays open until the ad reports it is over.
     */
    private void onRewardClick(View view) {
        if (FastClickUtil.isFastClick())
            return;
        if (mListener != null) {
            mListener.OnClickSeeVideo();
        }

        int payType = SharedPreferencesUtil.getInstance().getInt("SP_PRICE_ABTEST", 0);
        // Uses a full-screen video while fewer than 5 have been counted and the price test value
        // is not 2, and otherwise a rewarded video. For example, a count of 4 with value 0 gives a
        // full-screen video, while value 2 always gives a rewarded video.
        if (SPUtil.getFullVideoCount() < 5 && payType != 2) {
            AdManager.showFullVideoWithListener(2, new AdManager.AdListener() {
                @Override
                public void onAdPlay() {
                }

                @Override
                public void onAdOver() {
                    // Posting to mHandler runs the listener and dismiss on the handler's thread;
                    // the owner-activity and isShowing checks avoid dismissing when the window is
                    // no longer there.
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (mListener != null) {
                                mListener.OnSeeVideo();
                            }
                            if (getOwnerActivity() != null && !getOwnerActivity().isFinishing() && isShowing()) {
                                dismiss();
                            }
                        }
                    });
                }

                @Override
                public void onAdCD() {
                }

                @Override
                public void onAdError() {
                    // On failure only a toast appears; OnSeeVideo is not called and the dialog
                    // stays open.
                    Toast.makeText(mContext, "不好意思哈，广告请求失败", Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            AdManager.showRewardVideo(2, new AdManager.AdListener() {
                @Override
                public void onAdPlay() {
                }

                @Override
                public void onAdOver() {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (mListener != null) {
                                mListener.OnSeeVideo();
                            }
                            if (getOwnerActivity() != null && !getOwnerActivity().isFinishing() && isShowing()) {
                                dismiss();
                            }
                        }
                    });
                }

                @Override
                public void onAdCD() {
                }

                @Override
                public void onAdError() {
                    Toast.makeText(mContext, "不好意思哈，广告请求失败", Toast.LENGTH_SHORT).show();
                }
            });
        }

    }

    /**
     * The listener hears about the close before the dialog goes away; if the listener is null, the
     * dialog still dismisses.
     */
    private void onCloseClick(View view) {
        if (FastClickUtil.isFastClick())
            return;
        if (mListener != null) {
            mListener.OnClose();
        }
        dismiss();
    }

    /**
     * Looks for config entries whose balance text exactly equals the string form of the withdraw
     * amount, so a differently formatted number will not match. Each match rewrites the same three
     * views, so the last match wins. A null or empty config leaves the tips hidden.
     */
    private void showWithdrawTips(WithdrawConfigBean configBean) {
        if (configBean != null && configBean.withdrawConfigs != null && configBean.withdrawConfigs.size() > 0) {

            for (WithdrawItemV3 item : configBean.withdrawConfigs) {
                if (item == null || TextUtils.isEmpty(item.balance)) {
                    continue;
                }

                if (item.balance.equals(RewardManager.getWithdrawAmount() + "")) {
                    // When the user has logged in on fewer days than the entry requires, the tip
                    // counts toward 80 correct answers today. For example, 65 today gives 15; at
                    // 80 or more, nothing is shown.
                    if (configBean.daysLogin < item.totalDdays) {
                        if (mTodayTrueNum < 80) {
                            Spanned sp = Html.fromHtml("<font color='#243853'>今日再答</font><font color='#D46251'>" + (80 - mTodayTrueNum) + "</font><font color='#243853'> 题</font>");
                            mTopTipsPrice1Tv.setText(sp);

                            Spanned sp2 = Html.fromHtml("<font color='#243853'>可提现</font>");
                            mTopTipsPrice2Tv.setText(sp2);
                            mTopTipsRl.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // Levels below 29 get a hint; getLevelNeedTopics(level + 1) minus the
                        // total correct answers is how many more are needed to reach the next
                        // level.
                        if (mValueUtil.getUserLevel(mTotalTrueNum) < 29) {
                            // Worked case: if the user is at level 3, getLevelNeedTopics(4)
                            // returns 120 and the total is 100, the tip reads 20 more and the
                            // second line reads level 4.
                            Spanned sp = Html.fromHtml("<font color='#243853'>今日再答</font><font color='#D46251'>" + (mValueUtil.getLevelNeedTopics(mValueUtil.getUserLevel(mTotalTrueNum) + 1) - mTotalTrueNum) + "</font><font color='#243853'> 题</font>");
                            mTopTipsPrice1Tv.setText(sp);

                            Spanned sp2 = Html.fromHtml("<font color='#243853'>可升级 </font><font color='#D46251'>" + (mValueUtil.getUserLevel(mTotalTrueNum) + 1) + "</font><font color='#243853'> 级</font>");
                            mTopTipsPrice2Tv.setText(sp2);
                            mTopTipsRl.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        }
    }

    /**
     * Stretches the dialog window to fill the screen in both directions.
     */
    private void setWindowLocation() {
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
    }

    @Override
    public void onBackPressed() {
        // 屏蔽返回键
    }

    /**
     * Clears every pending tick and queued ad-over post before closing, so none of them touch the
     * views after dismissal.
     */
    @Override
    public void dismiss() {
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        super.dismiss();
    }

    /**
     * Each run shows the current count, decrements it and reposts itself 1000 ms later. Trace:
     * after "3s" is posted, the runs show 3s, 2s and 1s; the fourth run sees 0, unlocks the
     * button, restores its label and resets mTimes to 3.
     */
    public Runnable getPlayerRaunnable() {
        if (mRunnable == null) {
            mRunnable = new Runnable() {
                @Override
                public void run() {
                    if (mTimes == 0) {
                        mCancleBtn.setClickable(true);
                        mCancleBtn.setText("下一关,继续赚钱");
                        mTimes = 3;
                    } else {
                        mCancleBtn.setText(mTimes + "s");
                        mTimes--;
                        mHandler.postDelayed(getPlayerRaunnable(), 1000);
                    }

                }
            };
        }

        return mRunnable;
    }

    @Override
    public void initClick() {
        super.initClick();

        // setOnClickListener makes a view clickable, so the setClickable(false) in processLogic
        // only holds if it runs after this call.
        mRewardBtn.setOnClickListener(v -> onRewardClick(v));
        mCancleBtn.setOnClickListener(v -> onCloseClick(v));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setWindowLocation();
        setCanceledOnTouchOutside(false);
        mValueUtil = QuizValueUtil.getInstance();
        // A no-argument Handler is bound to the looper of the thread that runs initData.
        mHandler = new Handler();
    }

    @Override
    public void processLogic() {
        super.processLogic();
        // A missing record is replaced by a fresh bean, so the draw count below uses that bean's
        // default total.
        QuizRecordBean quizRecordBean = DBManager.getInstance().getQuizRecord();
        if (quizRecordBean == null)
            quizRecordBean = new QuizRecordBean();
        mTotalPriceTv.setText(mValueUtil.getFormatValue(mValueUtil.getAccountBalance()) + "元");
        // The difference is shown as computed, with no lower bound.
        mTips2TV.setText((MainActivity.mNextLuckDrawNum - quizRecordBean.getTotalTrueAnswer()) + "");

        // With the delay disabled the button is usable at once; otherwise it shows 3s, starts
        // ticking right away and ignores taps until the countdown unlocks it.
        if (!RewardManager.isCancelDelayEnabled()) {
            mCancleBtn.setText("下一关,继续赚钱");
        } else {
            mCancleBtn.setText("3s");
            mHandler.post(getPlayerRaunnable());
            mCancleBtn.setClickable(false);
        }
        // Hidden first; only the branches below that fill both tip texts make it visible again.
        mTopTipsRl.setVisibility(View.GONE);
        // Example: with a balance of 0.25 and a withdraw amount of 0.3, the first line shows the
        // formatted 0.05 still needed and the second shows 0.3. Otherwise the config is fetched
        // through a callback, and the tip appears only if a matching entry is found.
        if (mValueUtil.getAccountBalance() < RewardManager.getWithdrawAmount()) {
            Spanned sp = Html.fromHtml("<font color='#243853'>再赚 </font><font color='#D46251'>" + mValueUtil.getFormatValue(RewardManager.getWithdrawAmount() - mValueUtil.getAccountBalance()) + "</font><font color='#243853'> 元</font>");
            mTopTipsPrice1Tv.setText(sp);

            Spanned sp2 = Html.fromHtml("<font color='#243853'>可提现 </font><font color='#D46251'>" + RewardManager.getWithdrawAmount() + "</font><font color='#243853'> 元</font>");
            mTopTipsPrice2Tv.setText(sp2);
            mTopTipsRl.setVisibility(View.VISIBLE);
        } else {
            mValueUtil.getWithdrawConfig(configBean -> showWithdrawTips(configBean));
        }
    }

    /**
     * May be left null; every use checks it first.
     */
    public void setOnListener(OnListener listener) {
        mListener = listener;
    }

    /**
     * OnClickSeeVideo fires on the tap before the ad, OnSeeVideo after the ad is over, and OnClose
     * from the close button just before dismissal.
     */
    public interface OnListener {
        void OnClickSeeVideo();

        void OnSeeVideo();

        void OnClose();
    }

    public void setTodayTrueNum(int todayTrueNum) {
        mTodayTrueNum = todayTrueNum;
    }

    public void setTotalTrueNum(int totalTrueNum) {
        mTotalTrueNum = totalTrueNum;
    }
}
