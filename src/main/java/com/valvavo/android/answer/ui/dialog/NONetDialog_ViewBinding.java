/*
 * Looks up the three views of the no-network dialog by id and assigns them to its fields, and
 * unbind nulls them again. Lookups fail during construction if an id is missing or has the wrong
 * view class.
 */
package com.valvavo.android.answer.ui.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import game.pridalia.R;
import butterknife.internal.Utils;

public class NONetDialog_ViewBinding implements Unbinder {
    private NONetDialog target;

    /**
     * Uses the window's decor view as the search root, so binding needs the dialog's window to
     * exist.
     */
    @UiThread
    public NONetDialog_ViewBinding(NONetDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Binds the container that receives the click listener first, then the two text views whose
     * text initWidget may replace.
     */
    @UiThread
    public NONetDialog_ViewBinding(NONetDialog target, View source) {
        this.target = target;

        target.close_app_but = Utils.findRequiredViewAsType(source, R.id.close_app_but, "field 'close_app_but'", LinearLayout.class);
        target.tv_msg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tv_msg'", TextView.class);
        target.tv_btn_sure = Utils.findRequiredViewAsType(source, R.id.tv_btn_sure, "field 'tv_btn_sure'", TextView.class);
    }

    /**
     * Throws on a second call because the stored dialog reference is cleared on the first.
     */
    @Override
    @CallSuper
    public void unbind() {
        NONetDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.close_app_but = null;
        target.tv_msg = null;
        target.tv_btn_sure = null;
    }
}
