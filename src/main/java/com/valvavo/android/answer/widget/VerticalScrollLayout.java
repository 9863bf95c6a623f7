/*
 * A ViewFlipper fed from a BaseAdapter. It registers a DataSetObserver, and each notice rebuilds
 * every child from the adapter and restarts flipping. Each row slides in from below and out above
 * over 500 ms.
 */
package com.valvavo.android.answer.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.BaseAdapter;
import android.widget.ViewFlipper;

/**
 * Shows its adapter's rows one at a time, scrolling up to the next every two seconds.
 */
public class VerticalScrollLayout extends ViewFlipper {
    private BaseAdapter mAdapter;
    /**
     * Kept in a field so the same observer can be unregistered when the adapter changes.
     */
    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            fillRows();
        }
    };

    public VerticalScrollLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(2000);
        setInAnimation(slide(1f, 0f));
        setOutAnimation(slide(0f, -1f));
    }

    private static Animation slide(float fromY, float toY) {
        // The Y values are fractions of the view's own height: the incoming row moves from 1 to 0,
        // and the outgoing row from 0 to -1.
        Animation anim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        anim.setDuration(500);
        return anim;
    }

    public void setAdapter(BaseAdapter adapter) {
        // The old adapter is unregistered so its notices stop rebuilding this view.
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        mAdapter = adapter;
        adapter.registerDataSetObserver(mObserver);
        // Rows are filled at once. A null adapter throws at registerDataSetObserver.
        fillRows();
    }

    private void fillRows() {
        // Flipping is stopped first, so no flip runs while the children are removed and added.
        stopFlipping();
        removeAllViews();
        for (int i = 0; i < mAdapter.getCount(); i++) {
            addView(mAdapter.getView(i, null, this));
        }
        // With zero or one row there is nothing to flip, so flipping stays off.
        if (getChildCount() > 1) {
            startFlipping();
        }
    }
}
