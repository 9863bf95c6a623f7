/*
 * Runs a full-screen reward "divination" sequence. A four-second countdown on the button, or a tap
 * on it, starts a 15-second spin of viewDivination while four background images twinkle. As the
 * spin passes fixed angles, its update listener reveals three income lines: each caption pops in,
 * flies toward tvResult1, and then the matching result line scales into a list that pushes earlier
 * lines down. When the spin ends, the listener's onFinish runs once and the dialog dismisses
 * itself. setData must be called before the spin starts, because the result texts are built from
 * it at that moment.
 */
package com.valvavo.android.answer.ui.dialog;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import com.valvavo.android.answer.widget.ProportionImageView;
import com.valrera.android.xsbusi.module.AnswerReward40Result;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import com.valvavo.android.answer.utils.QuizValueUtil;
import game.pridalia.BaseDialog;
import game.pridalia.EventTracker;
import game.pridalia.R;

public class DivinationDialog extends BaseDialog implements View.OnClickListener {
    private ImageView imvBg1;
    private ImageView imvBg2;
    private ImageView imvBg3;
    private ImageView imvBg4;
    private ImageView imvTextFinish;
    private TextView tvDivinationIng;
    private ImageView imvTextArrive;
    private ProportionImageView viewDivination;
    private TextView tvResultText1;
    private TextView tvResultText2;
    private TextView tvResultText3;
    private Button btStartTest;
    private TextView tvResult1;
    private TextView tvResult2;
    private TextView tvResult3;

    /**
     * One-shot flags for the three reveals. The update listener fires on every frame, so without
     * these flags each caption would restart its animations on every frame past its threshold.
     */
    private boolean isAddFirstView;
    private boolean isAddSecondView;
    private boolean isAddThirdView;
    /**
     * Guards the end-of-spin path so that onFinish and dismiss run at most once.
     */
    private boolean isClose;
    private OnListener mListener;
    private AnswerReward40Result.AnswerReward40Data mData;
    /**
     * True while the spin runs; onBackPressed ignores the back key during that time.
     */
    private boolean isStartDivination;
    /**
     * Every twinkle animator repeats forever, so they are kept here for dismiss to cancel.
     */
    private final List<Animator> mStarAnims = new ArrayList<>();

    private final CountDownTimer countDownTimer = new CountDownTimer(4000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // millisUntilFinished / 1000 is integer division, so 2500 ms left shows as 2.
            btStartTest.setText("点击测试（" + millisUntilFinished / 1000 + "）");
        }

        @Override
        public void onFinish() {
            // Reaching the end without a tap starts the same sequence that the button click does.
            btStartTest.setVisibility(View.GONE);
            startDivination();
        }
    };

    public DivinationDialog(Context context) {
        super(context, R.style.NormalDialog);
    }

    public DivinationDialog setData(AnswerReward40Result.AnswerReward40Data data) {
        mData = data;
        return this;
    }

    public DivinationDialog setOnListener(OnListener listener) {
        mListener = listener;
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_divination_fcct;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setWindowLocation();
        imvBg1 = findViewById(R.id.imv_bg1);
        imvBg2 = findViewById(R.id.imv_bg2);
        imvBg3 = findViewById(R.id.imv_bg3);
        imvBg4 = findViewById(R.id.imv_bg4);
        imvTextFinish = findViewById(R.id.imv_text_finish);
        tvDivinationIng = findViewById(R.id.tv_divination_ing);
        imvTextArrive = findViewById(R.id.imv_text_arrive);
        viewDivination = findViewById(R.id.view_divination);
        tvResultText1 = findViewById(R.id.tv_result_text_1);
        tvResultText2 = findViewById(R.id.tv_result_text_2);
        tvResultText3 = findViewById(R.id.tv_result_text_3);
        btStartTest = findViewById(R.id.bt_start_test);
        btStartTest.setOnClickListener(this);
        tvResult1 = findViewById(R.id.tv_result_1);
        tvResult2 = findViewById(R.id.tv_result_2);
        tvResult3 = findViewById(R.id.tv_result_3);
        //开始倒计时4秒
        countDownTimer.start();
    }

    @Override
    public void dismiss() {
        // Cancelling the timer keeps its onFinish from starting the spin on a dismissed dialog,
        // and the twinkles are cancelled because they never end on their own.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        for (Animator anim : mStarAnims) {
            anim.cancel();
        }
        // Once the listener is cleared, a later end of the spin no longer reports onFinish.
        if (mListener != null) {
            mListener = null;
        }
        super.dismiss();
    }

    @Override
    public void onBackPressed() {
        if (!isStartDivination) {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.bt_start_test) {
            // Hiding the button and cancelling the timer before starting keeps the timer's
            // onFinish from calling startDivination a second time.
            btStartTest.setVisibility(View.GONE);
            countDownTimer.cancel();
            startDivination();
            EventTracker.onEvent("Forecast_Divination_Click");
        }
    }

    /**
     * Fills the result texts, starts the four twinkles with staggered delays of 0, 500, 1000 and
     * 1500 ms, and spins viewDivination from 1 to 5400 degrees (15 turns) over 15000 ms.
     */
    private void startDivination() {
        setTextView();
        imvBg1.setVisibility(View.VISIBLE);
        imvBg2.setVisibility(View.VISIBLE);
        imvBg3.setVisibility(View.VISIBLE);
        imvBg4.setVisibility(View.VISIBLE);
        setStarAnim(imvBg1, 0);
        setStarAnim(imvBg2, 500);
        setStarAnim(imvBg3, 1000);
        setStarAnim(imvBg4, 1500);
        imvTextFinish.setVisibility(View.INVISIBLE);
        tvDivinationIng.setVisibility(View.VISIBLE);
        imvTextArrive.setVisibility(View.INVISIBLE);
        //开始占卜
        ValueAnimator lubanAnimator = ObjectAnimator.ofFloat(viewDivination, "rotation", 1f, 360 * 15);
        lubanAnimator.setInterpolator(new FastOutSlowInInterpolator());
        lubanAnimator.setDuration(15000);
        lubanAnimator.start();
        isStartDivination = true;
        // Every animation frame passes the current angle to checkResultReveal.
        lubanAnimator.addUpdateListener(valueAnimator -> checkResultReveal(valueAnimator));
        lubanAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                isStartDivination = false;
                // Android also calls onAnimationEnd after a cancel. In that case onAnimationCancel
                // has already cleared the listener, so only the dismiss happens.
                if (!isClose) {
                    isClose = true;
                    if (mListener != null) {
                        mListener.onFinish();
                    }
                    dismiss();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                if (mListener != null) {
                    mListener = null;
                }
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    /**
     * Each 2000 ms cycle steps alpha through 1, 0.2, 1 and 0.4, then starts again from 1. The
     * start delay puts the four images out of step with each other.
     */
    private void setStarAnim(ImageView bg, long start) {
        PropertyValuesHolder alpha = PropertyValuesHolder.ofFloat("alpha", 1f, 0.2f, 1f, 0.4f);
        ObjectAnimator twinkleAnim = ObjectAnimator.ofPropertyValuesHolder(bg, alpha);
        twinkleAnim.setRepeatCount(ValueAnimator.INFINITE);
        twinkleAnim.setDuration(2000);
        twinkleAnim.setStartDelay(start);
        twinkleAnim.start();
        mStarAnims.add(twinkleAnim);
    }

    /**
     * Pops textView in over 500 ms, then after 1500 ms moves it onto target's Y and scales it to
     * target's size while fading it out, so the caption seems to shrink into the result line.
     * Positions and sizes are read at call time, so both views must already be laid out. Example:
     * a 300 px-wide caption and a 600 px-wide target give a final scaleX of 2.
     */
    private void showResultView(TextView textView, TextView target, int index) {
        PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat("scaleX", 0, 1);
        PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat("scaleY", 0, 1);
        PropertyValuesHolder alpha = PropertyValuesHolder.ofFloat("alpha", 0f, 1f);
        ObjectAnimator popInAnim = ObjectAnimator.ofPropertyValuesHolder(textView, scaleX, scaleY, alpha);
        popInAnim.setDuration(500);
        popInAnim.start();

        float textY = textView.getY();
        float targetY = target.getY();
        final float textWidth = textView.getWidth();
        float textHeight = textView.getHeight();
        float targetWidth = target.getWidth();
        float targetHeight = target.getHeight();
        ObjectAnimator moveAnim = ObjectAnimator.ofFloat(textView, "translationY", targetY - textY);
        ObjectAnimator scaleXAnim = ObjectAnimator.ofFloat(textView, "scaleX", 1f, targetWidth / textWidth);
        ObjectAnimator scaleYAnim = ObjectAnimator.ofFloat(textView, "scaleY", 1f, targetHeight / textHeight);
        ObjectAnimator fadeAnim = ObjectAnimator.ofFloat(textView, "alpha", 0.6f, 0f);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(moveAnim, scaleXAnim, scaleYAnim, fadeAnim);
        animatorSet.setStartDelay(1500);
        animatorSet.start();
        // The result line's own animations start 1600 and 1750 ms from now, which is 100 and 250
        // ms after the caption starts moving at 1500 ms.
        showGetResultView(index);
    }

    /**
     * Thresholds are in degrees of rotation. The else-if chain reveals at most one line per frame:
     * if one frame jumps from 400 to 3200 degrees, the first line shows on that frame and the
     * second on the next. Every reveal aims its caption at tvResult1.
     */
    private void checkResultReveal(ValueAnimator valueAnimator) {
        if (!isAddFirstView && ((float) valueAnimator.getAnimatedValue()) > 500) {
            isAddFirstView = true;
            showResultView(tvResultText1, tvResult1, 1);
        } else if (!isAddSecondView && ((float) valueAnimator.getAnimatedValue()) > 3000) {
            isAddSecondView = true;
            showResultView(tvResultText2, tvResult1, 2);
        } else if (!isAddThirdView && ((float) valueAnimator.getAnimatedValue()) > 4700) {
            isAddThirdView = true;
            showResultView(tvResultText3, tvResult1, 3);
        }
    }

    private void showGetResultView(int type) {
        PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat("scaleX", 0, 1);
        PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat("scaleY", 0, 1);
        PropertyValuesHolder alpha = PropertyValuesHolder.ofFloat("alpha", 0f, 1f);

        // getHeight() / 3 is integer division done before the float conversion, so a 50 px line
        // gives 16 + 50 = 66 px.
        float lineStep = tvResult1.getHeight() / 3 + tvResult1.getHeight();

        // Each new line pushes the lines already shown down by one lineStep. The newest line
        // scales in at the top 150 ms after the push starts.
        if (type == 1) {
            ObjectAnimator showResult1 = ObjectAnimator.ofPropertyValuesHolder(tvResult1, scaleX, scaleY, alpha);
            showResult1.setDuration(500);
            showResult1.setStartDelay(1600);
            showResult1.start();
        } else if (type == 2) {
            PropertyValuesHolder translationY = PropertyValuesHolder.ofFloat("translationY", lineStep);
            ObjectAnimator resultAnim = ObjectAnimator.ofPropertyValuesHolder(tvResult1, translationY);
            resultAnim.setDuration(500);
            resultAnim.setStartDelay(1600);
            resultAnim.start();

            ObjectAnimator showResult2 = ObjectAnimator.ofPropertyValuesHolder(tvResult2, scaleX, scaleY, alpha);
            showResult2.setDuration(500);
            showResult2.setStartDelay(1750);
            showResult2.start();
        } else if (type == 3) {
            // Absolute translation: line 1 ends up 2 lineSteps down and line 2 one lineStep down.
            PropertyValuesHolder translationY = PropertyValuesHolder.ofFloat("translationY", lineStep * 2);
            ObjectAnimator resultAnim = ObjectAnimator.ofPropertyValuesHolder(tvResult1, translationY);
            resultAnim.setDuration(500);
            resultAnim.setStartDelay(1600);
            resultAnim.start();

            PropertyValuesHolder translationY2 = PropertyValuesHolder.ofFloat("translationY", lineStep);
            ObjectAnimator resultAnim2 = ObjectAnimator.ofPropertyValuesHolder(tvResult2, translationY2);
            resultAnim2.setDuration(500);
            resultAnim2.setStartDelay(1600);
            resultAnim2.start();

            ObjectAnimator showResult3 = ObjectAnimator.ofPropertyValuesHolder(tvResult3, scaleX, scaleY, alpha);
            showResult3.setDuration(500);
            showResult3.setStartDelay(1750);
            showResult3.start();

        }
    }

    /**
     * Builds the three coloured result lines from mData, so a null mData throws here. The
     * percentage is random.nextInt(10) + 89, which ranges from 89 to 98 and can change on each
     * run.
     */
    private void setTextView() {
        Spanned fromHtml = Html.fromHtml("<font color='#FCC283'>你通过常规闯关,获得了</font><font color='#FFFFFF'>" + QuizValueUtil.getInstance().getFormatValue(Double.valueOf(mData.getDtIncome())) + "</font><font color='#FCC283'>元</font>");
        tvResult1.setText(fromHtml);
        Spanned fromHtml2 = Html.fromHtml("<font color='#FCC283'>你已拿到双倍奖励,获得了</font><font color='#FFFFFF'>" + QuizValueUtil.getInstance().getFormatValue(Double.valueOf(mData.getRationIncome())) + "</font><font color='#FCC283'>元</font>");
        tvResult2.setText(fromHtml2);
        Random random = new Random();
        int result = random.nextInt(10) + 89;
        Spanned fromHtml3 = Html.fromHtml("<font color='#FCC283'>你已拿到多次奖励,超越 </font><font color='#FFFFFF'>" + result + "%</font><font color='#FCC283'>人</font>");
        tvResult3.setText(fromHtml3);
    }


    /**
     * 设置窗口尺寸
     */
    private void setWindowLocation() {
        // Setting both dimensions to MATCH_PARENT makes the dialog cover the whole screen.
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
    }

    /**
     * Receives onFinish only when the spin reaches its end. dismiss clears the listener, so it is
     * not called after the dialog has already been closed.
     */
    public interface OnListener {
        void onFinish();
    }
}
