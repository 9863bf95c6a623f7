/*
 * Runs a timed eight-cell lottery dialog. A countdown ticks once a second on a main-looper handler
 * and dismisses the dialog when it runs out, and the start button asks RewardManager for a draw. A
 * red-task result or code 0 deletes the stored draw record, stops the countdown and moves a
 * highlight around the cells for a chosen number of 200 ms steps. It then opens a follow-up dialog
 * and closes this one, while any other result re-enables the button. The setters must run before
 * processLogic, which starts the countdown and fills the reward cells from their values. All
 * timers share one handler, which dismiss clears.
 */
package com.valvavo.android.answer.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.valvavo.android.answer.model.bean.QuizRecordBean;
import com.valvavo.android.answer.model.bean.StatisticalRecordBean;
import com.valvavo.android.answer.ui.activity.MainActivity;
import com.valrera.android.xsbusi.gamemodule.LuckDrawResult;
import com.valrera.android.xsbusi.module.LuckDrawReward;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Random;
import java.util.TimeZone;

import game.pridalia.R;
import com.valvavo.android.answer.utils.ToastUtil;
import com.valvavo.android.answer.model.local.DBManager;
import game.pridalia.BaseDialog;
import game.pridalia.RewardManager;
import com.zalvabex.jubaopen.utils.FastClickUtil;
import game.pridalia.EventTracker2;
import game.pridalia.LuckDrawCallback;
import com.valvavo.android.answer.utils.QuizValueUtil;

public class LuckDrawDialog extends BaseDialog {

    /**
     * Eight highlight cells, all reset by processLogic; the spin lights one at a time with
     * luck_ic_select_bg_fcct and resets the rest.
     */
    @BindView(R.id.luck_draw_bg1_iv)
    public LinearLayout mBg1Iv;

    @BindView(R.id.luck_draw_bg2_iv)
    public LinearLayout mBg2Iv;

    @BindView(R.id.luck_draw_bg3_iv)
    public LinearLayout mBg3Iv;

    @BindView(R.id.luck_draw_bg4_iv)
    public LinearLayout mBg4Iv;

    @BindView(R.id.luck_draw_bg5_iv)
    public LinearLayout mBg5Iv;

    @BindView(R.id.luck_draw_bg6_iv)
    public LinearLayout mBg6Iv;

    @BindView(R.id.luck_draw_bg7_iv)
    public LinearLayout mBg7Iv;

    @BindView(R.id.luck_draw_bg8_iv)
    public LinearLayout mBg8Iv;

    /**
     * Shows the remaining countdown as mm:ss, written by the countdown runnable once per second.
     */
    @BindView(R.id.luck_draw_cout_down_tv)
    public TextView mCoutDownTv;

    @BindView(R.id.luck_draw_start_btn)
    public ImageView mStartBtn;

    /**
     * Each reward slot N has an icon-style TextView (the Iv field) and a label (the Tv field),
     * filled by initReward from list index N-1.
     */
    @BindView(R.id.luck_draw_reward1_iv)
    public TextView mReward1Iv;

    @BindView(R.id.luck_draw_reward1_tv)
    public TextView mReward1Tv;

    @BindView(R.id.luck_draw_reward2_iv)
    public TextView mReward2Iv;

    @BindView(R.id.luck_draw_reward2_tv)
    public TextView mReward2Tv;

    @BindView(R.id.luck_draw_reward3_iv)
    public TextView mReward3Iv;

    @BindView(R.id.luck_draw_reward3_tv)
    public TextView mReward3Tv;

    @BindView(R.id.luck_draw_reward4_iv)
    public TextView mReward4Iv;

    @BindView(R.id.luck_draw_reward4_tv)
    public TextView mReward4Tv;

    @BindView(R.id.luck_draw_reward5_iv)
    public TextView mReward5Iv;

    @BindView(R.id.luck_draw_reward5_tv)
    public TextView mReward5Tv;

    @BindView(R.id.luck_draw_reward6_iv)
    public TextView mReward6Iv;

    @BindView(R.id.luck_draw_reward6_tv)
    public TextView mReward6Tv;

    @BindView(R.id.luck_draw_reward7_iv)
    public TextView mReward7Iv;

    @BindView(R.id.luck_draw_reward7_tv)
    public TextView mReward7Tv;

    @BindView(R.id.luck_draw_reward8_iv)
    public TextView mReward8Iv;

    @BindView(R.id.luck_draw_reward8_tv)
    public TextView mReward8Tv;

    /**
     * Created in initData on the main looper. It carries the countdown, the spin steps and the
     * delayed result runnables, so dismiss can cancel them all at once.
     */
    private Handler mHandler;

    /**
     * Cached spin runnable; one instance lets it re-post itself through the getter.
     */
    private Runnable mRunnable;

    /**
     * Cached so that processLogic and the draw result call removeCallbacks on the same instance
     * that keeps re-posting itself; a fresh instance would not match, and the old chain would go
     * on.
     */
    private Runnable mCountDownRunnable;

    /**
     * Remaining time in milliseconds, as set by setCoutDownTime; each countdown tick shows it and
     * then subtracts 1000.
     */
    private int mCountDownTime;

    /**
     * Number of spin steps; the draw result sets it to a value from 18 to 24 before the spin
     * starts, and the highlight stops on step mTotalTime.
     */
    private int mTotalTime = 1;

    /**
     * Next spin step, starting at 1; processLogic resets it.
     */
    private int mCurrentTime = 1;

    private SimpleDateFormat mSdf;

    private List<LuckDrawReward> mLuckDrawList;

    /**
     * Position from setCoutDownTime, added to 100000 to key the statistical record and placed in
     * the Lottery event names.
     */
    private int mLuckPos = 0;

    /**
     * Fetched lazily from DBManager.getInstance() on the first successful result.
     */
    private DBManager mDBManager;

    /**
     * Key handed to delLuckDraw when a draw succeeds.
     */
    private long mRecordTime = 0;

    private LuckDrawDialog.OnClickListener mListener;

    /**
     * Answer count sent with the draw request and logged in the Arrive event.
     */
    private int mTotalAnser = 0;

    /**
     * True from a start tap until a failed result or processLogic; while it is true, onBackPressed
     * ignores Back.
     */
    private boolean isStart = false;


    public LuckDrawDialog(Context context) {
        super(context, R.style.NormalDialog);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Taps outside cannot close the dialog; Back is handled in onBackPressed.
        setCanceledOnTouchOutside(false);
        // Binding to the main looper lets runnables posted from the draw callback update views,
        // whatever thread the callback arrives on.
        mHandler = new Handler(Looper.getMainLooper());
        // Only minutes and seconds are shown, so values of one hour or more wrap around. GMT
        // keeps the device's zone offset out of them.
        mSdf = new SimpleDateFormat("mm:ss");
        mSdf.setTimeZone(TimeZone.getTimeZone("GMT"));
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_luck_draw_fcct;
    }

    @Override
    public void initWidget() {
        super.initWidget();
    }

    @Override
    public void initClick() {
        super.initClick();

        mStartBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startLuckDraw(view);
            }
        });
    }

    /**
     * Handles a start tap. It ignores a tap that FastClickUtil reports as fast, locks the button
     * and Back, and reports the start. It refuses to draw when under a second remains and logs the
     * first start for this position. Then it requests the draw and handles the result on the main
     * thread.
     */
    private void startLuckDraw(View view) {
        if(FastClickUtil.isFastClick()){
            return;
        }
        isStart = true;
        if(mListener != null) {
            mListener.OnStartBtn();
        }
        mStartBtn.setClickable(false);
        mStartBtn.setImageResource(R.mipmap.luck_ic_unstart_bg_fcct);

        EventTracker2.onEvent("reward");
        // mCountDownTime has already been decremented past the value on screen, so a value under
        // 1000 means the next countdown tick dismisses the dialog. For example, 500 is left after
        // 00:01 is shown.
        if(mCountDownTime < 1000) {
            ToastUtil.showShort("任务已经过期");
            return;
        }
        // The record for this position is keyed mLuckPos + 100000, so position 3 uses 100003. Its
        // flag makes the _04 event go out once per record, and a null record skips the event.
        StatisticalRecordBean recordBean = DBManager.getInstance().getStatisticalRecord(mLuckPos + 100000);
        if(recordBean != null && !recordBean.getIsLuckStart()){
            EventTracker2.onEventValue("Lottery","{\"Quiz\":\"Lottery" + mLuckPos + "_04\"}");
            recordBean.setIsLuckStart(true);
            DBManager.getInstance().saveStatisticalRecord(recordBean);
        }
        // The request carries mTotalAnser; whatever thread the callback runs on, its work is
        // posted to mHandler before it touches views.
        RewardManager.requestLuckDraw(mTotalAnser, new LuckDrawCallback() {
            @Override
            public void onLuckDrawComplete(LuckDrawResult luckDrawResult) {

                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if(mListener != null) {
                            mListener.OnStartBtnCallBack();
                        }
                        // A red task is checked first; only when it is null does code 0 count as a
                        // plain reward.
                        if(luckDrawResult.redTask != null) {

                            // The DBManager lookup is lazy and shared by both success branches.
                            // The luck-draw record stored under mRecordTime is removed only when a
                            // red task or code 0 comes back; any other result keeps it. Its
                            // countdown stops with it, so the spin and the result still show.
                            if(mDBManager == null){
                                mDBManager = DBManager.getInstance();
                            }
                            mDBManager.delLuckDraw(mRecordTime);
                            mHandler.removeCallbacks(getCountDownRaunnable());

                            // The spin ends on step 19, and 19 % 8 = 3 lights cell 3, whose slot
                            // is filled from list index 2. The steps run at 0, 200, …, 3600 ms.
                            mTotalTime = 19;
                            mHandler.post(getPlayerRaunnable());

                            // The red-task dialog waits mTotalTime * 200 + 1200 ms, which is 5000
                            // ms for 19 steps, so the last highlight stays lit for 1400 ms before
                            // this dialog closes.
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // A missing quiz record is replaced by a new bean, so the log
                                    // line can still read a total.
                                    QuizRecordBean recordBean = DBManager.getInstance().getQuizRecord();
                                    if(recordBean == null){
                                        recordBean = new QuizRecordBean();
                                    }
                                    // The status picks the label in the Seep event: 0 logs
                                    // ShowTime, 1 logs StratTime and any other value logs
                                    // CompleteTime. The rest of the line is the same in each case.
                                    if(luckDrawResult.redTask.status == 0) {
                                        EventTracker2.onEventValue("Seep", "{\"Seep_"+luckDrawResult.redTask.id+"\":\"ShowTime="+ QuizValueUtil.getSystemTime() +"/Balance="+RewardManager.getBalance()+"/TotalAnser="+recordBean.getTotalTrueAnswer()+"/Path=LuckDraw/sid="+luckDrawResult.redTask.sid+"\"}");
                                    } else if(luckDrawResult.redTask.status == 1) {
                                        EventTracker2.onEventValue("Seep", "{\"Seep_"+luckDrawResult.redTask.id+"\":\"StratTime="+ QuizValueUtil.getSystemTime() +"/Balance="+RewardManager.getBalance()+"/TotalAnser="+recordBean.getTotalTrueAnswer()+"/Path=LuckDraw/sid="+luckDrawResult.redTask.sid+"\"}");
                                    } else {
                                        EventTracker2.onEventValue("Seep", "{\"Seep_"+luckDrawResult.redTask.id+"\":\"CompleteTime="+ QuizValueUtil.getSystemTime() +"/Balance="+RewardManager.getBalance()+"/TotalAnser="+recordBean.getTotalTrueAnswer()+"/Path=LuckDraw/sid="+luckDrawResult.redTask.sid+"\"}");
                                    }
                                    // The red-task dialog is shown before dismiss, which clears
                                    // whatever is still queued on mHandler.
                                    WithdrawRedTaskDialog redTaskDialog = new WithdrawRedTaskDialog(getContext());
                                    redTaskDialog.setRedTask(luckDrawResult.redTask);
                                    redTaskDialog.show();
                                    dismiss();
                                }
                            }, (mTotalTime * 200 + 1200));

                        } else if(luckDrawResult.code == 0) {

                            if(mDBManager == null){
                                mDBManager = DBManager.getInstance();
                            }
                            mDBManager.delLuckDraw(mRecordTime);
                            mHandler.removeCallbacks(getCountDownRaunnable());

                            EventTracker2.onEventValue("Arrive", "{\"LuckDraw\":\"ShowTime="+ QuizValueUtil.getSystemTime() +"/Balance="+QuizValueUtil.getInstance().getAccountBalance() +"/TotalAnser="+mTotalAnser+"\"}");

                            // rewardType 1 ends on step 18 or 22, lighting cells 2 and 7 (18 % 8 =
                            // 2, 22 % 8 = 6), whose slots take list indices 1 and 6. Other types
                            // end on 24 or 20, lighting cells 4 and 5 (24 % 8 = 0, 20 % 8 = 4),
                            // the two slots that always show ???元. nextInt(10) yields five even
                            // values out of ten, so each pair is an even split.
                            if(luckDrawResult.rewardType == 1){
                                if(new Random().nextInt(10) % 2 == 0) {
                                    mTotalTime = 18;
                                } else {
                                    mTotalTime = 22;
                                }
                            } else {
                                if(new Random().nextInt(10) % 2 == 0) {
                                    mTotalTime = 24;
                                } else {
                                    mTotalTime = 20;
                                }
                            }

                            // The spin starts at once, and the reward dialog follows at mTotalTime
                            // * 200 + 1200 ms, which is 4800 to 6000 ms for 18 to 24 steps.
                            mHandler.post(getPlayerRaunnable());
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {

                                    // Like the _04 start event, the _05 event is logged and
                                    // flagged once per record.
                                    StatisticalRecordBean recordBean = DBManager.getInstance().getStatisticalRecord(mLuckPos + 100000);
                                    if(recordBean != null && !recordBean.getIsResultShow()){
                                        EventTracker2.onEventValue("Lottery","{\"Quiz\":\"Lottery" + mLuckPos + "_05\"}");
                                        recordBean.setIsResultShow(true);
                                        DBManager.getInstance().saveStatisticalRecord(recordBean);
                                    }

                                    LuckDrawRewardDialog rewardDialog = getRewardDialog();
                                    // The next-draw count passed along is
                                    // MainActivity.mNextLuckDrawNum minus
                                    // MainActivity.mProgressAnswerNum, read when the result shows.
                                    rewardDialog.setLuckDrawReward(luckDrawResult).setNextNum(MainActivity.mNextLuckDrawNum - MainActivity.mProgressAnswerNum).show();
                                    dismiss();
                                }
                            }, (mTotalTime * 200 + 1200));
                        } else {
                            // On a failed draw the message is shown and the button and Back
                            // work again, so the user can retry or close.
                            ToastUtil.showShort(luckDrawResult.msg);
                            isStart = false;
                            mStartBtn.setClickable(true);
                            mStartBtn.setImageResource(R.mipmap.luck_ic_start_bg_fcct);
                        }
                    }
                });
            }
        });
    }

    /**
     * Resets the dialog for a run: the button is enabled, the countdown restarts and Back is
     * allowed again. The spin returns to step 1, every cell is unlit, and the reward slots are
     * filled again.
     */
    @Override
    public void processLogic() {
        super.processLogic();
        mStartBtn.setClickable(true);
        mStartBtn.setImageResource(R.mipmap.luck_ic_start_bg_fcct);

        // Removing before posting keeps a single countdown chain. Two chains would each subtract
        // 1000 per second, so 5000 ms would run out in about 2.5 s.
        mHandler.removeCallbacks(getCountDownRaunnable());
        mHandler.post(getCountDownRaunnable());

        isStart = false;

        mCurrentTime = 1;
        mBg1Iv.setBackgroundResource(R.mipmap.luck_ic_unselect_bg_fcct);
        mBg2Iv.setBackgroundResource(R.mipmap.luck_ic_unselect_bg_fcct);
        mBg3Iv.setBackgroundResource(R.mipmap.luck_ic_unselect_bg_fcct);
        mBg4Iv.setBackgroundResource(R.mipmap.luck_ic_unselect_bg_fcct);
        mBg5Iv.setBackgroundResource(R.mipmap.luck_ic_unselect_bg_fcct);
        mBg6Iv.setBackgroundResource(R.mipmap.luck_ic_unselect_bg_fcct);
        mBg7Iv.setBackgroundResource(R.mipmap.luck_ic_unselect_bg_fcct);
        mBg8Iv.setBackgroundResource(R.mipmap.luck_ic_unselect_bg_fcct);

        initReward();
    }

    /**
     * Created once and reused for each successful draw.
     */
    private LuckDrawRewardDialog mRewardDialog;

    private LuckDrawRewardDialog getRewardDialog(){
        if(mRewardDialog == null){
            mRewardDialog = new LuckDrawRewardDialog(getContext());
            // OnStartRewardAnim from the reward dialog is forwarded to this dialog's listener.
            mRewardDialog.setOnListener(new LuckDrawRewardDialog.OnListener() {
                @Override
                public void ToMinePage() {

                }

                @Override
                public void OnStartRewardAnim() {
                    if(mListener != null){
                        mListener.OnStartRewardAnim();
                    }
                }
            });
        }
        return mRewardDialog;
    }

    /**
     * Clears all eight cells and lights only cell pos; a pos outside 1 to 8 leaves them all unlit.
     */
    private void initBg(int pos){
        mBg1Iv.setBackgroundResource(R.mipmap.luck_ic_unselect_bg_fcct);
        mBg2Iv.setBackgroundResource(R.mipmap.luck_ic_unselect_bg_fcct);
        mBg3Iv.setBackgroundResource(R.mipmap.luck_ic_unselect_bg_fcct);
        mBg4Iv.setBackgroundResource(R.mipmap.luck_ic_unselect_bg_fcct);
        mBg5Iv.setBackgroundResource(R.mipmap.luck_ic_unselect_bg_fcct);
        mBg6Iv.setBackgroundResource(R.mipmap.luck_ic_unselect_bg_fcct);
        mBg7Iv.setBackgroundResource(R.mipmap.luck_ic_unselect_bg_fcct);
        mBg8Iv.setBackgroundResource(R.mipmap.luck_ic_unselect_bg_fcct);
        switch (pos) {
            case 1:
                mBg1Iv.setBackgroundResource(R.mipmap.luck_ic_select_bg_fcct);
                break;
            case 2:
                mBg2Iv.setBackgroundResource(R.mipmap.luck_ic_select_bg_fcct);
                break;
            case 3:
                mBg3Iv.setBackgroundResource(R.mipmap.luck_ic_select_bg_fcct);
                break;
            case 4:
                mBg4Iv.setBackgroundResource(R.mipmap.luck_ic_select_bg_fcct);
                break;
            case 5:
                mBg5Iv.setBackgroundResource(R.mipmap.luck_ic_select_bg_fcct);
                break;
            case 6:
                mBg6Iv.setBackgroundResource(R.mipmap.luck_ic_select_bg_fcct);
                break;
            case 7:
                mBg7Iv.setBackgroundResource(R.mipmap.luck_ic_select_bg_fcct);
                break;
            case 8:
                mBg8Iv.setBackgroundResource(R.mipmap.luck_ic_select_bg_fcct);
                break;
        }
    }

    /**
     * Each run lights one cell and re-posts itself 200 ms later. Once mCurrentTime passes
     * mTotalTime, it returns without re-posting, which ends the chain.
     */
    public Runnable getPlayerRaunnable() {
        if (mRunnable == null) {
            mRunnable = new Runnable() {
                @Override
                public void run() {
                    // The check comes before lighting, so with mCurrentTime starting at 1 exactly
                    // mTotalTime steps show. The extra run at mTotalTime * 200 ms only stops the
                    // chain.
                    if (mCurrentTime > mTotalTime) {
                        return;
                    }
                    // Move the highlight around the border cells in order 1,2,3,5,8,7,6,4
                    if (mCurrentTime % 8 == 1) {
                        initBg(1);
                    } else if (mCurrentTime % 8 == 2) {
                        initBg(2);
                    } else if (mCurrentTime % 8 == 3) {
                        initBg(3);
                    } else if (mCurrentTime % 8 == 4) {
                        initBg(5);
                    } else if (mCurrentTime % 8 == 5) {
                        initBg(8);
                    } else if (mCurrentTime % 8 == 6) {
                        initBg(7);
                    } else if (mCurrentTime % 8 == 7) {
                        initBg(6);
                    } else if (mCurrentTime % 8 == 0) {
                        initBg(4);
                    }
                    mCurrentTime++;
                    // Posts the cached instance through the getter, the same object that
                    // removeCallbacks would match.
                    mHandler.postDelayed(getPlayerRaunnable(), 200);
                }
            };
        }
        return mRunnable;
    }

    /**
     * Each run shows the remaining time, subtracts a second and re-posts after 1000 ms. Below 900
     * ms it closes the dialog, so 3000 shows 00:03, 00:02 and 00:01, and the 0 that follows
     * dismisses it.
     */
    public Runnable getCountDownRaunnable() {
        if (mCountDownRunnable == null) {
            mCountDownRunnable = new Runnable() {
                @Override
                public void run() {
                    // The 900 threshold catches the 0 left after a whole number of seconds as well
                    // as any remainder under a second. For example, 2500 shows 00:02 and 00:01 and
                    // then stops at 500.
                    if (mCountDownTime < 900) {
                        dismiss();
                        return;
                    }
                    mCoutDownTv.setText(mSdf.format(new Date(mCountDownTime)));
                    mCountDownTime = mCountDownTime - 1000;
                    mHandler.postDelayed(getCountDownRaunnable(), 1000);
                }
            };
        }
        return mCountDownRunnable;
    }

    /**
     * time is in milliseconds. These values feed the countdown, the start check, the record key
     * and the draw request, so set them before processLogic starts the countdown.
     */
    public void setCoutDownTime(int time, int pos, int totalAnser) {
        this.mCountDownTime = time;
        this.mLuckPos = pos;
        this.mTotalAnser = totalAnser;
    }

    /**
     * Holds one listener; a later call replaces it, and null means no callbacks are sent.
     */
    public void setOnClickListener(LuckDrawDialog.OnClickListener listener) {
        this.mListener = listener;
    }

    /**
     * OnStartBtn fires on a start tap, and OnStartBtnCallBack fires when a draw result is handled
     * on the main thread. OnStartRewardAnim fires when the reward dialog reports its animation.
     */
    public interface OnClickListener {
        void OnStartBtn();
        void OnStartBtnCallBack();
        void OnStartRewardAnim();
    }

    /**
     * processLogic fills the reward slots from the list, and recordTime is the key deleted after a
     * successful draw.
     */
    public void setLuckDrawList(List<LuckDrawReward> list, long recordTime) {
        this.mLuckDrawList = list;
        this.mRecordTime = recordTime;
    }

    /**
     * Entry i fills slot i + 1. Only the first eight entries are used, fewer leave the remaining
     * slots as laid out, and null changes nothing. rewardType 1 hides the slot's icon text and
     * shows a two-line label at 14 sp; other types show rewardValue followed by 元 at 18 sp, so 5
     * becomes 5元.
     */
    private void initReward() {
        if(mLuckDrawList == null){
            return;
        }
        for(int i = 0; i < mLuckDrawList.size(); i++) {
            LuckDrawReward item = mLuckDrawList.get(i);
            if(i == 0) {
                mReward1Iv.setVisibility(item.rewardType == 1 ? View.GONE : View.VISIBLE);
                if(item.rewardType == 1) {
                    mReward1Tv.setText("现金\n礼包");
                    mReward1Tv.setTextSize(14);
                } else {
                    mReward1Tv.setText(item.rewardValue +"元");
                    mReward1Tv.setTextSize(18);
                }
            } else if(i == 1) {
                mReward2Iv.setVisibility(item.rewardType == 1 ? View.GONE : View.VISIBLE);
                if(item.rewardType == 1) {
                    mReward2Tv.setText("现金\n礼包");
                    mReward2Tv.setTextSize(14);
                } else {
                    mReward2Tv.setText(item.rewardValue +"元");
                    mReward2Tv.setTextSize(18);
                }
            } else if(i == 2) {
                mReward3Iv.setVisibility(item.rewardType == 1 ? View.GONE : View.VISIBLE);
                if(item.rewardType == 1) {
                    mReward3Tv.setText("现金\n礼包");
                    mReward3Tv.setTextSize(14);
                } else {
                    mReward3Tv.setText(item.rewardValue +"元");
                    mReward3Tv.setTextSize(18);
                }
            } else if(i == 3) {
                // Slots 4 and 5 ignore the entry: the icon text shows, the label reads ???元, and
                // the text size stays as laid out.
                mReward4Iv.setVisibility(View.VISIBLE);
                mReward4Tv.setText("???元");
            } else if(i == 4) {
                mReward5Iv.setVisibility(View.VISIBLE);
                mReward5Tv.setText("???元");
            } else if(i == 5) {
                mReward6Iv.setVisibility(item.rewardType == 1 ? View.GONE : View.VISIBLE);
                if(item.rewardType == 1) {
                    mReward6Tv.setText("现金\n礼包");
                    mReward6Tv.setTextSize(14);
                } else {
                    mReward6Tv.setText(item.rewardValue +"元");
                    mReward6Tv.setTextSize(18);
                }
            } else if(i == 6) {
                mReward7Iv.setVisibility(item.rewardType == 1 ? View.GONE : View.VISIBLE);
                if(item.rewardType == 1) {
                    mReward7Tv.setText("现金\n礼包");
                    mReward7Tv.setTextSize(14);
                } else {
                    mReward7Tv.setText(item.rewardValue +"元");
                    mReward7Tv.setTextSize(18);
                }
            } else if(i == 7) {
                mReward8Iv.setVisibility(item.rewardType == 1 ? View.GONE : View.VISIBLE);
                if(item.rewardType == 1) {
                    mReward8Tv.setText("现金\n礼包");
                    mReward8Tv.setTextSize(14);
                } else {
                    mReward8Tv.setText(item.rewardValue +"元");
                    mReward8Tv.setTextSize(18);
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes the dialog only when no draw is in progress; touching outside is already
        // disabled in initData.
        if(!isStart){
            super.onBackPressed();
        }
    }

    /**
     * Removes every pending tick, countdown and delayed result on this handler. A draw's result
     * stops the countdown first, so the countdown never dismisses a spin before its result.
     */
    @Override
    public void dismiss() {
        // mHandler stays null until initData runs.
        if(mHandler != null){
            mHandler.removeCallbacksAndMessages(null);
        }
        super.dismiss();
    }
}
