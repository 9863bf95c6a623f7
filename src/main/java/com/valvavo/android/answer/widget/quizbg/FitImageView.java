/*
 * Sizes an image view so its height follows the drawable's aspect ratio at the width the parent
 * offers, so tall images show in full instead of being cropped. Without a drawable, the normal
 * image view measuring applies.
 */
package com.valvavo.android.answer.widget.quizbg;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 随着宽度 等比例缩放的imageview
 */
@SuppressLint("NewApi")
public class FitImageView extends AppCompatImageView {
    public FitImageView(Context context) {
        super(context);
    }

    public FitImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable drawable = getDrawable();
        if (drawable != null) {
            //调节view高度 随着drawable宽度和高度比例 ,这样 竖着的图就不会被截取
            int width = View.MeasureSpec.getSize(widthMeasureSpec);
            int diw = drawable.getIntrinsicWidth();
            float h1 = drawable.getIntrinsicHeight();
            // The height is divided as floats before rounding up, so the ratio stays exact. For
            // example, width 1080 with a 200x300 drawable gives ceil(1080*300/200) = 1620.
            int h2 = (int) Math.ceil(width * h1 / diw);
            setMeasuredDimension(width, h2);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
