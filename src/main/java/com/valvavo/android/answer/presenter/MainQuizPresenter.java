/*
 * Drives the quiz screen's animations and audio for the attached view. It builds animator sets for
 * a swaying package image, two sliding answer buttons and two scrolling banner images, and hands
 * the first two to the view to start. The banner set restarts itself from its end listener,
 * swapping in a new image pair on each pass, and setPlayScollAnim controls that loop through a
 * shared flag. Short sounds play through one lazily created MediaPlayer on background threads.
 * Music plays through an ExoPlayer that attachView creates and detachView releases, so attachView
 * must run before playUrl.
 */
package com.valvavo.android.answer.presenter;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelection;
import com.google.android.exoplayer2.upstream.BandwidthMeter;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.valvavo.android.answer.AppApplication;
import com.valvavo.android.answer.base.BasePresenter;
import com.valvavo.android.answer.presenter.contract.MainQuizContract;
import com.zalvabex.jubaopen.utils.ScreenUtil;

import xx.yc.pridalia.R;

public class MainQuizPresenter extends BasePresenter<MainQuizContract.View> implements MainQuizContract.Presenter {
    /**
     * Application context, not the view's, so Glide loads and the player are not tied to an
     * activity.
     */
    private Context mContext;

    private AnimatorSet mPkgAnim;
    private AnimatorSet mAnswerBtnAnim;
    /**
     * Read by the banner end listener; while false, the loop stops after the current pass instead
     * of restarting.
     */
    private boolean isOpenTips = true;
    private AnimatorSet mScrollingAnim;
    /**
     * Pass counter starting at 1 and incremented before images are picked, so the first swap uses
     * 2 % 7 and shows the third and fourth images.
     */
    private int mCurrentScrollTime = 1;
    private Handler mQuizHandler;
    /**
     * Created lazily on a worker thread; every access in this class happens under synchronized on
     * this presenter.
     */
    private MediaPlayer mediaPlayer;
    private SimpleExoPlayer mExoPlayer;
    private DefaultTrackSelector trackSelector;

    @Override
    public void attachView(MainQuizContract.View view) {
        super.attachView(view);

        mContext = AppApplication.getContext();

        BandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
        TrackSelection.Factory videoTrackSelectionFactory = new AdaptiveTrackSelection.Factory(bandwidthMeter);
        // Track selection adapts to the bandwidth the meter measures.
        trackSelector = new DefaultTrackSelector(videoTrackSelectionFactory);
        // The player is built once per attachView and released in detachView.
        mExoPlayer = ExoPlayerFactory.newSimpleInstance(mContext, trackSelector);
        //设置是否循环播放
        mExoPlayer.setRepeatMode(Player.REPEAT_MODE_ONE);
    }

    @Override
    public void detachView() {
        super.detachView();
        // Relies on attachView having run, since the player is only created there.
        mExoPlayer.release();
        // Takes the same monitor as the playRawFile threads, so release waits for any prepare in
        // progress.
        synchronized (this) {
            if (mediaPlayer != null) {
                mediaPlayer.release();
            }
        }
    }

    @Override
    public void initPkgAnim(ImageView mPkgIv) {
        mPkgAnim = new AnimatorSet();

        // Six values split the 2000 ms interpolated cycle into five equal segments: 0, then -15,
        // 15, -20 and 20 degrees, then back to 0, repeating forever.
        ObjectAnimator rotateAnim = ObjectAnimator.ofFloat(mPkgIv, "rotation", 0, -15, 15, -20, 20, 0);
        rotateAnim.setRepeatCount(ValueAnimator.INFINITE);
        rotateAnim.setDuration(2000);

        // Scale holds at 1.05 through one segment and at 0.95 through another, so the pulse pauses
        // at each extreme.
        ObjectAnimator scaleXAnim = ObjectAnimator.ofFloat(mPkgIv, "scaleX", 1f, 1.05f, 1.05f, 0.95f, 0.95f, 1f);
        scaleXAnim.setRepeatCount(ValueAnimator.INFINITE);
        scaleXAnim.setDuration(2000);

        ObjectAnimator scaleYAnim = ObjectAnimator.ofFloat(mPkgIv, "scaleY", 1f, 1.05f, 1.05f, 0.95f, 0.95f, 1f);
        scaleYAnim.setRepeatCount(ValueAnimator.INFINITE);
        scaleYAnim.setDuration(2000);

        // Equal durations and infinite repeats keep the three animators in step. The set is not
        // started here; the view receives it.
        mPkgAnim.playTogether(rotateAnim, scaleXAnim, scaleYAnim);

        if (mView != null) {
            mView.OnPkgIvAnmin(mPkgAnim);
        }
    }

    @Override
    public void initAnswerBtnAnim(final TextView mAnswerBtn1, final TextView mAnswerBtn2) {
        mAnswerBtnAnim = new AnimatorSet();

        // Both buttons start off screen to the right and reach 0 after 500 ms; the second starts
        // 500 dp past the screen width instead of 460 dp, so it moves slightly faster.
        ObjectAnimator btn1Anim = ObjectAnimator.ofFloat(mAnswerBtn1, "translationX", ScreenUtil.getScreenWidth() + ScreenUtil.dpToPx(460), 0);
        btn1Anim.setDuration(500);

        ObjectAnimator btn2Anim = ObjectAnimator.ofFloat(mAnswerBtn2, "translationX", ScreenUtil.getScreenWidth() + ScreenUtil.dpToPx(500), 0);
        btn2Anim.setDuration(500);

        mAnswerBtnAnim.playTogether(btn1Anim, btn2Anim);

        if (mView != null) {
            mView.OnAnswerBtnAmin(mAnswerBtnAnim);
        }
    }

    @Override
    public void initTopScollAnim(final ImageView mTopScollTips1, final ImageView mTopScollTips2) {
        // Created only once, even if the banner animation is rebuilt.
        if (mQuizHandler == null) {
            mQuizHandler = new Handler();
        }

        mScrollingAnim = new AnimatorSet();

        // Linear motion keeps the scroll speed constant over a distance of screen width plus 215
        // dp.
        ObjectAnimator topTips1Anim = ObjectAnimator.ofFloat(mTopScollTips1, "translationX", 0, -ScreenUtil.getScreenWidth() - ScreenUtil.dpToPx(215));
        topTips1Anim.setInterpolator(new LinearInterpolator());
        // The first image waits 8 s, so the set runs 26 s and the second image finishes 8 s before
        // it.
        topTips1Anim.setStartDelay(8 * 1000);
        topTips1Anim.setDuration(18 * 1000);

        ObjectAnimator topTips2Anim = ObjectAnimator.ofFloat(mTopScollTips2, "translationX", 0, -ScreenUtil.getScreenWidth() - ScreenUtil.dpToPx(215));
        topTips2Anim.setInterpolator(new LinearInterpolator());
        topTips2Anim.setDuration(18 * 1000);

        mScrollingAnim.playTogether(topTips1Anim, topTips2Anim);

        mScrollingAnim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Runs on every restart, so images hidden by a cancel reappear.
                mTopScollTips1.setVisibility(View.VISIBLE);
                mTopScollTips2.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Seven image pairs cycle: the first end makes the counter 2, giving images 3 and
                // 4; a counter of 7 falls to the else branch and gives 13 and 14; 8 wraps to 8 % 7
                // == 1 and gives images 1 and 2.
                mCurrentScrollTime ++;

                if (mTopScollTips1 != null && mTopScollTips2 != null) {
                    int topTips1ImgRe;
                    int topTips2ImgRe;

                    if (mCurrentScrollTime % 7 == 1) {
                        topTips1ImgRe = R.drawable.quiz_img_top_toast1_fcct;
                        topTips2ImgRe = R.drawable.quiz_img_top_toast2_fcct;
                    } else if (mCurrentScrollTime % 7 == 2) {
                        topTips1ImgRe = R.drawable.quiz_img_top_toast3_fcct;
                        topTips2ImgRe = R.drawable.quiz_img_top_toast4_fcct;
                    } else if (mCurrentScrollTime % 7 == 3) {
                        topTips1ImgRe = R.drawable.quiz_img_top_toast5_fcct;
                        topTips2ImgRe = R.drawable.quiz_img_top_toast6_fcct;
                    } else if (mCurrentScrollTime % 7 == 4) {
                        topTips1ImgRe = R.drawable.quiz_img_top_toast7_fcct;
                        topTips2ImgRe = R.drawable.quiz_img_top_toast8_fcct;
                    } else if (mCurrentScrollTime % 7 == 5) {
                        topTips1ImgRe = R.drawable.quiz_img_top_toast9_fcct;
                        topTips2ImgRe = R.drawable.quiz_img_top_toast10_fcct;
                    } else if (mCurrentScrollTime % 7 == 6) {
                        topTips1ImgRe = R.drawable.quiz_img_top_toast11_fcct;
                        topTips2ImgRe = R.drawable.quiz_img_top_toast12_fcct;
                    } else {
                        topTips1ImgRe = R.drawable.quiz_img_top_toast13_fcct;
                        topTips2ImgRe = R.drawable.quiz_img_top_toast14_fcct;
                    }

                    // Each reload replaces the drawable in the view while it sits at its end
                    // position off screen.
                    Glide.with(mContext)
                            .load(topTips1ImgRe)
                            .into(mTopScollTips1);

                    Glide.with(mContext)
                            .load(topTips2ImgRe)
                            .into(mTopScollTips2);

                    // Restarting resets each image's translationX to 0, because both animators
                    // start from 0.
                    if (isOpenTips) {
                        mScrollingAnim.start();
                    }
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                // Only a cancel hides the images; setPlayScollAnim uses end(), which goes through
                // onAnimationEnd instead.
                mTopScollTips1.setVisibility(View.GONE);
                mTopScollTips2.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    @Override
    public void setPlayScollAnim(boolean isPlay) {
        if (isPlay) {
            isOpenTips = true;

            if (mScrollingAnim != null) {
                mScrollingAnim.start();
            }
        } else {
            // The flag is cleared before end() so the end listener sees false and does not restart
            // the loop; that listener still swaps in the next image pair.
            isOpenTips = false;

            if (mScrollingAnim != null) {
                mScrollingAnim.end();
            }
        }
    }

    @Override
    public void playRawFile(final int soundResId, final Context context) {
        // Each call starts a new thread that shares one MediaPlayer; the threads take turns on
        // it, so none resets a sound another is still preparing.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Serializes the worker threads and detachView on the single shared player.
                synchronized (MainQuizPresenter.this) {
                    try {
                        if (mediaPlayer == null) {
                            mediaPlayer = new MediaPlayer();
                        }
                        // Reset returns a reused player to the idle state, where setDataSource is
                        // allowed.
                        mediaPlayer.reset();

                        // The descriptor is closed once setDataSource has taken the file offset and
                        // length, or has failed.
                        try (AssetFileDescriptor afd = context.getResources().openRawResourceFd(soundResId)) {
                            mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(),afd.getLength());
                        }

                        if(!mediaPlayer.isPlaying()){
                            // prepare is synchronous, so it blocks this worker thread rather than
                            // the UI thread.
                            mediaPlayer.prepare();
                            mediaPlayer.start();
                        }

                        // Completion only pauses, keeping the instance for the next call.
                        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mp) {
                                mediaPlayer.pause();
                            }
                        });

                        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                            @Override
                            public boolean onError(MediaPlayer mp, int what, int extra) {
                                if (mediaPlayer != null) {
                                    mediaPlayer.reset();
                                }

                                // Returning false makes MediaPlayer also call the completion
                                // listener after an error.
                                return false;
                            }
                        });

                    } catch (Exception e) {
                        // A missing resource or a prepare failure is printed and swallowed;
                        // leaving the block releases the lock.
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }

    @Override
    public void playUrl(String musicId) {
        String musicPath;

        if (Long.parseLong(musicId) <= 40) {
            musicPath = "asset:///quiz_audio/" + musicId + ".mp3";
        } else {
            musicPath = "http://cdn.quizaudio.example/audio/music/" + musicId + ".mp3";
        }

        DataSource.Factory dataSourceFactory = new DefaultDataSourceFactory(mContext,
                Util.getUserAgent(mContext, mContext.getString(R.string.app_name_release)), null);
        ExtractorMediaSource mediaSource = new ExtractorMediaSource.Factory(dataSourceFactory).createMediaSource(Uri.parse(musicPath));
        // Preparing a new source replaces the current track, and the repeat mode set in attachView
        // loops it.
        mExoPlayer.prepare(mediaSource);
        mExoPlayer.setPlayWhenReady(true);
    }

    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        // Guards against calls made before attachView.
        if (mExoPlayer != null) {
            mExoPlayer.setPlayWhenReady(playWhenReady);
        }
    }
}
