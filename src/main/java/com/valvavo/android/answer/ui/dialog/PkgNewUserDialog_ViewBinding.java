/*
 * Attaches the views of the new-user envelope dialog. The constructor looks up six required views
 * by id under the source view and stores each one in the matching PkgNewUserDialog field. unbind
 * releases them. The one-argument constructor uses the dialog window's decor view as the source,
 * so the content must already be set. A missing view, or a view of the wrong type, makes the
 * lookup throw.
 */
package com.valvavo.android.answer.ui.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.valvavo.android.answer.widget.VerticalScrollLayout;

import game.pridalia.R;
import butterknife.internal.Utils;

public class PkgNewUserDialog_ViewBinding implements Unbinder {
  /**
   * Held until unbind. Once it is null, the bindings count as cleared.
   */
  private PkgNewUserDialog target;

  @UiThread
  public PkgNewUserDialog_ViewBinding(PkgNewUserDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PkgNewUserDialog_ViewBinding(PkgNewUserDialog target, View source) {
    this.target = target;

    target.mCoverLyout = Utils.findRequiredViewAsType(source, R.id.envelopes_cover_layout, "field 'mCoverLyout'", RelativeLayout.class);
    target.mOpenBtn = Utils.findRequiredViewAsType(source, R.id.envelopes_open_btn, "field 'mOpenBtn'", ImageView.class);
    target.mContentLayout = Utils.findRequiredViewAsType(source, R.id.envelopes_content_layout, "field 'mContentLayout'", RelativeLayout.class);
    target.mPkgValueTv = Utils.findRequiredViewAsType(source, R.id.pkg_value_tv, "field 'mPkgValueTv'", TextView.class);
    target.mPkgConfirmBtn = Utils.findRequiredViewAsType(source, R.id.pkg_confirm_btn, "field 'mPkgConfirmBtn'", ImageView.class);
    target.mScrollLayout = Utils.findRequiredViewAsType(source, R.id.pkg_scroll_layout, "field 'mScrollLayout'", VerticalScrollLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PkgNewUserDialog target = this.target;
    // A second unbind call throws here instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCoverLyout = null;
    target.mOpenBtn = null;
    target.mContentLayout = null;
    target.mPkgValueTv = null;
    target.mPkgConfirmBtn = null;
    target.mScrollLayout = null;
  }
}
