/*
 * Drives the attached quiz view's sound and motion. attachView builds an ExoPlayer on the
 * application context that loops its current item, playAudio feeds it a local asset or a remote
 * track, and detachView releases it, so playAudio needs attachView to have run first. Short
 * raw-resource clips go through a separate MediaPlayer guarded by the presenter's own lock. Of the
 * three animator sets, the answer and icon sets are handed to the view to run. The toast scroll
 * restarts itself at each end for as long as setScrollPlaying last enabled it.
 */
package game.pridalia;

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
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.valvavo.android.answer.AppApplication;

public class QuizPresenter extends BasePresenter<QuizContract.View2> implements QuizContract.Presenter {

    private DefaultTrackSelector trackSelector;
    private SimpleExoPlayer exoPlayer;
    private Context context;
    private boolean autoPlay = true;
    private AnimatorSet scrollAnimator;
    private AnimatorSet answerAnimator;
    private AnimatorSet iconAnimator;
    private int toastIndex = 1;
    private Handler handler;
    private MediaPlayer mediaPlayer;

    @Override
    public void startToastScroll(ImageView topToast, ImageView bottomToast) {
        if (handler == null) {
            handler = new Handler();
        }
        scrollAnimator = new AnimatorSet();
        // Shifting left by the screen width plus 215 dp carries each toast fully past the left
        // edge.
        ObjectAnimator topAnim = ObjectAnimator.ofFloat(topToast, "translationX", 0, -(DensityUtils.getScreenWidth() + DensityUtils.dp2px(215)));
        topAnim.setInterpolator(new LinearInterpolator());
        // Only the top toast waits 8 s, so it trails the bottom one. The delay applies again on
        // every restart, making each round 26 s long.
        topAnim.setStartDelay(8000);
        topAnim.setDuration(18000);

        ObjectAnimator bottomAnim = ObjectAnimator.ofFloat(bottomToast, "translationX", 0, -(DensityUtils.getScreenWidth() + DensityUtils.dp2px(215)));
        bottomAnim.setInterpolator(new LinearInterpolator());
        bottomAnim.setDuration(18000);
        scrollAnimator.playTogether(topAnim, bottomAnim);

        scrollAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                topToast.setVisibility(View.VISIBLE);
                bottomToast.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // toastIndex starts at 1, so the first end moves it to 2 and loads toasts 3 and 4.
                // Indices 7, 14 and so on fall to the else branch (13 and 14), giving a cycle of
                // seven image pairs.
                toastIndex ++;
                if (topToast == null || bottomToast == null) {
                    return;
                }
                int topResourseId, bottomResourceId;
                if (toastIndex % 7 == 1) {
                    topResourseId = R.drawable.quiz_img_top_toast1_fcct;
                    bottomResourceId = R.drawable.quiz_img_top_toast2_fcct;
                } else if (toastIndex % 7 == 2) {
                    topResourseId = R.drawable.quiz_img_top_toast3_fcct;
                    bottomResourceId = R.drawable.quiz_img_top_toast4_fcct;
                } else if (toastIndex % 7 == 3) {
                    topResourseId = R.drawable.quiz_img_top_toast5_fcct;
                    bottomResourceId = R.drawable.quiz_img_top_toast6_fcct;
                } else if (toastIndex % 7 == 4) {
                    topResourseId = R.drawable.quiz_img_top_toast7_fcct;
                    bottomResourceId = R.drawable.quiz_img_top_toast8_fcct;
                } else if (toastIndex % 7 == 5) {
                    topResourseId = R.drawable.quiz_img_top_toast9_fcct;
                    bottomResourceId = R.drawable.quiz_img_top_toast10_fcct;
                } else if (toastIndex % 7 == 6) {
                    topResourseId = R.drawable.quiz_img_top_toast11_fcct;
                    bottomResourceId = R.drawable.quiz_img_top_toast12_fcct;
                } else {
                    topResourseId = R.drawable.quiz_img_top_toast13_fcct;
                    bottomResourceId = R.drawable.quiz_img_top_toast14_fcct;
                }
                Glide.with(context).load(topResourseId).into((topToast));
                Glide.with(context).load(bottomResourceId).into((bottomToast));

                // autoPlay is shared with setScrollPlaying, which clears it before calling end(),
                // so the end callback reached that way does not restart the loop.
                if (autoPlay) {
                    scrollAnimator.start();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                // Cancel hides both toasts, whereas a normal end leaves them showing with the next
                // pair loaded.
                topToast.setVisibility(View.GONE);
                bottomToast.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    @Override
    public void startAnswerAnimation(TextView correntBtn, TextView wrongBtn) {
        answerAnimator = new AnimatorSet();
        // Both buttons slide in from beyond the right edge to their layout position in 500 ms. The
        // wrong button starts 40 dp farther out, so it moves faster and lands at the same moment.
        ObjectAnimator correctAnim = ObjectAnimator.ofFloat(correntBtn, "translationX", DensityUtils.getScreenWidth() + DensityUtils.dp2px(460), 0);
        correctAnim.setDuration(500);
        ObjectAnimator wrongAnim = ObjectAnimator.ofFloat(wrongBtn, "translationX", DensityUtils.getScreenWidth() + DensityUtils.dp2px(500), 0);
        wrongAnim.setDuration(500);
        answerAnimator.playTogether(correctAnim, wrongAnim);
        // The set is only built here; the view decides when to start it, and with no view attached
        // it is dropped.
        if (view != null) {
            view.OnAnswerBtnAmin(answerAnimator);
        }
    }

    @Override
    public void startIconAnimation(ImageView pkgIvId) {
        iconAnimator = new AnimatorSet();
        // Each animator has 6 keyframes over 2000 ms, so 5 steps of 400 ms. The scale holds 1.05
        // while the rotation swings from -15 to 15, and 0.95 while it swings from -20 to 20.
        ObjectAnimator rotateAnim = ObjectAnimator.ofFloat(pkgIvId, "rotation", 0, -15, 15, -20, 20, 0);
        rotateAnim.setRepeatCount(ValueAnimator.INFINITE);
        rotateAnim.setDuration(2000);
        ObjectAnimator scaleXAnim = ObjectAnimator.ofFloat(pkgIvId, "scaleX", 1.0f, 1.05f, 1.05f, 0.95f, 0.95f, 1f);
        scaleXAnim.setRepeatCount(ValueAnimator.INFINITE);
        scaleXAnim.setDuration(2000);
        ObjectAnimator scaleYAnim = ObjectAnimator.ofFloat(pkgIvId, "scaleY", 1.0f, 1.05f, 1.05f, 0.95f, 0.95f, 1f);
        scaleYAnim.setRepeatCount(ValueAnimator.INFINITE);
        scaleYAnim.setDuration(2000);
        // All three animators repeat forever, so the view that receives the set must cancel it to
        // stop the wobble.
        iconAnimator.playTogether(rotateAnim, scaleXAnim, scaleYAnim);
        if (view != null) {
            view.OnPkgIvAnmin(iconAnimator);
        }
    }

    @Override
    public void setScrollPlaying(boolean playing) {
        if (playing) {
            autoPlay = true;
            if (scrollAnimator != null) {
                // start() replays from the beginning, including the top toast's 8 s delay.
                scrollAnimator.start();
            }
        } else {
            autoPlay = false;
            if (scrollAnimator != null) {
                scrollAnimator.end();
            }
        }
    }

    @Override
    public void playAudio(String url) {
        //音频资源路径：编号不大于 40 的取本地资源
        String path;
        // url must parse as a decimal number, or NumberFormatException escapes. For example, "12"
        // maps to the bundled quiz_audio/12.mp3 asset, while "41" goes to the remote path.
        if (Long.parseLong(url) <= 40) {
            path = "asset:///quiz_audio/" + url + ".mp3";
        } else {
            path = "http://media.example/audio/music/" + url + ".mp3";
        }
        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(context, Util.getUserAgent(context, context.getString(R.string.app_name_release)), null);
        ExtractorMediaSource mediaSource = new ExtractorMediaSource.Factory(dataSourceFactory)
                .createMediaSource(Uri.parse(path));
        // prepare() replaces whatever was loaded, and the repeat mode set in attachView loops the
        // new track. exoPlayer stays null until attachView runs.
        exoPlayer.prepare(mediaSource);
        exoPlayer.setPlayWhenReady(true);
    }

    @Override
    public void playRawAudio(final int rawId, final Context context) {
        // prepare() blocks, so it runs on a new thread for each call. All calls share the single
        // mediaPlayer field, and the threads take turns on it.
        new Thread(new Runnable() {
            @Override
            public void run() {
                synchronized (QuizPresenter.this) {
                    try {
                        if (mediaPlayer == null) {
                            mediaPlayer = new MediaPlayer();
                        }
                        // reset() returns a reused player to the idle state, the only state in
                        // which setDataSource is accepted.
                        mediaPlayer.reset();
                        // The descriptor is closed once setDataSource returns, which is all the
                        // player needs it for.
                        try (AssetFileDescriptor afd = context.getResources().openRawResourceFd(rawId)) {
                            mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                        }
                        if (!mediaPlayer.isPlaying()) {
                            mediaPlayer.prepare();
                            mediaPlayer.start();
                        }
                        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mp) {
                                mediaPlayer.pause();
                            }
                        });
                        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                            @Override
                            public boolean onError(MediaPlayer mp, int what, int extra) {
                                // Returning false makes MediaPlayer also invoke the completion
                                // listener after this reset.
                                if (mediaPlayer != null) {
                                    mediaPlayer.reset();
                                }
                                return false;
                            }
                        });
                    } catch (Exception e) {
                        // Any failure is only printed, so a clip that cannot load simply plays
                        // nothing.
                        e.printStackTrace();
                    }
                }
            }
        }).start();

    }

    @Override
    public void setPlayWhenReady(boolean ready) {
        // Lets this be called before attachView without effect.
        if (exoPlayer != null) {
            exoPlayer.setPlayWhenReady(ready);
        }
    }

    @Override
    public void attachView(QuizContract.View2 view) {
        super.attachView(view);
        // Uses the application context; the player is released in detachView.
        context = AppApplication.getContext();
        // Adaptive track selection driven by a bandwidth meter picks the stream variant for the
        // player.
        AdaptiveTrackSelection.Factory factory = new AdaptiveTrackSelection.Factory(new DefaultBandwidthMeter());
        trackSelector = new DefaultTrackSelector(factory);
        exoPlayer = ExoPlayerFactory.newSimpleInstance(context, trackSelector);
        // REPEAT_MODE_ONE makes each track from playAudio loop until another one is prepared or
        // playback is paused.
        exoPlayer.setRepeatMode(Player.REPEAT_MODE_ONE);
    }

    @Override
    public void detachView() {
        super.detachView();
        // exoPlayer is used without a check, so attachView must have run first.
        exoPlayer.release();
        // This is the same lock the playRawAudio threads hold, so the player is not released while
        // one of them is setting it up.
        synchronized (this) {
            if (mediaPlayer != null) {
                mediaPlayer.release();
            }
        }
    }
}
