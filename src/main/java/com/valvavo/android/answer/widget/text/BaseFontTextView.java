package com.valvavo.android.answer.widget.text;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * A TextView that lets its subclass set a font in initFont when it is built.
 */
public abstract class BaseFontTextView extends AppCompatTextView {

    public BaseFontTextView(Context context) {
        super(context);
        initFont();
    }

    public BaseFontTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initFont();
    }

    public BaseFontTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initFont();
    }

    /**
     * This runs inside the base constructor, before the subclass's field initialisers. Overrides
     * must not read subclass fields.
     */
    public abstract void initFont();
}
