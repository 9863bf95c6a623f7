/*
 * Runs a full-screen, non-cancellable pick-a-card reveal. Three card fronts pulse until one is
 * tapped. The tap fills the three backs with content images, flips all cards together, and after
 * 1200 ms pops mEndView in from the tapped card's side. Another 1000 ms later it shows the confirm
 * button and tips, and confirm notifies the OnListener and dismisses. initWidget builds the
 * animators and initData creates the Handler; showCard and moveCard depend on both, and
 * processLogic starts the pulse.
 */
package com.valvavo.android.answer.ui.dialog;

import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import game.pridalia.BaseDialog;
import com.zalvabex.jubaopen.utils.FastClickUtil;
import com.zalvabex.jubaopen.utils.ScreenUtil;
import game.pridalia.R;

public class FlipCardDialog extends BaseDialog {

    @BindView(R.id.flip_anim_bg)
    public ImageView mAnimBg;
    @BindView(R.id.flip_end_view)
    public RelativeLayout mEndView;
    @BindView(R.id.flip_main_container_1)
    public RelativeLayout mMainContainer1;
    @BindView(R.id.flip_card_front1)
    public RelativeLayout mCardFront1;
    @BindView(R.id.flip_card_back1)
    public RelativeLayout mCardBack1;

    @BindView(R.id.flip_main_container_2)
    public RelativeLayout mMainContainer2;
    @BindView(R.id.flip_card_front2)
    public RelativeLayout mCardFront2;
    @BindView(R.id.flip_card_back2)
    public RelativeLayout mCardBack2;

    @BindView(R.id.flip_main_container_3)
    public RelativeLayout mMainContainer3;
    @BindView(R.id.flip_card_front3)
    public RelativeLayout mCardFront3;
    @BindView(R.id.flip_card_back3)
    public RelativeLayout mCardBack3;
    @BindView(R.id.flip_confirm_btn)
    public ImageView mConfirmBtn;
    @BindView(R.id.flip_tips_layout)
    public LinearLayout mTipsLayout;

    /**
     * The spin for mAnimBg, loaded in initWidget and attached in moveCard.
     */
    private Animation mRotateAnim;

    private AnimatorSet mLeftInAnimatorSet1;

    private AnimatorSet mRightOutAnimatorSet1;

    /**
     * The idle pulse of the three card fronts, running from processLogic until a card is tapped.
     */
    private AnimatorSet mShowAnim;

    /**
     * Starts empty and is filled by moveCard. Since showCard disables the cards, it is filled only
     * once per dialog.
     */
    private AnimatorSet mCardAnim;

    private AnimatorSet mLeftInAnimatorSet2;

    private AnimatorSet mRightOutAnimatorSet2;

    private AnimatorSet mLeftInAnimatorSet3;

    private AnimatorSet mRightOutAnimatorSet3;

    /**
     * Created in initData and used by showCard and moveCard for their timed steps, so both must
     * run after initData.
     */
    private Handler mFlipHandler;

    private OnListener mListener;

    public FlipCardDialog(Context context) {
        super(context, R.style.NormalDialog);
    }

    /**
     * Left empty so the back key does nothing. With outside taps also disabled, onConfirmClick is
     * the only place this class dismisses the dialog.
     */
    @Override
    public void onBackPressed() {
        //禁用返回按钮
    }

    /**
     * Returns this for chaining. A null listener is allowed because onConfirmClick checks for it.
     */
    public FlipCardDialog setListener(OnListener listener) {
        mListener = listener;
        return this;
    }

    private void onCard1Click(View view) {
        if (FastClickUtil.isFastClick()) {
            return;
        }
        // Each card handler puts content1 under the tapped card and fills the other two backs with
        // the remaining images. Tapping card 3, for example, gives back1 content3, back2 content2
        // and back3 content1.
        mCardBack1.setBackgroundResource(R.mipmap.flip_img_card_content1_fcct);
        mCardBack2.setBackgroundResource(R.mipmap.flip_img_card_content2_fcct);
        mCardBack3.setBackgroundResource(R.mipmap.flip_img_card_content3_fcct);
        showCard(1);
    }

    private void onCard2Click(View view) {
        if (FastClickUtil.isFastClick()) {
            return;
        }
        mCardBack1.setBackgroundResource(R.mipmap.flip_img_card_content2_fcct);
        mCardBack2.setBackgroundResource(R.mipmap.flip_img_card_content1_fcct);
        mCardBack3.setBackgroundResource(R.mipmap.flip_img_card_content3_fcct);
        showCard(2);
    }

    private void onCard3Click(View view) {
        if (FastClickUtil.isFastClick()) {
            return;
        }
        mCardBack1.setBackgroundResource(R.mipmap.flip_img_card_content3_fcct);
        mCardBack2.setBackgroundResource(R.mipmap.flip_img_card_content2_fcct);
        mCardBack3.setBackgroundResource(R.mipmap.flip_img_card_content1_fcct);
        showCard(3);
    }

    private void onConfirmClick(View view) {
        if (FastClickUtil.isFastClick()) {
            return;
        }
        if (mListener != null) {
            // Fired before dismiss, so the listener runs while the dialog is still showing.
            mListener.OnToMinePage();
        }
        dismiss();
    }

    private void moveCard(int num) {
        // mEndView pops from 30% to 120% on both axes and settles at 100% over 500 ms.
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(mEndView, "scaleX",
                0.3f, 1.2f, 1.0f);
        animatorX.setDuration(500);

        ObjectAnimator animatorY = ObjectAnimator.ofFloat(mEndView, "scaleY",
                0.3f, 1.2f, 1.0f);
        animatorY.setDuration(500);

        // num picks the side the end view slides in from. Card 1 starts it 80 dp to the left, and
        // card 3 (or any value other than 1 and 2) starts it 80 dp to the right; each returns to 0
        // in 200 ms. Card 2 only scales, matching its middle position.
        if (num == 1) {
            ObjectAnimator slideAnim = ObjectAnimator.ofFloat(mEndView, "translationX",
                    ScreenUtil.dpToPx(-80), 0);
            slideAnim.setDuration(200);
            mCardAnim.playTogether(animatorX, animatorY, slideAnim);
        } else if (num == 2) {
            mCardAnim.playTogether(animatorX, animatorY);
        } else {
            ObjectAnimator slideAnim = ObjectAnimator.ofFloat(mEndView, "translationX",
                    ScreenUtil.dpToPx(80), 0);
            slideAnim.setDuration(200);
            mCardAnim.playTogether(animatorX, animatorY, slideAnim);
        }
        mEndView.setVisibility(View.VISIBLE);
        mCardAnim.start();
        mAnimBg.setAnimation(mRotateAnim);
        mAnimBg.setVisibility(View.VISIBLE);
        // The confirm button and tips appear 1000 ms after the pop starts, which is 2200 ms after
        // the tap, so the reveal plays before it can be confirmed.
        mFlipHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mConfirmBtn.setVisibility(View.VISIBLE);
                mTipsLayout.setVisibility(View.VISIBLE);
            }
        }, 1000);
    }

    private void setWindowLocation() {
        Window window = getWindow();
        // A full-size, centered window lets the layout cover the whole display rather than a
        // dialog-sized box.
        WindowManager.LayoutParams params = window.getAttributes();
        //宽高可设置具体大小
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
    }

    private void showCard(final int num) {
        // The idle pulse is stopped first so its scale animators don't keep running on the fronts
        // while they flip.
        mShowAnim.cancel();
        // Making the containers unclickable keeps a second tap from starting another flip and
        // adding more animators to mCardAnim.
        mMainContainer1.setClickable(false);
        mMainContainer2.setClickable(false);
        mMainContainer3.setClickable(false);
        // Each card's front rotates out while its back rotates in. All three cards flip together,
        // so every result is shown at once.
        mRightOutAnimatorSet1.start();
        mLeftInAnimatorSet1.start();

        mRightOutAnimatorSet2.start();
        mLeftInAnimatorSet2.start();

        mRightOutAnimatorSet3.start();
        mLeftInAnimatorSet3.start();

        // The 1200 ms delay lets the flip play before the end view appears. It is a fixed value,
        // not derived from the flip animators' lengths.
        mFlipHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                moveCard(num);
            }
        }, 1200);
    }

    @Override
    public void initClick() {
        super.initClick();
        mMainContainer1.setOnClickListener(this::onCard1Click);
        mMainContainer2.setOnClickListener(this::onCard2Click);
        mMainContainer3.setOnClickListener(this::onCard3Click);
        mConfirmBtn.setOnClickListener(this::onConfirmClick);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setWindowLocation();
        setCanceledOnTouchOutside(false);
        // The no-argument Handler posts to the looper of the thread running initData, which is
        // where the delayed card steps later run.
        mFlipHandler = new Handler();
    }

    @Override
    public void initWidget() {
        super.initWidget();
        mRotateAnim = AnimationUtils.loadAnimation(getContext(), R.anim.rotate_round_image_fcct);
        LinearInterpolator lir = new LinearInterpolator();
        // Linear interpolation keeps the spin at a constant speed instead of easing in and out.
        mRotateAnim.setInterpolator(lir);

        mShowAnim = new AnimatorSet();
        // The outer cards pulse up to 105% and the middle card down to 95%. Each cycle takes 3000
        // ms and repeats without end, so the cards breathe in opposite directions.
        ObjectAnimator card1ScaleX = ObjectAnimator.ofFloat(mCardFront1, "scaleX",
                1.0f, 1.05f, 1.0f);
        card1ScaleX.setRepeatCount(ValueAnimator.INFINITE);
        card1ScaleX.setDuration(3000);
        ObjectAnimator card1ScaleY = ObjectAnimator.ofFloat(mCardFront1, "scaleY",
                1.0f, 1.05f, 1.0f);
        card1ScaleY.setRepeatCount(ValueAnimator.INFINITE);
        card1ScaleY.setDuration(3000);
        ObjectAnimator card2ScaleX = ObjectAnimator.ofFloat(mCardFront2, "scaleX",
                1.0f, 0.95f, 1.0f);
        card2ScaleX.setRepeatCount(ValueAnimator.INFINITE);
        card2ScaleX.setDuration(3000);
        ObjectAnimator card2ScaleY = ObjectAnimator.ofFloat(mCardFront2, "scaleY",
                1.0f, 0.95f, 1.0f);
        card2ScaleY.setRepeatCount(ValueAnimator.INFINITE);
        card2ScaleY.setDuration(3000);
        ObjectAnimator card3ScaleX = ObjectAnimator.ofFloat(mCardFront3, "scaleX",
                1.0f, 1.05f, 1.0f);
        card3ScaleX.setRepeatCount(ValueAnimator.INFINITE);
        card3ScaleX.setDuration(3000);
        ObjectAnimator card3ScaleY = ObjectAnimator.ofFloat(mCardFront3, "scaleY",
                1.0f, 1.05f, 1.0f);
        card3ScaleY.setRepeatCount(ValueAnimator.INFINITE);
        card3ScaleY.setDuration(3000);
        mShowAnim.playTogether(card1ScaleX, card1ScaleY, card2ScaleX, card2ScaleY, card3ScaleX, card3ScaleY);
        //设置3D卡片翻开动画
        mLeftInAnimatorSet1 = (AnimatorSet) AnimatorInflater.loadAnimator(getContext(),
                R.animator.anim_flip_left_in_fcct);
        mRightOutAnimatorSet1 = (AnimatorSet) AnimatorInflater.loadAnimator(getContext(),
                R.animator.anim_flip_right_out_fcct);
        mRightOutAnimatorSet1.setTarget(mCardFront1);
        mLeftInAnimatorSet1.setTarget(mCardBack1);

        mLeftInAnimatorSet2 = (AnimatorSet) AnimatorInflater.loadAnimator(getContext(),
                R.animator.anim_flip_left_in_fcct);
        mRightOutAnimatorSet2 = (AnimatorSet) AnimatorInflater.loadAnimator(getContext(),
                R.animator.anim_flip_right_out_fcct);
        mRightOutAnimatorSet2.setTarget(mCardFront2);
        mLeftInAnimatorSet2.setTarget(mCardBack2);

        mLeftInAnimatorSet3 = (AnimatorSet) AnimatorInflater.loadAnimator(getContext(),
                R.animator.anim_flip_left_in_fcct);
        mRightOutAnimatorSet3 = (AnimatorSet) AnimatorInflater.loadAnimator(getContext(),
                R.animator.anim_flip_right_out_fcct);
        mRightOutAnimatorSet3.setTarget(mCardFront3);
        mLeftInAnimatorSet3.setTarget(mCardBack3);

        // The camera distance scales with screen density, giving 32000 at density 2.0. This keeps
        // the 3D rotation alike across screens and stops the cards from appearing to bulge toward
        // the viewer mid-flip.
        float distance = 16000 * getContext().getResources().getDisplayMetrics().density;
        mCardFront1.setCameraDistance(distance);
        mCardBack1.setCameraDistance(distance);
        mCardFront2.setCameraDistance(distance);
        mCardBack2.setCameraDistance(distance);
        mCardFront3.setCameraDistance(distance);
        mCardBack3.setCameraDistance(distance);

        // Left empty here; moveCard adds the animators once it knows which card was tapped.
        mCardAnim = new AnimatorSet();
    }

    @Override
    public void processLogic() {
        super.processLogic();
        // The pulse starts here, after initWidget has built mShowAnim.
        mShowAnim.start();
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_flip_card_fcct;
    }


    /**
     * The callback for the confirm button, the one event this dialog reports outward.
     */
    public interface OnListener{
        void OnToMinePage();
    }

}
