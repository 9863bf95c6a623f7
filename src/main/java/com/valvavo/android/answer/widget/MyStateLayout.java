/*
 * Adds one full-size TextView over the inflated children to show a state message. showLoading and
 * showError set its text, make it visible and bring it to the front, and showFinish hides it. The
 * text it shows decides whether a tap reloads.
 */
package com.valvavo.android.answer.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Wraps a page's content with a loading and an error state. In the error state a tap on the
 * message asks the listener to reload.
 */
public class MyStateLayout extends FrameLayout {
    private final TextView mStateTv;
    private OnReloadingListener mListener;

    public MyStateLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mStateTv = new TextView(context);
        mStateTv.setGravity(Gravity.CENTER);
        mStateTv.setTextColor(Color.DKGRAY);
        mStateTv.setBackgroundColor(Color.WHITE);
        // Because the overlay is clickable, taps on it never reach the content below, even while
        // loading.
        mStateTv.setClickable(true);
        mStateTv.setVisibility(GONE);
        mStateTv.setOnClickListener(v -> {
            // The state is read from the text shown, so this string must match the one showError
            // sets. While the loading text is shown, a tap does nothing.
            if (mListener != null && "加载失败，点击重试".contentEquals(mStateTv.getText())) {
                mListener.onReload();
            }
        });
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Added after inflation so it sits after the XML children and draws above them.
        addView(mStateTv, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void showLoading() {
        show("加载中…");
    }

    public void showError() {
        show("加载失败，点击重试");
    }

    public void showFinish() {
        mStateTv.setVisibility(GONE);
    }

    private void show(String text) {
        mStateTv.setText(text);
        mStateTv.setVisibility(VISIBLE);
        // Brought to the front again, in case views were added after inflation.
        mStateTv.bringToFront();
    }

    public void setOnReloadingListener(OnReloadingListener listener) {
        // Passing null removes the listener; taps on the error text then do nothing.
        mListener = listener;
    }

    public interface OnReloadingListener {
        void onReload();
    }
}
