package com.zalvabex.dabao;

import android.app.Dialog;
import android.content.Context;

import xx.yc.pridalia.R;

/**
 * The puzzle's rules, shown from its tips button.
 */
public class TipsDialog extends Dialog {

    public TipsDialog(Context context) {
        super(context);
        // The layout is set in the constructor, so it is ready before the first show.
        setContentView(R.layout.dialog_tips);
    }
}
