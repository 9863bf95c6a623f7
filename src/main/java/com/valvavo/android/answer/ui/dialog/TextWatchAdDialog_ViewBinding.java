/*
 * Binds the jump, close and load-failed buttons and the title text of a TextWatchAdDialog by id,
 * and nulls all four on unbind. Every field is required, so a missing id or wrong view type fails
 * inside Utils.findRequiredViewAsType.
 */
package com.valvavo.android.answer.ui.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import game.pridalia.R;
import butterknife.internal.Utils;

public class TextWatchAdDialog_ViewBinding implements Unbinder {
  private TextWatchAdDialog target;

  @UiThread
  public TextWatchAdDialog_ViewBinding(TextWatchAdDialog target) {
    // The no-root form uses the dialog window's decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TextWatchAdDialog_ViewBinding(TextWatchAdDialog target, View source) {
    this.target = target;

    // The field names in the quoted strings appear in the error message when a lookup fails.
    target.jump_show_ad = Utils.findRequiredViewAsType(source, R.id.jump_show_ad, "field 'jump_show_ad'", Button.class);
    target.close_show_ad = Utils.findRequiredViewAsType(source, R.id.close_show_ad, "field 'close_show_ad'", Button.class);
    target.change_text_title_content = Utils.findRequiredViewAsType(source, R.id.change_text_title_content, "field 'change_text_title_content'", TextView.class);
    target.ad_load_faile = Utils.findRequiredViewAsType(source, R.id.ad_load_faile, "field 'ad_load_faile'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TextWatchAdDialog target = this.target;
    // Unbind works once; after target is cleared, a second call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.jump_show_ad = null;
    target.close_show_ad = null;
    target.change_text_title_content = null;
    target.ad_load_faile = null;
  }
}
