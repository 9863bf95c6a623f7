/*
 * Binds the turntable dialog's views by ID and routes both start buttons to its OnClick, then
 * undoes all of it in unbind. The one-argument constructor looks the views up under the dialog
 * window's decor view, so the window must already exist; the two-argument form takes any root
 * view. unbind may run only once, because it clears target and a second call throws.
 */
package com.valvavo.android.answer.ui.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.valvavo.android.answer.widget.VerticalScrollLayout;

import butterknife.internal.DebouncingOnClickListener;
import game.pridalia.R;
import butterknife.internal.Utils;

public class ForecastTurntableDialog_ViewBinding implements Unbinder {
  private ForecastTurntableDialog target;

  /**
   * Kept so unbind can remove this button's click listener.
   */
  private View startBtn1View;

  private View startBtn2View;

  @UiThread
  public ForecastTurntableDialog_ViewBinding(ForecastTurntableDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForecastTurntableDialog_ViewBinding(final ForecastTurntableDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field if the ID is missing or the view
    // has another type.
    target.mTurntable = Utils.findRequiredViewAsType(source, R.id.forecast_turntable_iv, "field 'mTurntable'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.forecast_start_btn_1, "field 'mStartBtn1' and method 'OnClick'");
    target.mStartBtn1 = Utils.castView(view, R.id.forecast_start_btn_1, "field 'mStartBtn1'", ImageView.class);
    startBtn1View = view;
    // A debouncing listener, so both buttons get ButterKnife's guard against rapid repeated clicks
    // on top of the checks inside OnClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.forecast_start_btn_2, "field 'mStartBtn2' and method 'OnClick'");
    target.mStartBtn2 = Utils.castView(view, R.id.forecast_start_btn_2, "field 'mStartBtn2'", TextView.class);
    startBtn2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick();
      }
    });
    target.mGuideIv = Utils.findRequiredViewAsType(source, R.id.forecast_guide_iv, "field 'mGuideIv'", ImageView.class);
    target.mScrollLayout = Utils.findRequiredViewAsType(source, R.id.pkg_scroll_layout, "field 'mScrollLayout'", VerticalScrollLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForecastTurntableDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTurntable = null;
    target.mStartBtn1 = null;
    target.mStartBtn2 = null;
    target.mGuideIv = null;
    target.mScrollLayout = null;

    // Removes the click listeners so the views no longer hold a reference to the dialog.
    startBtn1View.setOnClickListener(null);
    startBtn1View = null;
    startBtn2View.setOnClickListener(null);
    startBtn2View = null;
  }
}
