/*
 * Asks the user to accept the user agreement and privacy policy. Agree calls OnSuccess and closes
 * the dialog; disagree only closes it, so the listener gets no call on refusal. The two links open
 * the URLs stored under the SP_ keys in BrowserActivity and leave the dialog open. Every handler
 * first returns early on a quick repeat tap.
 */
package com.valvavo.android.answer.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.valvavo.android.answer.ui.activity.BrowserActivity;

import game.pridalia.BaseDialog;
import com.zalvabex.jubaopen.utils.FastClickUtil;
import game.pridalia.R;
import com.valvavo.android.answer.utils.SharedPreferencesUtil;

/**
 * 用户协议
 */
public class LoginPolicyDialog extends BaseDialog {

    @BindView(R.id.login_user_agreement)
    public TextView  mUserAgreement;
    @BindView(R.id.login_privacy_policy)
    public TextView  mPrivacypolicy;
    @BindView(R.id.login_unagree)
    public ImageView mUnagree;
    @BindView(R.id.login_agree)
    public ImageView mAgree;

    private OnListener mListener;

    public LoginPolicyDialog(Context context) {
        super(context, R.style.NormalDialog);
    }

    @Override
    public void initClick() {
        super.initClick();
        mUserAgreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickUtil.isFastClick()) return;
                String url = SharedPreferencesUtil.getInstance().getString("SP_USER_AGREEMENT_URL");
                BrowserActivity.intentTo(getContext(), "用户协议", url);
            }
        });
        mPrivacypolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickUtil.isFastClick()) return;
                String url = SharedPreferencesUtil.getInstance().getString("SP_PRIVACY_URL");
                BrowserActivity.intentTo(getContext(), "隐私政策", url);
            }
        });
        mUnagree.setOnClickListener(view -> onUnagreeClick(view));
        mAgree.setOnClickListener(view -> onAgreeClick(view));
    }

    private void onUnagreeClick(View v) {
        if (FastClickUtil.isFastClick()) return;
        // Closes without any callback, so the caller gets no signal that the user refused.
        dismiss();
    }

    private void onAgreeClick(View v) {
        if (FastClickUtil.isFastClick()) return;
        // OnSuccess fires before dismiss, while the dialog is still showing.
        if (mListener != null) {
            mListener.OnSuccess();
        }
        dismiss();
    }

    public void setOnListener(OnListener listener) {
        mListener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_login_policy_fcct;
    }

    public interface OnListener {
        void OnSuccess();
    }
}
