/*
 * Declares the two sides of the quiz page. The View side takes AnimatorSets and is told when to
 * load or reload a question, when an error happens and when the page completes. The Presenter side
 * takes the views to animate, starts or stops the top scroll animation, and plays raw sounds or
 * music by id.
 */
package com.valvavo.android.answer.presenter.contract;

import android.animation.AnimatorSet;
import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import game.pridalia.MvpContract;

/**
 * The quiz page: its animations, sounds and question music.
 */
public interface MainQuizContract {

    interface View {
        void OnPkgIvAnmin(AnimatorSet animatorSet);

        void OnAnswerBtnAmin(AnimatorSet animatorSet);

        void OnLoadQuestionView();

        void OnReloadQuestionView();

        void showError();

        void complete();
    }

    /**
     * Typed on the View interface above, so an implementation is bound to that interface rather
     * than to a concrete screen.
     */
    interface Presenter extends MvpContract.Presenter<View> {
        void initPkgAnim(ImageView pkgIv);

        void initAnswerBtnAnim(TextView answerBtn1, TextView answerBtn2);

        void initTopScollAnim(ImageView topScollTips1, ImageView topScollTips2);

        void setPlayScollAnim(boolean isPlay);

        void playRawFile(int soundResId, Context context);

        void playUrl(String musicId);

        void setPlayWhenReady(boolean playWhenReady);
    }
}
