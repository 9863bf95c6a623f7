/*
 * Drives the "mine" tab: the balance, quiz progress toward the next luck draw, a list of luck-draw
 * and red-task records, and a grid of withdraw amounts with per-amount stage details.
 * OnRefreshView shows the loading state and asks RewardManager.loadWithdrawConfig for a config.
 * The callback is posted to the main looper, and applyWithdrawConfig then rebuilds the record
 * list, the quiz progress, the withdraw list and the selected item's details. A withdraw tap
 * passes getWithdrawalJudgment before the presenter's withdraw runs, and its result comes back
 * through OnWithdrawResult, which posts the new balance on RxBus and refreshes again. Luck-draw
 * availability is shared through MainActivity's static isAvailable, mProgressAnswerNum and
 * mNextLuckDrawNum. initClick relies on the adapters built in initWidget, which relies on the
 * utilities set in initData.
 */
package com.valvavo.android.answer.ui.fragment;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.calroza.jhadsdk.temp_logs.JHMessageLogReportUtils;
import com.valvavo.android.answer.AppApplication;
import com.valvavo.android.answer.model.bean.LuckDrawRecordBean;
import com.valvavo.android.answer.model.bean.QuizRecordBean;
import com.valvavo.android.answer.model.bean.StatisticalRecordBean;
import com.valvavo.android.answer.ui.activity.MainActivity;
import com.valvavo.android.answer.ui.activity.SettingActivity;
import com.valvavo.android.answer.ui.activity.WithdrawRecordActivity;
import com.valvavo.android.answer.ui.adapter.MineWithdrawLimitAdapter;
import com.valvavo.android.answer.ui.adapter.MineWithdrawalAdapter;
import com.valvavo.android.answer.ui.dialog.LoadingDialog;
import com.valvavo.android.answer.ui.dialog.LoginDialog;
import com.valvavo.android.answer.ui.dialog.LoginPolicyDialog;
import com.valvavo.android.answer.ui.dialog.LuckDrawDialog;
import com.valvavo.android.answer.ui.dialog.WithdrawSuccessDialog;
import com.valvavo.android.answer.widget.MyStateLayout;
import com.umeng.analytics.MobclickAgent;
import com.valrera.android.sdk.utils.UnityNative;
import com.valrera.android.sdk.utils.WxHandler;
import com.valrera.android.xsbusi.gamemodule.WithdrawResult;
import com.valrera.android.xsbusi.module.LocalRedTask;
import com.valrera.android.xsbusi.module.LuckDrawReward;
import com.valrera.android.xsbusi.module.WithdrawConfigBean;
import com.valrera.android.xsbusi.module.WithdrawItemV3;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import game.pridalia.R;
import com.bumptech.glide.request.RequestOptions;
import game.pridalia.RxBus;
import game.pridalia.BusEvent;
import com.valvavo.android.answer.utils.SharedPreferencesUtil;
import game.pridalia.StringUtils;
import com.valvavo.android.answer.utils.ToastUtil;
import com.valvavo.android.answer.model.local.DBManager;
import com.bumptech.glide.Glide;
import game.pridalia.MainMinePresenter;
import game.pridalia.BaseFragment;
import game.pridalia.RewardManager;
import com.zalvabex.jubaopen.utils.FastClickUtil;
import game.pridalia.EventTracker2;
import game.pridalia.MainMineContract;
import game.pridalia.LogUtils;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.valvavo.android.answer.utils.QuizValueUtil;

/**
 * View side of MainMineContract; its presenter comes from bindPresenter and is reached through
 * mPresenter for withdrawals.
 */
public class MainMineFragment extends BaseFragment<MainMineContract.Presenter> implements MainMineContract.View {

    /**
     * ButterKnife fills these fields from the layout returned by getLayout, and several methods
     * null-check them before touching them.
     */
    @BindView(R.id.mine_quiz_distance_tv)
    public TextView mQuizDistanceTv;
    @BindView(R.id.mine_quiz_pb)
    public ProgressBar mQuizPb;
    @BindView(R.id.mine_setting_btn)
    public ImageView mSettingBtn;
    @BindView(R.id.mine_user_level)
    public TextView mUserLevelTv;
    @BindView(R.id.mine_withdraw_title_tv)
    public TextView mWithdrawTitleTv;
    @BindView(R.id.mine_total_price_tv)
    public TextView mTotalPriceTv;
    @BindView(R.id.main_withdraw_record_btn)
    public TextView mWithdrawRecordBtn;
    /**
     * Despite its field name, this holds the luck-draw and red-task record rows that initLimit
     * feeds through mLimitAdapter.
     */
    @BindView(R.id.mine_luck_draw_rv)
    public RecyclerView mLimitRv;
    /**
     * Receives every line of the config's tipBarList, joined with newlines, in initWithdrawList.
     */
    @BindView(R.id.mine_shuoming_iv)
    public TextView mShuomingTv;
    /**
     * Stage bars for the selected amount: the first compares the balance with the item price, the
     * second compares login days with totalDdays, and the third compares the user level with
     * totalLevel.
     */
    @BindView(R.id.mine_stage1_pb)
    public ProgressBar mWithdrawStage1Pb;
    @BindView(R.id.mine_stage2_pb)
    public ProgressBar mWithdrawStage2Pb;
    @BindView(R.id.mine_stage3_pb)
    public ProgressBar mWithdrawStage3Pb;
    @BindView(R.id.mine_stage1_iv)
    public ImageView mStage1Iv;
    @BindView(R.id.mine_stage2_iv)
    public ImageView mStage2Iv;
    /**
     * Overall percentage text for the stage bars; initWithdraw sets it by whichever requirement is
     * still unmet.
     */
    @BindView(R.id.mine_stage_progress_tv)
    public TextView mWithdrawStageProgressTv;
    @BindView(R.id.mine_withdrawal_rv)
    public RecyclerView mWithdrawalRv;
    @BindView(R.id.mine_withdrawal_btn1)
    public ImageView mWithdrawalBtn1;
    @BindView(R.id.mine_withdrawal_btn3)
    public ImageView mWithdrawalBtn3;
    @BindView(R.id.mine_user_head)
    public ImageView mUserImg;
    @BindView(R.id.mine_withdraw_info_tv)
    public TextView mWithdrawInfoTv;
    @BindView(R.id.mine_stage_pb_layout)
    public LinearLayout mWithdrawStagePbLayout;
    @BindView(R.id.mine_state_layout)
    public MyStateLayout mStateLayout;
    /**
     * Made visible only in the final stage branch of initWithdraw, when the user level is 29 or
     * higher.
     */
    @BindView(R.id.mine_withdraw_30_layout)
    public LinearLayout mWithdraw30Layout;
    @BindView(R.id.mine_withdraw_30_tv)
    public TextView mWithdraw30LevelTv;
    @BindView(R.id.mine_withdraw_30_pb)
    public ProgressBar mWithdraw30LevelPb;
    @BindView(R.id.mine_withdraw_level_tv)
    public TextView mWithdrawLevelTv;
    /**
     * Both guide icons are animated by initGuideAnim, and onWithdrawItemSelected toggles them
     * until the "new_user_03_guide" preference is set.
     */
    @BindView(R.id.mine_03_guide)
    public ImageView m03GuideIv;
    @BindView(R.id.mine_withdraw_guide)
    public ImageView mWithdrawGuideIv;

    private SharedPreferencesUtil mSpUtil;
    private QuizValueUtil mValueUtil;
    /**
     * Last value passed to setUserVisibleHint, so a refresh happens only when the tab turns from
     * hidden to visible.
     */
    private boolean mVisible;
    private MineWithdrawLimitAdapter mLimitAdapter;
    private MineWithdrawalAdapter mWithdrawalAdapter;
    /**
     * Rebuilt from the config's withdrawConfigs on each initWithdrawList call, and cleared first
     * so refreshes don't accumulate entries.
     */
    private List<WithdrawItemV3> mWithdrawList;
    /**
     * Balance, shown with the 元 suffix. It is set from the "user_amount_count" preference, from
     * type-1 BusEvents, and from QuizValueUtil when it is still 0 in initWithdraw.
     */
    private float mTotalPrice;                    //总金额
    /**
     * Copied from configBean.level only when the balance reaches the minimum withdraw price;
     * otherwise it keeps its earlier value, starting at 0.
     */
    private int mUserLevel = 0;                     //用户等级
    /**
     * Main-looper handler created in initData; it carries the delayed loading runnable.
     */
    private Handler mHandler;

    private LoadingDialog mLoadingDialog;
    private LuckDrawDialog mLuckDrawDialog;
    private LoginDialog mLoginDialog;
    private WithdrawSuccessDialog mWithdrawSuceessDialog;
    private LoginPolicyDialog mPolicyDialog;
    private DBManager mDBManager;
    private QuizRecordBean mQuizRecordBean;
    /**
     * Held as a single instance so removeCallbacks in getDelayLoadingDismiss cancels exactly the
     * runnable that getDelayLoadingShow posted.
     */
    private Runnable mDelayLoadingRunnable;
    /**
     * Infinite guide animators started in initGuideAnim and cancelled in onDestroyView.
     */
    private AnimatorSet mGuideAnim;
    private AnimatorSet mWithdrawGuideAnim;

    @Override
    public MainMineContract.Presenter bindPresenter() {
        return new MainMinePresenter();
    }

    @Override
    public void complete() {
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_main_mine_fcct;
    }

    @Override
    public void showError() {
    }

    /**
     * 刷新等级进度界面等
     * 要在主线程中运行
     */
    private void applyWithdrawConfig(WithdrawConfigBean configBean) {
        {
            // This runs from a posted callback, so the activity may be gone by the time it
            // executes; in that case no view or dialog is touched.
            LogUtils.debug("Quiz", "MainMineFragment - " + "OnRefreshView");
            if (getActivity() == null || getActivity().isDestroyed() || getActivity().isFinishing()) {
                return;
            }
            // A null config leaves the error state up; the reload listener wired in initClick
            // turns a tap on it back into OnRefreshView.
            if (configBean == null) {
                if (mStateLayout != null) {
                    mStateLayout.showError();
                }
                return;
            }
            // The config is stored first because initWithdrawList, initWithdraw and
            // getWithdrawalJudgment read it back through getWithdrawConfig(false).
            mValueUtil.setWithdrawConfig(configBean);
            checkReward();
            // Order matters: initQuizData sets mQuizRecordBean, which initWithdraw uses for its
            // 20-answer check, and initWithdrawList fills the adapter before an item is selected.
            initLimit();
            initQuizData();
            initWithdrawList();
            // Details are drawn only when the adapter has items, since otherwise there is no
            // selected item to read.
            if (mWithdrawalAdapter != null && mWithdrawalAdapter.getItemCount() > 0) {
                initWithdraw(mWithdrawalAdapter.getSelectItem());
            }

            if (mStateLayout != null) {
                mStateLayout.showFinish();
            }
        }
    }

    /**
     * Consumes the luck-draw availability when answer progress is exactly 5. For example, progress
     * 5 sets isAvailable to false and mNextLuckDrawNum to getNextLuckDrawNum(6). OnWithdrawResult
     * repeats the same check.
     */
    private void checkReward() {
        if (MainActivity.isAvailable) {
            if (MainActivity.mProgressAnswerNum == 5) {
                MainActivity.isAvailable = false;
                MainActivity.mNextLuckDrawNum = RewardManager.getNextLuckDrawNum(MainActivity.mProgressAnswerNum + 1);
            }
        }
    }

    /**
     * 在主线程刷新UI
     */
    private void refreshOnMainThread(WithdrawConfigBean configBean) {
        // Uses a new main-looper Handler rather than mHandler, so removeCallbacks in
        // getDelayLoadingDismiss never cancels a pending config apply.
        new Handler(Looper.getMainLooper()).post(() -> applyWithdrawConfig(configBean));
    }

    /**
     * Runs from the delayed runnable; the owner activity is set each time, and show is skipped
     * once the activity is finishing or destroyed.
     */
    private void showLoadingDialog() {
        getLoadingDialog().setOwnerActivity(getActivity());
        if (isActivityAlive()) {
            getLoadingDialog().show();
        }
    }

    /**
     * 隐藏加载中弹窗
     */
    private void getDelayLoadingDismiss() {
        // Cancels the pending show before dismissing. A load that finishes within the 500 ms delay
        // therefore never shows the dialog at all.
        if (getActivity() == null || getActivity().isDestroyed() || getActivity().isFinishing()) {
            return;
        }
        if (mHandler != null) {
            mHandler.removeCallbacks(getDelayLoadingRunnable());
        }
        getLoadingDialog().dismiss();
    }

    /**
     * Created lazily and then reused, so the posted runnable and the one removed are the same
     * object.
     */
    private Runnable getDelayLoadingRunnable() {
        if (mDelayLoadingRunnable == null) {
            mDelayLoadingRunnable = () -> showLoadingDialog();
        }
        return mDelayLoadingRunnable;
    }

    /**
     * 显示加载中弹窗
     */
    private void getDelayLoadingShow() {
        // Shows loading only after 500 ms; nothing is posted while mHandler is still null before
        // initData.
        if (mHandler != null) {
            mHandler.postDelayed(getDelayLoadingRunnable(), 500);
        }
    }

    public static MainMineFragment getInstance() {
        return new MainMineFragment();
    }

    /**
     * Built once against the current activity and reused afterwards.
     */
    private LoadingDialog getLoadingDialog() {
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(getActivity());
        }
        return mLoadingDialog;
    }

    /**
     * Built once. The policy link opens the policy dialog, and success starts
     * RewardManager.wxLogin, whose bind-success path sends message 1 to handler to store the user
     * info and refresh.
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
                    RewardManager.wxLogin(new WxHandler.WXLoginResultCallback() {
                        @Override
                        public void onWxBindError(String errorMsg) {
                            ToastUtil.showShort(errorMsg);
                        }

                        @Override
                        public void onWxBindSuccess() {
                            EventTracker2.onEvent("WX_BIND");
                            // Handled in handler's handleMessage, which stores the nickname and
                            // avatar and calls OnRefreshView.
                            handler.sendEmptyMessage(1);
                        }
                    });
                }
            });
        }
        return mLoginDialog;
    }

    /**
     * Built once. The start button shows delayed loading, its callback dismisses it, and closing
     * the dialog runs onLuckDrawDialogDismiss to push the new balance and reload.
     */
    private LuckDrawDialog getLuckDrawDialog() {
        if (mLuckDrawDialog == null) {
            mLuckDrawDialog = new LuckDrawDialog(getContext());
            mLuckDrawDialog.setOnClickListener(new LuckDrawDialog.OnClickListener() {
                @Override
                public void OnStartBtn() {
                    getDelayLoadingShow();
                }

                @Override
                public void OnStartBtnCallBack() {
                    getDelayLoadingDismiss();
                }

                @Override
                public void OnStartRewardAnim() {
                }

            });
            mLuckDrawDialog.setOnDismissListener(dialog -> {
                onLuckDrawDialogDismiss(dialog);
            });
        }
        return mLuckDrawDialog;
    }

    /**
     * Same wxLogin flow as the login dialog, reached after the user accepts the policy.
     */
    private LoginPolicyDialog getPolicyDialog() {
        if (mPolicyDialog == null) {
            mPolicyDialog = new LoginPolicyDialog(getContext());
            mPolicyDialog.setOnListener(new LoginPolicyDialog.OnListener() {
                @Override
                public void OnSuccess() {
                    RewardManager.wxLogin(new WxHandler.WXLoginResultCallback() {
                        @Override
                        public void onWxBindError(String errorMsg) {
                            ToastUtil.showShort(errorMsg);
                        }

                        @Override
                        public void onWxBindSuccess() {
                            EventTracker2.onEvent("WX_BIND");
                            handler.sendEmptyMessage(1);
                        }
                    });
                }
            });
        }
        return mPolicyDialog;
    }

    /**
     * Built once; its click handler sends the user back to MainActivity's home page.
     */
    private WithdrawSuccessDialog getWithdrawSucessDialog() {
        if (mWithdrawSuceessDialog == null) {
            mWithdrawSuceessDialog = new WithdrawSuccessDialog(getActivity());
            mWithdrawSuceessDialog.setOnClicLstener(() -> scrollToHome());
        }
        return mWithdrawSuceessDialog;
    }

    /**
     * true=通过，false=不通过
     */
    private boolean getWithdrawalJudgment() {
        // With no withdraw items there is nothing to select, so the check fails silently.
        if (mWithdrawalAdapter.getItemCount() == 0) {
            return false;
        }

        WithdrawItemV3 selectItem = mWithdrawalAdapter.getSelectItem();
        // The balance string is parsed as a float, so non-numeric text throws
        // NumberFormatException here.
        float itemPrice = Float.parseFloat(selectItem.balance);
        // When the price exceeds the balance, any amount other than 0.3 with fewer than 20 correct
        // answers shows the unlock toast instead of the low-balance toast. For example, balance
        // 0.5, item 1 and 12 answers gives the unlock toast.
        if (itemPrice > mTotalPrice) {
            if (itemPrice != 0.3f) {
                if (mQuizRecordBean != null && mQuizRecordBean.getTotalTrueAnswer() < 20) {
                    ToastUtil.showShort("累计闯20道关卡即可解锁");
                    return false;
                }
            }
            ToastUtil.showShort("账户余额不足");
            return false;
        }
        // For the 0.3 amount, the first click is tracked once through statistical record 200001.
        // Then 5 correct answers are required, and residue 0 blocks with the already-withdrawn
        // toast.
        if (itemPrice == 0.3f) {
            StatisticalRecordBean subject = mDBManager.getStatisticalRecord(200001);
            if (subject == null || !subject.getIsWithdrawClick()) {
                EventTracker2.trackEventValue("Withdraw", "{\"Withdraw\":\"Withdraw_01\"}");
                if (subject == null) {
                    subject = new StatisticalRecordBean();
                    subject.setRecordSubjectPos(200001);
                }
                subject.setIsWithdrawClick(true);
                mDBManager.saveStatisticalRecord(subject);
            }
            if (mQuizRecordBean.getTotalTrueAnswer() < 5) {
                ToastUtil.showShort("闯5关才可提现哦");
                return false;
            }
            if (selectItem.residue == 0) {
                ToastUtil.showShort("已经提现过了");
                return false;
            }
        } else {
            // Other amounts take login days from the item when serverLogin is set, else from the
            // config. The 2000 amount skips the day check. For example, totalDdays 7 with 5 login
            // days fails for any other amount, and the config level must also reach totalLevel.
            WithdrawConfigBean configBean = mValueUtil.getWithdrawConfig(false);
            int loginDays;
            loginDays = configBean.serverLogin ? selectItem.daysLogin : configBean.daysLogin;
            if (loginDays < selectItem.totalDdays && itemPrice != 2000.0f) {
                ToastUtil.showShort("累计登录天数不足");
                return false;
            }
            if (configBean.level < selectItem.totalLevel) {
                ToastUtil.showShort("等级不足");
                return false;
            }
        }
        return true;
    }

    /**
     * Posts a type-1 balance event so onTotalPriceEvent updates the total text, then reloads the
     * config.
     */
    private void onLuckDrawDialogDismiss(DialogInterface dialog) {
        BusEvent event = new BusEvent().setType(1).setValue(RewardManager.getUserAmount());
        RxBus.getInstance().post(event);
        OnRefreshView();
    }

    /**
     * Each guide icon tilts 0 to -25 to 0 degrees on the X axis and rotates 0 to -15 to 0 degrees,
     * both over 1500 ms, repeating forever until onDestroyView cancels them.
     */
    private void initGuideAnim() {
        mGuideAnim = new AnimatorSet();
        ObjectAnimator guideTiltAnim = ObjectAnimator.ofFloat(m03GuideIv, "rotationX", 0, -25, 0);
        guideTiltAnim.setRepeatCount(ValueAnimator.INFINITE);
        guideTiltAnim.setDuration(1500);
        ObjectAnimator guideRotateAnim = ObjectAnimator.ofFloat(m03GuideIv, "rotation", 0, -15, 0);
        guideRotateAnim.setRepeatCount(ValueAnimator.INFINITE);
        guideRotateAnim.setDuration(1500);
        mGuideAnim.playTogether(guideTiltAnim, guideRotateAnim);
        mGuideAnim.start();

        mWithdrawGuideAnim = new AnimatorSet();
        ObjectAnimator withdrawGuideTiltAnim = ObjectAnimator.ofFloat(mWithdrawGuideIv, "rotationX", 0, -25, 0);
        withdrawGuideTiltAnim.setRepeatCount(ValueAnimator.INFINITE);
        withdrawGuideTiltAnim.setDuration(1500);
        ObjectAnimator withdrawGuideRotateAnim = ObjectAnimator.ofFloat(mWithdrawGuideIv, "rotation", 0, -15, 0);
        withdrawGuideRotateAnim.setRepeatCount(ValueAnimator.INFINITE);
        withdrawGuideRotateAnim.setDuration(1500);
        mWithdrawGuideAnim.playTogether(withdrawGuideTiltAnim, withdrawGuideRotateAnim);
        mWithdrawGuideAnim.start();
    }

    /**
     * Builds the record list in this order: the red task first, then pending rewards in their
     * given order, then the local database records, which are skipped when RewardManager says to
     * ignore them.
     */
    private void initLimit() {
        List<LuckDrawRecordBean> beans;
        if (!RewardManager.ignoreLocalLuckDrawRecords()) {
            // A null database result becomes an empty list so the later add calls have a list to
            // work on.
            beans = mDBManager.getLuckDrawRecord() != null ? mDBManager.getLuckDrawRecord() : new ArrayList<>();
        } else {
            beans = new ArrayList<>();
        }
        List<LuckDrawReward> rewards = RewardManager.getPendingLuckDrawRewards();
        if (rewards != null && rewards.size() > 0) {
            for (int i = 0; i < rewards.size(); i++) {
                LuckDrawReward reward = rewards.get(i);
                LuckDrawRecordBean bean = new LuckDrawRecordBean();
                // Pending rewards get a start time ten minutes before expiry and a 600000 ms
                // lifetime. For example, expireTimeStamp 1000600000 gives recordTime 1000000000.
                bean.setRecordTime(reward.expireTimeStamp - 10 * 60 * 1000);
                bean.setRecordType(2);
                bean.setRewardId(reward.rewardId);
                bean.setRewardType(reward.rewardType);
                bean.setRewardValue(reward.rewardValue);
                bean.setRewardExpire(10 * 60 * 1000);
                // Inserting at index i keeps the rewards in their original order ahead of the
                // database records.
                beans.add(i, bean);
            }
        }
        LocalRedTask readTask = RewardManager.getLocalRedTask();
        if (readTask != null) {
            LogUtils.debug("ReadTask", "获取红包任务数据 != null");
            LuckDrawRecordBean bean = new LuckDrawRecordBean();
            bean.setRecordType(3);
            bean.setRedTask(readTask);
            // The red task goes to index 0, ahead of the pending rewards.
            beans.add(0, bean);
        }

        // Type-2 pending rewards are not tracked. Others are keyed by reward position plus 100000,
        // so position 3 uses record 100003, and the event is sent while that record is missing or
        // not yet marked shown.
        for (LuckDrawRecordBean bean : beans) {
            if (bean.getRecordType() == 2) {
                continue;
            }
            StatisticalRecordBean subject = mDBManager.getStatisticalRecord(bean.getRewardPos() + 100000);
            if (subject == null || !subject.isShow()) {
                EventTracker2.trackEventValue("Lottery", "{\"Quiz\":\"Lottery" + bean.getRewardPos() + "_01\"}");
                subject = new StatisticalRecordBean();
                subject.setRecordSubjectPos(bean.getRewardPos() + 100000);
                subject.setShow(true);
                mDBManager.saveStatisticalRecord(subject);
            }
        }
        mLimitAdapter.addItems(beans);
    }

    /**
     * Reloads the quiz record from the database, falling back to an empty record so later reads of
     * mQuizRecordBean have an object.
     */
    private void initQuizData() {
        mQuizRecordBean = mDBManager.getQuizRecord();
        if (mQuizRecordBean == null) {
            mQuizRecordBean = new QuizRecordBean();
        }
        if (mQuizDistanceTv != null) {
            // Remaining count is the next threshold minus total correct answers; threshold 10 with
            // 7 answers shows "3".
            mQuizDistanceTv.setText((MainActivity.mNextLuckDrawNum - mQuizRecordBean.getTotalTrueAnswer()) + "");
        }
        if (mQuizPb != null) {
            // The bar's maximum is the threshold, but its progress is
            // MainActivity.mProgressAnswerNum, not the total correct-answer count used for the
            // text.
            mQuizPb.setMax(MainActivity.mNextLuckDrawNum);
        }
        if (mQuizPb != null) {
            mQuizPb.setProgress(MainActivity.mProgressAnswerNum);
        }
    }

    /**
     * 更新提现分部卡界面 更新当前等级
     */
    private void initWithdraw(WithdrawItemV3 item) {
        // The config comes from the cached copy. The record read here is used only for the
        // displayed answer count, while the branch choice reads mQuizRecordBean.
        WithdrawConfigBean configBean = mValueUtil.getWithdrawConfig(false);
        QuizRecordBean record = mDBManager.getQuizRecord();
        if (record == null) {
            record = new QuizRecordBean();
        }
        float itemPrice = Float.parseFloat(item.balance);
        int itemIPrice = (int) itemPrice;

        // Both stage icons start hidden; only the final stage branch below reveals them.
        if (mStage1Iv != null) {
            mStage1Iv.setVisibility(View.INVISIBLE);
        }
        if (mStage2Iv != null) {
            mStage2Iv.setVisibility(View.INVISIBLE);
        }

        // A zero balance is replaced with QuizValueUtil's account balance before any comparison
        // against the minimum price.
        if (mTotalPrice == 0) {
            mTotalPrice = mValueUtil.getAccountBalance();
        }

        // The level badge is shown, and the level read, from the minimum withdraw price up: the
        // same balances as the stage branch below, which shows that level.
        if (mTotalPrice >= RewardManager.getMinWithdrawPrice()) {
            mUserLevel = configBean.level;
            if (mUserLevelTv != null) {
                mUserLevelTv.setVisibility(View.VISIBLE);
            }
            if (mUserLevelTv != null) {
                mUserLevelTv.setText("LV" + mUserLevel);
            }
        } else {
            if (mUserLevelTv != null) {
                mUserLevelTv.setVisibility(View.GONE);
            }
        }


        // When the avatar preference is empty, the user info is refetched and stored. The load
        // below still uses the earlier url value, so the stored avatar is picked up on a later
        // refresh.
        if (mSpUtil.getBoolean("user_is_login", false)) {
            String url = mSpUtil.getString("user_head_img");
            if (url == null || url.equals("")) {
                try {
                    //头像为空时重新读取用户信息
                    JSONObject jsonObject = new JSONObject(EventTracker2.getUserInfo()
                    );
                    mSpUtil.putBoolean("user_is_login", true);
                    mSpUtil.putString("user_nike_name", jsonObject.optString("wx_uname"));
                    mSpUtil.putString("user_head_img", jsonObject.optString("wx_uavatar"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            if (getActivity() != null && !getActivity().isDestroyed() && !getActivity().isFinishing()) {
                Glide.with(getActivity()).load(url).apply(new RequestOptions().transform(new CircleCrop())).placeholder(R.mipmap.setting_img_default_head_fcct).into(mUserImg);
            }
        } else {
            mUserImg.setImageResource(R.mipmap.setting_img_default_head_fcct);
        }

        //读取微信头像
        String headUrl = UnityNative.getUserWxAvatar();
        if (!StringUtils.isEmpty(headUrl)) {
            Glide.with(getActivity()).load(headUrl).apply(new RequestOptions().transform(new CircleCrop())).placeholder(R.mipmap.setting_img_default_head_fcct).into(mUserImg);
        }
        // The 30-level layout and level text are reset here; only the level-complete branch shows
        // them again.
        mWithdraw30Layout.setVisibility(View.INVISIBLE);
        mWithdrawLevelTv.setVisibility(View.GONE);
        // There are three cases: the 0.3 item shows its tip; a balance under the minimum price
        // shows an unlock text; otherwise the stage bars are shown, except for the 2000 item,
        // which shows only its rules.
        if (itemPrice == 0.3f) {
            mWithdrawTitleTv.setText("0.3元提现说明：");
            mWithdrawTitleTv.setVisibility(View.VISIBLE);
            mWithdrawStagePbLayout.setVisibility(View.GONE);
            mWithdrawInfoTv.setVisibility(View.VISIBLE);
            mWithdrawInfoTv.setText(item.tipBar1);
        } else if (mTotalPrice < RewardManager.getMinWithdrawPrice()) {
            mWithdrawTitleTv.setVisibility(View.VISIBLE);
            mWithdrawStagePbLayout.setVisibility(View.GONE);
            mWithdrawInfoTv.setVisibility(View.VISIBLE);
            // Under 20 correct answers the title masks the amount, and the text shows the answered
            // count from the freshly read record.
            if (mQuizRecordBean != null && mQuizRecordBean.getTotalTrueAnswer() < 20) {
                mWithdrawTitleTv.setText("???元提现说明：");
                mWithdrawInfoTv.setText("累计闯20关即可解锁\n 【当前已闯关数】: " + record.getTotalTrueAnswer() + "关");
            } else {
                mWithdrawTitleTv.setText(itemIPrice + "元提现说明：");
                mWithdrawInfoTv.setText(item.tipBar1);
            }
        } else {
            mWithdrawTitleTv.setVisibility(View.VISIBLE);
            mWithdrawStagePbLayout.setVisibility(itemPrice != 2000.0f ? View.VISIBLE : View.GONE);
            mWithdrawInfoTv.setVisibility(View.VISIBLE);
            mWithdrawTitleTv.setText(itemIPrice + "元提现说明：");
            if (itemPrice != 2000.0f) {
                mWithdrawStage1Pb.setMax(itemIPrice);
                mWithdrawStage1Pb.setProgress((int) mTotalPrice);

                //动态调整累计登录天数
                int loginDays;      //累计登录天数
                if (configBean.serverLogin) {
                    loginDays = item.daysLogin;
                } else {
                    loginDays = configBean.daysLogin;
                }
                LogUtils.debug("Quiz", "MainMineFragment - " + "initWithdraw loginDays" + loginDays);
                mWithdrawStage2Pb.setMax(item.totalDdays);
                mWithdrawStage3Pb.setMax(item.totalLevel);
                mWithdrawStage3Pb.setProgress(0);
                // The first unmet requirement sets the percentage. Balance maps onto 0 to 80, so 5
                // of 10 gives 40%; once the balance is met, login days add to 80, so 3 days gives
                // 83%.
                if (mTotalPrice < itemPrice || loginDays < item.totalDdays) {
                    // The first stage icon appears once the balance has reached the item price,
                    // even while days are still short.
                    mStage1Iv.setVisibility(mTotalPrice < itemPrice ? View.INVISIBLE : View.VISIBLE);
                    if (mTotalPrice < itemPrice) {
                        mWithdrawStage2Pb.setProgress(0);
                        mWithdrawStageProgressTv.setText(mValueUtil.getFormatValue(mTotalPrice / itemPrice * 80) + "%");
                        mWithdrawInfoTv.setText(item.tipBar1);
                    } else {
                        mWithdrawStage2Pb.setProgress(loginDays);
                        mWithdrawStageProgressTv.setText(mValueUtil.getFormatValue( 80 +loginDays) + "%");
                        mWithdrawInfoTv.setText(item.tipBar1 + "\n【已累计登录天数】：" + loginDays + "天"
                                + "\n【今日答对数】：" + configBean.dayCount + "题");
                    }
                } else {
                    // The day bar is full once the requirement is met.
                    mWithdrawStage2Pb.setProgress(item.totalDdays);
                    mStage2Iv.setVisibility(View.VISIBLE);
                    mWithdrawLevelTv.setVisibility(View.VISIBLE);
                    mWithdrawStage3Pb.setProgress(mUserLevel);
                    // Level fills the last tenth: level 15 of 30 gives 95%, and level 40 of 30
                    // gives 103.3, which is capped to 100%.
                    float level = (float) mUserLevel * 10 / item.totalLevel + 90;
                    mWithdrawStageProgressTv.setText(mValueUtil.getFormatValue(Math.min(level, 100)) + "%");

                    // From level 29 the 30-level bar compares correct answers with
                    // nextLevelTitleCount; 150 of 200 shows 75%.
                    if (mUserLevel >= 29) { //启用30级概念
                        Spanned textNews = Html.fromHtml("<font color='#806051'>恭喜您达成天数进度，等级达到 </font>" +
                                "<font color='#ed4d33'> 30级 </font><font color='#806051'>立即提现</font>");
                        mWithdrawInfoTv.setText(textNews);
                        mWithdraw30Layout.setVisibility(View.VISIBLE);
                        mWithdraw30LevelPb.setMax(configBean.nextLevelTitleCount);
                        mWithdraw30LevelPb.setProgress(mQuizRecordBean.getTotalTrueAnswer());
                        float level30 = (mQuizRecordBean.getTotalTrueAnswer() * 100.0f / configBean.nextLevelTitleCount);
                        String level30Result = mValueUtil.getFormatValue(level30) + "%";
                        mWithdraw30LevelTv.setText(level30Result);
                        Spanned news = Html.fromHtml("<font color='#806051'>当前等级：</font>" +
                                "<font color='#ed4d33'>" + mUserLevel + "</font>");
                        mWithdrawLevelTv.setText(news);

                    } else {
                        mWithdrawInfoTv.setText(item.tipBar1 + "\n【当前用户等级】：" + mUserLevel);
                        mWithdraw30Layout.setVisibility(View.INVISIBLE);
                        // Below level 29, the text names the next level and the answers still
                        // needed; 200 minus 150 answers shows 50.
                        Spanned string = Html.fromHtml("<font color='#806051'>距离</font>" +
                                "<font color='#ed4d33'> Lv." + (mUserLevel + 1) + "</font>" +
                                "<font color='#806051'>级还差</font>" +
                                "<font color='#ed4d33'> " + (configBean.nextLevelTitleCount - mQuizRecordBean.getTotalTrueAnswer() + " </font>" +
                                        "<font color='#806051'>关</font>"));
                        mWithdrawLevelTv.setText(string);
                    }
                }
            } else {
                //2000红包 只显示说明规则
                mWithdrawInfoTv.setText(item.tipBar1);
            }
        }
    }

    /**
     * 设置提现列表信息
     */
    private void initWithdrawList() {
        mWithdrawList.clear();
        // Without a config or the bound view, the guides are hidden and the adapter keeps whatever
        // items it had before.
        if (mValueUtil.getWithdrawConfig(false) == null || mShuomingTv == null) {
            if (m03GuideIv != null) {
                m03GuideIv.setVisibility(View.GONE);
            }
            if (mWithdrawGuideIv != null) {
                mWithdrawGuideIv.setVisibility(View.GONE);
            }
            return;
        }
        WithdrawConfigBean configBean = mValueUtil.getWithdrawConfig(false);
        StringBuilder builder = new StringBuilder();
        for (String s : configBean.tipBarList) {
            builder.append(s);
            builder.append("\n");
        }
        mShuomingTv.setText(builder.toString());
        List<WithdrawItemV3> withdrawConfigs = configBean.withdrawConfigs;
        // The 0.3 guide is hidden on every rebuild; onWithdrawItemSelected shows it again only
        // while the guide preference is unset.
        m03GuideIv.setVisibility(View.GONE);
        for (WithdrawItemV3 item : withdrawConfigs) {
            mWithdrawList.add(item);
            // Any 0.3 item with residue 0 sets the guide preference, which suppresses both guides
            // in onWithdrawItemSelected from then on.
            if (item.residue == 0 && item.balance.equals("0.3")) {
                mSpUtil.putBoolean("new_user_03_guide", true);
                mWithdrawGuideIv.setVisibility(View.GONE);
            }
        }
        if (mWithdrawList != null && mWithdrawList.size() > 0) {
            if (mWithdrawalAdapter != null) {
                mWithdrawalAdapter.addItems(mWithdrawList);
                // A selection beyond the new list falls back to the first item; selected index 5
                // with 3 items becomes 0.
                if (mWithdrawalAdapter.getCurrentSelectItem() >= mWithdrawList.size()) {
                    mWithdrawalAdapter.setSelectItem(0);
                }
            }
        }
    }

    private boolean isActivityAlive() {
        Activity activity = getActivity();
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    /**
     * Assumes the host activity is MainActivity, which exposes scollToHome.
     */
    private void scrollToHome() {
        if (getActivity() != null) {
            ((MainActivity) getActivity()).scollToHome();
        }
    }

    /**
     * FastClickUtil drops rapid repeat taps before the settings screen opens.
     */
    private void onSettingClick(View view) {
        if (FastClickUtil.isFastClick()) {
            return;
        }
        SettingActivity.intentTo(getActivity());
    }

    /**
     * When a draw is available, login is required, and the draw is taken only when progress equals
     * the threshold. The availability is consumed, the next threshold is computed, a type-1 record
     * is saved with the current time, and the view reloads.
     */
    private void onLuckDrawBtnClick(View view) {
        if (FastClickUtil.isFastClick()) {
            return;
        }
        if (MainActivity.isAvailable) {
            if (!RewardManager.isWxLogin()) {
                OnShowLogin();
                return;
            }
            if (MainActivity.mProgressAnswerNum == MainActivity.mNextLuckDrawNum) {
                MainActivity.isAvailable = false;
                MainActivity.mNextLuckDrawNum = RewardManager.getNextLuckDrawNum(MainActivity.mProgressAnswerNum + 1);
                LuckDrawRecordBean bean = new LuckDrawRecordBean();
                bean.setRecordTime(QuizValueUtil.getSystemTime());
                bean.setRecordType(1);
                DBManager.getInstance().saveLuckDrwaRecord(bean);
                OnRefreshView();
            }
        } else {
            mQuizRecordBean = mDBManager.getQuizRecord();
            if (mQuizRecordBean == null) {
                mQuizRecordBean = new QuizRecordBean();
            }
            // When no draw is available, the remaining answer count is recomputed from a fresh
            // record for the toast.
            ToastUtil.showShort("还差" + (MainActivity.mNextLuckDrawNum - mQuizRecordBean.getTotalTrueAnswer()) + "关即可提现");
        }
    }

    /**
     * The withdraw record screen requires login and opens the login dialog otherwise.
     */
    private void onWithdrawRecordClick(View view) {
        if (FastClickUtil.isFastClick()) {
            return;
        }
        if (!RewardManager.isWxLogin()) {
            OnShowLogin();
            return;
        }
        WithdrawRecordActivity.intentTo(getActivity());
    }

    /**
     * Selects the tapped amount, redraws its details, and, until the guide preference is set,
     * points the 0.3 guide at the 0.3 item and the other guide elsewhere.
     */
    private void onWithdrawItemSelected(View view, int pos) {
        mWithdrawalAdapter.setSelectItem(pos);
        WithdrawItemV3 selectItem = mWithdrawalAdapter.getSelectItem();
        float itemPrice = Float.parseFloat(selectItem.balance);
        initWithdraw(selectItem);
        if (!mSpUtil.getBoolean("new_user_03_guide", false)) {
            if (itemPrice == 0.3f) {
                m03GuideIv.setVisibility(View.GONE);
                mWithdrawGuideIv.setVisibility(View.VISIBLE);
            } else {
                m03GuideIv.setVisibility(View.VISIBLE);
                mWithdrawGuideIv.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Login and getWithdrawalJudgment must both pass before the presenter withdraws; its outcome
     * arrives in OnWithdrawResult.
     */
    private void onWithdrawConfirmClick(View view) {
        if (FastClickUtil.isFastClick()) {
            return;
        }
        if (!RewardManager.isWxLogin()) {
            OnShowLogin();
            return;
        }
        if (getWithdrawalJudgment()) {
            mPresenter.withdraw(mWithdrawalAdapter.getSelectItem());
        }
    }

    /**
     * Only type-1 events carry the balance, and their value is parsed as a float for both the
     * field and the text.
     */
    private void onTotalPriceEvent(BusEvent busEvent) throws Exception {
        if (busEvent.getType() == 1) {
            mTotalPrice = Float.parseFloat(busEvent.getValue());
            mTotalPriceTv.setText(mValueUtil.getFormatValue(mTotalPrice) + "元");
        }
    }

    /**
     * Called from onResume, visibility changes, the reload listener, dialog dismissal, the
     * luck-draw list, withdraw results and bind success. An exception thrown by the load call
     * itself shows the error state.
     */
    public void OnRefreshView() {
        try {
            if (mStateLayout != null) {
                mStateLayout.showLoading();
            }
            RewardManager.loadWithdrawConfig(configBean -> refreshOnMainThread(configBean));
        } catch (Exception e) {
            if (mStateLayout != null) {
                mStateLayout.showError();
            }
        }
    }

    @Override
    public void OnShowLogin() {
        // This first check covers only finishing; isActivityAlive also rules out a destroyed
        // activity before show.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        getLoginDialog().setOwnerActivity(getActivity());
        if (isActivityAlive()) {
            getLoginDialog().show();
        }
    }

    @Override
    public void OnWithdrawResult(WithdrawResult result, boolean isLuckDraw, String withdrawVule) {
        // Code 0 is success. A luck-draw withdrawal gets a toast and others get the success
        // dialog, and the first success is tracked once through statistical record 200002.
        if (result != null) {
            LogUtils.print("OnWithdrawResult code=" + result.code + "\tisLuckDraw=" + isLuckDraw);
            if (result.code == 0) { //代表成功
                EventTracker2.onEvent("cashPopInBtnSucCli");
                JHMessageLogReportUtils.getInstance(AppApplication.getContext()).messageLogReport("withdraw", "withdraw", "withdraw_success",
                        "提现成功", "提现金额：" + withdrawVule, -1L);
                if (isLuckDraw) {
                    ToastUtil.showShort("提现成功");
                } else {
                    getWithdrawSucessDialog().setWithdrawValue(withdrawVule);
                    if (isActivityAlive()) {
                        getWithdrawSucessDialog().show();
                    }
                }

                if (!isLuckDraw) {
                    // A successful 0.3 withdrawal sets both guide preferences and hides the two
                    // guide icons.
                    if (withdrawVule.equals("0.3")) {
                        mSpUtil.putBoolean("new_user_03_guide", true);
                        mSpUtil.putBoolean("tips_03_show", true);
                        m03GuideIv.setVisibility(View.GONE);
                        mWithdrawGuideIv.setVisibility(View.GONE);
                    }
                }
                StatisticalRecordBean subject = mDBManager.getStatisticalRecord(200002);
                if (subject == null || !subject.getIsWitdrawSuccess()) {
                    EventTracker2.trackEventValue("Withdraw", "{\"Withdraw\":\"Withdraw_02\"}");
                    if (subject == null) {
                        subject = new StatisticalRecordBean();
                        subject.setRecordSubjectPos(200002);
                    }
                    subject.setIsWitdrawSuccess(true);
                    mDBManager.saveStatisticalRecord(subject);
                }
            } else { //代表失败
                EventTracker2.onEvent("cashPopInBtnFailCli");
                ToastUtil.showShort(result.msg);
                JHMessageLogReportUtils.getInstance(AppApplication.getContext()).messageLogReport("withdraw", "withdraw", "withdraw_fail",
                        "提现失败", "提现金额：" + withdrawVule + ",原因：" + result.msg, -1L);
            }
        }
        // Even with a null result, the balance event is posted and the lists are rebuilt.
        BusEvent event = new BusEvent().setType(1).setValue(RewardManager.getUserAmount());
        RxBus.getInstance().post(event);
        if (isLuckDraw) {
            // For luck-draw withdrawals, withdrawVule must be integer text, because it is parsed
            // with Integer.parseInt to find the record to delete.
            mDBManager.delLuckDraw(Integer.parseInt(withdrawVule));
        }
        if (MainActivity.isAvailable) {
            if (MainActivity.mProgressAnswerNum == 5) {
                MainActivity.isAvailable = false;
                MainActivity.mNextLuckDrawNum = RewardManager.getNextLuckDrawNum(MainActivity.mProgressAnswerNum + 1);
            }
        }
        // The list is rebuilt from the cached config right away, and OnRefreshView rebuilds it
        // again once a new config arrives.
        initWithdrawList();
        OnRefreshView();
    }

    /**
     * Wires the click and adapter listeners, so mLimitAdapter and mWithdrawalAdapter from
     * initWidget must already exist.
     */
    @Override
    public void initClick() {
        super.initClick();
        mSettingBtn.setOnClickListener(view -> onSettingClick(view));
        mLimitAdapter.setOnListener(new MineWithdrawLimitAdapter.OnListener() {

            @Override
            public void OnDismissLoading() {
                getDelayLoadingDismiss();
            }

            @Override
            public void OnRefreshLuckDraw() {
                if (mLimitRv == null) {
                    return;
                }
                // RecyclerView rejects adapter changes during layout, so the refresh is deferred
                // to a post while it is computing layout.
                if (mLimitRv.isComputingLayout()) {
                    mLimitRv.post(() -> refreshMainView());
                } else {
                    OnRefreshView();
                }
            }

            private void refreshMainView() {
                OnRefreshView();
            }

            @Override
            public void OnShowLoading() {
                getDelayLoadingShow();
            }

            @Override
            public void OnShowLoginDialog() {
                OnShowLogin();
            }

            // The dialog-shown event is sent once per reward position, and only when initLimit has
            // already saved that record. The dialog opens only when rewards exist; otherwise a
            // toast asks the user to keep playing.
            @Override
            public void OnShowLuckDraw(int coutDownTime, LuckDrawRecordBean bean) {
                StatisticalRecordBean subject = mDBManager.getStatisticalRecord(100000 + bean.getRewardPos());
                if (subject != null && !subject.getIsDialogShow()) {
                    EventTracker2.trackEventValue("Lottery", "{\"Quiz\":\"Lottery" + bean.getRewardPos() + "_03\"}");
                    subject.setIsDialogShow(true);
                    mDBManager.saveStatisticalRecord(subject);
                }
                List<LuckDrawReward> rewards = RewardManager.getLuckDrawRewards();
                if (rewards != null && rewards.size() > 0) {
                    // Passes the total correct answers from the mQuizRecordBean read by the last
                    // initQuizData.
                    getLuckDrawDialog().setCoutDownTime(coutDownTime, bean.getRewardPos(), mQuizRecordBean.getTotalTrueAnswer());
                    getLuckDrawDialog().setLuckDrawList(rewards, bean.getRecordTime());
                    if (isActivityAlive()) {
                        getLuckDrawDialog().show();
                    }
                } else {
                    ToastUtil.showShort("红包正在路上，请继续闯关");
                }
            }
        });
        //闯关
        mWithdrawalBtn1.setOnClickListener(view -> onLuckDrawBtnClick(view));
        mWithdrawRecordBtn.setOnClickListener(view -> onWithdrawRecordClick(view));
        mWithdrawalAdapter.setOnItemClickListener((view, pos) -> onWithdrawItemSelected(view, pos));
        mWithdrawalBtn3.setOnClickListener(view -> onWithdrawConfirmClick(view));
        mStateLayout.setOnReloadingListener(new MyStateLayout.OnReloadingListener() {
            @Override
            public void onReload() {
                OnRefreshView();
            }
        });
    }

    /**
     * Sets up the shared utilities, the main handler and the withdraw list that initWithdrawList
     * clears and refills.
     */
    @Override
    public void initData(Bundle bundle) {
        super.initData(bundle);
        mSpUtil = SharedPreferencesUtil.getInstance();
        mValueUtil = QuizValueUtil.getInstance();
        mHandler = new Handler(Looper.getMainLooper());
        mDBManager = DBManager.getInstance();
        mWithdrawList = new ArrayList<>();
    }

    /**
     * Shows the stored balance before any config arrives, sets up both lists with a three-column
     * grid for the amounts, and starts the guide animations.
     */
    @Override
    public void initWidget(Bundle bundle) {
        super.initWidget(bundle);

        String userAmount = SharedPreferencesUtil.getInstance().getString("user_amount_count");
        if (userAmount != null && !userAmount.equals("")) {
            mTotalPrice = Float.parseFloat(userAmount);
            mTotalPriceTv.setText(mValueUtil.getFormatValue(mTotalPrice) + "元");
        }

        //提现限制列表
        mLimitAdapter = new MineWithdrawLimitAdapter();
        mLimitRv.setLayoutManager(new LinearLayoutManager(getContext()));
        mLimitRv.setAdapter(mLimitAdapter);


        //提现面值列表
        mWithdrawalAdapter = new MineWithdrawalAdapter();
        mWithdrawalRv.setLayoutManager(new GridLayoutManager(getContext(), 3));
        mWithdrawalRv.setAdapter(mWithdrawalAdapter);

        initGuideAnim();
    }

    /**
     * Ends the analytics page that onResume started, keeping the start and end calls paired.
     */
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("MainMineFragment");
    }

    /**
     * Cancels the infinite guide animators so they stop once the view is gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mGuideAnim.cancel();
        mWithdrawGuideAnim.cancel();
    }

    /**
     * Starts the analytics page and reloads the config each time the fragment resumes.
     */
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("MainMineFragment");
        OnRefreshView();
    }

    /**
     * Balance events are observed on the main thread, so onTotalPriceEvent can write to the view
     * directly.
     */
    @Override
    public void processLogic() {
        super.processLogic();
        //RxBus
        addDisposable(RxBus.getInstance().toObservable(BusEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(busEvent -> onTotalPriceEvent(busEvent))
        );
    }

    /**
     * Refreshes only on a hidden-to-visible change; two true calls in a row trigger a single
     * refresh.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && !mVisible) {
            OnRefreshView();
        }
        mVisible = isVisibleToUser;
    }


    /**
     * Built with a callback but no explicit looper, so it runs on the looper of the thread that
     * constructs the fragment. Message 1 follows a successful bind: it stores the login flag,
     * nickname and avatar from the user info JSON, then reloads the view.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            if (msg.what == 1) {
                ToastUtil.showShort("绑定成功");
                try {
                    JSONObject jsonObject = new JSONObject(EventTracker2.getUserInfo());
                    mSpUtil.putBoolean("user_is_login", true);
                    mSpUtil.putString("user_nike_name", jsonObject.optString("wx_uname"));
                    mSpUtil.putString("user_head_img", jsonObject.optString("wx_uavatar"));
                    OnRefreshView();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return false;
        }
    });

}
