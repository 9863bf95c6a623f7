/*
 * Attaches the turntable dialog's single LuckyPlateView. The constructor finds it by id under the
 * source view (the decor view by default) and stores it in mTurntableView, failing if it is absent
 * or of another type. unbind nulls it once.
 */
package com.valvavo.android.answer.ui.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.valvavo.android.answer.widget.turntableview.LuckyPlateView;

import game.pridalia.R;
import butterknife.internal.Utils;

public class PkgTurntableDialog_ViewBinding implements Unbinder {
  private PkgTurntableDialog target;

  @UiThread
  public PkgTurntableDialog_ViewBinding(PkgTurntableDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PkgTurntableDialog_ViewBinding(PkgTurntableDialog target, View source) {
    this.target = target;

    target.mTurntableView = Utils.findRequiredViewAsType(source, R.id.pkg_turntable_view, "field 'mTurntableView'", LuckyPlateView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PkgTurntableDialog target = this.target;
    // A repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTurntableView = null;
  }
}
