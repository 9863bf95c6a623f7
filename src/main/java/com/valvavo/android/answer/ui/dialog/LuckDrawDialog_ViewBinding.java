/*
 * Looks up the lucky-draw dialog's views by resource id and stores them in its fields, then clears
 * them again on unbind. One constructor searches the dialog's window decor view, and the other
 * searches any given root view. Each lookup goes through Utils.findRequiredViewAsType, so a
 * missing id or a view of the wrong class stops construction. unbind releases the references and
 * can only succeed once per binding.
 */
package com.valvavo.android.answer.ui.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import game.pridalia.R;
import butterknife.internal.Utils;

/**
 * Binds the views of a LuckDrawDialog layout to its fields and clears them again in unbind; each
 * field is assigned as the type named in its findRequiredViewAsType call.
 */
public class LuckDrawDialog_ViewBinding implements Unbinder {
    /**
     * The dialog whose fields are filled; it is set to null by the first unbind, and that null is
     * how a repeated unbind is detected.
     */
    private LuckDrawDialog target;

    /**
     * Passes the window's decor view as the search root, so every view in the dialog's content
     * layout can be found; the window must already exist when this runs.
     */
    @UiThread
    public LuckDrawDialog_ViewBinding(LuckDrawDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Looks up every field from source, in the order the fields are listed; if any lookup fails,
     * the fields before it stay assigned and the ones after it keep their old values.
     */
    @UiThread
    public LuckDrawDialog_ViewBinding(LuckDrawDialog target, View source) {
        this.target = target;

        // The same three-part pattern repeats for slots 1 to 8: a LinearLayout background, then
        // two TextViews, including the ones whose names end in Iv. The field types in
        // LuckDrawDialog must accept these classes.
        target.mBg1Iv = Utils.findRequiredViewAsType(source, R.id.luck_draw_bg1_iv, "field 'mBg1Iv'", LinearLayout.class);
        target.mReward1Iv = Utils.findRequiredViewAsType(source, R.id.luck_draw_reward1_iv, "field 'mReward1Iv'", TextView.class);
        target.mReward1Tv = Utils.findRequiredViewAsType(source, R.id.luck_draw_reward1_tv, "field 'mReward1Tv'", TextView.class);
        target.mBg2Iv = Utils.findRequiredViewAsType(source, R.id.luck_draw_bg2_iv, "field 'mBg2Iv'", LinearLayout.class);
        target.mReward2Iv = Utils.findRequiredViewAsType(source, R.id.luck_draw_reward2_iv, "field 'mReward2Iv'", TextView.class);
        target.mReward2Tv = Utils.findRequiredViewAsType(source, R.id.luck_draw_reward2_tv, "field 'mReward2Tv'", TextView.class);
        target.mBg3Iv = Utils.findRequiredViewAsType(source, R.id.luck_draw_bg3_iv, "field 'mBg3Iv'", LinearLayout.class);
        target.mReward3Iv = Utils.findRequiredViewAsType(source, R.id.luck_draw_reward3_iv, "field 'mReward3Iv'", TextView.class);
        target.mReward3Tv = Utils.findRequiredViewAsType(source, R.id.luck_draw_reward3_tv, "field 'mReward3Tv'", TextView.class);
        target.mBg4Iv = Utils.findRequiredViewAsType(source, R.id.luck_draw_bg4_iv, "field 'mBg4Iv'", LinearLayout.class);
        target.mReward4Iv = Utils.findRequiredViewAsType(source, R.id.luck_draw_reward4_iv, "field 'mReward4Iv'", TextView.class);
        target.mReward4Tv = Utils.findRequiredViewAsType(source, R.id.luck_draw_reward4_tv, "field 'mReward4Tv'", TextView.class);
        target.mBg5Iv = Utils.findRequiredViewAsType(source, R.id.luck_draw_bg5_iv, "field 'mBg5Iv'", LinearLayout.class);
        target.mReward5Iv = Utils.findRequiredViewAsType(source, R.id.luck_draw_reward5_iv, "field 'mReward5Iv'", TextView.class);
        target.mReward5Tv = Utils.findRequiredViewAsType(source, R.id.luck_draw_reward5_tv, "field 'mReward5Tv'", TextView.class);
        target.mBg6Iv = Utils.findRequiredViewAsType(source, R.id.luck_draw_bg6_iv, "field 'mBg6Iv'", LinearLayout.class);
        target.mReward6Iv = Utils.findRequiredViewAsType(source, R.id.luck_draw_reward6_iv, "field 'mReward6Iv'", TextView.class);
        target.mReward6Tv = Utils.findRequiredViewAsType(source, R.id.luck_draw_reward6_tv, "field 'mReward6Tv'", TextView.class);
        target.mBg7Iv = Utils.findRequiredViewAsType(source, R.id.luck_draw_bg7_iv, "field 'mBg7Iv'", LinearLayout.class);
        target.mReward7Iv = Utils.findRequiredViewAsType(source, R.id.luck_draw_reward7_iv, "field 'mReward7Iv'", TextView.class);
        target.mReward7Tv = Utils.findRequiredViewAsType(source, R.id.luck_draw_reward7_tv, "field 'mReward7Tv'", TextView.class);
        target.mBg8Iv = Utils.findRequiredViewAsType(source, R.id.luck_draw_bg8_iv, "field 'mBg8Iv'", LinearLayout.class);
        target.mReward8Iv = Utils.findRequiredViewAsType(source, R.id.luck_draw_reward8_iv, "field 'mReward8Iv'", TextView.class);
        target.mReward8Tv = Utils.findRequiredViewAsType(source, R.id.luck_draw_reward8_tv, "field 'mReward8Tv'", TextView.class);
        // Unlike the slot views, the start control is bound as an ImageView, and the countdown
        // below it as a TextView.
        target.mStartBtn = Utils.findRequiredViewAsType(source, R.id.luck_draw_start_btn, "field 'mStartBtn'", ImageView.class);
        target.mCoutDownTv = Utils.findRequiredViewAsType(source, R.id.luck_draw_cout_down_tv, "field 'mCoutDownTv'", TextView.class);
    }

    /**
     * Clears every field assigned in the constructor; the second call on the same binding throws
     * instead of running again.
     */
    @Override
    @CallSuper
    public void unbind() {
        LuckDrawDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The binding's own reference is dropped before the fields are, so an exception while
        // clearing still leaves this binding marked as used.
        this.target = null;

        // Nulling each field drops the dialog's hold on its views; code that touches these fields
        // after unbind will get null.
        target.mBg1Iv = null;
        target.mReward1Iv = null;
        target.mReward1Tv = null;
        target.mBg2Iv = null;
        target.mReward2Iv = null;
        target.mReward2Tv = null;
        target.mBg3Iv = null;
        target.mReward3Iv = null;
        target.mReward3Tv = null;
        target.mBg4Iv = null;
        target.mReward4Iv = null;
        target.mReward4Tv = null;
        target.mBg5Iv = null;
        target.mReward5Iv = null;
        target.mReward5Tv = null;
        target.mBg6Iv = null;
        target.mReward6Iv = null;
        target.mReward6Tv = null;
        target.mBg7Iv = null;
        target.mReward7Iv = null;
        target.mReward7Tv = null;
        target.mBg8Iv = null;
        target.mReward8Iv = null;
        target.mReward8Tv = null;
        target.mStartBtn = null;
        target.mCoutDownTv = null;
    }
}
