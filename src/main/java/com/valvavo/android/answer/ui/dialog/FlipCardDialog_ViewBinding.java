/*
 * Looks up thirteen views of a FlipCardDialog by resource id, casts each one to its expected
 * widget type and stores it in the dialog's fields, then nulls the same fields on unbind. The
 * dialog is held in target from construction until the first unbind. That field also marks whether
 * the bindings have been cleared.
 */
package com.valvavo.android.answer.ui.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import game.pridalia.R;
import butterknife.internal.Utils;

public class FlipCardDialog_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. A null value means the fields have already been
   * released.
   */
  private FlipCardDialog target;

  @UiThread
  public FlipCardDialog_ViewBinding(FlipCardDialog target) {
    // Uses the dialog window's decor view as the search root, so the window must already exist.
    // Every id below is then searched for anywhere in the dialog's view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FlipCardDialog_ViewBinding(FlipCardDialog target, View source) {
    this.target = target;

    // Each lookup throws an exception whose message carries the quoted field description if the id
    // is absent from source or the view is not of the requested class. A layout change therefore
    // fails at binding time rather than later.
    target.mMainContainer1 = Utils.findRequiredViewAsType(source, R.id.flip_main_container_1, "field 'mMainContainer1'", RelativeLayout.class);
    target.mCardFront1 = Utils.findRequiredViewAsType(source, R.id.flip_card_front1, "field 'mCardFront1'", RelativeLayout.class);
    target.mCardBack1 = Utils.findRequiredViewAsType(source, R.id.flip_card_back1, "field 'mCardBack1'", RelativeLayout.class);
    target.mMainContainer2 = Utils.findRequiredViewAsType(source, R.id.flip_main_container_2, "field 'mMainContainer2'", RelativeLayout.class);
    target.mCardFront2 = Utils.findRequiredViewAsType(source, R.id.flip_card_front2, "field 'mCardFront2'", RelativeLayout.class);
    target.mCardBack2 = Utils.findRequiredViewAsType(source, R.id.flip_card_back2, "field 'mCardBack2'", RelativeLayout.class);
    target.mMainContainer3 = Utils.findRequiredViewAsType(source, R.id.flip_main_container_3, "field 'mMainContainer3'", RelativeLayout.class);
    target.mCardFront3 = Utils.findRequiredViewAsType(source, R.id.flip_card_front3, "field 'mCardFront3'", RelativeLayout.class);
    target.mCardBack3 = Utils.findRequiredViewAsType(source, R.id.flip_card_back3, "field 'mCardBack3'", RelativeLayout.class);
    target.mAnimBg = Utils.findRequiredViewAsType(source, R.id.flip_anim_bg, "field 'mAnimBg'", ImageView.class);
    target.mEndView = Utils.findRequiredViewAsType(source, R.id.flip_end_view, "field 'mEndView'", RelativeLayout.class);
    target.mConfirmBtn = Utils.findRequiredViewAsType(source, R.id.flip_confirm_btn, "field 'mConfirmBtn'", ImageView.class);
    target.mTipsLayout = Utils.findRequiredViewAsType(source, R.id.flip_tips_layout, "field 'mTipsLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FlipCardDialog target = this.target;
    // A second unbind call throws here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the dialog's references to these views once binding is over.
    target.mMainContainer1 = null;
    target.mCardFront1 = null;
    target.mCardBack1 = null;
    target.mMainContainer2 = null;
    target.mCardFront2 = null;
    target.mCardBack2 = null;
    target.mMainContainer3 = null;
    target.mCardFront3 = null;
    target.mCardBack3 = null;
    target.mAnimBg = null;
    target.mEndView = null;
    target.mConfirmBtn = null;
    target.mTipsLayout = null;
  }
}
