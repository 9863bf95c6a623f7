package com.valvavo.android.answer.ui.dialog;

import android.content.Context;
import android.os.CountDownTimer;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import game.pridalia.BaseDialog;
import com.zalvabex.jubaopen.utils.FastClickUtil;
import game.pridalia.EventTracker2;
import game.pridalia.R;

/**
 * Dialog showing a ten-minute countdown with a rotating background; the countdown starts when the
 * dialog's logic runs and stops when it is dismissed.
 */
public class ForecastReduceDialog extends BaseDialog {
    @BindView(R.id.forecast_time_tv)
    public TextView mTimeTv;
    @BindView(R.id.forecast_tips_tv)
    public TextView mTipsTv;
    @BindView(R.id.forecast_anim_bg)
    public ImageView mAnimBg;
    @BindView(R.id.forecast_confirm_btn)
    public ImageView mCancleBtn;
    private Animation mRotateAnim;
    private SimpleDateFormat mSdf;
    /**
     * Runs for 600000 ms and ticks once per second; with the "mm:ss" format the first tick shows
     * about 10:00 and the count ends near 00:00.
     */
    private final CountDownTimer countDownTimer = new CountDownTimer(10 * 60 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Relies on mSdf set in initWidget, so the timer must not start before initWidget has
            // run.
            mTimeTv.setText(mSdf.format(new Date(millisUntilFinished)) + "后过期,");
        }

        @Override
        public void onFinish() {
            // Both text views are hidden once the countdown ends, leaving neither the time nor the
            // tips on screen.
            mTimeTv.setVisibility(View.GONE);
            mTipsTv.setVisibility(View.GONE);
        }
    };

    public ForecastReduceDialog(Context context) {
        super(context, R.style.NormalDialog);
    }

    private void onCancelClick(View v) {
        if (FastClickUtil.isFastClick()) {
            return;
        }
        dismiss();
    }

    @Override
    public void dismiss() {
        // Cancelling here keeps the timer from calling back into views of a dismissed dialog.
        countDownTimer.cancel();
        super.dismiss();
    }

    @Override
    public void initClick() {
        super.initClick();
        mCancleBtn.setOnClickListener(v -> onCancelClick(v));
    }

    @Override
    public void initWidget() {
        super.initWidget();
        mSdf = new SimpleDateFormat("mm:ss");
        // Formatting in GMT makes the remaining milliseconds read as a plain duration; a local
        // time zone with an offset would shift the minutes.
        mSdf.setTimeZone(TimeZone.getTimeZone("GMT"));
        mRotateAnim = AnimationUtils.loadAnimation(getContext(), R.anim.rotate_round_image_fcct);
        LinearInterpolator linearInterpolator = new LinearInterpolator();
        mRotateAnim.setInterpolator(linearInterpolator);
    }

    @Override
    public void processLogic() {
        super.processLogic();
        EventTracker2.trackEvent("Forecast_Reduce_Show");
        mAnimBg.setAnimation(mRotateAnim);
        countDownTimer.start();
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_forecast_reduce_fcct;
    }
}
