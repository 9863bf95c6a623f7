/*
 * onMeasure keeps the width the parent offers and sets the height to width times the image's
 * intrinsic height over its intrinsic width. With no drawable, or a drawable with no intrinsic
 * width, it falls back to normal measuring.
 */
package com.valvavo.android.answer.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An ImageView whose height follows its width in the proportion of its image.
 */
public class ProportionImageView extends AppCompatImageView {

    public ProportionImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable d = getDrawable();
        // A color drawable reports -1 as its width, so it takes the normal path; this check also
        // keeps the division below from dividing by zero.
        if (d == null || d.getIntrinsicWidth() <= 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Integer division rounds down, and the height spec's mode is not checked. For example,
        // width 300 and a 400×200 image give a height of 150.
        setMeasuredDimension(width, width * d.getIntrinsicHeight() / d.getIntrinsicWidth());
    }
}
