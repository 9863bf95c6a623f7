/*
 * Fills the five view fields of the lucky-draw reward dialog from a layout root, and nulls them on
 * unbind. Each field is bound as the class given in its findRequiredViewAsType call, so a missing
 * id or wrong view type fails at binding time.
 */
package com.valvavo.android.answer.ui.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import game.pridalia.R;
import butterknife.internal.Utils;

public class LuckDrawRewardDialog_ViewBinding implements Unbinder {
    private LuckDrawRewardDialog target;

    /**
     * Uses the dialog window's decor view as the root, so the window must exist before binding.
     */
    @UiThread
    public LuckDrawRewardDialog_ViewBinding(LuckDrawRewardDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * The field names passed in are only used in failure messages; the ids and classes decide the
     * lookup.
     */
    @UiThread
    public LuckDrawRewardDialog_ViewBinding(LuckDrawRewardDialog target, View source) {
        this.target = target;

        target.mCloseBtn = Utils.findRequiredViewAsType(source, R.id.luck_draw_close, "field 'mCloseBtn'", ImageView.class);
        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.luck_draw_title, "field 'mTitleTv'", TextView.class);
        target.mValueTv = Utils.findRequiredViewAsType(source, R.id.luck_draw_value_tv, "field 'mValueTv'", TextView.class);
        target.mNextNumTv = Utils.findRequiredViewAsType(source, R.id.luck_draw_next_tv, "field 'mNextNumTv'", TextView.class);
        target.mBtnTv = Utils.findRequiredViewAsType(source, R.id.luck_draw_btn_tv, "field 'mBtnTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LuckDrawRewardDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The reference is cleared first, so a second unbind throws rather than clearing the
        // fields twice.
        this.target = null;

        target.mCloseBtn = null;
        target.mTitleTv = null;
        target.mValueTv = null;
        target.mNextNumTv = null;
        target.mBtnTv = null;
    }
}
