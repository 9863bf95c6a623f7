package com.valvavo.android.answer.ui.fragment;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.calroza.jhadsdk.common.utils.JHLogUtils;
import com.valvavo.android.answer.model.bean.DailyTaskRecordBean;
import com.valvavo.android.answer.model.bean.LuckDrawRecordBean;
import com.valvavo.android.answer.model.bean.QuestionBean;
import com.valvavo.android.answer.model.bean.QuizRecordBean;
import com.valvavo.android.answer.model.bean.StatisticalRecordBean;
import com.valvavo.android.answer.ui.activity.MainActivity;
import com.valvavo.android.answer.ui.dialog.CongratsDialog;
import com.valvavo.android.answer.ui.dialog.DoubleRewardDialog;
import com.valvavo.android.answer.ui.dialog.LoadingDialog;
import com.valvavo.android.answer.ui.dialog.LoginDialog;
import com.valvavo.android.answer.ui.dialog.LoginPolicyDialog;
import com.valvavo.android.answer.ui.dialog.LuckDrawRewardDialog;
import com.valvavo.android.answer.ui.dialog.LuckForecastDialog;
import com.valvavo.android.answer.ui.dialog.PkgBufferDialog;
import com.valvavo.android.answer.ui.dialog.PkgBufferFailDialog;
import com.valvavo.android.answer.ui.dialog.PkgNewUserDialog;
import com.valvavo.android.answer.ui.dialog.PkgTurntableDialog;
import com.valvavo.android.answer.ui.dialog.QuizResultFalseDialog;
import com.valvavo.android.answer.ui.dialog.QuizResultTrueDialog;
import com.valvavo.android.answer.ui.dialog.RewardDialog;
import com.valvavo.android.answer.ui.dialog.VideoOverDialog;
import com.valvavo.android.answer.ui.dialog.WithdrawDailyDialog;
import com.valvavo.android.answer.ui.dialog.WithdrawRedTaskDialog;
import com.valvavo.android.answer.widget.text.SerifHeiMediumTextView;
import com.umeng.analytics.MobclickAgent;
import com.valrera.android.xsbusi.gamemodule.LuckDrawResult;
import com.valrera.android.xsbusi.gamemodule.RedPacketRewardResult;
import com.valrera.android.xsbusi.module.LocalRedTask;
import com.valrera.android.xsbusi.module.LuckDrawReward;
import com.valrera.android.xsbusi.module.RedPacketConfigResult;
import com.valrera.android.xsbusi.module.RedPacketRewardConfig;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.Date;
import java.util.List;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

import game.pridalia.R;
import com.bumptech.glide.request.RequestOptions;
import game.pridalia.TaskEventMessage;
import game.pridalia.RxBus;
import com.zalvabex.jubaopen.utils.ScreenUtil;
import game.pridalia.BusEvent;
import com.valvavo.android.answer.utils.SharedPreferencesUtil;
import game.pridalia.DateFormatUtils;
import com.valvavo.android.answer.utils.ToastUtil;
import game.pridalia.EventTracker;
import com.valvavo.android.answer.model.local.DBManager;
import com.bumptech.glide.Glide;
import game.pridalia.BaseFragment;
import com.valvavo.android.answer.presenter.MainQuizPresenter;
import game.pridalia.RewardManager;
import com.zalvabex.jubaopen.utils.FastClickUtil;
import game.pridalia.EventTracker2;
import com.valvavo.android.answer.presenter.contract.MainQuizContract;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import game.pridalia.Logger;
import com.valvavo.android.answer.utils.QuizValueUtil;
import game.pridalia.LogUtils;

/**
 * @apiNote 闯关出题Fragment
 */
@SuppressLint("NonConstantResourceId")
public class MainQuizFragment extends BaseFragment<MainQuizContract.Presenter> implements MainQuizContract.View {


    //region 定义
    @BindView(R.id.quiz_number_tv)
    public TextView mQizeNumberTv;//第几轮   第n轮
    /**
     * Shows mTotalTrueAnswerNum as plain text, refreshed on every question load in
     * updateQuestionView.
     */
    @BindView(R.id.quiz_total_true_answer_tv)
    public TextView mTotalTureAnswerTv;//累计得分

    /**
     * Made visible only when RewardManager.isRewardBuffOpen() is true and the streak is at least
     * 5; its two digit images are filled by setRewardBuffView from the streak tiers.
     */
    @BindView(R.id.ll_reward_buff)
    public LinearLayout llRewardBuff;//连对buff布局
    @BindView(R.id.buff_shiwei)
    public ImageView buffShiwei;//连对buff的十位数
    @BindView(R.id.buff_gewei)
    public ImageView buffGewei;//连对buff的个位数


    @BindView(R.id.quiz_title_tv)
    public TextView mQuizTitleTv;//题目描述

    @BindView(R.id.quiz_answer1_btn)
    public SerifHeiMediumTextView mAnswer1Btn;//答案1
    @BindView(R.id.quiz_answer2_btn)
    public SerifHeiMediumTextView mAnswer2Btn;//答案2

    /**
     * Bound to the third answer id but wired to onQuickCoinAddClick, which skips one question and
     * claims a reward without checking any answer.
     */
    @BindView(R.id.quiz_answer3_btn)
    public Button mQuickCoinAdd;
    /**
     * Wired to onQuickAnswerAddClick, which adds five to every progress counter at once.
     */
    @BindView(R.id.quiz_answer4_btn)
    public Button mQuickAnswerAdd;

    /**
     * Max is the next luck-draw threshold and progress is MainActivity.mProgressAnswerNum;
     * checkPkgRewardProgress can instead pin both to the lowest pending record position so the bar
     * reads full.
     */
    @BindView(R.id.quiz_progress_bar)
    public ProgressBar mQuizProgressBar;
    /**
     * These two texts also serve as state: initPkgRogress compares the current and total strings,
     * and equal text counts as a full bar, so any change to their formatting changes that check.
     */
    @BindView(R.id.quiz_current_true_num_tv)
    public TextView mProgressCurrentNumTv;
    @BindView(R.id.quiz_progress_total_tv)
    public TextView mProgressTotalNumTv;


    /**
     * Tapping it goes to onPkgClick; it is hidden in initWidget when the business switch is off.
     */
    @BindView(R.id.quiz_progress_pkg_btn)
    public RelativeLayout mProgressPkgBtn;
    @BindView(R.id.quiz_progress_pkg_iv)
    public ImageView mPkgIv;
    @BindView(R.id.quiz_questions_left_tv)
    public TextView mQuestionsLeftTv;
    /**
     * Made visible together with mPkgAnim.start() to mark a claimable prize, and hidden with
     * mPkgAnim.end() once no unexpired luck-draw record remains.
     */
    @BindView(R.id.quiz_pkg_tips)
    public ImageView mPkgTips;


    /**
     * Its checked state is stored under "quiz_tips_switch" and decides whether the presenter runs
     * the top scrolling tips.
     */
    @BindView(R.id.quiz_tips_switch)
    public CheckBox mTipsSwitchl;


    /**
     * Hidden unconditionally at the end of initWidget.
     */
    @BindView(R.id.quiz_debug_layout)
    public LinearLayout mQuizDebugLayout;

    @BindView(R.id.quiz_first_guide)
    public ImageView mFistGuideIv;

    /**
     * Both images go to the presenter's initTopScollAnim when the business switch is on.
     */
    @BindView(R.id.quiz_top_scoll_tips1)
    public ImageView mTopScollTips1;
    @BindView(R.id.quiz_top_scoll_tips2)
    public ImageView mTopScollTips2;

    /**
     * The banner that showUserTips slides across the top, holding the stored avatar and nickname.
     */
    @BindView(R.id.quiz_top_scoll_tips3)
    public RelativeLayout mTopScollTips3;
    @BindView(R.id.quiz_top_scoll_user_img)
    public ImageView mUserImg;
    @BindView(R.id.quiz_top_scoll_nickname)
    public TextView mNickname;

    /**
     * Shown only while RewardManager.getRedTask() reports status 0 or 1; initLastData,
     * handleRedPacketConfig, onTaskEvent and setUserVisibleHint each re-check this.
     */
    @BindView(R.id.quiz_read_task_tv)
    public ImageView mReadTaskIv;

    /**
     * Text is the daily right-answer count over 100, or over 200 once past 100; tapping opens the
     * daily withdraw dialog.
     */
    @BindView(R.id.quiz_daily_withdraw_tv)
    public TextView mDailyWithdrawTv;

    /**
     * Tens and ones digit images of the current streak, drawn from asset PNGs in
     * updateQuestionView.
     */
    @BindView(R.id.liandui_shiwei)
    public ImageView mLianduiShiwei;
    @BindView(R.id.liandui_gewei)
    public ImageView mLianduiGewei;

    /**
     * Views of the pop-up reward banner that showIntervalReward fills and animates.
     */
    @BindView(R.id.interval_reward_rl)
    public RelativeLayout mIntervalRewardRl;
    @BindView(R.id.interval_reward_ll)
    public LinearLayout mIntervalRewardLl;
    @BindView(R.id.interval_reward_bg)
    public ImageView mIntervalRewardBg;
    @BindView(R.id.interval_reward_head)
    public ImageView mIntervalRewardHead;
    @BindView(R.id.interval_reward_name)
    public TextView mIntervalRewardName;
    @BindView(R.id.interval_reward_price)
    public TextView mIntervalRewardPrice;


    /**
     * Not built here: the presenter passes these in through OnAnswerBtnAmin and OnPkgIvAnmin, and
     * the fragment only starts or ends them.
     */
    private AnimatorSet mAnswerBtnAnim;
    private AnimatorSet mPkgAnim;
    private AnimatorSet mGuideAnim;
    /**
     * Built once on the first showIntervalReward call and reused afterwards.
     */
    private AnimatorSet mIntervalAnim;

    /**
     * Each dialog below is created lazily by its getter on first use and then reused, so setters
     * must run before every show to refresh its data.
     */
    private LoadingDialog mLoadingDialog;
    private QuizResultTrueDialog mTrueDialog;
    private QuizResultFalseDialog mFalseDialog;
    private DoubleRewardDialog mDoubleRewardDialog;
    private PkgNewUserDialog mPkgNewUserDialog;
    private PkgTurntableDialog mPkgTurntableDialog;
    private PkgBufferDialog mBufferDialog;
    private PkgBufferFailDialog mBufferFailDialog;
    private LuckDrawRewardDialog luckDrawRewardDialog;
    private RewardDialog rewardDialog;
    private VideoOverDialog videoOverDialog;
    private WithdrawDailyDialog mWithdrawDailyDialog;//提现弹窗
    private WithdrawRedTaskDialog mRedTaskDialog;//阅读任务弹窗
    private LoginDialog mLoginDialog;
    private LoginPolicyDialog mPolicyDialog;

    /**
     * Loaded once in initData; an empty list makes checkAnswer and updateQuestionView return
     * early.
     */
    private List<QuestionBean> mQuestionList;
    /**
     * 1-based question position, persisted as answer progress. checkAnswer advances it before
     * asking for rewards, so reward and statistics calls that refer to the answered question pass
     * mCurrentQuestionPos - 1.
     */
    private int mCurrentQuestionPos = 1;//闯关第几轮
    private int mTotalTrueAnswerNum = 0;//累计得分
    private int mTodayTrueAnswerNum = 0;//每日得分
    /**
     * Grows by one on each right answer and is reset to 0 only when the wrong-answer dialog
     * closes.
     */
    private int mContinuousTrueNum = 0;//连对个数
    /**
     * Set only in initLastData, so mTodayTimeStr keeps the day it had when the fragment was
     * created and keys the daily record and the continuous-login check for the fragment's
     * lifetime.
     */
    private long mTodayTime = 0;
    private String mTodayTimeStr = "";
    /**
     * Chosen in updateQuestionView; checkAnswer and the wrong-answer dialog compare button text
     * against its answer.
     */
    private QuestionBean mCurrentQuestion;

    private SharedPreferencesUtil mSpUtil;
    /**
     * Created on the main looper in initData; every async result is posted through it, and
     * onDestroy clears all its pending callbacks.
     */
    private Handler mHandler;
    private DBManager mDBManager;
    private QuizValueUtil mValueUtil;
    private AssetManager mAssetManager;
    /**
     * Built once in initData with its colour span and reused whenever a prize becomes claimable.
     */
    private SpannableStringBuilder mRewardText;

    /**
     * Host callbacks set through setOnClickListener; every call site checks it for null first.
     */
    private OnClickListener mListener;
    /**
     * Kept as a single instance so getDelayLoadingDismiss can cancel exactly the runnable that
     * getDelayLoadingShow posted.
     */
    private Runnable mDelayLoadingRunnable;
    /**
     * Chooses a 2000 ms rather than 100 ms delay for the congratulations dialog in initPkgRogress
     * and is reset to false right after.
     */
    private boolean isDelyView = false;

    /**
     * Debounced by FastClickUtil so a double tap cannot start two draws.
     */
    private void onPkgClick(View v) {
        if (FastClickUtil.isFastClick()) return;
        checkPkgReward();
    }

    /**
     * Returns a fresh fragment on every call; state comes from DBManager in initWidget.
     */
    public static MainQuizFragment getInstance() {
        return new MainQuizFragment();
    }

    private void onWithdrawDailyClick(View v) {
        if (FastClickUtil.isFastClick()) return;
        if (!isActivityAlive()) {
            return;
        }
        // The dialog is reused, so the current daily count is pushed in before each show.
        getWithdrawDailyDialog().setTodayAnswerNum(mTodayTrueAnswerNum);
        getWithdrawDailyDialog().show();

    }

    /**
     * 领取阅读任务
     *
     * @param view
     */
    private void onReadTaskClick(View view) {
        // The analytics event fires before the task is checked. Status 0 or 1 opens the task
        // dialog; anything else hides the icon. Any exception from RewardManager is swallowed and
        // leaves the icon as it was.
        if (FastClickUtil.isFastClick()) return;
        EventTracker2.onEvent("Answer", "{\"Answer\":\"Answer1\"}");
        try {
            LocalRedTask redTask = RewardManager.getRedTask();
            LogUtils.d("ReadTask", "redTask不为空=" + (redTask != null));
            if (redTask != null && (redTask.status == 0 || redTask.status == 1)) {
                showReadTasDialog(redTask);
            } else {
                mReadTaskIv.setVisibility(View.GONE);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Set when the wrong-answer video is watched on question 1; handleRedPacketConfig consumes it
     * once to send the New_02 event on the first right-answer reward.
     */
    private boolean isFirstQuizSeeVideo = false;


    private void onNewUserGuideDone(String msg) {
        // This preference is read by onResume and setUserVisibleHint, which then show
        // LuckForecastDialog once and clear it.
        mSpUtil.putBoolean("new_user_03_show_dialog", true);
        if (mListener != null) {
            mListener.OnToMinePageBtn();
        }
    }


    private void showCongratsDialog() {
        // Checked again through isActivityAlive because the call arrives from a delayed handler
        // post in initPkgRogress.
        if (getActivity() == null) return;
        if (isActivityAlive()) {
            CongratsDialog dialog = new CongratsDialog(getActivity());
            dialog.setListener((msg) -> {
                onNewUserGuideDone(msg);
            });
            dialog.show();

        }
    }

    /**
     * Type 1 hides the read-task icon; type 2 re-reads the task and shows the icon only for status
     * 1. Other types are ignored. The views are null-checked because bus events can arrive while
     * the views are unbound.
     */
    private void onTaskEvent(TaskEventMessage event) throws Exception {
        if (event.getType() == 1) {
            if (mReadTaskIv != null) {
                mReadTaskIv.setVisibility(View.GONE);
            }
        } else if (event.getType() == 2) {
            LocalRedTask redTask = RewardManager.getRedTask();
            if (redTask != null && redTask.status == 1) {
                if (mReadTaskIv != null) {
                    mReadTaskIv.setVisibility(View.VISIBLE);
                }
            } else {
                if (mReadTaskIv != null) {
                    mReadTaskIv.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * extraResult only decides between the result dialog and a toast; the dialog shows the first
     * result, and the host reward animation fires in both cases.
     */
    private void showPkgResult(RedPacketRewardResult result, RedPacketRewardResult extraResult) {
        getDelayLoadingDismiss();
        if (extraResult.code == 0) {
            if (getActivity() != null && !getActivity().isFinishing() && isActivityAlive()) {
                getVideoOverDialog().setPkgResult(result);
                getVideoOverDialog().show();
            }
        } else {
            ToastUtil.showShort(extraResult.msg);
        }
        if (mListener != null) {
            mListener.OnStarRewardAnim(mTotalTrueAnswerNum);
        }
    }

    private void postPkgResult(RedPacketRewardResult result, RedPacketRewardResult extraResult) {
        mHandler.post(() -> showPkgResult(result, extraResult));
    }

    /**
     * A null result reloads the question and skips the read-task check. A non-zero code toasts and
     * reports OnAdError. On success, hasExtraRewardv2 wins when both flags are set. hasExtraReward
     * fetches a second config for the current totals, and only type 1 claims it with a video;
     * other types, exceptions and the plain case just start the host animation.
     */
    private void handleRewardResult(RedPacketRewardResult result, boolean hasExtraRewardv2, boolean hasExtraReward) {
        getDelayLoadingDismiss();
        if (result == null) {
            OnLoadQuestionView();
            return;
        }
        if (result.code != 0) {
            ToastUtil.showShort(result.msg);
            OnLoadQuestionView();
            if (mListener != null) {
                mListener.OnAdError();
            }
        } else {
            if (hasExtraRewardv2) {
                if (getActivity() != null && !getActivity().isFinishing() && isActivityAlive()) {
                    getVideoOverDialog().setPkgResult(result);
                    getVideoOverDialog().show();
                }
                if (mListener != null) {
                    mListener.OnStarRewardAnim(mTotalTrueAnswerNum);
                }
            } else if (hasExtraReward) {
                try {
                    RedPacketRewardConfig config = RewardManager.getRewardConfig(mTotalTrueAnswerNum, mCurrentQuestionPos);
                    if (config.type == 1) {
                        mPresenter.setPlayWhenReady(false);
                        getDelayLoadingShow();
                        RewardManager.receiveReward(config.configId, true, (extraResult) -> {
                            postPkgResult(result, extraResult);
                        });
                    } else {
                        if (mListener != null) {
                            mListener.OnStarRewardAnim(mTotalTrueAnswerNum);
                        }
                    }
                } catch (Exception e) {
                    if (mListener != null) {
                        mListener.OnStarRewardAnim(mTotalTrueAnswerNum);
                    }
                }
            } else {
                if (mListener != null) {
                    mListener.OnStarRewardAnim(mTotalTrueAnswerNum);
                }
            }
        }

        // Runs for both success and error codes, so a read task reaching status 1 or 2 during any
        // claim opens its dialog.
        LocalRedTask redTask = result.redTask;
        if (redTask != null && (redTask.status == 1 || redTask.status == 2)) {
            showReadTasDialog(redTask);
        }
    }

    private void postRedPacketReward(boolean hasExtraRewardv2, boolean hasExtraReward, RedPacketRewardResult result) {
        mHandler.post(() -> handleRewardResult(result, hasExtraRewardv2, hasExtraReward));
    }


    /**
     * Only code 0 is acted on. rewardType 1 broadcasts the new balance as bus event type 1. The
     * dialog's next number is threshold minus total, e.g. threshold 30 and total 25 give 5. The
     * last stored luck-draw record is then deleted as consumed.
     */
    private void handleLuckDrawResult(LuckDrawResult result) {
        if (result != null && result.code == 0) {
            if (result.rewardType == 1) {
                BusEvent busEvent = new BusEvent().setType(1).setBalance(RewardManager.getBalance());
                RxBus.getInstance().post(busEvent);
                if (mListener != null) {
                    mListener.OnStarRewardAnim(mTotalTrueAnswerNum);
                }
            }
            if (isActivityAlive()) {
                getLuckDrawRewardDialog().setLuckDrawReward(result).setNextNum(MainActivity.mNextLuckDrawNum - mTotalTrueAnswerNum).show();
            }

            List<LuckDrawRecordBean> records = mDBManager.getLuckDrawRecord();
            if (records != null && records.size() > 0) {
                mDBManager.delLuckDraw(records.get(records.size() - 1).getRecordTime());
            }
            // Re-pins the bar if other records remain, then the prize tips are dropped when no
            // unexpired record is left.
            checkPkgRewardProgress();

            if (mPkgAnim != null) {
                if (mPkgTips != null && mPkgTips.getVisibility() == View.VISIBLE && !checkPkgCanJump()) {
                    mPkgTips.setVisibility(View.INVISIBLE);
                    mPkgAnim.end();
                }
            }


        }
    }

    private void postLuckDrawResult(LuckDrawResult result) {
        // Posted on the fragment's own handler, so a callback that arrives after detach still
        // lands on the main thread.
        mHandler.post(() -> handleLuckDrawResult(result));
    }


    /**
     * Returns null once the activity is finishing or destroyed, so callers must check before
     * showing.
     */
    private PkgBufferFailDialog getBufferFailDialog() {
        if (getActivity() != null && !getActivity().isFinishing() && !getActivity().isDestroyed()) {
            if (mBufferFailDialog == null) {
                mBufferFailDialog = new PkgBufferFailDialog(getActivity());
                mBufferFailDialog.setEnterType(1);
                mBufferFailDialog.setOnListener(() -> {
                    onBufferFailRetry();
                });
            }

            return mBufferFailDialog;
        } else {
            return null;
        }
    }

    /**
     * Removing the runnable first means a result arriving within the 500 ms delay never shows the
     * spinner; a spinner already showing is dismissed.
     */
    private void getDelayLoadingDismiss() {
        mHandler.removeCallbacks(getDelayLoadingRunnable());
        if (getActivity() != null && !getActivity().isFinishing()) {
            if (getLoadingDialog().isShowing()) {
                getLoadingDialog().dismiss();
            }
        }

    }

    private Runnable getDelayLoadingRunnable() {
        if (mDelayLoadingRunnable == null) {
            mDelayLoadingRunnable = new Runnable() {
                @Override
                public void run() {
                    // Checked when the delayed runnable fires, since the activity may have closed
                    // during the 500 ms wait.
                    if (isActivityAlive()) {
                        getLoadingDialog().setOwnerActivity(getActivity());
                        getLoadingDialog().show();
                    }
                }
            };
        }
        return mDelayLoadingRunnable;
    }

    /**
     * Delays the spinner by 500 ms so fast reward calls finish without flashing it.
     */
    private void getDelayLoadingShow() {
        mHandler.postDelayed(getDelayLoadingRunnable(), 500);
    }

    /**
     * Built once with three callbacks. OnClickSeeVideo logs the _05 event once per position
     * through the statistics record flag. OnSeeVideo re-enables only the button whose text matches
     * the right answer. OnClose resets the streak and moves to the next position without counting
     * a right answer.
     */
    private QuizResultFalseDialog getFalseDialog() {
        if (mFalseDialog == null) {
            mFalseDialog = new QuizResultFalseDialog(getActivity());
            mFalseDialog.setOnListener(new QuizResultFalseDialog.OnListener() {
                @Override
                public void OnClickSeeVideo() {
                    StatisticalRecordBean bean = mDBManager.getStatisticalRecord(mCurrentQuestionPos);
                    if (bean != null) {
                        if (!bean.getIsSeeVideo()) {
                            EventTracker2.onEvent("T" + mCurrentQuestionPos, "{\"Quiz\":\"T" + mCurrentQuestionPos + "_05\"}");
                            bean.setIsSeeVideo(true);
                            mDBManager.saveStatisticalRecord(bean);

                            EventTracker.getInstance().onEvent("Quiz", "T" + mCurrentQuestionPos, "T" + mCurrentQuestionPos + "_05");
                        }
                    }
                }

                @Override
                public void OnSeeVideo() {
                    if (mCurrentQuestionPos == 1) {
                        isFirstQuizSeeVideo = true;
                    }
                    // Only the right button is made clickable, so after the video the player can
                    // pass only by picking the correct answer.
                    if (mAnswer1Btn != null && mAnswer1Btn.getText() != null && mAnswer2Btn != null) {
                        if (mAnswer1Btn.getText().toString().equals(mCurrentQuestion.getAnswer())) {
                            mAnswer1Btn.setClickable(true);
                        } else {
                            mAnswer2Btn.setClickable(true);
                        }
                    }
                    mPresenter.setPlayWhenReady(true);
                }
                @Override
                public void OnClose() {
                    // 闯关失败关闭，重置连对
                    mContinuousTrueNum = 0;
                    // Advances the position but not total or daily counts, so a failed question is
                    // skipped without score.
                    mCurrentQuestionPos++;
                    OnLoadQuestionView();
                }
            });
        }
        return mFalseDialog;
    }

    private LoadingDialog getLoadingDialog() {
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(getActivity());
        }
        return mLoadingDialog;
    }



    /**
     * OnSuccess parses EventTracker2.getUserInfo() as JSON; if parsing throws, nothing is stored,
     * including the login flag. The stored nickname and avatar are what showUserTips reads later.
     */
    private LoginDialog getLoginDialog() {
        if (mLoginDialog == null) {
            mLoginDialog = new LoginDialog(getActivity());
            mLoginDialog.setOnListener(new LoginDialog.OnListener() {
                @Override
                public void OnShowPolicy() {
                    if (isActivityAlive()) {
                        getPolicyDialog().show();
                    }
                }

                @Override
                public void OnSuccess() {
                    try {
                        JSONObject jsonObject = new JSONObject(EventTracker2.getUserInfo());
                        mSpUtil.putBoolean("user_is_login", true);
                        mSpUtil.putString("user_nike_name", jsonObject.optString("wx_uname"));
                        mSpUtil.putString("user_head_img", jsonObject.optString("wx_uavatar"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        return mLoginDialog;
    }

    /**
     * OnStartRewardAnim does nothing here; ToMinePage posts bus event type 2 instead of calling
     * the host listener.
     */
    private LuckDrawRewardDialog getLuckDrawRewardDialog() {
        if (luckDrawRewardDialog == null) {
            luckDrawRewardDialog = new LuckDrawRewardDialog(getContext());
            luckDrawRewardDialog.setOnListener(new LuckDrawRewardDialog.OnListener() {
                @Override
                public void OnStartRewardAnim() {


                }

                @Override
                public void ToMinePage() {

                    BusEvent busEvent = new BusEvent().setType(2);
                    RxBus.getInstance().post(busEvent);

                }
            });
        }

        return luckDrawRewardDialog;
    }

    private PkgNewUserDialog getPkgNewUserDialog() {
        if (mPkgNewUserDialog == null) {
            mPkgNewUserDialog = new PkgNewUserDialog(getActivity());
            mPkgNewUserDialog.setOnListener(new PkgNewUserDialog.OnListener() {
                @Override
                public void onDismiss(boolean isClickBtn) {
                    if (isClickBtn) {
                        if (mListener != null) {
                            mListener.OnStarRewardAnim(mTotalTrueAnswerNum);
                        }
                    } else {
                        OnLoadQuestionView();
                    }
                }
            });
        }

        return mPkgNewUserDialog;
    }

    /**
     * Forwards both dialog callbacks to the host listener, passing the current total with the
     * animation.
     */
    private PkgTurntableDialog getPkgTurntableDialog() {
        if (mPkgTurntableDialog == null) {
            mPkgTurntableDialog = new PkgTurntableDialog(getActivity());
            mPkgTurntableDialog.setListener(new PkgTurntableDialog.OnClickListener() {
                @Override
                public void OnStartRewardAnim() {
                    if (mListener != null) {
                        mListener.OnStarRewardAnim(mTotalTrueAnswerNum);
                    }
                }

                @Override
                public void ToMinePage() {

                    if (mListener != null) {
                        mListener.OnToMinePageBtn();
                    }
                }
            });
        }
        return mPkgTurntableDialog;
    }


    private LoginPolicyDialog getPolicyDialog() {
        if (mPolicyDialog == null) {
            mPolicyDialog = new LoginPolicyDialog(getContext());
        }
        return mPolicyDialog;
    }


    private RewardDialog getRewardDialog() {
        if (rewardDialog == null) {
            rewardDialog = new RewardDialog(getActivity());
            // The listener fires on every dismissal, so closing the dialog in any way claims the
            // reward held in its config.
            rewardDialog.setOnDismissListener((dialog) -> {
                onRewardDialogDismiss(dialog);
            });
        }

        return rewardDialog;
    }

    private void onRewardDialogDismiss(DialogInterface dialog) {
        // Passes the flags in rewardClose's own order, hasExtraReward first.
        RedPacketRewardConfig config = rewardDialog.getConfig();
        rewardClose(config.configId, config.hasExtraReward, config.hasExtraRewardv2);
    }

    /**
     * OnDirectClose claims through rewardClose with the video flag false. OnRewardClose shows the
     * delayed spinner, logs _03 once per position, and claims with the flag true, posting to
     * handleTrueResult.
     */
    private QuizResultTrueDialog getTrueDialog() {
        if (mTrueDialog == null) {
            mTrueDialog = new QuizResultTrueDialog(getActivity());
            mTrueDialog.setOnListener(new QuizResultTrueDialog.OnListener() {
                @Override
                public void OnDirectClose(String configId, boolean hasExtraReward, boolean hasExtraRewardv2) {
                    LogUtils.d("Quiz", "答对直接关闭 - OnDirectClose hasExtraReward=" + hasExtraReward + "\thasExtraRewardv2=" + hasExtraRewardv2);
                    rewardClose(configId, hasExtraReward, hasExtraRewardv2);
                }

                @Override
                public void OnRewardClose(String configId) {
                    getDelayLoadingShow();
                    // Uses position minus one because checkAnswer already advanced it: answering
                    // question 7 leaves the position at 8, so record 7 is marked.
                    StatisticalRecordBean bean = mDBManager.getStatisticalRecord(mCurrentQuestionPos - 1);
                    if (bean != null) {
                        if (!bean.getIsDoubleVideo()) {
                            EventTracker2.onEvent("T" + (mCurrentQuestionPos - 1), "{\"Quiz\":\"T" + (mCurrentQuestionPos - 1) + "_03\"}");
                            bean.setIsDoubleVideo(true);
                            mDBManager.saveStatisticalRecord(bean);

                            EventTracker.getInstance().onEvent("Quiz", "T" + (mCurrentQuestionPos - 1), "T" + (mCurrentQuestionPos - 1) + "_03");
                        }
                    }
                    RewardManager.receiveReward(configId, true, (result) -> {
                        postTrueResult(result);
                    });
                }
            });
        }
        return mTrueDialog;
    }

    /**
     * A null result only reloads the question. Code 0 shows the result dialog and starts the host
     * animation; other codes toast and load the next question. Both non-null branches then check
     * the read task.
     */
    private void handleTrueResult(RedPacketRewardResult result) {
        getDelayLoadingDismiss();
        if (result == null) {
            OnLoadQuestionView();
            return;
        }
        if (result.code == 0) {
            if (getActivity() != null && !getActivity().isFinishing() && isActivityAlive()) {
                getVideoOverDialog().setPkgResult(result);
                getVideoOverDialog().show();
            }
            if (mListener != null) {
                mListener.OnStarRewardAnim(mTotalTrueAnswerNum);
            }
        } else {
            ToastUtil.showShort(result.msg);
            OnLoadQuestionView();
        }

        LocalRedTask redTask = result.redTask;
        if (redTask != null && (redTask.status == 1 || redTask.status == 2)) {
            showReadTasDialog(redTask);
        }
    }

    private void postTrueResult(RedPacketRewardResult result) {
        mHandler.post(() -> handleTrueResult(result));
    }

    private WithdrawDailyDialog getWithdrawDailyDialog() {
        if (mWithdrawDailyDialog == null) {
            mWithdrawDailyDialog = new WithdrawDailyDialog(getActivity());
            // The withdraw dialog reports an entry number that opens the turntable.
            mWithdrawDailyDialog.setOnListener(enterNum -> {
                showPkgTurntable(enterNum);
            });

        }
        return mWithdrawDailyDialog;
    }

    private void dismissDoubleRewardDialog() {
        // isAdded is checked too, since the dismissal can come from a dialog callback after the
        // fragment is removed.
        if (getActivity() != null && !getActivity().isFinishing() && isAdded()) {
            if (mDoubleRewardDialog != null) {
                mDoubleRewardDialog.dismiss();
            }
        }
    }

    /**
     * Restores counters and the shared MainActivity progress fields from the saved quiz record.
     * Without a record, the next threshold is computed from the current shared progress.
     */
    private void initLastData() {
        mTodayTime = QuizValueUtil.getSystemTime();
        mTodayTimeStr = DateFormatUtils.getDayFormat().format(new Date(mTodayTime));
        QuizRecordBean recordBean = mDBManager.getQuizRecord();
        if (recordBean != null) {
            mTotalTrueAnswerNum = recordBean.getTotalTrueAnswer();
            mCurrentQuestionPos = recordBean.getAnswerProgress();
            MainActivity.mProgressAnswerNum = recordBean.getCurrentRewardProgress();
            MainActivity.mNextLuckDrawNum = recordBean.getNextRewardPos();
        } else {
            MainActivity.mNextLuckDrawNum = RewardManager.getNextLuckDrawNum(MainActivity.mProgressAnswerNum);
        }

        // A saved threshold of 5 already reached (progress 5) is moved past, by asking for the
        // threshold after 6, so the new-user step does not repeat.
        if (MainActivity.mNextLuckDrawNum == 5 && MainActivity.mProgressAnswerNum == 5) {
            MainActivity.mNextLuckDrawNum = RewardManager.getNextLuckDrawNum(MainActivity.mProgressAnswerNum + 1);
        }

        // Looked up by the day string, so a new day finds no record and the daily count stays at
        // its initial 0.
        DailyTaskRecordBean dailyRecordBean = mDBManager.getDailyTaskRecord(mTodayTimeStr);
        if (dailyRecordBean != null) {
            mTodayTrueAnswerNum = dailyRecordBean.getTodayAnswerNum();
        }

        //阅读任务按钮隐藏展示
        LocalRedTask redTask = RewardManager.getRedTask();
        if (redTask != null && (redTask.status == 0 || redTask.status == 1)) {
            if (mReadTaskIv != null) {
                mReadTaskIv.setVisibility(View.VISIBLE);
            }
        } else {
            if (mReadTaskIv != null) {
                mReadTaskIv.setVisibility(View.GONE);
            }

        }
    }

    /**
     * When no prize is pending (isAvailable false), it redraws the bar from the total and records
     * a reached threshold as a luck-draw entry. When a prize is pending and the threshold is still
     * 5, a daily count above 5 resets the threshold and recurses once through the first branch.
     * Both paths save to DB, so the recursion saves twice.
     */
    private void initPkgRogress() {
        if (!MainActivity.isAvailable) {
            // An unexpired record with a full bar keeps the bar pinned. If the total has already
            // passed the next threshold beyond the first 5, another record is stored at the total
            // and the threshold moves on.
            if (checkPkgCanJump()
                    && mProgressCurrentNumTv.getText().toString().equals(mProgressTotalNumTv.getText().toString())) {
                if (mTotalTrueAnswerNum >= MainActivity.mNextLuckDrawNum && MainActivity.mProgressAnswerNum > 5) {
                    MainActivity.isAvailable = false;
                    long recordTime = QuizValueUtil.getSystemTime();
                    LuckDrawRecordBean record = new LuckDrawRecordBean();
                    record.setRecordTime(recordTime);
                    record.setRecordType(1);
                    record.setRewardPos(mTotalTrueAnswerNum);
                    mDBManager.saveLuckDrwaRecord(record);
                    MainActivity.mNextLuckDrawNum = RewardManager.getNextLuckDrawNum(mTotalTrueAnswerNum + 1);
                    BusEvent busEvent = new BusEvent().setType(5).setAvailable(true);
                    RxBus.getInstance().post(busEvent);
                }
                checkPkgRewardProgress();
                return;
            }
            // Progress simply mirrors the total answer count from here on.
            MainActivity.mProgressAnswerNum = mTotalTrueAnswerNum;
            // First reaching 5 with threshold 5 pauses playback, moves the threshold past 5, sets
            // the button flag, and shows the congratulations dialog after the chosen delay.
            if (MainActivity.mProgressAnswerNum >= 5 && MainActivity.mNextLuckDrawNum == 5) {
                mPresenter.setPlayWhenReady(false);
                MainActivity.mNextLuckDrawNum = RewardManager.getNextLuckDrawNum(MainActivity.mProgressAnswerNum + 1);
                mSpUtil.putBoolean("new_user_03_show_btn", true);
                new Handler().postDelayed(() -> {
                    showCongratsDialog();
                }, isDelyView ? 2000 : 100);
                isDelyView = false;
            }
            mQuizProgressBar.setMax(MainActivity.mNextLuckDrawNum);
            mQuizProgressBar.setProgress(MainActivity.mProgressAnswerNum);
            // The shown count is capped at the threshold: progress 17 with threshold 15 displays
            // 15.
            mProgressCurrentNumTv.setText(Math.min(MainActivity.mProgressAnswerNum, MainActivity.mNextLuckDrawNum) + "");
            mProgressTotalNumTv.setText(MainActivity.mNextLuckDrawNum + "");
            if (MainActivity.mProgressAnswerNum < MainActivity.mNextLuckDrawNum) {
                // Remaining count, e.g. threshold 15 and progress 12 give "3".
                String leftNum = (MainActivity.mNextLuckDrawNum - MainActivity.mProgressAnswerNum) + "";
                SpannableStringBuilder leftText;
                if (RewardManager.isLuckDrawOpen()) {
                    // The first span colours the count right after the four-character prefix; the
                    // second colours the last six characters of the text.
                    leftText = new SpannableStringBuilder("继续答对" + leftNum + "题，即可获得额外提现机会");
                    leftText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_FFFF7058)), 4,
                            leftNum.length() + 4, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    leftText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_FFFF7058)),
                            leftText.length() - 6, leftText.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                } else {
                    leftText = new SpannableStringBuilder("继续答对" + leftNum + "题，就可以提现啦");
                    leftText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_FFFF7058)), 4,
                            leftNum.length() + 4, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    // Offsets L+9 and L+11 around a count of length L colour the two characters at
                    // L+9 and L+10.
                    leftText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_FFFF7058)),
                            leftNum.length() + 9, leftNum.length() + 11, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                }
                mQuestionsLeftTv.setText(leftText);
                // Bus event type 5 tells other screens whether a prize is available.
                BusEvent busEvent = new BusEvent().setType(5).setAvailable(false);
                RxBus.getInstance().post(busEvent);
            } else {
                mQuestionsLeftTv.setText(mRewardText);
                // Marks the prize claimable and starts the icon animation. Beyond the first
                // threshold of 5 it immediately stores a record at the threshold, clears
                // isAvailable, moves to the threshold after progress + 1, and broadcasts
                // availability true.
                MainActivity.isAvailable = true;
                mPkgAnim.start();
                mPkgTips.setVisibility(View.VISIBLE);
                if (MainActivity.mProgressAnswerNum > 5) {
                    MainActivity.isAvailable = false;
                    long recordTime = QuizValueUtil.getSystemTime();
                    LuckDrawRecordBean record = new LuckDrawRecordBean();
                    record.setRecordTime(recordTime);
                    record.setRecordType(1);
                    record.setRewardPos(MainActivity.mNextLuckDrawNum);
                    mDBManager.saveLuckDrwaRecord(record);
                    MainActivity.mNextLuckDrawNum = RewardManager.getNextLuckDrawNum(MainActivity.mProgressAnswerNum + 1);
                    BusEvent busEvent = new BusEvent().setType(5).setAvailable(true);
                    RxBus.getInstance().post(busEvent);
                }
            }
            checkPkgRewardProgress();
        } else if (MainActivity.mNextLuckDrawNum == 5) {
            if (mTodayTrueAnswerNum > 5) {
                MainActivity.mNextLuckDrawNum = RewardManager.getNextLuckDrawNum(mTodayTrueAnswerNum);
                MainActivity.isAvailable = false;
                mPkgTips.setVisibility(View.INVISIBLE);
                mPkgAnim.end();
                initPkgRogress();
            }
        }
        saveRecordToDB();
    }


    /**
     * A type-1 record stays claimable for ten minutes (600000 ms). The first pass deletes records
     * with under one second left; the second returns true if any type-1 record has more than one
     * second left. A record with exactly 1000 ms left is neither deleted nor counted. Other record
     * types are ignored.
     */
    private boolean checkPkgCanJump() {
        List<LuckDrawRecordBean> records = mDBManager.getLuckDrawRecord();
        if (records != null && records.size() > 0) {
            for (LuckDrawRecordBean record : records) {
                // Remaining time is the window minus elapsed: a record made 9 min 30 s ago has 30
                // 000 ms left.
                if (record.getRecordType() == 1 && 10 * 60 * 1000 - (QuizValueUtil.getSystemTime() - record.getRecordTime()) < 1000) {
                    mDBManager.delLuckDraw(record.getRecordTime());
                }
            }
        }

        boolean isCanJump = false;
        records = mDBManager.getLuckDrawRecord();
        if (records != null && records.size() > 0) {
            for (LuckDrawRecordBean record : records) {
                if (record.getRecordType() == 1 && 10 * 60 * 1000 - (QuizValueUtil.getSystemTime() - record.getRecordTime()) > 1000) {
                    isCanJump = true;
                }
            }
        }

        return isCanJump;
    }

    /**
     * Pins the bar to the smallest rewardPos among type-1 records, e.g. records at 15 and 30 show
     * 15/15, and starts the prize animation. 1000000 marks that no type-1 record was found. Expiry
     * is not checked here; checkPkgCanJump does that.
     */
    private void checkPkgRewardProgress() {
        List<LuckDrawRecordBean> records = mDBManager.getLuckDrawRecord();
        if (records != null && records.size() > 0) {
            int maxStage = 1000000;
            for (LuckDrawRecordBean record : records) {

                if (maxStage > record.getRewardPos() && record.getRecordType() == 1) {
                    maxStage = record.getRewardPos();
                }
            }

            if (maxStage != 1000000) {
                mQuizProgressBar.setMax(maxStage);
                mQuizProgressBar.setProgress(maxStage);
                mProgressCurrentNumTv.setText(maxStage + "");
                mProgressTotalNumTv.setText(maxStage + "");

                mPkgAnim.start();
                mPkgTips.setVisibility(View.VISIBLE);
                mQuestionsLeftTv.setText(mRewardText);
            }
        }

    }

    private boolean isActivityAlive() {
        Activity activity = getActivity();
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    /**
     * On code 0 with a config, dialogs are tried in priority order: the first right answer ever
     * gets the new-user dialog, then a buffer status, then an open reward buff, and otherwise the
     * right-answer dialog with counters. Any other outcome toasts and loads the next question.
     */
    private void handleRedPacketConfig(RedPacketConfigResult configResult) {
        getDelayLoadingDismiss();
        Logger.e("---------------> code = " + configResult.code);
        Logger.e("---------------> code = " + configResult.config);
        if (configResult != null && configResult.code == 0) {
            RedPacketRewardConfig config = configResult.config;
            if (config != null) {
                // Copies the config's anti mode into a static flag on MainActivity for other
                // screens.
                MainActivity.isAntiMode = config.antiMode;
                if (mSpUtil.getBoolean("first_time_right", true)) {
                    // The first-time flag is cleared before the alive check, so if the activity is
                    // gone that one dialog is lost for good.
                    mSpUtil.putBoolean("first_time_right", false);
                    if (isFirstQuizSeeVideo) {
                        isFirstQuizSeeVideo = false;
                        EventTracker2.onEvent("New", "{\"Quiz\":\"New_02\"}");
                    }
                    if (isActivityAlive()) {
                        getPkgNewUserDialog().setPkgConfig(config);
                        getPkgNewUserDialog().show();
                    }
                } else if (config.huanChongStatus) {
                    if (isActivityAlive()) {
                        getBufferDialog().setPkgConfig(config);
                        getBufferDialog().show();
                    }
                } else if (RewardManager.isRewardBuffOpen()) {
                    if (isActivityAlive()) {
                        getRewardDialog().setPkgConfig(config);
                        getRewardDialog().show();
                    }
                } else if (isActivityAlive()) {
                    // The dialog is reused, so all three counters are refreshed before each show.
                    getTrueDialog().setTotalTrueNum(mTotalTrueAnswerNum);
                    getTrueDialog().setTodayTrueNum(mTodayTrueAnswerNum);
                    getTrueDialog().setContinuTrueNum(mContinuousTrueNum);
                    getTrueDialog().setPkgConfig(config);
                    getTrueDialog().show();
                }

                //阅读任务按钮隐藏展示
                LocalRedTask redTask = RewardManager.getRedTask();
                if (mReadTaskIv != null) {
                    if (redTask != null && (redTask.status == 0 || redTask.status == 1)) {
                        mReadTaskIv.setVisibility(View.VISIBLE);
                    } else {
                        mReadTaskIv.setVisibility(View.GONE);
                    }
                }
                return;
            }
        }
        ToastUtil.showShort("红包正在路上，请继续闯关");
        OnLoadQuestionView();
    }

    private void postRedPacketConfig(RedPacketConfigResult configResult) {
        mHandler.post(() -> handleRedPacketConfig(configResult));
    }

    /**
     * The retry from the buffer fail dialog just moves on to the next question.
     */
    private void onBufferFailRetry() {
        OnLoadQuestionView();
    }

    /**
     * OnDirectClose claims through receiveBufferReward and hands its result to handleBufferConfig;
     * OnRewardClose claims with the video flag and shows the spinner first.
     */
    private PkgBufferDialog getBufferDialog() {
        if (mBufferDialog == null) {
            mBufferDialog = new PkgBufferDialog(getActivity());
            mBufferDialog.setEnterType(1);
            mBufferDialog.setOnListener(new PkgBufferDialog.OnListener() {
                @Override
                public void OnDirectClose(RedPacketRewardConfig config) {
                    RewardManager.receiveBufferReward(config.configId, false, true, (result) -> {
                        postBufferConfig(config, result);
                    });
                }

                @Override
                public void OnRewardClose(String configId, int rewardNum) {
                    getDelayLoadingShow();
                    RewardManager.receiveReward(configId, true, (result) -> {
                        postBufferRewardResult(result);
                    });
                }
            });
        }

        return mBufferDialog;
    }

    /**
     * Takes extraResult first; postBufferExtraResult takes result first and swaps them back when
     * posting. The first result is what the dialog shows.
     */
    private void showBufferExtraResult(RedPacketRewardResult extraResult, RedPacketRewardResult result) {
        getDelayLoadingDismiss();
        if (extraResult.code == 0) {
            if (getActivity() != null && !getActivity().isFinishing() && isActivityAlive()) {
                getVideoOverDialog().setPkgResult(result);
                getVideoOverDialog().show();
            }
        } else {
            ToastUtil.showShort(extraResult.msg);
        }
        if (mListener != null) {
            mListener.OnStarRewardAnim(mTotalTrueAnswerNum);
        }
    }

    private void postBufferExtraResult(RedPacketRewardResult result, RedPacketRewardResult extraResult) {
        mHandler.post(() -> showBufferExtraResult(extraResult, result));
    }

    /**
     * Needs a positive amount for either extra path, and hasExtraRewardv2 wins over
     * hasExtraReward. Unlike handleRewardResult, it does not dismiss the spinner first, and its
     * fallback paths load the next question instead of starting the host animation.
     */
    private void handleBufferConfig(RedPacketRewardConfig config, RedPacketRewardResult result) {
        if (config.hasExtraRewardv2 && result.amount > 0) {
            if (getActivity() != null && !getActivity().isFinishing() && isActivityAlive()) {
                getVideoOverDialog().setPkgResult(result);
                getVideoOverDialog().show();
            }
            if (mListener != null) {
                mListener.OnStarRewardAnim(mTotalTrueAnswerNum);
            }
        } else if (config.hasExtraReward && result.amount > 0) {
            try {
                RedPacketRewardConfig extraConfig = RewardManager.getRewardConfig(mTotalTrueAnswerNum, mCurrentQuestionPos);
                if (extraConfig.type == 1) {
                    mPresenter.setPlayWhenReady(false);
                    getDelayLoadingShow();
                    RewardManager.receiveReward(extraConfig.configId, true, (extraResult) -> {
                        postBufferExtraResult(result, extraResult);
                    });
                } else {
                    OnLoadQuestionView();
                }
            } catch (Exception e) {
                OnLoadQuestionView();
            }
        } else {
            OnLoadQuestionView();
        }
    }

    private void postBufferConfig(RedPacketRewardConfig config, RedPacketRewardResult result) {
        mHandler.post(() -> handleBufferConfig(config, result));
    }

    /**
     * Code 0 with a zero or negative amount opens the buffer fail dialog; a positive amount logs
     * the buffer event, shows the result and starts the host animation. Other codes toast and load
     * the next question.
     */
    private void handleBufferRewardResult(RedPacketRewardResult result) {
        getDelayLoadingDismiss();
        if (result.code == 0) {
            if (result.amount <= 0) {
                if (getBufferFailDialog() != null && isActivityAlive()) {
                    getBufferFailDialog().show();
                }
            } else {
                if (getActivity() != null && !getActivity().isFinishing()) {
                    EventTracker2.onEvent("Buffer", "{\"Buffer_Quiz_Pkg\":\"Reward\"}");
                    if (isActivityAlive()) {
                        getVideoOverDialog().setPkgResult(result);
                        getVideoOverDialog().show();
                    }
                }
                if (mListener != null) {
                    mListener.OnStarRewardAnim(mTotalTrueAnswerNum);
                }
            }
        } else {
            ToastUtil.showShort(result.msg);
            OnLoadQuestionView();
        }
    }

    private void postBufferRewardResult(RedPacketRewardResult result) {
        mHandler.post(() -> handleBufferRewardResult(result));
    }


    /**
     * Status 1 shows the icon and logs a start event; any other status hides it and logs
     * completion. The dialog is created once, given the task on every call, and shown only while
     * the activity is alive.
     */
    private void showReadTasDialog(LocalRedTask redTask) {
        if (redTask.status == 1) {
            mReadTaskIv.setVisibility(View.VISIBLE);
            EventTracker2.onEvent("Seep", "{\"Seep_" + redTask.id + "\":\"StratTime=" + QuizValueUtil.getSystemTime() + "/Balance=" + RewardManager.getBalance() +
                    "/TotalAnser=" + mTotalTrueAnswerNum + "/Path=Quiz/sid=" + redTask.sid + "\"}");
        } else {
            mReadTaskIv.setVisibility(View.GONE);
            EventTracker2.onEvent("Seep", "{\"Seep_" + redTask.id + "\":\"CompleteTime=" + QuizValueUtil.getSystemTime() + "/Balance=" + RewardManager.getBalance() +
                    "/TotalAnser=" + mTotalTrueAnswerNum + "/Path=Quiz/sid=" + redTask.sid + "\"}");
        }


        if (mRedTaskDialog == null) {
            mRedTaskDialog = new WithdrawRedTaskDialog(getActivity());
        }
        mRedTaskDialog.setRedTask(redTask);

        if (isActivityAlive()) {
            mRedTaskDialog.show();
        }
    }


    /**
     * The draw uses the current total, and its result is posted back to the main looper.
     */
    private void startLuckyDraw() {
        RewardManager.startLuckDraw(mTotalTrueAnswerNum, (result) -> {
            postLuckDrawResult(result);
        });
    }


    /**
     * The presenter passes in the answer button animation here; updateQuestionView starts it on
     * every load.
     */
    @Override
    public void OnAnswerBtnAmin(AnimatorSet animatorSet) {
        mAnswerBtnAnim = animatorSet;
    }

    /**
     * Every path that moves on funnels through here; the activity check stops view updates once
     * the screen is closing.
     */
    @Override
    public void OnLoadQuestionView() {
        if (getActivity() != null && !getActivity().isDestroyed() && !getActivity().isFinishing()) {
            updateQuestionView();
        }
    }


    @Override
    public void OnPkgIvAnmin(AnimatorSet animatorSet) {
        mPkgAnim = animatorSet;
    }


    /**
     * Undoes one right answer by decrementing position, total and daily count but not the streak.
     * It re-enables both buttons on the same question and does not save to DB.
     */
    @Override
    public void OnReloadQuestionView() {
        mCurrentQuestionPos--;
        mTotalTrueAnswerNum--;
        mTodayTrueAnswerNum--;

        mAnswer1Btn.setBackgroundResource(R.mipmap.quiz_ic_answer_bg_fcct);
        mAnswer2Btn.setBackgroundResource(R.mipmap.quiz_ic_answer_bg_fcct);
        mAnswer1Btn.setClickable(true);
        mAnswer2Btn.setClickable(true);

        mPresenter.setPlayWhenReady(true);
    }

    /**
     * Both answer handlers are debounced and pass the button's shown text with its index.
     */
    private void onAnswer1Click(View v) {
        if (FastClickUtil.isFastClick()) return;
        checkAnswer(mAnswer1Btn.getText().toString(), 1);
    }

    private void onAnswer2Click(View v) {
        if (FastClickUtil.isFastClick()) return;
        checkAnswer(mAnswer2Btn.getText().toString(), 2);
    }

    /**
     * Both answer buttons call this with their text; the JS game calls it with "" for a level it
     * passed, which counts as right. It locks both buttons; a wrong text opens the wrong-answer
     * dialog, a right one bumps every counter, and either fetches a red packet config or loads
     * the next question.
     */
    public void checkAnswer(String answer, int btnIndex) {
        // Locking both buttons first stops a second tap from counting twice while dialogs or
        // reward calls are pending. An empty list returns with them still locked.
        mAnswer1Btn.setClickable(false);
        mAnswer2Btn.setClickable(false);
        mPresenter.setPlayWhenReady(false);
        if (mQuestionList.size() == 0) return;
        // An empty answer skips the comparison and counts as right.
        if (!answer.isEmpty() && !answer.equals(mCurrentQuestion.getAnswer())) {
            getFalseDialog().setTotalTrueNum(mTotalTrueAnswerNum);
            getFalseDialog().setTodayTrueNum(mTodayTrueAnswerNum);
            getFalseDialog().setOwnerActivity(getActivity());
            getFalseDialog().show();
            return;
        }

        EventTracker2.onEvent("level", "{\"Level\":\"" + mCurrentQuestionPos + "\"}");
        // The _02 event is sent only the first time this position is answered right, guarded by
        // the record's flag.
        StatisticalRecordBean bean = mDBManager.getStatisticalRecord(mCurrentQuestionPos);
        if (bean != null && !bean.getIsTrue()) {
            EventTracker2.onEvent("T" + mCurrentQuestionPos, "{\"Quiz\":\"T" + mCurrentQuestionPos + "_02\"}");
            EventTracker2.onEvent("Quiz", "{\"Quiz\":\"1\"}");
            bean.setIsTrue(true);
            mDBManager.saveStatisticalRecord(bean);

            EventTracker.getInstance().onEvent("Quiz", "T" + mCurrentQuestionPos, "T" + mCurrentQuestionPos + "_02");
        }

        // Counters advance before the reward request, which is why the request passes
        // mCurrentQuestionPos - 1.
        mCurrentQuestionPos++;
        mTotalTrueAnswerNum++;
        mTodayTrueAnswerNum++;
        mContinuousTrueNum++;
        // Index 1 marks the first button; any other value marks the second.
        if (btnIndex == 1) {
            mAnswer1Btn.setBackgroundResource(R.mipmap.quiz_ic_answer_bg_true_fcct);
        } else {
            mAnswer2Btn.setBackgroundResource(R.mipmap.quiz_ic_answer_bg_true_fcct);
        }
        mPresenter.playRawFile(R.raw.quiz_answer_success, getContext());

        // With the business switch off there is no reward flow and the next question loads at
        // once.
        if (mValueUtil.getBuisOpen()) {
            try {
                getDelayLoadingShow();
                RewardManager.getRedPacketConfig(mTotalTrueAnswerNum, mCurrentQuestionPos - 1, (configResult) -> {
                    postRedPacketConfig(configResult);
                });
            } catch (Exception e) {
                JHLogUtils.e("checkAnswer: " + e.getMessage());
                ToastUtil.showShort("红包正在路上，请继续闯关");
                OnLoadQuestionView();
            }
        } else {
            OnLoadQuestionView();
        }
        // Runs right after the async request starts, so the advanced counters are stored before
        // any reward arrives.
        saveRecordToDB();
    }

    /**
     * With a prize available and progress equal to the threshold, it pauses and asks the host for
     * the mine page. Otherwise an unexpired record starts a luck draw if draws are open, or else
     * goes to the mine page; without one it toasts the remaining count, e.g. threshold 30 and
     * total 26 give 4.
     */
    public void checkPkgReward() {
        if (MainActivity.isAvailable) {
            if (MainActivity.mProgressAnswerNum == MainActivity.mNextLuckDrawNum) {
                mPresenter.setPlayWhenReady(false);
                if (mListener != null) {
                    mListener.OnToMinePageBtn();
                }
            }
        } else {
            if (checkPkgCanJump()) {
                if (RewardManager.isLuckDrawOpen()) {
                    startLuckyDraw();
                } else {
                    mPresenter.setPlayWhenReady(false);
                    if (mListener != null) {
                        mListener.OnToMinePageBtn();
                    }
                }
                return;
            }
            ToastUtil.showShort("继续答对" + (MainActivity.mNextLuckDrawNum - mTotalTrueAnswerNum) + "道题");
        }
    }

    private void onTipsSwitchChanged(CompoundButton btn, boolean isChecked) {
        mSpUtil.putBoolean("quiz_tips_switch", isChecked);
        mPresenter.setPlayScollAnim(isChecked);
    }

    /**
     * Claims with the video flag false and shows the spinner while waiting.
     */
    private void rewardClose(String configId, boolean hasExtraReward, boolean hasExtraRewardv2) {
        getDelayLoadingShow();
        RewardManager.receiveReward(configId, false, (result) -> {
            // postRedPacketReward takes the two flags in the other order, hasExtraRewardv2 first.
            postRedPacketReward(hasExtraRewardv2, hasExtraReward, result);
        });
    }

    /**
     * Overwrites the quiz record with the current counters and shared progress, then upserts the
     * daily record for the stored day string.
     */
    private void saveRecordToDB() {
        QuizRecordBean recordBean = new QuizRecordBean();
        recordBean.setSaveTime(mTodayTimeStr);
        recordBean.setAnswerProgress(mCurrentQuestionPos);
        recordBean.setTotalTrueAnswer(mTotalTrueAnswerNum);
        recordBean.setNextRewardPos(MainActivity.mNextLuckDrawNum);
        recordBean.setCurrentRewardProgress(MainActivity.mProgressAnswerNum);

        mDBManager.saveQuizRecord(recordBean);

        DailyTaskRecordBean dailyRecordsBean = mDBManager.getDailyTaskRecord(mTodayTimeStr);
        //存储每日答题成绩
        if (dailyRecordsBean == null) {
            dailyRecordsBean = new DailyTaskRecordBean();
        }
        dailyRecordsBean.setRecordTime(mTodayTimeStr);
        dailyRecordsBean.setTodayAnswerNum(mTodayTrueAnswerNum);
        mDBManager.saveDailyTaskRecord(dailyRecordsBean);

        //连续天数任务
        {
            // Continuous days grow only when the daily count has reached the threshold and 80
            // right answers today. Each day string counts once: a stored time of yesterday with 3
            // days becomes today with 4, and a null time starts at 1.
            if (mValueUtil.getDailyCount() >= RewardManager.getContinuLoginThreshold() && mTodayTrueAnswerNum >= 80) {
                String pushTime = mSpUtil.getString("continu_login_pushtime");
                if (pushTime != null) {
                    if (!pushTime.equals(mTodayTimeStr)) {
                        mSpUtil.putString("continu_login_pushtime", mTodayTimeStr);
                        int totalDays = mSpUtil.getInt("continu_login_days", 0);
                        mSpUtil.putInt("continu_login_days", ++totalDays);
                    }
                } else {
                    mSpUtil.putString("continu_login_pushtime", mTodayTimeStr);
                    mSpUtil.putInt("continu_login_days", 1);
                }
            }
        }
    }

    /**
     * Picks a multiplier from the streak: under 15 gives 1, under 30 gives 2, under 50 gives 3,
     * and 50 or more gives 5; the ones image is 0 in every tier. A streak of 20 therefore shows
     * num_2 then num_0.
     */
    private void setRewardBuffView(ImageView shiWei, ImageView geWei, int continuTrueNum) {
        int buffRewardShiwei = 1;
        int buffRewardGewei = 0;
        if (continuTrueNum < 15) {
            buffRewardShiwei = 1;
        } else if (continuTrueNum < 30) {
            buffRewardShiwei = 2;
        } else if (continuTrueNum < 50) {
            buffRewardShiwei = 3;
            buffRewardGewei = 0;
        } else {
            buffRewardShiwei = 5;
            buffRewardGewei = 0;
        }


        // A missing asset or null asset manager is only printed, leaving the old images in place.
        try {//buff数字
            Bitmap shiWeiBitmap = BitmapFactory.decodeStream(mAssetManager.open("number/num_" + buffRewardShiwei + ".png"));
            shiWei.setImageBitmap(shiWeiBitmap);
            Bitmap geWeiBitmap = BitmapFactory.decodeStream(mAssetManager.open("number/num_" + buffRewardGewei + ".png"));
            geWei.setImageBitmap(geWeiBitmap);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }


    private void updateQuestionView() {
        // The _01 event and a statistics record are written only the first time this position is
        // shown.
        StatisticalRecordBean bean = mDBManager.getStatisticalRecord(mCurrentQuestionPos);
        if (bean == null || !bean.isShow()) {
            EventTracker2.onEvent("T" + mCurrentQuestionPos, "{\"Quiz\":\"T" + mCurrentQuestionPos + "_01\"}");
            StatisticalRecordBean statisticalRecordBean = new StatisticalRecordBean().setRecordSubjectPos(mCurrentQuestionPos).setShow(true);
            mDBManager.saveStatisticalRecord(statisticalRecordBean);

            EventTracker.getInstance().onEvent("Quiz", "T" + mCurrentQuestionPos, "T" + mCurrentQuestionPos + "_01");
        }


        mAnswer1Btn.setBackgroundResource(R.mipmap.quiz_ic_answer_bg_fcct);
        mAnswer2Btn.setBackgroundResource(R.mipmap.quiz_ic_answer_bg_fcct);
        mQizeNumberTv.setText(mCurrentQuestionPos + "");
        mTotalTureAnswerTv.setText(mTotalTrueAnswerNum + "");
        // Counter texts are refreshed before this check, so an empty list still updates them but
        // leaves the buttons as they were.
        if (mQuestionList.size() == 0) return;
        // The index wraps modulo the list size: with 10 questions, position 12 picks index 1.
        mCurrentQuestion = mQuestionList.get((mCurrentQuestionPos - 1) % mQuestionList.size());
        mQuizTitleTv.setText(mCurrentQuestion.getDesc());

        // Position 1 puts the right answer first. Afterwards nextInt(10) is even for 5 of its 10
        // values, giving an even chance for each placement.
        if (mCurrentQuestionPos == 1 || (new Random().nextInt(10) % 2 == 0)) {//保证第一个是正确答案
            mAnswer1Btn.setText(mCurrentQuestion.getAnswer());
            mAnswer2Btn.setText(mCurrentQuestion.getErrorAnswer());
        } else {
            mAnswer1Btn.setText(mCurrentQuestion.getErrorAnswer());
            mAnswer2Btn.setText(mCurrentQuestion.getAnswer());

        }
        mAnswerBtnAnim.start();
        mAnswer1Btn.setClickable(true);
        mAnswer2Btn.setClickable(true);

        // A streak of 23 gives 2 and 3; a tens digit of 0 hides its image, so a streak of 7 shows
        // only the 7.
        int shiWei = mContinuousTrueNum / 10;// 正整数之间相除结果会是正整数
        int geWei = mContinuousTrueNum % 10;

        boolean isAward = RewardManager.isRewardBuffOpen();
        if (isAward && mContinuousTrueNum >= 5) {
            llRewardBuff.setVisibility(View.VISIBLE);
            setRewardBuffView(buffShiwei, buffGewei, mContinuousTrueNum);
        } else {
            llRewardBuff.setVisibility(View.GONE);
        }

        mLianduiShiwei.setVisibility(shiWei != 0 ? View.VISIBLE : View.GONE);
        try {//连对数字
            Bitmap shiWeiBitmap = BitmapFactory.decodeStream(mAssetManager.open("number/num_" + shiWei + ".png"));
            mLianduiShiwei.setImageBitmap(shiWeiBitmap);
            Bitmap geWeiBitmap = BitmapFactory.decodeStream(mAssetManager.open("number/num_" + geWei + ".png"));
            mLianduiGewei.setImageBitmap(geWeiBitmap);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        String todayAnswerNum;
        // At exactly 100 the text reads 100/100; at 101 it switches to 101/200.
        if (mTodayTrueAnswerNum <= 100) {
            todayAnswerNum = mTodayTrueAnswerNum + "" + "/100";
        } else {
            todayAnswerNum = mTodayTrueAnswerNum + "" + "/200";
        }
        mDailyWithdrawTv.setText(todayAnswerNum);

        if (!mValueUtil.getBuisOpen()) {
        } else {
            initPkgRogress();
            // The interval banner shows at totals 4, 9, 14, ... 39, where (total - 4) % 5 is 0. At
            // 1 to 3 Java's remainder is negative and non-zero. When it fires, the notification
            // check waits 3 s so the two do not overlap.
            if (RewardManager.isIntervalRewardOpen() && mTotalTrueAnswerNum > 0 && mTotalTrueAnswerNum < 40 && ((mTotalTrueAnswerNum - 4) % 5 == 0)) {
                showIntervalReward();
                mHandler.postDelayed(() -> {
                    showNotifiIfNeeded();
                }, 3000);
            } else if (mTotalTrueAnswerNum == 2
                    || mTotalTrueAnswerNum == 6
                    || mTotalTrueAnswerNum == 9
                    || mTotalTrueAnswerNum == 14 || mTotalTrueAnswerNum == 19) {
                if (mSpUtil.getInt("notifi_inside_show_pos", 0) != mTotalTrueAnswerNum) {
                    mSpUtil.putInt("notifi_inside_show_pos", mTotalTrueAnswerNum);
                    if (mListener != null) {
                        mListener.OnShowNotifiView(mTotalTrueAnswerNum);
                    }
                }
            }
        }
    }

    /**
     * Re-reads the total after its 3 s delay, so a total that moved on in the meantime does not
     * notify.
     */
    private void showNotifiIfNeeded() {
        if (mTotalTrueAnswerNum == 9 ||
                mTotalTrueAnswerNum == 14 || mTotalTrueAnswerNum == 19) {
            if (mSpUtil.getInt("notifi_inside_show_pos", 0) != mTotalTrueAnswerNum) {
                mSpUtil.putInt("notifi_inside_show_pos", mTotalTrueAnswerNum);
                if (mListener != null) {
                    mListener.OnShowNotifiView(mTotalTrueAnswerNum);
                }
            }
        }
    }


    /**
     * Runs directly inside the RewardManager callback rather than through mHandler; on success it
     * claims without video, and only the failure toast and reload are posted.
     */
    private void handleRewardConfigResult(RedPacketConfigResult configResult) {
        getDelayLoadingDismiss();
        LogUtils.log("111 code1=" + configResult.code);
        if (configResult.code == 0) {
            RewardManager.receiveReward(configResult.config.configId, false, (result) -> {
                onRewardResultPosted(result);
            });
        } else {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    ToastUtil.showShort(configResult.msg);
                    OnLoadQuestionView();
                }
            });
        }
    }

    /**
     * Success broadcasts the new balance and loads the next question. Failure only toasts, leaving
     * the current question in place.
     */
    private void onRewardResultPosted(RedPacketRewardResult redPacketRewardResult) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                LogUtils.log("111 code2=" + redPacketRewardResult.code);
                if (redPacketRewardResult.code != 0) {
                    ToastUtil.showShort(redPacketRewardResult.msg);
                } else {
                    BusEvent busEvent = new BusEvent().setType(1).setBalance(RewardManager.getBalance());
                    RxBus.getInstance().post(busEvent);
                    OnLoadQuestionView();
                }
            }
        });
    }

    /**
     * Advances position, total and daily count by one without touching the streak or saving. It
     * requests a config with 1 where checkAnswer passes the total, then hands the result to
     * handleRewardConfigResult.
     */
    private void onQuickCoinAddClick(View v) {
        if (FastClickUtil.isFastClick()) return;
        try {
            mCurrentQuestionPos++;
            mTotalTrueAnswerNum++;
            mTodayTrueAnswerNum++;
            getDelayLoadingShow();
            RewardManager.getRedPacketConfig(1, (mCurrentQuestionPos - 1), (configResult) -> {
                handleRewardConfigResult(configResult);
            });
        } catch (Exception e) {
            ToastUtil.showShort("红包配置获取失败");
            OnLoadQuestionView();
        }
    }

    /**
     * Adds 5 to each counter, e.g. position 10 jumps to 15; nothing is saved until the next
     * saveRecordToDB.
     */
    private void onQuickAnswerAddClick(View v) {
        if (FastClickUtil.isFastClick()) return;
        mCurrentQuestionPos += 5;
        mTotalTrueAnswerNum += 5;
        mTodayTrueAnswerNum += 5;
        OnLoadQuestionView();
    }

    @Override
    public void initClick() {
        // Each listener only forwards to its private handler, which does the debouncing.
        super.initClick();
        mTipsSwitchl.setOnCheckedChangeListener((btn, isChecked) -> {
            onTipsSwitchChanged(btn, isChecked);
        });
        mAnswer1Btn.setOnClickListener(v -> {
            onAnswer1Click(v);
        });
        mAnswer2Btn.setOnClickListener(v -> {
            onAnswer2Click(v);
        });
        mQuickCoinAdd.setOnClickListener(v -> {
            onQuickCoinAddClick(v);
        });
        mQuickAnswerAdd.setOnClickListener(v -> {
            onQuickAnswerAddClick(v);
        });

        mProgressPkgBtn.setOnClickListener((v) -> {
            onPkgClick(v);
        });
        mDailyWithdrawTv.setOnClickListener(v -> {
            onWithdrawDailyClick(v);
        });

        mReadTaskIv.setOnClickListener(v -> {
            onReadTaskClick(v);

        });

    }

    @Override
    public void complete() {

    }

    @Override
    public int getLayout() {
        return R.layout.fragment_main_quiz_fcct;
    }

    @Override
    public MainQuizContract.Presenter bindPresenter() {
        return new MainQuizPresenter();
    }

    /**
     * Sets up the shared helpers, the question list and the main-looper handler that all later
     * methods rely on. Without a context, mAssetManager stays null and digit images fail inside
     * their catch blocks.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        mDBManager = DBManager.getInstance();
        mSpUtil = SharedPreferencesUtil.getInstance();
        mValueUtil = QuizValueUtil.getInstance();
        mQuestionList = mDBManager.getQuestionList();
        if (getContext() != null) {
            mAssetManager = getContext().getAssets();
        }
        mHandler = new Handler(Looper.getMainLooper());


        mRewardText = new SpannableStringBuilder("恭喜获得提现机会，快去提现吧");
        // Indices 11 to 13 colour the two characters at offsets 11 and 12.
        mRewardText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_FFFF7058)), 11, 13, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

    }

    /**
     * Presenter animations are set up before restoring data and drawing the first question. The
     * business switch then decides which reward views are visible.
     */
    @Override
    public void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);

        mPresenter.initPkgAnim(mPkgIv);
        mPresenter.initAnswerBtnAnim(mAnswer1Btn, mAnswer2Btn);

        initLastData();
        OnLoadQuestionView();

        if (!mValueUtil.getBuisOpen()) {
            mProgressPkgBtn.setVisibility(View.GONE);
            mQuestionsLeftTv.setVisibility(View.INVISIBLE);
            mQuizProgressBar.setVisibility(View.INVISIBLE);
            mDailyWithdrawTv.setVisibility(View.GONE);

            mTipsSwitchl.setVisibility(View.GONE);
            mTipsSwitchl.setChecked(false);
            mFistGuideIv.setVisibility(View.GONE);
        } else {
            mProgressPkgBtn.setVisibility(View.VISIBLE);
            mQuestionsLeftTv.setVisibility(View.VISIBLE);
            mQuizProgressBar.setVisibility(View.VISIBLE);
            mDailyWithdrawTv.setVisibility(View.VISIBLE);

            mTipsSwitchl.setVisibility(View.VISIBLE);
            mPresenter.initTopScollAnim(mTopScollTips1, mTopScollTips2);
            mTipsSwitchl.setChecked(mSpUtil.getBoolean("quiz_tips_switch", true));
        }


        mQuizDebugLayout.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(MainQuizFragment.class.getSimpleName());
        // Playback resumes only while the fragment is the visible page.
        if (this.getUserVisibleHint()) {
            mPresenter.setPlayWhenReady(true);
        }

        if (mValueUtil.getBuisOpen()) {
            if (mTipsSwitchl != null) {
                mPresenter.setPlayScollAnim(mTipsSwitchl.isChecked());
            }

            // One-shot flag: it is cleared before showUserTips so the banner runs once per
            // setting.
            if (mSpUtil.getBoolean("tips_03_show", false)) {
                mSpUtil.putBoolean("tips_03_show", false);
                showUserTips();
            }

            // The same flag is handled in setUserVisibleHint; whichever sees it first clears it,
            // so the forecast dialog shows once.
            if (mSpUtil != null && getUserVisibleHint() && mSpUtil.getBoolean("new_user_03_show_dialog", false)) {
                mSpUtil.putBoolean("new_user_03_show_dialog", false);
                if (isActivityAlive()) {
                    new LuckForecastDialog(getContext()).show();
                }
            }

        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(MainQuizFragment.class.getSimpleName());
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops playback whenever the fragment leaves the screen.
        mPresenter.setPlayWhenReady(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mHandler != null) {
            // Dropping all callbacks discards queued reward results, the delayed spinner and the
            // delayed notification check after destruction.
            mHandler.removeCallbacksAndMessages(null);
        }


        if (mDoubleRewardDialog != null) {
            // The listener is cleared before the reference is dropped.
            mDoubleRewardDialog.setOnListener(null);
            mDoubleRewardDialog = null;
        }
    }

    @Override
    public void showError() {

    }

    /**
     * Built on first use; its only callback dismisses it through dismissDoubleRewardDialog.
     */
    public DoubleRewardDialog getDoubleRewardDialog() {
        if (mDoubleRewardDialog == null) {
            mDoubleRewardDialog = new DoubleRewardDialog(getActivity());
            mDoubleRewardDialog.setOnListener(() -> {
                dismissDoubleRewardDialog();
            });
        }

        return mDoubleRewardDialog;
    }

    /**
     * Shared by every reward path to show a claimed result; it is created once and refilled with
     * setPkgResult before each show.
     */
    public VideoOverDialog getVideoOverDialog() {
        if (videoOverDialog == null) {
            videoOverDialog = new VideoOverDialog(getActivity());
        }

        return videoOverDialog;
    }

    @Override
    public void processLogic() {
        super.processLogic();
        // Task events are observed on the main thread, and addDisposable ties the subscription to
        // the fragment.
        addDisposable(RxBus.getInstance().toObservable(TaskEventMessage.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((event) -> {
                    onTaskEvent(event);
                }));
    }

    /**
     * The host sets this to receive navigation, reward animation, ad error and notification
     * callbacks.
     */
    public void setOnClickListener(OnClickListener listener) {
        mListener = listener;
    }

    /**
     * Pager visibility changes can arrive before the presenter or views exist, hence the null
     * checks. Becoming visible resumes playback, drops stale prize tips, shows the one-shot
     * forecast dialog and refreshes the read-task icon; becoming hidden pauses playback.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (mPresenter != null) {
                mPresenter.setPlayWhenReady(true);
            }
            // Tips left visible with no unexpired record are cleared so the icon stops pulsing.
            if (!MainActivity.isAvailable && mPkgAnim != null) {
                if (mPkgTips != null && mPkgTips.getVisibility() == View.VISIBLE && !checkPkgCanJump()) {
                    mPkgTips.setVisibility(View.INVISIBLE);
                    mPkgAnim.end();
                }
            }
            if (mSpUtil != null && mSpUtil.getBoolean("new_user_03_show_dialog", false)) {
                mSpUtil.putBoolean("new_user_03_show_dialog", false);
                if (isActivityAlive()) {
                    new LuckForecastDialog(getContext()).show();
                }
            }
            //阅读任务按钮隐藏展示
            LocalRedTask redTask = RewardManager.getRedTask();
            if (redTask != null && (redTask.status == 0 || redTask.status == 1)) {
                if (mReadTaskIv != null) {
                    mReadTaskIv.setVisibility(View.VISIBLE);
                }
            } else {
                if (mReadTaskIv != null) {
                    mReadTaskIv.setVisibility(View.GONE);
                }

            }


        } else {
            if (mPresenter != null) {
                mPresenter.setPlayWhenReady(false);
            }
        }
    }

    /**
     * 间歇动画
     */
    public void showIntervalReward() {
        // One random index from 0 to 9 picks the name, amount and avatar together, so the three
        // always match.
        int nextNum = new Random().nextInt(10);
        String[] nameArr = {"姚", "徐", "关", "赵", "戚", "严", "吕", "施", "曹", "尤"};
        String[] rewardArr = {"0.3", "100", "150", "200", "300", "320", "340", "360", "400", "420"};
        String nameStr = nameArr[nextNum] + "**";
        String rewardStr = rewardArr[nextNum] + "元";

        if (mIntervalAnim == null) {
            mIntervalAnim = new AnimatorSet();
            // Nine keyframes over 3000 ms give 375 ms per step: the banner grows in the first
            // step, holds, and shrinks to 0 in the last.
            ObjectAnimator scaleX = ObjectAnimator.ofFloat(mIntervalRewardLl, "scaleX", 0f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 0f);
            scaleX.setDuration(3000);
            ObjectAnimator scaleY = ObjectAnimator.ofFloat(mIntervalRewardLl, "scaleY", 0f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 0f);
            scaleY.setDuration(3000);
            mIntervalAnim.playTogether(scaleX, scaleY);
            mIntervalAnim.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    // Start shows the banner, plays the sound and loads the GIF background; end
                    // hides it again.
                    if (mIntervalRewardRl != null) {
                        mIntervalRewardRl.setVisibility(View.VISIBLE);
                    }

                    mPresenter.playRawFile(R.raw.quiz_boom_bg, getContext());
                    if (getActivity() != null && !getActivity().isDestroyed() && !getActivity().isFinishing()) {
                        Glide.with(getActivity()).
                                asGif().load(R.drawable.quiz_img_interval_reward_fcct).
                                into(mIntervalRewardBg);
                    }
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    if (mIntervalRewardRl != null) {
                        mIntervalRewardRl.setVisibility(View.GONE);
                    }

                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
        }

        if (mIntervalRewardName != null) {
            mIntervalRewardName.setText(nameStr);
        }
        if (mIntervalRewardPrice != null) {
            mIntervalRewardPrice.setText(rewardStr);
        }
        if (mIntervalRewardHead != null) {
            // Defaults to the first avatar; the switch maps indices 0 to 9 to avatars 1 to 10.
            int resId = R.mipmap.user_img_default_head1_fcct;
            switch (nextNum) {
                case 0:
                    resId = R.mipmap.user_img_default_head1_fcct;
                    break;
                case 1:
                    resId = R.mipmap.user_img_default_head2_fcct;
                    break;
                case 2:
                    resId = R.mipmap.user_img_default_head3_fcct;
                    break;
                case 3:
                    resId = R.mipmap.user_img_default_head4_fcct;
                    break;
                case 4:
                    resId = R.mipmap.user_img_default_head5_fcct;
                    break;
                case 5:
                    resId = R.mipmap.user_img_default_head6_fcct;
                    break;
                case 6:
                    resId = R.mipmap.user_img_default_head7_fcct;
                    break;
                case 7:
                    resId = R.mipmap.user_img_default_head8_fcct;
                    break;
                case 8:
                    resId = R.mipmap.user_img_default_head9_fcct;
                    break;
                case 9:
                    resId = R.mipmap.user_img_default_head10_fcct;
                    break;
            }
            if (getActivity() != null && !getActivity().isDestroyed() && !getActivity().isFinishing()) {
                Glide.with(getActivity()).
                        load(resId).
                        into(mIntervalRewardHead);
            }
        }

        LogUtils.d("QuizLog", "showIntervalReward - Anim start");
        mIntervalAnim.start();
    }

    /**
     * 用户动画滚动
     */
    public void showUserTips() {

        // Slides the banner from 0 to minus the screen width minus 200 dp at a constant speed over
        // 18 s. The presenter's scrolling tips are paused while it runs and resume afterwards only
        // if the switch is checked.
        AnimatorSet animSet = new AnimatorSet();
        ObjectAnimator translationX = ObjectAnimator.ofFloat(mTopScollTips3, "translationX", 0f, -getScreenWidth() - ScreenUtil.dpToPx(200));
        translationX.setInterpolator(new LinearInterpolator());
        translationX.setDuration(18000);
        animSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                mPresenter.setPlayScollAnim(false);
                if (mTopScollTips3 != null) {
                    mTopScollTips3.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (mTopScollTips3 != null) {
                    mTopScollTips3.setVisibility(View.GONE);
                }
                if (mTipsSwitchl != null && mTipsSwitchl.isChecked()) {
                    mPresenter.setPlayScollAnim(true);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animSet.playTogether(translationX);

        if (getActivity() != null && !getActivity().isDestroyed() && !getActivity().isFinishing()) {
            // Loads the avatar stored at login with a circle crop, only while the activity is
            // alive.
            Glide.with(getActivity())
                    .load(mSpUtil.getString("user_head_img"))
                    .apply(new RequestOptions()
                            .transform(new CircleCrop()))
                    .into(mUserImg);
        }

        mNickname.setText(mSpUtil.getString("user_nike_name") + "");

        animSet.start();
    }

    /**
     * A non-empty reward list opens the turntable with the entry number and total. An empty or
     * null list toasts, and exceptions are only printed.
     */
    private void showPkgTurntable(int enterNum) {
        try {
            List<LuckDrawReward> luckDraws = RewardManager.getLuckDrawRewards();
            if (luckDraws != null && luckDraws.size() > 0) {
                if (isActivityAlive()) {
                    getPkgTurntableDialog().setEnterNum(enterNum, mTotalTrueAnswerNum);
                    getPkgTurntableDialog().setLuckDrawList(luckDraws);
                    getPkgTurntableDialog().show();

                }
            } else {
                ToastUtil.showShort("红包正在路上，请继续答题");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Host callbacks. OnStarRewardAnim and OnShowNotifiView receive the current total right-answer
     * count.
     */
    public interface OnClickListener {
        void OnToMinePageBtn();

        void OnStarRewardAnim(int totalAnswerNum);

        void OnAdError();

        void OnShowNotifiView(int totalAnswerNum);
    }

}
