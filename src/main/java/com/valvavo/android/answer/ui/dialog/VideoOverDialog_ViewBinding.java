/*
 * Binds the reward text view of a VideoOverDialog by id, using the window's decor view or a given
 * root, and nulls it on unbind.
 */
package com.valvavo.android.answer.ui.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import game.pridalia.R;
import butterknife.internal.Utils;

public class VideoOverDialog_ViewBinding implements Unbinder {
  private VideoOverDialog target;

  @UiThread
  public VideoOverDialog_ViewBinding(VideoOverDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoOverDialog_ViewBinding(VideoOverDialog target, View source) {
    this.target = target;

    target.tvReward = Utils.findRequiredViewAsType(source, R.id.tv_reward, "field 'tvReward'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoOverDialog target = this.target;
    // Clearing target first makes a repeated unbind throw rather than run again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvReward = null;
  }
}
