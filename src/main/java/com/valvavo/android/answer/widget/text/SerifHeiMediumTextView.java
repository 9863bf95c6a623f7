/*
 * Font text view built on BaseFontTextView that only passes the three standard constructors
 * through. Its initFont override is empty, so it sets no font of its own.
 */
package com.valvavo.android.answer.widget.text;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

/**
 * TextView with font
 */
public class SerifHeiMediumTextView extends BaseFontTextView {

    public SerifHeiMediumTextView(Context context) {
        super(context);
    }

    public SerifHeiMediumTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SerifHeiMediumTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    public void initFont() {
    }

}
