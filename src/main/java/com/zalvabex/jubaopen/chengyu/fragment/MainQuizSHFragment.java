/*
 * Runs a two-choice idiom quiz screen. initData loads the question list from DBManager, then
 * initWidget restores saved progress and shows the first question. Each answer tap updates the
 * position, total, daily and streak counters, saves progress, and posts the next question to a
 * main-looper Handler one second later. The presenter supplies the answer-button animation through
 * OnAnswerBtnAmin, and initWidget requests it before the first question loads. Progress is shared
 * with MainActivity through its static draw fields.
 */
package com.zalvabex.jubaopen.chengyu.fragment;

import android.animation.AnimatorSet;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import game.pridalia.BaseFragment;
import game.pridalia.RxBus;
import game.pridalia.BusEvent;
import com.valvavo.android.answer.model.bean.DailyTaskRecordBean;
import com.valvavo.android.answer.model.bean.LuckDrawRecordBean;
import com.valvavo.android.answer.model.bean.QuestionBean;
import com.valvavo.android.answer.model.bean.QuizRecordBean;
import com.valvavo.android.answer.model.bean.StatisticalRecordBean;
import com.valvavo.android.answer.model.local.DBManager;
import com.valvavo.android.answer.presenter.MainQuizPresenter;
import com.valvavo.android.answer.presenter.contract.MainQuizContract;
import com.valvavo.android.answer.ui.activity.MainActivity;
import com.valvavo.android.answer.ui.dialog.LoadingDialog;
import com.valvavo.android.answer.ui.dialog.LuckForecastDialog;
import com.zalvabex.jubaopen.utils.FastClickUtil;
import com.valvavo.android.answer.utils.LogUtil;
import com.valvavo.android.answer.utils.QuizValueUtil;
import com.valvavo.android.answer.utils.SharedPreferencesUtil;
import game.pridalia.DateFormatUtils;
import com.valvavo.android.answer.utils.ToastUtil;
import com.valvavo.android.answer.widget.text.SerifHeiMediumTextView;
import com.valrera.android.xsbusi.XSBusiSdk;
import com.valrera.android.xsbusi.XSSdk;
import com.valrera.android.xsbusi.gamemodule.RedPacketRewardResult;
import com.valrera.android.xsbusi.module.RedPacketConfigResult;

import java.io.InputStream;
import java.util.Date;
import java.util.List;
import java.util.Random;

import xx.yc.pridalia.R;

/**
 * Fragment view for MainQuizContract; every counter below lives only in this instance and is
 * written to DBManager by saveRecordToDB.
 */
public class MainQuizSHFragment extends BaseFragment<MainQuizContract.Presenter> implements MainQuizContract.View {
    /**
     * Tens and units digit images for the current streak; updateQuestionView fills them from
     * assets/number/num_<digit>.png.
     */
    @BindView(R.id.liandui_shiwei)
    ImageView mLianduiShiwei;
    @BindView(R.id.liandui_gewei)
    ImageView mLianduiGewei;
    @BindView(R.id.ll_liandui)
    LinearLayout ll_liandui;

    /**
     * Digit images for the streak bonus tier, which setRewardBuffView sets when the tier row is
     * visible.
     */
    @BindView(R.id.buff_shiwei)
    ImageView buffShiwei;
    @BindView(R.id.buff_gewei)
    ImageView buffGewei;
    @BindView(R.id.ll_reward_buff)
    LinearLayout llRewardBuff;

    @BindView(R.id.quiz_debug_layout)
    LinearLayout mQuizDebugLayout;


    @BindView(R.id.quiz_current_true_num_tv)
    TextView mProgressCurrentNumTv;
    @BindView(R.id.quiz_progress_bar)
    ProgressBar mQuizProgressBar;
    @BindView(R.id.quiz_progress_pkg_iv)
    ImageView mPkgIv;
    @BindView(R.id.quiz_progress_total_tv)
    TextView mProgressTotalNumTv;
    @BindView(R.id.quiz_first_guide)
    ImageView mFistGuideIv;

    @BindView(R.id.quiz_number_tv)
    TextView mQizeNumberTv;
    @BindView(R.id.quiz_pkg_tips)
    ImageView mPkgTips;
    @BindView(R.id.quiz_title_tv)
    TextView mQuizTitleTv;
    @BindView(R.id.quiz_answer1_btn)
    SerifHeiMediumTextView mAnswer1Btn;
    @BindView(R.id.quiz_answer2_btn)
    SerifHeiMediumTextView mAnswer2Btn;

    @BindView(R.id.quiz_total_true_answer_tv)
    TextView mTotalTureAnswerTv;

    @BindView(R.id.quiz_progress_pkg_btn)
    RelativeLayout mProgressPkgBtn;
    /**
     * Despite its id, this button skips the current question, counts it as correct and requests a
     * reward through XSBusiSdk; the next button skips five questions without any reward.
     */
    @BindView(R.id.quiz_answer3_btn)
    Button mQuickCoinAdd;
    @BindView(R.id.quiz_answer4_btn)
    Button mQuickAnswerAdd;
    @BindView(R.id.quiz_questions_left_tv)
    TextView mQuestionsLeftTv;

    private DBManager mDBManager;
    private SharedPreferencesUtil mSpUtil;
    private QuizValueUtil mValueUtil;
    private AssetManager mAssetManager;
    private OnClickListener mListener;

    private List<QuestionBean> mQuestionList;
    private AnimatorSet mPkgAnim;
    private AnimatorSet mAnswerBtnAnim;
    private AnimatorSet mGuideAnim;
    private AnimatorSet mIntervalAnim;
    private QuestionBean mCurrentQuestion;
    private Handler mHandler;
    private SpannableStringBuilder mRewardText;

    /**
     * One-based; updateQuestionView maps it onto the question list modulo the list size, so it can
     * grow past the list length.
     */
    private int mCurrentQuestionPos = 1;//当前正在答第几课题
    private int mTotalTrueAnswerNum = 0;
    private int mTodayTrueAnswerNum = 0;
    /**
     * Not restored in initLastData and not saved, so every new fragment instance starts the streak
     * at zero.
     */
    private int mContinuousTrueNum = 0;  // 连对数
    private boolean isFirstQuizSeeVideo = false;
    private boolean isDelyView = false;

    /**
     * Captured once in initLastData; the formatted date string is the key for every daily task
     * read and write.
     */
    private long mTodayTime = 0;
    private String mTodayTimeStr = "";

    public static MainQuizSHFragment getInstance() {
        return new MainQuizSHFragment();
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_main_quiz_sh_fcct;
    }

    @Override
    protected MainQuizContract.Presenter bindPresenter() {
        return new MainQuizPresenter();
    }

    @Override
    protected void initData(Bundle bundle) {
        super.initData(bundle);
        mDBManager = DBManager.getInstance();
        mSpUtil = SharedPreferencesUtil.getInstance();
        mValueUtil = QuizValueUtil.getInstance();
        // The list is loaded once here; updateQuestionView and checkAnswer both return early when
        // it is empty.
        mQuestionList = mDBManager.getQuestionList();
        if (getContext() != null) {
            mAssetManager = getContext().getAssets();
        }
        mHandler = new Handler(Looper.getMainLooper());
        // The span covers characters 11 to 13, the second two-character word before the final
        // character, and colors it.
        mRewardText = new SpannableStringBuilder("恭喜获得提现机会，快去提现吧");
        mRewardText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_FFFF7058)),
                11, 13, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
    }

    @Override
    protected void initWidget(Bundle bundle) {
        super.initWidget(bundle);
        // The presenter is asked for the animations before the first question loads, because
        // updateQuestionView starts mAnswerBtnAnim, which is only assigned through
        // OnAnswerBtnAmin.
        mPresenter.initPkgAnim(mPkgIv);
        mPresenter.initAnswerBtnAnim(mAnswer1Btn, mAnswer2Btn);
        // Saved progress must be restored first so the first rendered question uses the restored
        // position and totals.
        initLastData();
        OnLoadQuestionView();//初始化视图

        // These views start hidden whatever state was just restored.
        mProgressPkgBtn.setVisibility(View.GONE);
        mQuestionsLeftTv.setVisibility(View.INVISIBLE);
        mQuizProgressBar.setVisibility(View.INVISIBLE);
        mFistGuideIv.setVisibility(View.GONE);
        ll_liandui.setVisibility(View.GONE);

        mQuizDebugLayout.setVisibility(View.GONE);

    }

    @Override
    protected void initClick() {
        super.initClick();

        // FastClickUtil drops taps that come too close together; checkAnswer also disables both
        // buttons at once to block a second answer.
        mAnswer1Btn.setOnClickListener(v -> {
            if (FastClickUtil.isFastClick()) {
                return;
            }
            checkAnswer(mAnswer1Btn.getText().toString(), 1);
        });
        mAnswer2Btn.setOnClickListener(v -> {
            if (FastClickUtil.isFastClick()) {
                return;
            }
            checkAnswer(mAnswer2Btn.getText().toString(), 2);
        });
        mQuickCoinAdd.setOnClickListener(v -> {
            if (FastClickUtil.isFastClick()) {
                return;
            }
            try {
                // The three counters advance before the reward request, so they stay advanced
                // whether the request succeeds or fails; this path does not call saveRecordToDB.
                mCurrentQuestionPos++;
                mTotalTrueAnswerNum++;
                mTodayTrueAnswerNum++;
                // The loading dialog appears only if the SDK has not answered within 500 ms.
                getDelayLoadingShow();

                // The position passed is the question that was just skipped, for example 7 when
                // mCurrentQuestionPos went from 7 to 8.
                XSBusiSdk.getWinReward(1, mCurrentQuestionPos - 1, new XSBusiSdk.OnGetWinRewardListener() {
                    @Override
                    public void getWinRewardResult(RedPacketConfigResult result) {
                        getDelayLoadingDismiss();
                        LogUtil.e("111 code1=" + result.code);
                        if (result.code == 0) {
                            // A zero code means a configuration was returned; its configId is then
                            // redeemed in a second request.
                            XSBusiSdk.getRedPacketReward(result.config.configId, false, new XSBusiSdk.OnRedPacketRewardListener() {
                                @Override
                                public void getRedPacketRewardResult(RedPacketRewardResult redPacketRewardResult) {
                                    // View changes in the result are posted to the main-looper
                                    // handler.
                                    mHandler.post(new Runnable() {
                                        @Override
                                        public void run() {

                                            LogUtil.e("111 code2=" + redPacketRewardResult.code);
                                            if (redPacketRewardResult.code != 0) {
                                                ToastUtil.showShort(redPacketRewardResult.msg);
                                            } else {
                                                // On success the new user amount is broadcast on
                                                // RxBus as a type 1 event before the next question
                                                // loads.
                                                BusEvent amountMsg = new BusEvent().setType(1)
                                                        .setAmount(XSBusiSdk.getUserAmount());
                                                RxBus.getInstance().post(amountMsg);
                                                OnLoadQuestionView();
                                            }
                                        }
                                    });
                                }
                            });
                        } else {
                            // Any nonzero code shows the SDK message and still moves on to the
                            // next question.
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.showLong(result.msg);
                                    OnLoadQuestionView();
                                }
                            });
                        }
                    }
                });
            } catch (Exception e) {
                ToastUtil.showLong("红包配置获取失败");
                OnLoadQuestionView();
            }
        });
        mQuickAnswerAdd.setOnClickListener(v -> {
            if (FastClickUtil.isFastClick()) {
                return;
            }
            // Moves five questions ahead with no analytics, reward or save.
            mCurrentQuestionPos += 5;
            mTotalTrueAnswerNum += 5;
            mTodayTrueAnswerNum += 5;
            OnLoadQuestionView();
        });
    }

    @Override
    protected void processLogic() {
        super.processLogic();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes playback only while this page is the one shown to the user.
        if (getUserVisibleHint()) {
            mPresenter.setPlayWhenReady(true);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // This can run before the views and presenter exist, hence the null checks.
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (mPresenter != null) {
                mPresenter.setPlayWhenReady(true);
            }
            // When MainActivity.isAvailable is false and no pending draw is still open, the red
            // packet hint is hidden and its animation ended.
            if (!MainActivity.isAvailable && mPkgAnim != null) {
                if (mPkgTips != null && mPkgTips.getVisibility() == View.VISIBLE
                        && !checkPkgCanJump()
                ) {
                    mPkgTips.setVisibility(View.INVISIBLE);
                    mPkgAnim.end();
                }
            }
            // The flag is cleared before the dialog is shown, so the forecast dialog appears only
            // once.
            if (mSpUtil != null && mSpUtil.getBoolean("new_user_03_show_dialog", false)) {
                mSpUtil.putBoolean("new_user_03_show_dialog", false);
                LuckForecastDialog dialog = new LuckForecastDialog(getContext());
                dialog.show();
            }
        } else {
            if (mPresenter != null) {
                mPresenter.setPlayWhenReady(false);
            }
        }
    }

    @Override
    public void OnLoadQuestionView() {
        // Delayed handler posts and SDK callbacks can arrive after the activity is finishing, so
        // views are not touched then.
        if (getActivity() == null || getActivity().isDestroyed() || getActivity().isFinishing()) {

            return;
        } else {
            updateQuestionView();
        }

    }

    /**
     * 初始化上次保存的进度
     */
    private void initLastData() {
        // QuizValueUtil.getSystemTime is read as milliseconds, since it is passed to Date.
        mTodayTime = QuizValueUtil.getSystemTime();
        mTodayTimeStr = DateFormatUtils.getDateFormat().format(new Date(mTodayTime));
        QuizRecordBean record = mDBManager.getQuizRecord();
        // Without a saved record, the counters keep their defaults and only the next draw point is
        // taken from the SDK.
        if (record != null) {
            mTotalTrueAnswerNum = record.getTotalTrueAnswer();
            mCurrentQuestionPos = record.getAnswerProgress();//上次答题进度
            MainActivity.mProgressAnswerNum = record.getCurrentRewardProgress();
            MainActivity.mNextLuckDrawNum = record.getNextRewardPos();
        } else {
            MainActivity.mNextLuckDrawNum = XSBusiSdk.getNextDrawPoint(MainActivity.mProgressAnswerNum);
        }

        // When both values are 5, the next draw point is recomputed from progress 6.
        if (MainActivity.mNextLuckDrawNum == 5 && MainActivity.mProgressAnswerNum == 5) {
            MainActivity.mNextLuckDrawNum = XSBusiSdk.getNextDrawPoint(MainActivity.mProgressAnswerNum + 1);
        }

        // Today's answer count is looked up by the date string, so a new day starts from zero.
        DailyTaskRecordBean taskRecord = mDBManager.getDailyTaskRecord(mTodayTimeStr);
        if (taskRecord != null) {
            mTodayTrueAnswerNum = taskRecord.getTodayAnswerNum();
        }
    }

    private void updateQuestionView() {
        // The show event is sent at most once per position: the saved record with show set marks
        // it as already reported.
        StatisticalRecordBean statisticalRecordBean = mDBManager.getStatisticalRecord(mCurrentQuestionPos);
        if (statisticalRecordBean == null || !statisticalRecordBean.isShow()) {
            XSSdk.onEvent("T" + mCurrentQuestionPos, "{\"Quiz\":\"T" + mCurrentQuestionPos + "_01\"}");
            mDBManager.saveStatisticalRecord(new StatisticalRecordBean()
                    .setRecordSubjectPos(mCurrentQuestionPos)
                    .setShow(true));
        }

        mAnswer1Btn.setBackgroundResource(R.mipmap.quiz_ic_answer_bg_fcct);
        mAnswer2Btn.setBackgroundResource(R.mipmap.quiz_ic_answer_bg_fcct);
        mQizeNumberTv.setText(mCurrentQuestionPos + "");
        mTotalTureAnswerTv.setText(mTotalTrueAnswerNum + "");
        // With no questions the counters are still refreshed, but the title, answers and animation
        // stay as they were.
        if (mQuestionList.size() == 0) return;
        int size = mQuestionList.size();
        // For example, with 300 questions position 301 uses index 0 again.
        mCurrentQuestion = mQuestionList.get((mCurrentQuestionPos - 1) % size);
        mQuizTitleTv.setText(mCurrentQuestion.getDesc());
        // nextInt(10) is odd for 1, 3, 5, 7 or 9, so the answers are swapped about half the time;
        // the first question always puts the correct answer on button 1.
        if (mCurrentQuestionPos != 1 && new Random().nextInt(10) % 2 != 0) {
            mAnswer1Btn.setText(mCurrentQuestion.getErrorAnswer());
            mAnswer2Btn.setText(mCurrentQuestion.getAnswer());
        } else {
            mAnswer1Btn.setText(mCurrentQuestion.getAnswer());
            mAnswer2Btn.setText(mCurrentQuestion.getErrorAnswer());
        }
        // Plays the audio for this question id; checkAnswer stops playback when an answer is
        // tapped.
        mPresenter.playUrl(mCurrentQuestion.getQuestionId());
        mAnswerBtnAnim.start();
        // Buttons are enabled again here after checkAnswer disabled them.
        mAnswer1Btn.setClickable(true);
        mAnswer2Btn.setClickable(true);

        // For example, a streak of 23 gives tens 2 and units 3.
        int shiwei = this.mContinuousTrueNum / 10;
        int gewei = this.mContinuousTrueNum % 10;
        // The bonus tier row is shown only when the SDK switch is on and the streak is at least 5.
        boolean optimizePop = XSBusiSdk.getOptimizePop();
        //开关控制，连对5题及以上显示
        if (optimizePop && mContinuousTrueNum >= 5) {
            llRewardBuff.setVisibility(View.VISIBLE);
            setRewardBuffView(buffShiwei, buffGewei, mContinuousTrueNum);
        } else {
            llRewardBuff.setVisibility(View.GONE);
        }


        // The tens image is hidden for streaks under 10, so a single digit shows.
        mLianduiShiwei.setVisibility(shiwei == 0 ? View.GONE : View.VISIBLE);
        // try-with-resources closes both asset streams; any failure is only logged and leaves the
        // previous images in place.
        try (InputStream shiweiIn = mAssetManager.open("number/num_" + shiwei + ".png");
             InputStream geweiIn = mAssetManager.open("number/num_" + gewei + ".png")) {
            Bitmap shiweiBitmap = BitmapFactory.decodeStream(shiweiIn);
            mLianduiShiwei.setImageBitmap(shiweiBitmap);
            Bitmap geweiBitmap = BitmapFactory.decodeStream(geweiIn);
            mLianduiGewei.setImageBitmap(geweiBitmap);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps the streak to a tier shown as a tens digit with a zero: 5 to 14 shows 10, 15 to 29
     * shows 20, 30 to 49 shows 30, and 50 or more shows 50.
     */
    private void setRewardBuffView(ImageView buffShiwei, ImageView buffGewei, int mContinuousTrueNum) {
        int showShiwei;
        int showGewei;
        if (mContinuousTrueNum < 15) {
            showShiwei = 1;
            showGewei = 0;
        } else if (mContinuousTrueNum < 30) {
            showShiwei = 2;
            showGewei = 0;
        } else if (mContinuousTrueNum < 50) {
            showShiwei = 3;
            showGewei = 0;
        } else {
            showShiwei = 5;
            showGewei = 0;
        }

        try (InputStream shiweiIn = mAssetManager.open("number/num_" + showShiwei + ".png");
             InputStream geweiIn = mAssetManager.open("number/num_" + showGewei + ".png")) {
            Bitmap shiweiBitmap = BitmapFactory.decodeStream(shiweiIn);
            buffShiwei.setImageBitmap(shiweiBitmap);
            Bitmap geweiBitmap = BitmapFactory.decodeStream(geweiIn);
            buffGewei.setImageBitmap(geweiBitmap);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Returns true if any type 1 draw record still has more than one second left of its 600000 ms
     * (ten-minute) window.
     */
    private boolean checkPkgCanJump() {
        List<LuckDrawRecordBean> luckDrawRecord = mDBManager.getLuckDrawRecord();
        if (luckDrawRecord != null && luckDrawRecord.size() > 0) {
            for (LuckDrawRecordBean luckDrawRecordBean : luckDrawRecord) {
                // Remaining time is 600000 minus the elapsed time; records with under a second
                // left are deleted first.
                if (luckDrawRecordBean.getRecordType() == 1 && ((600000L
                        - (QuizValueUtil.getSystemTime()
                        - luckDrawRecordBean.getRecordTime())) < 1000)) {
                    mDBManager.delLuckDraw(luckDrawRecordBean.getRecordTime());
                }
            }
        }

        // The list is read again so the records deleted above are not counted.
        luckDrawRecord = mDBManager.getLuckDrawRecord();
        boolean canJump = false;
        if (luckDrawRecord != null && luckDrawRecord.size() > 0) {
            for (LuckDrawRecordBean luckDrawRecordBean : luckDrawRecord) {
                if (luckDrawRecordBean.getRecordType() == 1) {
                    // For example, a record made five minutes ago has 300000 ms left and allows
                    // the jump; at exactly 1000 ms left it neither allows it nor is deleted.
                    if ((600000L
                            - (QuizValueUtil.getSystemTime()
                            - luckDrawRecordBean.getRecordTime())) > 1000) {
                        canJump = true;
                    }
                }
            }
        }
        return canJump;
    }

    /**
     * 检查是否有红包可以领取
     */
    private void checkPkgRewardProgress() {
        // Sentinel above any real reward position; if it survives, no type 1 record exists and
        // nothing is shown.
        int minProgress = 1000000;
        List<LuckDrawRecordBean> luckDrawRecord = mDBManager.getLuckDrawRecord();
        if (luckDrawRecord != null && luckDrawRecord.size() > 0) {
            for (LuckDrawRecordBean luckDrawRecordBean : luckDrawRecord) {
                if (minProgress > luckDrawRecordBean.getRewardPos()
                        && luckDrawRecordBean.getRecordType() == 1) {
                    minProgress = luckDrawRecordBean.getRewardPos();
                }
            }
        }
        // Otherwise the bar is set full at the smallest pending reward position, with both labels
        // showing that number.
        if (minProgress == 1000000) return;
        mQuizProgressBar.setMax(minProgress);
        mQuizProgressBar.setProgress(minProgress);
        mProgressCurrentNumTv.setText(minProgress + "");
        mProgressTotalNumTv.setText(minProgress + "");

        mPkgAnim.start();
        mPkgTips.setVisibility(View.VISIBLE);
        mQuestionsLeftTv.setText(mRewardText);
    }

    /**
     * Checks a tapped answer by comparing its text with the current question's correct answer,
     * which is why the button text alone identifies the choice.
     */
    private void checkAnswer(String answerContent, int pos) {
        mFistGuideIv.setVisibility(View.GONE);

        // Both buttons are locked and playback stopped before anything else, so a second tap
        // cannot score the same question twice.
        mAnswer1Btn.setClickable(false);
        mAnswer2Btn.setClickable(false);
        mPresenter.setPlayWhenReady(false);

        if (mQuestionList.size() == 0) return;

        // Only the correct branch advances the total, daily and streak counters.
        if (answerContent.equals(mCurrentQuestion.getAnswer())) { // 回答正确
            XSSdk.onEvent("level", "{\"Level\":\"" + mCurrentQuestionPos + "\"}");
            StatisticalRecordBean currentBean = mDBManager.getStatisticalRecord(mCurrentQuestionPos);
            // The first correct answer at a position sends the correct-answer events once; the
            // flag saved on the record stops repeats.
            if (currentBean != null && !currentBean.getIsTrue()) {
                XSSdk.onEvent("T" + mCurrentQuestionPos, "{\"Quiz\":\"T" + mCurrentQuestionPos + "_02\"}");
                XSSdk.onEvent("Quiz", "{\"Quiz\":\"1\"}");
                currentBean.setIsTrue(true);
                mDBManager.saveStatisticalRecord(currentBean);
            }

            mCurrentQuestionPos++;
            mTotalTrueAnswerNum++;
            mTodayTrueAnswerNum++;
            mContinuousTrueNum++;

            if (pos == 1) {
                // pos chooses which button gets the result background.
                mAnswer1Btn.setBackgroundResource(R.mipmap.quiz_ic_answer_bg_true_fcct);
            } else {
                mAnswer2Btn.setBackgroundResource(R.mipmap.quiz_ic_answer_bg_true_fcct);
            }

            mPresenter.playRawFile(R.raw.quiz_answer_success, getContext());
            // The next question loads after one second so the result background and sound can be
            // seen and heard.
            mHandler.postDelayed(this::OnLoadQuestionView, 1000);
        } else { // 回答错误
            StatisticalRecordBean currentBean = mDBManager.getStatisticalRecord(mCurrentQuestionPos);
            // As with the correct branch, the wrong-answer events are sent at most once per
            // position.
            if (currentBean != null && !currentBean.getIsFalse()) {
                XSSdk.onEvent("T" + mCurrentQuestionPos, "{\"Quiz\":\"T" + mCurrentQuestionPos + "_04\"}");
                XSSdk.onEvent("Quiz", "{\"Quiz\":\"0\"}");
                currentBean.setIsFalse(true);
                mDBManager.saveStatisticalRecord(currentBean);
            }
            if (pos == 1) {
                mAnswer1Btn.setBackgroundResource(R.mipmap.quiz_ic_answer_bg_fail_fcct);
            } else {
                mAnswer2Btn.setBackgroundResource(R.mipmap.quiz_ic_answer_bg_fail_fcct);
            }
            // A wrong answer resets the streak but still advances the position, so the question is
            // not asked again.
            mContinuousTrueNum = 0;
            mCurrentQuestionPos++;
            mHandler.postDelayed(this::OnLoadQuestionView, 1000);
        }
        // Progress is saved right away with the advanced position, before the delayed reload runs.
        saveRecordToDB();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Playback stops whenever the fragment stops, whatever its visibility.
        mPresenter.setPlayWhenReady(false);
    }

    private LoadingDialog mLoadingDialog;
    private Runnable mDelayLoadingRunnable;

    /**
     * One dialog is created on first use and reused for every request.
     */
    private LoadingDialog getLoadingDialog() {
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(getActivity());
        }
        return mLoadingDialog;
    }

    private void getDelayLoadingShow() {
        // Posting the same cached runnable lets getDelayLoadingDismiss cancel it.
        mHandler.postDelayed(getDelayLoadingRunnable(), 500);
    }

    private void getDelayLoadingDismiss() {
        // Removing the cached runnable cancels a show still waiting on its 500 ms delay, so fast
        // replies show no dialog.
        mHandler.removeCallbacks(getDelayLoadingRunnable());
        if (getActivity() == null || getActivity().isFinishing()) return;
        if (getLoadingDialog().isShowing()) {
            getLoadingDialog().dismiss();
        }
    }

    /**
     * Created once and reused; a new Runnable each time would not match the one already posted.
     */
    private Runnable getDelayLoadingRunnable() {
        if (mDelayLoadingRunnable == null) {
            mDelayLoadingRunnable = new Runnable() {
                @Override
                public void run() {
                    getLoadingDialog().setOwnerActivity(getActivity());
                    getLoadingDialog().show();
                }
            };
        }
        return mDelayLoadingRunnable;
    }

    @Override
    public void OnReloadQuestionView() {
        // Takes one step back on the position and both answer counters, then resets and re-enables
        // the buttons and resumes playback; the streak is left unchanged.
        mCurrentQuestionPos--;
        mTotalTrueAnswerNum--;
        mTodayTrueAnswerNum--;
        mAnswer1Btn.setBackgroundResource(R.mipmap.quiz_ic_answer_bg_fcct);
        mAnswer2Btn.setBackgroundResource(R.mipmap.quiz_ic_answer_bg_fcct);
        mAnswer1Btn.setClickable(true);
        mAnswer2Btn.setClickable(true);
        mPresenter.setPlayWhenReady(true);
    }

    @Override
    public void OnPkgIvAnmin(AnimatorSet animatorSet) {
        // Kept so setUserVisibleHint and checkPkgRewardProgress can start or end the red packet
        // animation.
        mPkgAnim = animatorSet;
    }

    @Override
    public void OnAnswerBtnAmin(AnimatorSet animatorSet) {
        // updateQuestionView starts this set for every question.
        mAnswerBtnAnim = animatorSet;
    }

    @Override
    public void complete() {

    }

    /**
     * 保存答题进度和每日任务数据
     */
    private void saveRecordToDB() {
        // A new QuizRecordBean is built each time with the current position, total and
        // MainActivity's draw fields.
        QuizRecordBean quizRecord = new QuizRecordBean();
        quizRecord.setSaveTime(mTodayTimeStr);
        quizRecord.setAnswerProgress(mCurrentQuestionPos);
        quizRecord.setTotalTrueAnswer(mTotalTrueAnswerNum);
        quizRecord.setNextRewardPos(MainActivity.mNextLuckDrawNum);
        quizRecord.setCurrentRewardProgress(MainActivity.mProgressAnswerNum);
        mDBManager.saveQuizRecord(quizRecord);

        // The daily record for today's date is reused when found and created otherwise, then its
        // count is overwritten with the in-memory daily total.
        DailyTaskRecordBean taskRecord = mDBManager.getDailyTaskRecord(mTodayTimeStr);
        if (taskRecord == null) {
            taskRecord = new DailyTaskRecordBean();
        }
        taskRecord.setRecordTime(mTodayTimeStr);
        taskRecord.setTodayAnswerNum(mTodayTrueAnswerNum);
        mDBManager.saveDailyTaskRecord(taskRecord);
    }

    /**
     * Stores the listener for the calls defined in OnClickListener below.
     */
    public void setOnClickListener(OnClickListener listener) {
        mListener = listener;
    }


    @Override
    public void showError() {
    }


    @Override
    public void onDestroyView() {
        // The next question's load waits on mHandler; it needs this view.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A second removal, for posts made after onDestroyView; the null check covers a handler
        // never created because initData did not run.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }


    /**
     * Callbacks a host can register through setOnClickListener.
     */
    public interface OnClickListener {
        void OnShowNotifiView(int max);

        void OnStarRewardAnim(int progressAnswerNum);

        void OnToMinePageBtn();
    }


}
