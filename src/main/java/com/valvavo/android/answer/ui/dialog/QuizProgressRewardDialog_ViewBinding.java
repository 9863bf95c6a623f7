/*
 * Attaches the progress reward dialog's three image views. The constructor looks up each one by id
 * under the source view, which is the decor view when only the dialog is given, and assigns the
 * matching field. A missing or mistyped view makes it throw. unbind nulls all three fields.
 */
package com.valvavo.android.answer.ui.dialog;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import game.pridalia.R;
import butterknife.internal.Utils;

public class QuizProgressRewardDialog_ViewBinding implements Unbinder {
  private QuizProgressRewardDialog target;

  @UiThread
  public QuizProgressRewardDialog_ViewBinding(QuizProgressRewardDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuizProgressRewardDialog_ViewBinding(QuizProgressRewardDialog target, View source) {
    this.target = target;

    target.mBgAnimIv = Utils.findRequiredViewAsType(source, R.id.reward_bg_anim_iv, "field 'mBgAnimIv'", ImageView.class);
    target.mConfirmBtn = Utils.findRequiredViewAsType(source, R.id.reward_confirm_btn, "field 'mConfirmBtn'", ImageView.class);
    target.mGuideIv = Utils.findRequiredViewAsType(source, R.id.reward_guide_iv, "field 'mGuideIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuizProgressRewardDialog target = this.target;
    // Calling unbind a second time throws here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBgAnimIv = null;
    target.mConfirmBtn = null;
    target.mGuideIv = null;
  }
}
