/*
 * Shows a full-screen grid of ten red-packet slots, each with its own cooldown stored in
 * SharedPreferences under "envelopes_pkg_" plus the slot number (1 to 10). processLogic reads the
 * cooldown length and a starting clock value. It then posts one cached Runnable that redraws every
 * slot once a second, showing either a countdown with a progress bar or the ready image. Tapping a
 * slot passes a fast-click guard and checkState, and then initChaiView asks RewardManager for that
 * slot's config. On success the dialog closes, the listener receives the config, and the slot's
 * open time is saved, which starts its next cooldown. initData must run before processLogic and
 * before any tap, because both use the handler and preference helper it creates; dismiss stops the
 * ticking.
 */
package com.valvavo.android.answer.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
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

import com.valrera.android.xsbusi.module.RedPacketConfigResult;
import com.valrera.android.xsbusi.module.RedPacketRewardConfig;

import java.text.SimpleDateFormat;
import java.util.TimeZone;

import game.pridalia.R;
import com.valvavo.android.answer.utils.QuizValueUtil;
import game.pridalia.AdManager;
import game.pridalia.BaseDialog;
import com.zalvabex.jubaopen.utils.FastClickUtil;
import game.pridalia.ConfigCallback;
import game.pridalia.LogUtils;
import game.pridalia.RewardManager;
import com.valvavo.android.answer.utils.SharedPreferencesUtil;
import com.valvavo.android.answer.utils.ToastUtil;

public class EnvelopesDialog extends BaseDialog {
    // 拆红包cd，processLogic 中按配置秒数换算为毫秒
    private long mCurrentTime = 0;
    /**
     * Cooldown length that both checkState and the ticking Runnable compare against. Until
     * processLogic replaces it, it holds 10, which those comparisons treat as 10 milliseconds.
     */
    private int mChaiCdTime = 10;

    /**
     * Created in initData with the no-argument constructor, so it runs the ticking Runnable on the
     * thread that called initData.
     */
    private Handler mHandler;
    /**
     * Built lazily by getPlayerRaunnable and then reused. dismiss can remove pending ticks only
     * because the posted instance and the removed instance are this same object.
     */
    private Runnable mRunnable;

    //back_btn
    @BindView(R.id.back_btn)
    public LinearLayout mBackBtn;

    /**
     * Tappable containers for slots 1 to 10. Each number matches the index passed to checkState
     * and initChaiView and the suffix of its preference key.
     */
    @BindView(R.id.envelopes_rl1)
    public RelativeLayout mEnvelopes1;
    @BindView(R.id.envelopes_rl2)
    public RelativeLayout mEnvelopes2;
    @BindView(R.id.envelopes_rl3)
    public RelativeLayout mEnvelopes3;
    @BindView(R.id.envelopes_rl4)
    public RelativeLayout mEnvelopes4;
    @BindView(R.id.envelopes_rl5)
    public RelativeLayout mEnvelopes5;
    @BindView(R.id.envelopes_rl6)
    public RelativeLayout mEnvelopes6;
    @BindView(R.id.envelopes_rl7)
    public RelativeLayout mEnvelopes7;
    @BindView(R.id.envelopes_rl8)
    public RelativeLayout mEnvelopes8;
    @BindView(R.id.envelopes_rl9)
    public RelativeLayout mEnvelopes9;
    @BindView(R.id.envelopes_rl10)
    public RelativeLayout mEnvelopes10;

    /**
     * Countdown labels, one per slot. They are shown only while that slot is cooling down and hold
     * remaining time formatted by mSdf.
     */
    @BindView(R.id.envelopes_time_tv1)
    public TextView mEnvelopesTimeTv1;
    @BindView(R.id.envelopes_time_tv2)
    public TextView mEnvelopesTimeTv2;
    @BindView(R.id.envelopes_time_tv3)
    public TextView mEnvelopesTimeTv3;
    @BindView(R.id.envelopes_time_tv4)
    public TextView mEnvelopesTimeTv4;
    @BindView(R.id.envelopes_time_tv5)
    public TextView mEnvelopesTimeTv5;
    @BindView(R.id.envelopes_time_tv6)
    public TextView mEnvelopesTimeTv6;
    @BindView(R.id.envelopes_time_tv7)
    public TextView mEnvelopesTimeTv7;
    @BindView(R.id.envelopes_time_tv8)
    public TextView mEnvelopesTimeTv8;
    @BindView(R.id.envelopes_time_tv9)
    public TextView mEnvelopesTimeTv9;
    @BindView(R.id.envelopes_time_tv10)
    public TextView mEnvelopesTimeTv10;

    /**
     * Slot images. The ticker sets each one to the style3 picture while its slot is cooling down
     * and to the style2 picture when it is ready.
     */
    @BindView(R.id.envelopes_iv1)
    public ImageView mEnvelopesIv1;
    @BindView(R.id.envelopes_iv2)
    public ImageView mEnvelopesIv2;
    @BindView(R.id.envelopes_iv3)
    public ImageView mEnvelopesIv3;
    @BindView(R.id.envelopes_iv4)
    public ImageView mEnvelopesIv4;
    @BindView(R.id.envelopes_iv5)
    public ImageView mEnvelopesIv5;
    @BindView(R.id.envelopes_iv6)
    public ImageView mEnvelopesIv6;
    @BindView(R.id.envelopes_iv7)
    public ImageView mEnvelopesIv7;
    @BindView(R.id.envelopes_iv8)
    public ImageView mEnvelopesIv8;
    @BindView(R.id.envelopes_iv9)
    public ImageView mEnvelopesIv9;
    @BindView(R.id.envelopes_iv10)
    public ImageView mEnvelopesIv10;
    /**
     * Per-slot bars. Their maximum is the cooldown in whole seconds and their progress is the
     * seconds still left, so the bar shrinks as the cooldown runs out.
     */
    @BindView(R.id.envelopes_pb1)
    public ProgressBar mEnvelopesPb1;
    @BindView(R.id.envelopes_pb2)
    public ProgressBar mEnvelopesPb2;
    @BindView(R.id.envelopes_pb3)
    public ProgressBar mEnvelopesPb3;
    @BindView(R.id.envelopes_pb4)
    public ProgressBar mEnvelopesPb4;
    @BindView(R.id.envelopes_pb5)
    public ProgressBar mEnvelopesPb5;
    @BindView(R.id.envelopes_pb6)
    public ProgressBar mEnvelopesPb6;
    @BindView(R.id.envelopes_pb7)
    public ProgressBar mEnvelopesPb7;
    @BindView(R.id.envelopes_pb8)
    public ProgressBar mEnvelopesPb8;
    @BindView(R.id.envelopes_pb9)
    public ProgressBar mEnvelopesPb9;
    @BindView(R.id.envelopes_pb10)
    public ProgressBar mEnvelopesPb10;


    /**
     * Renders a millisecond duration as minutes and seconds. For example, 200000 ms shows as
     * "03:20". Minutes wrap at 60, so a cooldown of an hour or more shows only the part past the
     * whole hours. It reads in GMT, so the device's zone offset is not added.
     */
    private SimpleDateFormat mSdf = new SimpleDateFormat("mm:ss");
    /**
     * Shared helper, obtained in initData, that holds each slot's last successful open time in
     * milliseconds.
     */
    private SharedPreferencesUtil mSpUtil;

    public EnvelopesDialog(Context context) {
        // Uses the NormalDialog style. Window size is set later by setUpWindow, not here.
        super(context, R.style.NormalDialog);
    }

    /**
     * Back button handler. It goes through the overridden dismiss, so the ad notice is sent and
     * the ticker is stopped.
     */
    private void onBackClick(View view) {
        // Taps that FastClickUtil reports as too close to the previous one are ignored. The same
        // guard protects every slot handler.
        if (FastClickUtil.isFastClick()) {
            return;
        }
        dismiss();
    }

    // 拆开1
    private void onEnvelope1Click(View view) {
        if (FastClickUtil.isFastClick()) {
            return;
        }
        // Opens slot 1 only if its cooldown has ended. Every slot handler follows this pattern
        // with its own index.
        if (checkState(1)) {
            initChaiView(1);
        }
    }

    /**
     * Reports whether a slot may be opened now and shows a toast if it may not. It reads the real
     * clock on each call rather than the ticker's mCurrentTime, so it can differ slightly from the
     * countdown on screen.
     */
    private boolean checkState(final int index) {
        long currenTimeMillis = QuizValueUtil.getSystemTime();
        // A slot that was never opened reads 0, so it passes as soon as the clock value exceeds
        // the cooldown.
        long lastPkgTime = mSpUtil.getLong("envelopes_pkg_"+index, 0L);
        // 是否当前时间大于cd时间
        if (currenTimeMillis - mChaiCdTime < lastPkgTime) {
            ToastUtil.showShort("倒计时结束后可领取");
            return false;
        }
        return true;
    }

    // 拆开10
    private void onEnvelope10Click(View view) {
        if (FastClickUtil.isFastClick()) {
            return;
        }
        if (checkState(10)) {
            initChaiView(10);
        }
    }

    // 拆开2
    private void onEnvelope2Click(View view) {
        if (FastClickUtil.isFastClick()) {
            return;
        }
        if (checkState(2)) {
            initChaiView(2);
        }
    }

    // 拆开3
    private void onEnvelope3Click(View view) {
        if (FastClickUtil.isFastClick()) {
            return;
        }
        if (checkState(3)) {
            initChaiView(3);
        }
    }

    /**
     * Requests the reward config for one slot. The slot is marked as opened only when the request
     * succeeds, so a failed request leaves the slot open to another try.
     */
    private void initChaiView(final int index) {
        // This toast appears as soon as the request starts, before the result is known.
        ToastUtil.showShort("观看视频获得翻倍奖励");
        RewardManager.getRedPacketConfig(index, new ConfigCallback() {
            @Override
            public void onRedPacketConfigGet(final RedPacketConfigResult result) {
                // Posting to the main looper makes the dismiss, listener call and toasts run on
                // the UI thread, whichever thread delivers the callback.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // Success requires a non-null result, code 0 and a non-null config. Any
                        // other outcome falls through to one of the two toasts below.
                        if (result != null && result.code == 0 && result.config != null) {
                            // 领取成功，保存拆红包时间。A dialog already closed with Back is not
                            // dismissed twice.
                            if (isShowing()) {
                                dismiss();
                            }
                            // The listener is optional. Without it the config is dropped, but the
                            // open time is still saved.
                            if (mListener != null) {
                                mListener.onChaiSucc(result.config);
                            }
                            // The open time is saved after the listener runs. The key matches what
                            // checkState and the ticker read, so this slot's next cooldown begins
                            // here.
                            mSpUtil.putLong("envelopes_pkg_" + index, QuizValueUtil.getSystemTime());
                        } else if (result != null && !TextUtils.isEmpty(result.msg)) {
                            ToastUtil.showShort(result.msg);
                        } else {
                            ToastUtil.showShort("红包正在路上，请继续闯关");
                        }
                    }
                });
            }
        });
    }

    // 拆开4
    private void onEnvelope4Click(View view) {
        if (FastClickUtil.isFastClick()) {
            return;
        }
        if (checkState(4)) {
            initChaiView(4);
        }
    }

    // 拆开5
    private void onEnvelope5Click(View view) {
        if (FastClickUtil.isFastClick()) {
            return;
        }
        if (checkState(5)) {
            initChaiView(5);
        }
    }

    // 拆开6
    private void onEnvelope6Click(View view) {
        if (FastClickUtil.isFastClick()) {
            return;
        }
        if (checkState(6)) {
            initChaiView(6);
        }
    }

    // 拆开7
    private void onEnvelope7Click(View view) {
        if (FastClickUtil.isFastClick()) {
            return;
        }
        if (checkState(7)) {
            initChaiView(7);
        }
    }


    // 拆开8
    private void onEnvelope8Click(View view) {
        if (FastClickUtil.isFastClick()) {
            return;
        }
        if (checkState(8)) {
            initChaiView(8);
        }
    }


    // 拆开9
    private void onEnvelope9Click(View view) {
        if (FastClickUtil.isFastClick()) {
            return;
        }
        if (checkState(9)) {
            initChaiView(9);
        }
    }

    /**
     * Stretches the dialog window to fill the screen in both directions.
     */
    private void setUpWindow() {
        Window window = getWindow();
        final WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
    }

    @Override
    public int getLayoutId() {
        // Layout that holds every view bound above.
        return R.layout.dialog_envelopes_fcct;
    }

    /**
     * Prepares the state that later steps need. The window size, handler, preference helper and
     * formatter zone are all set here, before processLogic posts the first tick.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setUpWindow();
        mHandler = new Handler();
        mSpUtil = SharedPreferencesUtil.getInstance();
        // mSdf formats durations rather than times of day, so it is pinned to GMT; otherwise the
        // device's zone offset would shift the minutes.
        mSdf.setTimeZone(TimeZone.getTimeZone("GMT"));
    }

    /**
     * Connects each container to its own handler. The back button only closes the dialog.
     */
    @Override
    public void initClick() {
        mBackBtn.setOnClickListener(view -> onBackClick(view));
        mEnvelopes1.setOnClickListener(view -> onEnvelope1Click(view));
        mEnvelopes2.setOnClickListener(view -> onEnvelope2Click(view));
        mEnvelopes3.setOnClickListener(view -> onEnvelope3Click(view));
        mEnvelopes4.setOnClickListener(view -> onEnvelope4Click(view));
        mEnvelopes5.setOnClickListener(view -> onEnvelope5Click(view));
        mEnvelopes6.setOnClickListener(view -> onEnvelope6Click(view));
        mEnvelopes7.setOnClickListener(view -> onEnvelope7Click(view));
        mEnvelopes8.setOnClickListener(view -> onEnvelope8Click(view));
        mEnvelopes9.setOnClickListener(view -> onEnvelope9Click(view));
        mEnvelopes10.setOnClickListener(view -> onEnvelope10Click(view));
    }

    /**
     * Starts the countdown display. It sets the cooldown, takes a starting clock value and posts
     * the first tick.
     */
    @Override
    public void processLogic() {
        super.processLogic();
        // Notifies AdManager that the dialog is showing. dismiss sends the matching
        // onDialogDismissed call with the same two arguments.
        AdManager.onDialogShown(101, 1);
        // Converts configured seconds to milliseconds; for example, 30 becomes 30000. Both
        // checkState and the ticker rely on this unit.
        mChaiCdTime = RewardManager.getChaiCdSeconds() * 1000;
        // A single clock reading. From here on the ticker adds 1000 per tick instead of reading
        // the clock again.
        mCurrentTime = QuizValueUtil.getSystemTime();
        LogUtils.debug("mCurrentTime=" + mCurrentTime);
        // Posted without delay, so all slots are drawn at once; each later tick then follows one
        // second after the one before.
        mHandler.post(getPlayerRaunnable());
    }

    /**
     * Overridden so that every way of closing, including a successful open, also sends the ad
     * notice and stops the ticker.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        AdManager.onDialogDismissed(101, 1);
        // Removes the pending tick. Without this, the Runnable would keep posting itself after the
        // dialog is gone.
        mHandler.removeCallbacks(getPlayerRaunnable());
    }

    /**
     * Returns the one cached ticking Runnable. Each run redraws all ten slots from their saved
     * times, moves mCurrentTime forward by a second and schedules itself again.
     */
    public Runnable getPlayerRaunnable() {
        if (mRunnable == null) {
            mRunnable = new Runnable() {
                @Override
                public void run() {

                    // 拆开1
                    long lastPkgTime1 = mSpUtil.getLong("envelopes_pkg_"+1, 0L);
                    // 是否当前时间大于cd时间
                    if (mCurrentTime - mChaiCdTime < lastPkgTime1) {
                        // Remaining cooldown. For a 30000 ms cooldown, a slot saved at 1,000,000
                        // and mCurrentTime of 1,012,000, this gives 30000 - 12000 = 18000 ms,
                        // shown as "00:18".
                        long leftTime = mChaiCdTime - (mCurrentTime - lastPkgTime1);
                        // cd 未结束
                        mEnvelopesTimeTv1.setText(mSdf.format(leftTime));
                        // The bar's range is the whole cooldown in seconds, 30 in the example
                        // above.
                        mEnvelopesPb1.setMax(mChaiCdTime / 1000);
                        // The remaining time in whole seconds, 18 in the example, so the bar
                        // shrinks toward empty as the cooldown ends.
                        mEnvelopesPb1.setProgress((int) (leftTime) / 1000);
                        mEnvelopesTimeTv1.setVisibility(View.VISIBLE);
                        mEnvelopesPb1.setVisibility(View.VISIBLE);
                        // The cooling-down picture. The else branch restores the ready picture and
                        // hides the label and bar.
                        mEnvelopesIv1.setImageResource(R.mipmap.common_ic_envelopes_style3_fcct);
                    } else {
                        mEnvelopesTimeTv1.setVisibility(View.GONE);
                        mEnvelopesPb1.setVisibility(View.GONE);
                        mEnvelopesIv1.setImageResource(R.mipmap.common_ic_envelopes_style2_fcct);
                    }

                    // 拆开2
                    long lastPkgTime2 = mSpUtil.getLong("envelopes_pkg_"+2, 0L);
                    // 是否当前时间大于cd时间
                    if (mCurrentTime - mChaiCdTime < lastPkgTime2) {
                        // Slot 2 repeats slot 1's arithmetic with its own saved time and views.
                        long leftTime = mChaiCdTime - (mCurrentTime - lastPkgTime2);
                        // cd 未结束
                        mEnvelopesTimeTv2.setText(mSdf.format(leftTime));
                        mEnvelopesPb2.setMax(mChaiCdTime / 1000);
                        mEnvelopesPb2.setProgress((int) (leftTime) / 1000);
                        mEnvelopesTimeTv2.setVisibility(View.VISIBLE);
                        mEnvelopesPb2.setVisibility(View.VISIBLE);
                        mEnvelopesIv2.setImageResource(R.mipmap.common_ic_envelopes_style3_fcct);
                    } else {
                        mEnvelopesTimeTv2.setVisibility(View.GONE);
                        mEnvelopesPb2.setVisibility(View.GONE);
                        mEnvelopesIv2.setImageResource(R.mipmap.common_ic_envelopes_style2_fcct);
                    }


                    // 拆开3
                    long lastPkgTime3 = mSpUtil.getLong("envelopes_pkg_"+3, 0L);
                    // 是否当前时间大于cd时间
                    if (mCurrentTime - mChaiCdTime < lastPkgTime3) {
                        // Slot 3 uses the same calculation and display as slot 1.
                        long leftTime = mChaiCdTime - (mCurrentTime - lastPkgTime3);
                        // cd 未结束
                        mEnvelopesTimeTv3.setText(mSdf.format(leftTime));
                        mEnvelopesPb3.setMax(mChaiCdTime / 1000);
                        mEnvelopesPb3.setProgress((int) (leftTime) / 1000);
                        mEnvelopesTimeTv3.setVisibility(View.VISIBLE);
                        mEnvelopesPb3.setVisibility(View.VISIBLE);
                        mEnvelopesIv3.setImageResource(R.mipmap.common_ic_envelopes_style3_fcct);
                    } else {
                        mEnvelopesTimeTv3.setVisibility(View.GONE);
                        mEnvelopesPb3.setVisibility(View.GONE);
                        mEnvelopesIv3.setImageResource(R.mipmap.common_ic_envelopes_style2_fcct);
                    }


                    // 拆开4
                    long lastPkgTime4 = mSpUtil.getLong("envelopes_pkg_"+4, 0L);
                    // 是否当前时间大于cd时间
                    if (mCurrentTime - mChaiCdTime < lastPkgTime4) {
                        long leftTime = mChaiCdTime - (mCurrentTime - lastPkgTime4);
                        // cd 未结束
                        mEnvelopesTimeTv4.setText(mSdf.format(leftTime));
                        mEnvelopesPb4.setMax(mChaiCdTime / 1000);
                        mEnvelopesPb4.setProgress((int) (leftTime) / 1000);
                        mEnvelopesTimeTv4.setVisibility(View.VISIBLE);
                        mEnvelopesPb4.setVisibility(View.VISIBLE);
                        // In this slot only, the container's clickable flag also follows the
                        // cooldown, so taps during cooldown do not reach onEnvelope4Click. The
                        // other slots rely on checkState alone.
                        mEnvelopes4.setClickable(false);
                        mEnvelopesIv4.setImageResource(R.mipmap.common_ic_envelopes_style3_fcct);
                    } else {
                        mEnvelopesTimeTv4.setVisibility(View.GONE);
                        mEnvelopesPb4.setVisibility(View.GONE);
                        // Clicks on slot 4 are allowed again once its cooldown is over.
                        mEnvelopes4.setClickable(true);
                        mEnvelopesIv4.setImageResource(R.mipmap.common_ic_envelopes_style2_fcct);
                    }


                    // 拆开5
                    long lastPkgTime5 = mSpUtil.getLong("envelopes_pkg_"+5, 0L);
                    // 是否当前时间大于cd时间
                    if (mCurrentTime - mChaiCdTime < lastPkgTime5) {
                        // Slot 5 uses the same remaining-time calculation as slot 1.
                        long leftTime = mChaiCdTime - (mCurrentTime - lastPkgTime5);
                        // cd 未结束
                        mEnvelopesTimeTv5.setText(mSdf.format(leftTime));
                        mEnvelopesPb5.setMax(mChaiCdTime / 1000);
                        mEnvelopesPb5.setProgress((int) (leftTime) / 1000);
                        mEnvelopesTimeTv5.setVisibility(View.VISIBLE);
                        mEnvelopesPb5.setVisibility(View.VISIBLE);
                        mEnvelopesIv5.setImageResource(R.mipmap.common_ic_envelopes_style3_fcct);
                    } else {
                        mEnvelopesTimeTv5.setVisibility(View.GONE);
                        mEnvelopesPb5.setVisibility(View.GONE);
                        mEnvelopesIv5.setImageResource(R.mipmap.common_ic_envelopes_style2_fcct);
                    }


                    // 拆开6
                    long lastPkgTime6 = mSpUtil.getLong("envelopes_pkg_"+6, 0L);
                    // 是否当前时间大于cd时间
                    if (mCurrentTime - mChaiCdTime < lastPkgTime6) {
                        // Slot 6 uses the same remaining-time calculation as slot 1.
                        long leftTime = mChaiCdTime - (mCurrentTime - lastPkgTime6);
                        // cd 未结束
                        mEnvelopesTimeTv6.setText(mSdf.format(leftTime));
                        mEnvelopesPb6.setMax(mChaiCdTime / 1000);
                        mEnvelopesPb6.setProgress((int) (leftTime) / 1000);
                        mEnvelopesTimeTv6.setVisibility(View.VISIBLE);
                        mEnvelopesPb6.setVisibility(View.VISIBLE);
                        mEnvelopesIv6.setImageResource(R.mipmap.common_ic_envelopes_style3_fcct);
                    } else {
                        mEnvelopesTimeTv6.setVisibility(View.GONE);
                        mEnvelopesPb6.setVisibility(View.GONE);
                        mEnvelopesIv6.setImageResource(R.mipmap.common_ic_envelopes_style2_fcct);
                    }


                    // 拆开7
                    long lastPkgTime7 = mSpUtil.getLong("envelopes_pkg_"+7, 0L);
                    // 是否当前时间大于cd时间
                    if (mCurrentTime - mChaiCdTime < lastPkgTime7) {
                        // Slot 7 uses the same remaining-time calculation as slot 1.
                        long leftTime = mChaiCdTime - (mCurrentTime - lastPkgTime7);
                        // cd 未结束
                        mEnvelopesTimeTv7.setText(mSdf.format(leftTime));
                        mEnvelopesPb7.setMax(mChaiCdTime / 1000);
                        mEnvelopesPb7.setProgress((int) (leftTime) / 1000);
                        mEnvelopesTimeTv7.setVisibility(View.VISIBLE);
                        mEnvelopesPb7.setVisibility(View.VISIBLE);
                        mEnvelopesIv7.setImageResource(R.mipmap.common_ic_envelopes_style3_fcct);
                    } else {
                        mEnvelopesTimeTv7.setVisibility(View.GONE);
                        mEnvelopesPb7.setVisibility(View.GONE);
                        mEnvelopesIv7.setImageResource(R.mipmap.common_ic_envelopes_style2_fcct);
                    }


                    // 拆开8
                    long lastPkgTime8 = mSpUtil.getLong("envelopes_pkg_"+8, 0L);
                    // 是否当前时间大于cd时间
                    if (mCurrentTime - mChaiCdTime < lastPkgTime8) {
                        // Slot 8 uses the same remaining-time calculation as slot 1.
                        long leftTime = mChaiCdTime - (mCurrentTime - lastPkgTime8);
                        // cd 未结束
                        mEnvelopesTimeTv8.setText(mSdf.format(leftTime));
                        mEnvelopesPb8.setMax(mChaiCdTime / 1000);
                        mEnvelopesPb8.setProgress((int) (leftTime) / 1000);
                        mEnvelopesTimeTv8.setVisibility(View.VISIBLE);
                        mEnvelopesPb8.setVisibility(View.VISIBLE);
                        mEnvelopesIv8.setImageResource(R.mipmap.common_ic_envelopes_style3_fcct);
                    } else {
                        mEnvelopesTimeTv8.setVisibility(View.GONE);
                        mEnvelopesPb8.setVisibility(View.GONE);
                        mEnvelopesIv8.setImageResource(R.mipmap.common_ic_envelopes_style2_fcct);
                    }


                    // 拆开9
                    long lastPkgTime9 = mSpUtil.getLong("envelopes_pkg_"+9, 0L);
                    // 是否当前时间大于cd时间
                    if (mCurrentTime - mChaiCdTime < lastPkgTime9) {
                        // Slot 9 uses the same remaining-time calculation as slot 1.
                        long leftTime = mChaiCdTime - (mCurrentTime - lastPkgTime9);
                        // cd 未结束
                        mEnvelopesTimeTv9.setText(mSdf.format(leftTime));
                        mEnvelopesPb9.setMax(mChaiCdTime / 1000);
                        mEnvelopesPb9.setProgress((int) (leftTime) / 1000);
                        mEnvelopesTimeTv9.setVisibility(View.VISIBLE);
                        mEnvelopesPb9.setVisibility(View.VISIBLE);
                        mEnvelopesIv9.setImageResource(R.mipmap.common_ic_envelopes_style3_fcct);
                    } else {
                        mEnvelopesTimeTv9.setVisibility(View.GONE);
                        mEnvelopesPb9.setVisibility(View.GONE);
                        mEnvelopesIv9.setImageResource(R.mipmap.common_ic_envelopes_style2_fcct);
                    }


                    // 拆开10
                    long lastPkgTime10 = mSpUtil.getLong("envelopes_pkg_"+10, 0L);
                    // 是否当前时间大于cd时间
                    if (mCurrentTime - mChaiCdTime < lastPkgTime10) {
                        // Slot 10 uses the same remaining-time calculation as slot 1.
                        long leftTime = mChaiCdTime - (mCurrentTime - lastPkgTime10);
                        // cd 未结束
                        mEnvelopesTimeTv10.setText(mSdf.format(leftTime));
                        mEnvelopesPb10.setMax(mChaiCdTime / 1000);
                        mEnvelopesPb10.setProgress((int) (leftTime) / 1000);
                        mEnvelopesTimeTv10.setVisibility(View.VISIBLE);
                        mEnvelopesPb10.setVisibility(View.VISIBLE);
                        mEnvelopesIv10.setImageResource(R.mipmap.common_ic_envelopes_style3_fcct);
                    } else {
                        mEnvelopesTimeTv10.setVisibility(View.GONE);
                        mEnvelopesPb10.setVisibility(View.GONE);
                        mEnvelopesIv10.setImageResource(R.mipmap.common_ic_envelopes_style2_fcct);
                    }

                    // Moves the display clock forward by one tick. If a tick runs late, the
                    // countdown can trail the real clock that checkState reads.
                    mCurrentTime += 1000;
                    // Reschedules itself through the getter, so the same cached instance is posted
                    // each time and dismiss can remove it.
                    mHandler.postDelayed(getPlayerRaunnable(), 1000);
                }
            };
        }
        return mRunnable;
    }


    /**
     * Receives the config after a successful open. It stays null unless setOnListener is called.
     */
    private OnListener mListener;

    /**
     * Set this before a slot is opened; a null listener is accepted and simply skipped.
     */
    public void setOnListener(OnListener listener) {
        mListener = listener;
    }

    /**
     * Callback for a successfully opened slot. It runs on the main thread after the dialog has
     * been dismissed and before the slot's open time is saved.
     */
    public interface OnListener {
        void onChaiSucc(RedPacketRewardConfig config);
    }
}
