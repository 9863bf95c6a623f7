/*
 * Displays a loading layout and ignores touches outside the dialog; show adds nothing to the base
 * behaviour.
 */
package com.valvavo.android.answer.ui.dialog;

import android.content.Context;
import android.os.Bundle;

import game.pridalia.BaseDialog;
import game.pridalia.R;

/**
 * 加载中
 */
public class LoadingDialog extends BaseDialog {
    public LoadingDialog(Context context) {
        super(context, R.style.NormalDialog);
    }

    @Override
    public void initData(final Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_loading_fcct;
    }
}
