/*
 * Shows a list of quiz tasks under a progress header. When a row is tapped or setTaskDialog is
 * called, it fetches that task's red-packet config and opens one of two reward dialogs, chosen by
 * the config's huanChongStatus flag. Each dialog's close callback requests the reward through
 * RewardManager and shows a loading dialog only if the reply takes longer than 150 ms. It then
 * handles the result on a Handler thread: it shows a follow-up dialog or a toast, posts a
 * BusEvent, marks the task finished in QuizValueUtil and refreshes the list. Dialogs are created
 * lazily and reused, and the header and the refresh logic share progress values kept in static
 * fields on MainActivity.
 */
package com.valvavo.android.answer.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.valvavo.android.answer.model.bean.QuizRecordBean;
import com.valvavo.android.answer.ui.activity.MainActivity;
import com.valvavo.android.answer.ui.adapter.MainTaskAdapter;
import com.valvavo.android.answer.ui.dialog.DoubleRewardDialog;
import com.valvavo.android.answer.ui.dialog.LoadingDialog;
import com.valvavo.android.answer.ui.dialog.PkgBufferDialog;
import com.valvavo.android.answer.ui.dialog.PkgBufferFailDialog;
import com.valvavo.android.answer.ui.dialog.TaskRewardDialog;
import com.umeng.analytics.MobclickAgent;
import com.valrera.android.xsbusi.gamemodule.RedPacketRewardResult;
import com.valrera.android.xsbusi.module.RedPacketConfigResult;
import com.valrera.android.xsbusi.module.RedPacketRewardConfig;

import game.pridalia.AdManager;
import com.valvavo.android.answer.utils.QuizValueUtil;
import game.pridalia.BaseFragment;
import game.pridalia.BusEvent;
import com.zalvabex.jubaopen.utils.FastClickUtil;
import game.pridalia.ConfigCallback;
import com.valvavo.android.answer.model.local.DBManager;
import game.pridalia.EventTracker2;
import com.zalvabex.jubaopen.base.BaseRecyclerAdapter;
import game.pridalia.R;
import game.pridalia.RedPacketCallback;
import game.pridalia.RewardManager;
import game.pridalia.RxBus;
import com.valvavo.android.answer.utils.ToastUtil;

/**
 * Each call to getInstance creates a new instance with no arguments.
 */
public class MainTaskFragment extends BaseFragment {

    /**
     * MainTaskFragment_ViewBinding assigns this from the layout and sets it back to null on
     * unbind.
     */
    @BindView(R.id.main_task_rv)
    public RecyclerView mTaskRv;

    /**
     * Added to the adapter once in initWidget. Its onBindView reloads the quiz record from the
     * database on every bind.
     */
    private HeaderItemView mHeaderView;
    private MainTaskAdapter mTaskAdapter;
    /**
     * Each dialog field stays null until its getter first runs, and the same instance is reused
     * after that. Every show therefore resets it with the latest task number and config before it
     * opens.
     */
    private LoadingDialog mLoadingDialog;
    private TaskRewardDialog mRewardDialog;
    private DoubleRewardDialog mDoubleDialog;
    private PkgBufferDialog mBufferDialog;
    private PkgBufferFailDialog mBufferFailDialog;
    /**
     * Both singletons are fetched in initData, so they are null until that has run.
     */
    private DBManager mDBManager;
    private QuizValueUtil mValueUtil;

    /**
     * Bound to the Looper of the thread that runs initData. The buffer-dialog results and the
     * delayed loading runnable go through it, while the reward-dialog and row-click paths build
     * their own main-Looper Handlers.
     */
    private Handler mHandler;

    /**
     * Uses the static progress on MainActivity, then appends the items from QuizValueUtil to the
     * adapter. Any exception turns into a toast, so a failed refresh leaves the list as it was.
     */
    private void OnRefreshList() {
        try {
            // Only this local copy is incremented, so MainActivity.mProgressAnswerNum itself never
            // changes here. For example, a progress of 5 asks RewardManager for the draw target
            // that follows 6.
            int progressAnswerNum = MainActivity.mProgressAnswerNum;
            if (MainActivity.isAvailable) {
                // once the fifth answer is reached, move on to the next draw target
                if (progressAnswerNum == 5) {
                    progressAnswerNum = progressAnswerNum + 1;
                    MainActivity.mNextLuckDrawNum = RewardManager.getNextLuckDrawNum(progressAnswerNum);
                }

            }

            // Runs whether or not the draw target changed. If this is called before initWidget has
            // created the adapter, the resulting NullPointerException lands in the catch below.
            mTaskAdapter.addItems(mValueUtil.getTaskList());
        } catch (Exception e) {
            ToastUtil.showShort("红包正在路上，请继续答题");
        }

    }

    @Override
    public int getLayout() {
        return R.layout.fragment_main_task_fcct;
    }

    /**
     * Builds the dialog used when huanChongStatus is true. OnRewardClose requests the reward and
     * handles the result, while OnDirectClose only refreshes the list.
     */
    private PkgBufferDialog getBufferDialog() {
        if (mBufferDialog == null) {
            mBufferDialog = new PkgBufferDialog(getActivity());
            mBufferDialog.setEnterType(2);
            mBufferDialog.setOnListener(new PkgBufferDialog.OnListener() {
                @Override
                public void OnRewardClose(String configCode, int taskNum) {
                    // Schedules the loading dialog 150 ms ahead. handleRedPacketResult removes it
                    // first, so a reply that arrives sooner never shows it.
                    getDelayLoadingShow();

                    // The double flag is always true on this path, whereas the reward-dialog path
                    // passes the user's isDouble choice.
                    RewardManager.requestRedPacketReward(configCode, true, new RedPacketCallback() {
                        @Override
                        public void onRedPacketReward(RedPacketRewardResult result) {
                            postHandleResult(taskNum, result);
                        }
                    });
                }

                @Override
                public void OnDirectClose(RedPacketRewardConfig config) {
                    OnRefreshList();
                }

                private void postHandleResult(int taskNum, RedPacketRewardResult result) {
                    // Posting to mHandler runs the dialog and list work on that handler's thread,
                    // whichever thread the callback arrives on.
                    mHandler.post(() -> {
                        handleRedPacketResult(result, taskNum);
                    });
                }

                private void handleRedPacketResult(RedPacketRewardResult result, int taskNum) {
                    // Runs first, so the loading dialog is cancelled or hidden before any result
                    // dialog or toast appears.
                    getDelayLoadingDismiss();

                    // Code 0 with an amount of 0 or less opens the failure dialog. Code 0 with a
                    // positive amount opens the double-reward dialog and posts a type 3 BusEvent.
                    // Both cases mark the task finished and refresh the list. Any other code only
                    // shows result.msg, and the task stays unfinished.
                    if (result.code == 0) {
                        if (result.amount <= 0) {
                            if (isActivityAlive()) {
                                getBufferFailDialog().show();
                            }
                        } else {
                            if (getActivity() != null && !getActivity().isDestroyed() && !getActivity().isFinishing()) {
                                EventTracker2.onEvent("Buffer","{\"Buffer_Quiz_Task\":\"Reward\"}");
                                // The owner activity and the result are set before show, so the
                                // dialog displays this reply rather than an earlier one.
                                getDoubleRewardDialog().setOwnerActivity(getActivity());
                                getDoubleRewardDialog().setPkgResult(result);
                                if (isActivityAlive()) {
                                    getDoubleRewardDialog().show();
                                }

                            }

                            BusEvent busEvent = new BusEvent().setType(3);
                            RxBus.getDefault().post(busEvent);
                        }

                        QuizValueUtil.getInstance().setTaskFinish(taskNum);

                        OnRefreshList();
                    } else {
                        ToastUtil.showShort(result.msg);
                    }
                }
            });
        }
        return mBufferDialog;
    }

    /**
     * Its only action on close sends the host back to its home page through scollToHome. This
     * casts getActivity to MainActivity, so the host must be that activity.
     */
    private PkgBufferFailDialog getBufferFailDialog() {
        if (mBufferFailDialog == null) {
            mBufferFailDialog = new PkgBufferFailDialog(getActivity());
            mBufferFailDialog.setEnterType(2);
            mBufferFailDialog.setOnListener(new PkgBufferFailDialog.OnListener() {
                @Override
                public void OnDirectClose() {
                    //切换到首页
                    if (getActivity() != null && !getActivity().isDestroyed() && !getActivity().isFinishing()) {
                        ((MainActivity) getActivity()).scollToHome();
                    }
                }
            });
        }
        return mBufferFailDialog;
    }

    private Runnable mDelayLoadingRunnable;

    /**
     * Works whether or not the runnable has already run: a pending show is cancelled, and a dialog
     * that is already visible is dismissed.
     */
    private void getDelayLoadingDismiss() {
        mHandler.removeCallbacks(getDelayLoadingRunnable());

        if (getLoadingDialog().isShowing()) {
            getLoadingDialog().dismiss();
        }
    }

    /**
     * A single cached instance is required because removeCallbacks matches by identity. A new
     * Runnable each time would leave the posted one pending.
     */
    private Runnable getDelayLoadingRunnable() {
        if (mDelayLoadingRunnable == null) {
            mDelayLoadingRunnable = new Runnable() {
                @Override
                public void run() {
                    if (isActivityAlive()) {
                        getLoadingDialog().show();
                    }
                }
            };
        }
        return mDelayLoadingRunnable;
    }

    private void getDelayLoadingShow() {
        // Pairs with getDelayLoadingDismiss. Each reward request calls this once and its result
        // handler calls the dismiss once.
        mHandler.postDelayed(getDelayLoadingRunnable(), 150);
    }

    public static MainTaskFragment getInstance() {
        return new MainTaskFragment();
    }

    private LoadingDialog getLoadingDialog() {
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(getActivity());
        }
        return mLoadingDialog;
    }

    /**
     * Builds the dialog used when huanChongStatus is false. Its OnClose passes the user's isDouble
     * choice both into the reward request and into the result handling.
     */
    private TaskRewardDialog getRewardDialog() {
        if (mRewardDialog == null) {
            mRewardDialog = new TaskRewardDialog(getContext());
            mRewardDialog.setOnClickListener(new TaskRewardDialog.OnClickListener() {
                @Override
                public void OnClose(String configCode, boolean isDouble,int taskNum) {
                    try {
                        getDelayLoadingShow();
                        RewardManager.requestRedPacketReward(configCode, isDouble, new RedPacketCallback() {
                            @Override
                            public void onRedPacketReward(RedPacketRewardResult result) {
                                // A new main-Looper Handler moves the result handling onto the
                                // main thread.
                                new Handler(Looper.getMainLooper()).post(new Runnable() {
                                    @Override
                                    public void run() {
                                        getDelayLoadingDismiss();

                                        // On code 0 the double-reward dialog opens only when
                                        // isDouble is set, but the BusEvent and setTaskFinish run
                                        // either way. Unlike the buffer path, the interstitial
                                        // check and the refresh also run after a non-zero code.
                                        if (result.code == 0) {
                                            if (isDouble) {
                                                if (getActivity() != null && !getActivity().isDestroyed() && !getActivity().isFinishing()) {
                                                    getDoubleRewardDialog().setOwnerActivity(getActivity());
                                                    getDoubleRewardDialog().setPkgResult(result);
                                                    if (isActivityAlive()) {
                                                        getDoubleRewardDialog().show();
                                                    }

                                                }
                                            }

                                            BusEvent busEvent = new BusEvent().setType(3);
                                            RxBus.getDefault().post(busEvent);
                                            QuizValueUtil.getInstance().setTaskFinish(taskNum);

                                        } else {
                                            ToastUtil.showShort(result.msg);
                                        }

                                        // The interstitial plays only when RewardManager reports
                                        // it enabled. All four listener callbacks are empty, so
                                        // the ad outcome changes nothing in this fragment.
                                        if(RewardManager.isInsertionAdEnabled()) {
                                            //展示插屏广告
                                            AdManager.showInterstitial("answer_insertion_1004", new AdManager.AdListener() {

                                                @Override
                                                public void onAdPlay() {

                                                }

                                                @Override
                                                public void onAdError() {

                                                }

                                                @Override
                                                public void onAdOver() {

                                                }

                                                @Override
                                                public void onAdCD() {

                                                }
                                            });
                                        }
                                        OnRefreshList();
                                    }
                                });

                            }
                        });
                    } catch (Exception e) {

                    }
                }
            });
        }
        return mRewardDialog;
    }

    /**
     * Guards each show call, so no dialog is opened on an activity that is null, finishing or
     * destroyed.
     */
    private boolean isActivityAlive() {
        Activity activity = getActivity();
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    /**
     * Public, so callers outside this class reach the same lazily built dialog. Its close action
     * dismisses it only while the fragment is added and the activity is not finishing.
     */
    public DoubleRewardDialog getDoubleRewardDialog() {
        if (mDoubleDialog == null) {
            mDoubleDialog = new DoubleRewardDialog(getActivity());
            mDoubleDialog.setOnListener(new DoubleRewardDialog.OnListener() {
                @Override
                public void OnClose() {
                    if (getActivity() != null && !getActivity().isFinishing() && isAdded() && mDoubleDialog != null) {
                        mDoubleDialog.dismiss();
                    }
                }
            });
        }
        return mDoubleDialog;
    }
    /**
     * Must run before any refresh or reward callback, because OnRefreshList uses mValueUtil and
     * the buffer path posts to mHandler.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        mDBManager = DBManager.getInstance();
        mValueUtil = QuizValueUtil.getInstance();
        mHandler = new Handler();
    }

    /**
     * Creates the adapter that processLogic later attaches a click listener to, so this has to
     * come first. The header is added once, here.
     */
    @Override
    public void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        mTaskAdapter = new MainTaskAdapter();
        mTaskRv.setLayoutManager(new LinearLayoutManager(getContext()));
        mTaskRv.setAdapter(mTaskAdapter);
        mHeaderView = new HeaderItemView();
        mTaskAdapter.addHeaderView(mHeaderView);
    }

    /**
     * Ends the analytics page session under the same name that onResume starts, so each start has
     * a matching end.
     */
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("MainTaskFragment");
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("MainTaskFragment");
    }

    /**
     * A row click supplies the task number and a numeric config code. The config reply is handled
     * on the main thread and opens one of the two dialogs.
     */
    @Override
    public void processLogic() {
        super.processLogic();
        mTaskAdapter.setOnClickListener(new MainTaskAdapter.OnClickListener() {
            @Override
            public void OnClick(int taskNum,int configCode) {
                try {
                    RewardManager.requestRedPacketConfig(configCode, new ConfigCallback() {
                        @Override
                        public void onRedPacketConfigGet(RedPacketConfigResult result) {
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {

                                    // A null result, a non-zero code or a missing config all end
                                    // in the same toast as an exception thrown while sending the
                                    // request.
                                    if (result != null && result.code == 0 && result.config != null) {
                                        //展示弹窗
                                        if (result.config.huanChongStatus) {
                                            // The task number and config are set even when the
                                            // activity is no longer alive, so the reused dialog
                                            // holds the latest values the next time it is shown.
                                            getBufferDialog().setTaskNumOrBean(taskNum);
                                            getBufferDialog().setPkgConfig(result.config);
                                            if (isActivityAlive()) {
                                                getBufferDialog().show();
                                            }
                                        } else {
                                            getRewardDialog().setTaskNumOrBean(taskNum);
                                            getRewardDialog().setPkgConfig(result.config);
                                            if (isActivityAlive()) {
                                                getRewardDialog().show();
                                            }

                                        }
                                    } else {
                                        ToastUtil.showShort("红包正在路上，请继续答题");
                                    }
                                }
                            });
                        }
                    });
                } catch (Exception e) {
                    ToastUtil.showShort("红包正在路上，请继续答题");
                }
            }
        });
    }

    /**
     * Same flow as a row click, but called from outside the list; like it, it shows a dialog only
     * while the activity is alive.
     */
    public void setTaskDialog(int taskNum,int configCode) {
            // Repeats the row-click body in processLogic, so a change to either flow needs the
            // same change in the other.
            try {
                RewardManager.requestRedPacketConfig(configCode, new ConfigCallback() {
                    @Override
                    public void onRedPacketConfigGet(RedPacketConfigResult result) {
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {

                                // The same three checks as the row-click path: any failure falls
                                // through to the toast.
                                if (result != null && result.code == 0 && result.config != null ) {
                                    //展示弹窗
                                    if (result.config.huanChongStatus) {
                                        getBufferDialog().setTaskNumOrBean(taskNum);
                                        getBufferDialog().setPkgConfig(result.config);
                                        if (isActivityAlive()) {
                                            getBufferDialog().show();
                                        }
                                    } else {
                                        getRewardDialog().setTaskNumOrBean(taskNum);
                                        getRewardDialog().setPkgConfig(result.config);
                                        if (isActivityAlive()) {
                                            getRewardDialog().show();
                                        }

                                    }
                                } else {
                                    ToastUtil.showShort("红包正在路上，请继续答题");
                                }
                            }
                        });
                    }
                });
            } catch (Exception e) {
                ToastUtil.showShort("红包正在路上，请继续答题");
            }
    }

    /**
     * Refreshes only when the fragment becomes visible. Becoming hidden does nothing.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            OnRefreshList();
        }
    }

    /**
     * An inner class, so it reads mDBManager and getActivity from the enclosing fragment.
     * onCreateView inflates the header and keeps its views, and onBindView fills them with the
     * current progress.
     */
    public class HeaderItemView implements BaseRecyclerAdapter.ItemView {
        public TextView mDistanceTv;
        public ProgressBar mTaskPb;
        public TextView mRewardTv;
        public ImageView mConfirmBtn;

        /**
         * Assigned in onBindView, and onConfirmClick reads its true-answer count.
         */
        private QuizRecordBean mQuizRecordBean;

        /**
         * FastClickUtil drops repeated taps. When available, a type 2 BusEvent is posted only once
         * the progress equals the next draw number; otherwise the click does nothing.
         */
        private void onConfirmClick(View view) {
            if (FastClickUtil.isFastClick()) {
                return;
            }
            if (MainActivity.isAvailable) {
                if (MainActivity.mProgressAnswerNum == MainActivity.mNextLuckDrawNum) {
                    BusEvent busEvent = new BusEvent().setType(2);
                    RxBus.getDefault().post(busEvent);
                }
            } else {
                // Uses the stored true-answer total, not mProgressAnswerNum. For example, a next
                // draw of 10 with 7 true answers gives 3.
                int distance = MainActivity.mNextLuckDrawNum - mQuizRecordBean.getTotalTrueAnswer();
                ToastUtil.showShort("还差" + distance + "道题即可提现");
            }


        }

        @Override
        public View onCreateView(ViewGroup parent) {
            View rootView = LayoutInflater.from(getActivity())
                    .inflate(R.layout.item_task_header_holder_fcct, parent, false);
            mDistanceTv = rootView.findViewById(R.id.item_task_distance_tv);
            mTaskPb = rootView.findViewById(R.id.item_task_pb);
            mRewardTv = rootView.findViewById(R.id.item_task_reward_tv);
            mConfirmBtn = rootView.findViewById(R.id.item_confirm_btn);
            return rootView;
        }

        @Override
        public void onBindView(View headerView) {
            // Falls back to a new empty record when the database returns none, so the distance
            // uses that record's default total.
            mQuizRecordBean = mDBManager.getQuizRecord();
            if (mQuizRecordBean == null) {
                mQuizRecordBean = new QuizRecordBean();
            }


            // The bar shows mProgressAnswerNum out of mNextLuckDrawNum, for example 3 of 5. The
            // distance text below uses the stored true-answer total instead, so the two can
            // disagree.
            mTaskPb.setMax(MainActivity.mNextLuckDrawNum);
            mTaskPb.setProgress(MainActivity.mProgressAnswerNum);
            int distance = (MainActivity.mNextLuckDrawNum - mQuizRecordBean.getTotalTrueAnswer());
            mDistanceTv.setText(distance + "");

            // Picks one of three button images: at the target and available, at the target but not
            // available, or not yet at the target.
            if (MainActivity.mProgressAnswerNum == MainActivity.mNextLuckDrawNum) {
                if (MainActivity.isAvailable) {
                    mConfirmBtn.setImageResource(R.mipmap.reward_img_withdrawal_btn2_fcct);
                } else {
                    mConfirmBtn.setImageResource(R.mipmap.reward_img_withdrawal_btn4_fcct);
                }
            } else {
                mConfirmBtn.setImageResource(R.mipmap.reward_img_withdrawal_btn3_fcct);
            }

            // The listener is set again on each bind. It reads the static MainActivity fields at
            // click time, not at bind time.
            mConfirmBtn.setOnClickListener(view -> onConfirmClick(view));
        }
    }
}
