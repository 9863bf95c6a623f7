/*
 * Shows a dialog that the back key and outside taps cannot close, with an optional message and
 * button text. Whatever closes it must be done by the click listener passed in. All three
 * constructors set the same cancel rules and listener. initWidget then overrides the layout text
 * only when a custom message or button text is present, and attaches the listener.
 */
package com.valvavo.android.answer.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import game.pridalia.BaseDialog;
import game.pridalia.R;
import game.pridalia.StringUtils;

public class NONetDialog extends BaseDialog {

    @BindView(R.id.close_app_but)
    public LinearLayout close_app_but;
    @BindView(R.id.tv_msg)
    public TextView tv_msg;
    @BindView(R.id.tv_btn_sure)
    public TextView tv_btn_sure;         //按钮文案

    private String msg;
    /**
     * Public, so a caller can change the button text after construction; it takes effect only if
     * set before initWidget runs.
     */
    public String btnMsg;             //按钮文案
    private View.OnClickListener listener;
    private Context mContext;


    /**
     * Turning off both cancel paths means the dialog stays until the supplied listener, or other
     * code, dismisses it.
     */
    public NONetDialog(@NonNull Context context, View.OnClickListener listener) {
        super(context, R.style.NormalDialog);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        mContext = context;
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_no_net;
    }

    /**
     * A null or empty msg or btnMsg keeps the text from the layout, so the constructor without
     * text shows the default message.
     */
    @Override
    public void initWidget() {
        if (msg != null && !"".equals(msg))
            tv_msg.setText(msg);

        if (!StringUtils.isEmpty(btnMsg))
            tv_btn_sure.setText(btnMsg);

        // The listener goes on the close_app_but container rather than on tv_btn_sure; this dialog
        // attaches no dismiss of its own.
        close_app_but.setOnClickListener(listener);
    }

    /**
     * Same as the first constructor, plus a message shown in place of the layout's default.
     */
    public NONetDialog(@NonNull Context context, String msg, View.OnClickListener listener) {
        super(context, R.style.NormalDialog);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        mContext = context;
        this.msg = msg;
        this.listener = listener;
    }

    /**
     * Also stores the button text, which initWidget applies only when StringUtils reports it as
     * non-empty.
     */
    public NONetDialog(@NonNull Context context, String msg,String btnMsg, View.OnClickListener listener) {
        super(context, R.style.NormalDialog);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        mContext = context;
        this.msg = msg;
        this.listener = listener;
        this.btnMsg = btnMsg;
    }

}
