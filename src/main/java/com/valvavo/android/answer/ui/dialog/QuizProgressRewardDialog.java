/*
 * Shows a reward dialog whose background image spins and whose guide image bobs until the confirm
 * button closes it. initWidget builds both animations, processLogic starts them, and dismiss
 * pauses the guide set. The confirm click only dismisses, and it ignores rapid repeated taps.
 */
package com.valvavo.android.answer.ui.dialog;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import butterknife.BindView;

import game.pridalia.BaseDialog;
import com.zalvabex.jubaopen.utils.FastClickUtil;
import com.zalvabex.jubaopen.utils.ScreenUtil;
import game.pridalia.R;

/*
 *
 *       问题进度奖励弹窗
 */
public class QuizProgressRewardDialog extends BaseDialog {

    @BindView(R.id.reward_bg_anim_iv)
    public ImageView mBgAnimIv;
    @BindView(R.id.reward_confirm_btn)
    public ImageView mConfirmBtn;
    @BindView(R.id.reward_guide_iv)
    public ImageView mGuideIv;

    private Animation mRotateAnim;

    private AnimatorSet mGuideAnim;

    public QuizProgressRewardDialog(Context context) {
        super(context, R.style.NormalDialog);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_quiz_progress_reward_fcct;
    }

    @Override
    public void dismiss() {
        super.dismiss();

        if(mGuideAnim != null){
            mGuideAnim.pause();
        }

    }

    @Override
    public void initClick() {
        super.initClick();
        mConfirmBtn.setOnClickListener(view -> onConfirmClick(view));
    }

    @Override
    public void initWidget() {
        super.initWidget();

        mRotateAnim = AnimationUtils.loadAnimation(getContext(), R.anim.rotate_round_image_fcct);
        LinearInterpolator lin = new LinearInterpolator();
        // Linear interpolation keeps the rotation at a constant speed, with no easing at each
        // turn.
        mRotateAnim.setInterpolator(lin);

        mGuideAnim = new AnimatorSet();

        // Each axis moves from 0 to -15 dp and back in 500 ms and repeats forever. Played
        // together, the two moves shift the image up and to the left along a diagonal and then
        // back.
        ObjectAnimator guideTransXAnim = ObjectAnimator.ofFloat(mGuideIv,"translationX",0f, ScreenUtil.dpToPx(-15),0f);
        guideTransXAnim.setRepeatCount(ObjectAnimator.INFINITE);
        guideTransXAnim.setDuration(500);

        ObjectAnimator guideTransYAnim = ObjectAnimator.ofFloat(mGuideIv,"translationY",0f, ScreenUtil.dpToPx(-15),0f);
        guideTransYAnim.setRepeatCount(ObjectAnimator.INFINITE);
        guideTransYAnim.setDuration(500);

        mGuideAnim.playTogether(guideTransXAnim,guideTransYAnim);
    }

    @Override
    public void processLogic() {
        super.processLogic();

        mBgAnimIv.startAnimation(mRotateAnim);
        mGuideAnim.start();

    }

    private void onConfirmClick(View view) {
        // Taps that FastClickUtil reports as too close together return early, so one burst of taps
        // dismisses only once.
        if (FastClickUtil.isFastClick()) {
            return;
        }

        dismiss();
    }
}
