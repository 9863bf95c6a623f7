package com.valvavo.android.answer.ui.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import butterknife.BindView;

import com.calroza.jhadsdk.common.utils.JHLogUtils;
import com.valvavo.android.answer.model.bean.DailyTaskRecordBean;
import com.valvavo.android.answer.model.bean.QuizRecordBean;
import com.valvavo.android.answer.widget.turntableview.LuckyPlateView;
import com.valrera.android.xsbusi.gamemodule.LuckDrawResult;
import com.valrera.android.xsbusi.module.LocalRedTask;
import com.valrera.android.xsbusi.module.LuckDrawReward;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;

import com.valvavo.android.answer.model.local.DBManager;
import game.pridalia.DateFormatUtils;
import game.pridalia.AppValueUtils;
import game.pridalia.BaseDialog;
import game.pridalia.EventTracker2;
import game.pridalia.LuckDrawCallback;
import game.pridalia.R;
import game.pridalia.RewardManager;
import com.valvavo.android.answer.utils.ToastUtil;

/**
 * Lucky-draw turntable dialog: requests a draw result, spins the wheel to a matching slot, then
 * hands off to a red-task or reward dialog and closes itself.
 */
public class PkgTurntableDialog extends BaseDialog {

    @BindView(R.id.pkg_turntable_view)
    public LuckyPlateView mTurntableView;

    /**
     * Which visit this is; only 1 and 2 mark a daily reward state in saveRecord.
     */
    private int mEnterNum = 1;//进入第几次
    private int mTotalAnswerTrue = 1;

    private List<LuckDrawReward> mLuckDrawList;

    private OnClickListener mListener;

    private Handler mHandler;

    private LuckDrawRewardDialog mRewardDialog;

    private LuckDrawResult mReward;

    private LocalRedTask mRedTask;

    public PkgTurntableDialog(Context context) {
        super(context, R.style.NormalDialog);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_pkg_turntable_fcct;
    }

    private LuckDrawRewardDialog getRewardDialog() {
        if (mRewardDialog == null) {
            mRewardDialog = new LuckDrawRewardDialog(getContext());
            mRewardDialog.setOnListener(new LuckDrawRewardDialog.OnListener() {
                @Override
                public void OnStartRewardAnim() {
                    if(mListener != null){
                        mListener.OnStartRewardAnim();
                    }
                }

                @Override
                public void ToMinePage() {
                    if(mListener != null){
                        mListener.ToMinePage();
                    }
                }
            });
        }
        return mRewardDialog;
    }

    private void initReward() {

        // With no reward list set, the wheel keeps whatever labels and images its layout defines.
        if (mLuckDrawList == null) {
            return;
        }

        List<String> text = new ArrayList<>();
        List<Bitmap> bitmapList = new ArrayList<>();

        for (int index = 0; index < mLuckDrawList.size(); index++) {

            // Slot labels and images follow the list order, so the slot indices chosen in
            // processLogic assume that order.
            if (mLuckDrawList.get(index).rewardType == 1) {
                text.add("现金奖励");
                bitmapList.add(BitmapFactory.decodeResource(getContext().getResources(), R.mipmap.quiz_img_pkg_style1_fcct));
            } else {
                text.add("提现资格");
                bitmapList.add(BitmapFactory.decodeResource(getContext().getResources(), R.mipmap.quiz_img_pkg_style2_fcct));
            }

        }

        mTurntableView.setItemTextStrList(text);
        mTurntableView.setItemBitmapList(bitmapList);
    }


    private void saveRecord(){
        DailyTaskRecordBean bean = DBManager.getInstance().getDailyTaskRecord(DateFormatUtils.getDateFormat().format(new Date(AppValueUtils.getCurrentTime())));
        if (bean != null) {
            // The first visit needs at least 100 answers today and the second at least 200; any
            // other visit number leaves both states unchanged.
            if (bean.getTodayAnswerNum() >= 100 && mEnterNum == 1) {
                bean.setReweard100State(1);
            }

            if (bean.getTodayAnswerNum() >= 200 && mEnterNum == 2) {
                bean.setReweard200State(1);
            }

            DBManager.getInstance().saveDailyTaskRecord(bean);
        }

    }

    private void setWindowLocation() {
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;

        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
    }

    @Override
    public void dismiss() {
        // Pending posts are cleared so a draw result arriving after close does not spin a wheel
        // that is no longer shown.
        super.dismiss();
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }

        if (mTurntableView != null) {
            mTurntableView.removeAnimationListener();
        }

    }

    @Override
    public void initData(Bundle data) {
        super.initData(data);

        setWindowLocation();

        // Created here, before processLogic posts to it; the draw callback would throw if it ran
        // with no handler.
        mHandler = new Handler();
    }

    @Override
    public void initWidget() {
        super.initWidget();
        mTurntableView.setOnRotatingStopListener(new LuckyPlateView.OnRotatingStopListener() {
            @Override
            public void onStop(int index) {

                // A red task takes priority over a plain reward; the tracked event label depends
                // on task status 0, 1 or any other value.
                if (mRedTask != null) {
                    //获取任务，弹出对应任务弹窗
                    QuizRecordBean record = DBManager.getInstance().getQuizRecord();

                    if(record == null){
                        record = new QuizRecordBean();
                    }

                    if(mRedTask.status == 0){
                        EventTracker2.track("Seep","{\"Seep_" + mRedTask.id + "\":\"ShowTime:" + AppValueUtils.getCurrentTime() + "/Balance:" + RewardManager.getBalance() + "/TotalAnser:" + record.getTotalTrueAnswer() + "/Path:DailyLuckDraw/sid=" + mRedTask.sid +"\"}");
                    }else if (mRedTask.status == 1){
                        EventTracker2.track("Seep","{\"Seep_" + mRedTask.id + "\":\"StratTime:" + AppValueUtils.getCurrentTime() + "/Balance:" + RewardManager.getBalance() + "/TotalAnser:" + record.getTotalTrueAnswer() + "/Path:DailyLuckDraw/sid=" + mRedTask.sid + "\"}");
                    }else{
                        EventTracker2.track("Seep","{\"Seep_" + mRedTask.id + "\":\"CompleteTime:" + AppValueUtils.getCurrentTime() + "/Balance:" + RewardManager.getBalance() + "/TotalAnser:" + record.getTotalTrueAnswer() + "/Path:DailyLuckDraw/sid=" + mRedTask.sid + "\"}");
                    }

                    WithdrawRedTaskDialog dialog = new WithdrawRedTaskDialog(getContext());
                    dialog.setRedTask(mRedTask);
                    dialog.show();
                } else {
                    // setNextNum(-1) is passed for every plain reward shown from here.
                    getRewardDialog().setLuckDrawReward(mReward).setNextNum(-1).show();
                }

                // The turntable closes after every stop, whichever follow-up dialog was opened.
                dismiss();
            }

        });
    }

    @Override
    public void processLogic() {
        super.processLogic();
        initReward();

        try{
            RewardManager.requestLuckDraw(mTotalAnswerTrue, new LuckDrawCallback() {
                @Override
                public void onLuckDrawComplete(LuckDrawResult luckDrawResult) {
                    // The draw callback may come off the main thread, so the wheel and dialogs are
                    // updated through the handler.
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (luckDrawResult.redTask != null) {
                                mRedTask = luckDrawResult.redTask;
                                if (mTurntableView != null) {
                                    // A red task always lands the wheel on slot 6.
                                    mTurntableView.startRotating(6);
                                }
                            } else {

                                if (luckDrawResult.code == 0) {
                                    // Daily progress is recorded only for a successful draw (code
                                    // 0) without a red task.
                                    saveRecord();

                                    EventTracker2.track("Arrive","{\"Turntable\":\"ShowTime=" + AppValueUtils.getCurrentTime() + "/Balance=" + AppValueUtils.getState().getValue() + "/TotalAnser=" + mTotalAnswerTrue + "\"}");

                                    int index;

                                    if (luckDrawResult.rewardType == 1) {
                                        // The slot is picked at random from two per reward type:
                                        // type 1 stops on 1 or 6, any other on 4 or 5. nextInt(10)
                                        // % 2 gives each one an equal chance.
                                        index = (new Random().nextInt(10) % 2 == 0) ? 1 : 6;
                                    } else {
                                        index = (new Random().nextInt(10) % 2 == 0) ? 4 : 5;
                                    }


                                    if (mTurntableView != null) {
                                        mTurntableView.startRotating(index);
                                    }

                                    // Saved for the reward dialog opened when the wheel stops; a
                                    // failed code leaves it unset and only shows the message.
                                    mReward = luckDrawResult;
                                } else {
                                    ToastUtil.showShort(luckDrawResult.msg);
                                }
                            }
                        }
                    });
                }
            });
        }catch (Exception e){
            // Only exceptions thrown while sending the request end up here; failures inside the
            // posted runnable do not.
            ToastUtil.showShort("红包正在路上，请继续闯关");
            JHLogUtils.e("processLogic: " + e.getMessage());
            dismiss();
        }

    }

    public void setLuckDrawList(List<LuckDrawReward> luckDrawList) {
        mLuckDrawList = luckDrawList;
    }

    public void setListener(OnClickListener listener) {
        mListener = listener;
    }

    /**
     * Call before the dialog is shown, since processLogic and saveRecord read these values.
     */
    public void setEnterNum(int enterNum,int totalAnswerTrue) {
        mEnterNum = enterNum;
        mTotalAnswerTrue = totalAnswerTrue;
    }

    public interface OnClickListener {
        void OnStartRewardAnim();
        void ToMinePage();
    }

}
