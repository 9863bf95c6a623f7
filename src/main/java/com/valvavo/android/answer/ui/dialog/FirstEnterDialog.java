/*
 * Shows a start dialog whose button only closes it. initClick attaches onStartClick to mStartBtn,
 * initData turns off closing by touching outside, and getLayoutId supplies the layout.
 */
package com.valvavo.android.answer.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import game.pridalia.BaseDialog;
import com.zalvabex.jubaopen.utils.FastClickUtil;
import game.pridalia.R;

public class FirstEnterDialog extends BaseDialog {

    @BindView(R.id.first_start_btn)
    public ImageView mStartBtn;

    public FirstEnterDialog(Context context) {
        super(context, R.style.NormalDialog);
    }

    private void onStartClick(View view) {
        // Taps that FastClickUtil reports as too quick are ignored, so a burst of taps does not
        // run dismiss repeatedly.
        if (FastClickUtil.isFastClick()) {
            return;
        }
        dismiss();
    }

    @Override
    public void initClick() {
        super.initClick();
        mStartBtn.setOnClickListener(this::onStartClick);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Touching outside no longer closes the dialog, so the start button is the dismiss path
        // this class offers.
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void initWidget() {
        super.initWidget();
    }

    @Override
    public void processLogic() {
        super.processLogic();
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_first_enter_fcct;
    }
}
