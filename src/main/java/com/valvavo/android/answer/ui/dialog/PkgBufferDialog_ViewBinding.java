/*
 * Binding in the ButterKnife manner that looks up the four views of PkgBufferDialog by id, assigns
 * them to its public fields, and clears them again in unbind. The one-argument constructor
 * searches the dialog window's decor view, so the content view must already be set. A missing id
 * or a view of the wrong type makes the lookup throw.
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

public class PkgBufferDialog_ViewBinding implements Unbinder {
    private PkgBufferDialog target;

    @UiThread
    public PkgBufferDialog_ViewBinding(PkgBufferDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PkgBufferDialog_ViewBinding(PkgBufferDialog target, View source) {
        this.target = target;

        target.mAnimBg = Utils.findRequiredViewAsType(source, R.id.quiz_reward_bg, "field 'mAnimBg'", ImageView.class);
        target.mRewardBtn1 = Utils.findRequiredViewAsType(source, R.id.quiz_reward_btn1, "field 'mRewardBtn1'", ImageView.class);
        target.mRewardBtn2 = Utils.findRequiredViewAsType(source, R.id.quiz_reward_btn2, "field 'mRewardBtn2'", ImageView.class);
        target.mCancleBtn = Utils.findRequiredViewAsType(source,R.id.quiz_cancle_btn, "field 'mCancleBtn'", TextView.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        PkgBufferDialog target = this.target;
        if (target == null) {
            // A second unbind throws here because the first one cleared target.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // After this the dialog's view fields are null, so any dialog method that touches them
        // would fail.
        target.mAnimBg = null;
        target.mRewardBtn1 = null;
        target.mRewardBtn2 = null;
        target.mCancleBtn = null;
    }
}
