/*
 * Copies the views of an EnvelopesDialog layout into the dialog's public fields, and later
 * releases them. One constructor roots the lookups at the dialog window's decor view and hands off
 * to the other. That constructor assigns a back button and ten slots of four views each. unbind()
 * nulls the same fields and clears the stored target, so it can run once per binding. The
 * constructor's assignments and unbind's nulling must list the same fields.
 */
package com.valvavo.android.answer.ui.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import game.pridalia.R;
import butterknife.internal.Utils;

public class EnvelopesDialog_ViewBinding implements Unbinder {
  /**
   * The dialog being bound. It is non-null from construction until the first unbind, and its null
   * value is what marks the binding as spent.
   */
  private EnvelopesDialog target;

  @UiThread
  public EnvelopesDialog_ViewBinding(EnvelopesDialog target) {
    // Passing the decor view means getWindow() must already return a window that holds the
    // dialog's layout. Otherwise the required lookups below find nothing and binding fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EnvelopesDialog_ViewBinding(EnvelopesDialog target, View source) {
    // Stored before any lookup, so unbind can later reach the same dialog whose fields are filled
    // here.
    this.target = target;

    // Every field is resolved through Utils with its own id, a label naming the field, and
    // the expected view class. A mismatch between the layout and the class passed here surfaces at
    // bind time rather than at first use.
    target.mBackBtn = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'mBackBtn'", LinearLayout.class);
    // Slots 1 to 10 repeat one pattern: slot n binds envelopes_rl n as a RelativeLayout,
    // envelopes_iv n as an ImageView, envelopes_time_tv n as a TextView and envelopes_pb n as a
    // ProgressBar. For n = 4 that fills mEnvelopes4, mEnvelopesIv4, mEnvelopesTimeTv4 and
    // mEnvelopesPb4.
    target.mEnvelopes1 = Utils.findRequiredViewAsType(source, R.id.envelopes_rl1, "field 'mEnvelopes1'", RelativeLayout.class);
    target.mEnvelopesIv1 = Utils.findRequiredViewAsType(source, R.id.envelopes_iv1, "field 'mEnvelopesIv1'", ImageView.class);
    target.mEnvelopesTimeTv1 = Utils.findRequiredViewAsType(source, R.id.envelopes_time_tv1, "field 'mEnvelopesTimeTv1'", TextView.class);
    target.mEnvelopesPb1 = Utils.findRequiredViewAsType(source, R.id.envelopes_pb1, "field 'mEnvelopesPb1'", ProgressBar.class);
    target.mEnvelopes2 = Utils.findRequiredViewAsType(source, R.id.envelopes_rl2, "field 'mEnvelopes2'", RelativeLayout.class);
    target.mEnvelopesIv2 = Utils.findRequiredViewAsType(source, R.id.envelopes_iv2, "field 'mEnvelopesIv2'", ImageView.class);
    target.mEnvelopesTimeTv2 = Utils.findRequiredViewAsType(source, R.id.envelopes_time_tv2, "field 'mEnvelopesTimeTv2'", TextView.class);
    target.mEnvelopesPb2 = Utils.findRequiredViewAsType(source, R.id.envelopes_pb2, "field 'mEnvelopesPb2'", ProgressBar.class);
    target.mEnvelopes3 = Utils.findRequiredViewAsType(source, R.id.envelopes_rl3, "field 'mEnvelopes3'", RelativeLayout.class);
    target.mEnvelopesIv3 = Utils.findRequiredViewAsType(source, R.id.envelopes_iv3, "field 'mEnvelopesIv3'", ImageView.class);
    target.mEnvelopesTimeTv3 = Utils.findRequiredViewAsType(source, R.id.envelopes_time_tv3, "field 'mEnvelopesTimeTv3'", TextView.class);
    target.mEnvelopesPb3 = Utils.findRequiredViewAsType(source, R.id.envelopes_pb3, "field 'mEnvelopesPb3'", ProgressBar.class);
    target.mEnvelopes4 = Utils.findRequiredViewAsType(source, R.id.envelopes_rl4, "field 'mEnvelopes4'", RelativeLayout.class);
    target.mEnvelopesIv4 = Utils.findRequiredViewAsType(source, R.id.envelopes_iv4, "field 'mEnvelopesIv4'", ImageView.class);
    target.mEnvelopesTimeTv4 = Utils.findRequiredViewAsType(source, R.id.envelopes_time_tv4, "field 'mEnvelopesTimeTv4'", TextView.class);
    target.mEnvelopesPb4 = Utils.findRequiredViewAsType(source, R.id.envelopes_pb4, "field 'mEnvelopesPb4'", ProgressBar.class);
    target.mEnvelopes5 = Utils.findRequiredViewAsType(source, R.id.envelopes_rl5, "field 'mEnvelopes5'", RelativeLayout.class);
    target.mEnvelopesIv5 = Utils.findRequiredViewAsType(source, R.id.envelopes_iv5, "field 'mEnvelopesIv5'", ImageView.class);
    target.mEnvelopesTimeTv5 = Utils.findRequiredViewAsType(source, R.id.envelopes_time_tv5, "field 'mEnvelopesTimeTv5'", TextView.class);
    target.mEnvelopesPb5 = Utils.findRequiredViewAsType(source, R.id.envelopes_pb5, "field 'mEnvelopesPb5'", ProgressBar.class);
    target.mEnvelopes6 = Utils.findRequiredViewAsType(source, R.id.envelopes_rl6, "field 'mEnvelopes6'", RelativeLayout.class);
    target.mEnvelopesIv6 = Utils.findRequiredViewAsType(source, R.id.envelopes_iv6, "field 'mEnvelopesIv6'", ImageView.class);
    target.mEnvelopesTimeTv6 = Utils.findRequiredViewAsType(source, R.id.envelopes_time_tv6, "field 'mEnvelopesTimeTv6'", TextView.class);
    target.mEnvelopesPb6 = Utils.findRequiredViewAsType(source, R.id.envelopes_pb6, "field 'mEnvelopesPb6'", ProgressBar.class);
    target.mEnvelopes7 = Utils.findRequiredViewAsType(source, R.id.envelopes_rl7, "field 'mEnvelopes7'", RelativeLayout.class);
    target.mEnvelopesIv7 = Utils.findRequiredViewAsType(source, R.id.envelopes_iv7, "field 'mEnvelopesIv7'", ImageView.class);
    target.mEnvelopesTimeTv7 = Utils.findRequiredViewAsType(source, R.id.envelopes_time_tv7, "field 'mEnvelopesTimeTv7'", TextView.class);
    target.mEnvelopesPb7 = Utils.findRequiredViewAsType(source, R.id.envelopes_pb7, "field 'mEnvelopesPb7'", ProgressBar.class);
    target.mEnvelopes8 = Utils.findRequiredViewAsType(source, R.id.envelopes_rl8, "field 'mEnvelopes8'", RelativeLayout.class);
    target.mEnvelopesIv8 = Utils.findRequiredViewAsType(source, R.id.envelopes_iv8, "field 'mEnvelopesIv8'", ImageView.class);
    target.mEnvelopesTimeTv8 = Utils.findRequiredViewAsType(source, R.id.envelopes_time_tv8, "field 'mEnvelopesTimeTv8'", TextView.class);
    target.mEnvelopesPb8 = Utils.findRequiredViewAsType(source, R.id.envelopes_pb8, "field 'mEnvelopesPb8'", ProgressBar.class);
    target.mEnvelopes9 = Utils.findRequiredViewAsType(source, R.id.envelopes_rl9, "field 'mEnvelopes9'", RelativeLayout.class);
    target.mEnvelopesIv9 = Utils.findRequiredViewAsType(source, R.id.envelopes_iv9, "field 'mEnvelopesIv9'", ImageView.class);
    target.mEnvelopesTimeTv9 = Utils.findRequiredViewAsType(source, R.id.envelopes_time_tv9, "field 'mEnvelopesTimeTv9'", TextView.class);
    target.mEnvelopesPb9 = Utils.findRequiredViewAsType(source, R.id.envelopes_pb9, "field 'mEnvelopesPb9'", ProgressBar.class);
    target.mEnvelopes10 = Utils.findRequiredViewAsType(source, R.id.envelopes_rl10, "field 'mEnvelopes10'", RelativeLayout.class);
    target.mEnvelopesIv10 = Utils.findRequiredViewAsType(source, R.id.envelopes_iv10, "field 'mEnvelopesIv10'", ImageView.class);
    target.mEnvelopesTimeTv10 = Utils.findRequiredViewAsType(source, R.id.envelopes_time_tv10, "field 'mEnvelopesTimeTv10'", TextView.class);
    // This is the last of the forty slot views. Adding an eleventh slot needs four lines here and
    // four matching nulls in unbind.
    target.mEnvelopesPb10 = Utils.findRequiredViewAsType(source, R.id.envelopes_pb10, "field 'mEnvelopesPb10'", ProgressBar.class);
  }

  /**
   * A subclass that overrides unbind must call this implementation, or the dialog keeps its view
   * references.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copied into a local so the fields can still be cleared after this.target is set to null.
    EnvelopesDialog target = this.target;
    // A second call ends here because the first one nulled this.target, so each binding may be
    // unbound exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binder no longer holds the dialog either.
    this.target = null;

    // Nulling every view field lets the old view tree be released while the dialog object itself
    // lives on. Any of these fields read after this point is null.
    target.mBackBtn = null;
    target.mEnvelopes1 = null;
    target.mEnvelopesIv1 = null;
    target.mEnvelopesTimeTv1 = null;
    target.mEnvelopesPb1 = null;
    target.mEnvelopes2 = null;
    target.mEnvelopesIv2 = null;
    target.mEnvelopesTimeTv2 = null;
    target.mEnvelopesPb2 = null;
    target.mEnvelopes3 = null;
    target.mEnvelopesIv3 = null;
    target.mEnvelopesTimeTv3 = null;
    target.mEnvelopesPb3 = null;
    target.mEnvelopes4 = null;
    target.mEnvelopesIv4 = null;
    target.mEnvelopesTimeTv4 = null;
    target.mEnvelopesPb4 = null;
    target.mEnvelopes5 = null;
    target.mEnvelopesIv5 = null;
    target.mEnvelopesTimeTv5 = null;
    // Slots are cleared in the same order they were bound, which makes a missing line easy to spot
    // against the constructor.
    target.mEnvelopesPb5 = null;
    target.mEnvelopes6 = null;
    target.mEnvelopesIv6 = null;
    target.mEnvelopesTimeTv6 = null;
    target.mEnvelopesPb6 = null;
    target.mEnvelopes7 = null;
    target.mEnvelopesIv7 = null;
    target.mEnvelopesTimeTv7 = null;
    target.mEnvelopesPb7 = null;
    target.mEnvelopes8 = null;
    target.mEnvelopesIv8 = null;
    target.mEnvelopesTimeTv8 = null;
    target.mEnvelopesPb8 = null;
    target.mEnvelopes9 = null;
    target.mEnvelopesIv9 = null;
    target.mEnvelopesTimeTv9 = null;
    target.mEnvelopesPb9 = null;
    target.mEnvelopes10 = null;
    target.mEnvelopesIv10 = null;
    target.mEnvelopesTimeTv10 = null;
    // This is the last of the forty-one fields set in the constructor, counting the back button
    // and the forty slot views.
    target.mEnvelopesPb10 = null;
  }
}
