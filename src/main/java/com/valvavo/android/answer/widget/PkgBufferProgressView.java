/*
 * setTotalAndCurrentCount clamps both counts and asks for a redraw. onDraw paints a pill-shaped
 * track, then a fill whose width is in proportion to current/total, then the fraction as centred
 * white text.
 */
package com.valvavo.android.answer.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A rounded progress bar with "current/total" written over it.
 */
public class PkgBufferProgressView extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    /**
     * Starts at 1, so the division in onDraw never divides by zero.
     */
    private int mTotal = 1;
    private int mCurrent;

    public PkgBufferProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTotalAndCurrentCount(int total, int current) {
        mTotal = Math.max(total, 1);
        // current is kept within 0..total. For example, total 0 and current 5 become total 1 and
        // current 1.
        mCurrent = Math.max(0, Math.min(current, mTotal));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight();
        float r = h / 2;
        mPaint.setColor(Color.parseColor("#FFF3D9B1"));
        mRect.set(0, 0, getWidth(), h);
        canvas.drawRoundRect(mRect, r, r, mPaint);
        mPaint.setColor(Color.parseColor("#FFED4D33"));
        // The fill is at least h wide, so at 0 it still shows as a circle. For example, width 200,
        // h 20 and 3/10 give a fill 60 wide.
        mRect.set(0, 0, Math.max(h, getWidth() * mCurrent / (float) mTotal), h);
        canvas.drawRoundRect(mRect, r, r, mPaint);
        mPaint.setColor(Color.WHITE);
        mPaint.setTextSize(h * 0.6f);
        mPaint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(mCurrent + "/" + mTotal, getWidth() / 2f, h * 0.72f, mPaint);
    }
}
