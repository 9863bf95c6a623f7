/*
 * The number of slots comes from the text list, and a bitmap per slot is optional. mAngle is the
 * wheel's rotation, which onDraw applies by rotating the canvas. startRotating animates mAngle
 * over four seconds with deceleration, from its current angle to five full turns plus the target
 * slot's stop angle, and each frame redraws. Slot 0 starts at the top and the slots run clockwise.
 */
package com.valvavo.android.answer.widget.turntableview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import java.util.ArrayList;
import java.util.List;

/**
 * A lucky wheel of equal slots, each with its text and image. startRotating(index) spins a few
 * turns and stops with that slot under the pointer at the top, then tells the listener the index.
 */
public class LuckyPlateView extends View {
    /**
     * Slots alternate between these two colours; with an odd count, the first and last slots share
     * one.
     */
    private static final int[] SLOT_COLORS = {Color.parseColor("#FFFFE3A3"), Color.parseColor("#FFFF8A65")};
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    /**
     * The lists are kept by reference, so changing them later changes the wheel at its next draw.
     */
    private List<String> mTexts = new ArrayList<>();
    private List<Bitmap> mBitmaps = new ArrayList<>();
    /**
     * In degrees. It grows past 360 during a spin and is reduced mod 360 at the next start.
     */
    private float mAngle;
    private ValueAnimator mAnimator;
    private OnRotatingStopListener mListener;

    public LuckyPlateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setItemTextStrList(List<String> texts) {
        mTexts = texts;
        invalidate();
    }

    public void setItemBitmapList(List<Bitmap> bitmaps) {
        mBitmaps = bitmaps;
        invalidate();
    }

    public void setOnRotatingStopListener(OnRotatingStopListener listener) {
        mListener = listener;
    }

    /** The angle at which slot index is centred under the pointer at the top. */
    private float stopAngle(int index) {
        // With no texts the whole circle counts as one slot, which avoids dividing by zero.
        float sweep = 360f / Math.max(mTexts.size(), 1);
        // Slot i spans i*sweep to (i+1)*sweep clockwise from the top, so turning by 360 minus its
        // centre brings that centre to the top. For example, 8 slots and index 2 give a sweep of
        // 45, a centre of 112.5 and a stop angle of 247.5.
        return (360f - (index + 0.5f) * sweep + 360f) % 360f;
    }

    public void startRotating(final int index) {
        // Starting from the reduced angle draws the same picture, because a whole turn looks
        // identical.
        float from = mAngle % 360f;
        // from is below 360 and to is at least 1800, so the wheel always turns forward by more
        // than four full turns.
        float to = 360f * 5 + stopAngle(index);
        mAnimator = ValueAnimator.ofFloat(from, to);
        mAnimator.setDuration(4000);
        mAnimator.setInterpolator(new DecelerateInterpolator());
        mAnimator.addUpdateListener(a -> {
            mAngle = (float) a.getAnimatedValue();
            invalidate();
        });
        mAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // This reports the index that the stop angle was computed for.
                if (mListener != null) {
                    mListener.onStop(index);
                }
            }
        });
        mAnimator.start();
    }

    /**
     * Listeners are removed before cancel. Cancelling an animator calls its end listeners, so
     * without this step onStop would still fire.
     */
    public void removeAnimationListener() {
        if (mAnimator != null) {
            mAnimator.removeAllListeners();
            mAnimator.removeAllUpdateListeners();
            mAnimator.cancel();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int n = mTexts.size();
        // Nothing is drawn, not even the pointer, until texts are set.
        if (n == 0) {
            return;
        }
        // The wheel is the largest circle that fits in the view, centred in it.
        float size = Math.min(getWidth(), getHeight());
        float cx = getWidth() / 2f, cy = getHeight() / 2f, r = size / 2f;
        float sweep = 360f / n;
        mRect.set(cx - r, cy - r, cx + r, cy + r);
        canvas.save();
        canvas.rotate(mAngle, cx, cy);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(r / 8);
        for (int i = 0; i < n; i++) {
            mPaint.setColor(SLOT_COLORS[i % 2]);
            // Arcs start at -90°, which is the top, because Canvas angles start at three o'clock.
            canvas.drawArc(mRect, -90 + i * sweep, sweep, true, mPaint);
            canvas.save();
            // Turning the canvas to the slot's centre lets the text and image be drawn upright at
            // the top, above the centre.
            canvas.rotate((i + 0.5f) * sweep, cx, cy);
            mPaint.setColor(Color.parseColor("#FFB71C1C"));
            canvas.drawText(mTexts.get(i), cx, cy - r * 0.7f, mPaint);
            // A missing or null bitmap leaves that slot without an image.
            if (i < mBitmaps.size() && mBitmaps.get(i) != null) {
                float b = r / 5;
                mRect.set(cx - b / 2, cy - r * 0.6f, cx + b / 2, cy - r * 0.6f + b);
                canvas.drawBitmap(mBitmaps.get(i), null, mRect, null);
                // mRect is shared with the arcs, so it is reset to the wheel's bounds for the next
                // slot.
                mRect.set(cx - r, cy - r, cx + r, cy + r);
            }
            canvas.restore();
        }
        // The pointer is drawn after the restore, so it stays fixed at the top while the wheel
        // turns.
        canvas.restore();
        mPaint.setColor(Color.RED);
        canvas.drawCircle(cx, cy - r + r / 12, r / 12, mPaint);
    }

    public interface OnRotatingStopListener {
        void onStop(int index);
    }
}
