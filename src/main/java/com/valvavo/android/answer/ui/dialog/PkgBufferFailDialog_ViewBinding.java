/*
 * Binding in the ButterKnife manner that looks up the tips text, progress view and close image of
 * PkgBufferFailDialog by id and nulls them in unbind. Without a source view, lookups go through
 * the dialog window's decor view, and a missing id or mismatched type makes the constructor throw.
 * The id quiz_cancle_btn is bound as an ImageView here, while PkgBufferDialog binds the same id as
 * a TextView, so each class needs its own layout.
 */
package com.valvavo.android.answer.ui.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.valvavo.android.answer.widget.PkgBufferProgressView;

import game.pridalia.R;
import butterknife.internal.Utils;

public class PkgBufferFailDialog_ViewBinding implements Unbinder {
    private PkgBufferFailDialog target;

    @UiThread
    public PkgBufferFailDialog_ViewBinding(PkgBufferFailDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PkgBufferFailDialog_ViewBinding(PkgBufferFailDialog target, View source) {
        this.target = target;

        target.mTipsTv = Utils.findRequiredViewAsType(source, R.id.quiz_buffer_tips, "field 'mTipsTv'", TextView.class);
        target.mPb = Utils.findRequiredViewAsType(source, R.id.quiz_buffer_pb, "field 'mPb'", PkgBufferProgressView.class);
        target.mCancleBtn = Utils.findRequiredViewAsType(source, R.id.quiz_cancle_btn, "field 'mCancleBtn'", ImageView.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        PkgBufferFailDialog target = this.target;
        // Throws on a second call because the first call cleared target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTipsTv = null;
        target.mPb = null;
        target.mCancleBtn = null;
    }
}
