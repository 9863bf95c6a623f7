/*
 * Asks the user to log in and reports the result through OnListener. The login button checks the
 * agreement box: if it is ticked the dialog calls OnSuccess, otherwise OnShowPolicy, and it closes
 * in either case. The two text links open the stored agreement and privacy URLs in BrowserActivity
 * without closing the dialog.
 */
package com.valvavo.android.answer.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.valvavo.android.answer.ui.activity.BrowserActivity;

import game.pridalia.BaseDialog;
import com.zalvabex.jubaopen.utils.FastClickUtil;
import game.pridalia.R;
import com.valvavo.android.answer.utils.SharedPreferencesUtil;

/**
 * 登陆
 */
public class LoginDialog extends BaseDialog {

    @BindView(R.id.login_btn)
    public ImageView mLoginBtn;
    @BindView(R.id.login_confirm_cb)
    public CheckBox  mConfirmCb;
    @BindView(R.id.login_user_agreement)
    public TextView  mUserAgreement;
    @BindView(R.id.login_privacy_policy)
    public TextView  mPrivacypolicy;

    private OnListener mListener;

    public LoginDialog(Context context) {
        super(context, R.style.NormalDialog);
    }

    private void onLoginClick(View view) {
        // A quick repeat tap returns before any callback or dismiss.
        if (FastClickUtil.isFastClick()) return;
        if (mConfirmCb.isChecked()) {
            if (mListener != null) {
                mListener.OnSuccess();
            }
        } else {
            if (mListener != null) {
                mListener.OnShowPolicy();
            }
        }
        dismiss();
    }


    @Override
    public void initClick() {
        super.initClick();
        // The box is unticked each time clicks are wired, so a login needs a fresh tick.
        mConfirmCb.setChecked(false);
        mLoginBtn.setOnClickListener(this::onLoginClick);
        mUserAgreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickUtil.isFastClick()) return;
                // Reads the URL saved under this key, and the page opens with whatever value is
                // stored there.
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
    }

    public void setOnListener(OnListener listener) {
        mListener = listener;
    }


    @Override
    public int getLayoutId() {
        return R.layout.dialog_login_fcct;
    }

    /**
     * Exactly one of these two methods is called for each accepted login tap, and only if a
     * listener is set.
     */
    public interface OnListener {
        void OnSuccess();

        void OnShowPolicy();
    }
}
