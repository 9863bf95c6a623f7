package com.valvavo.android.answer.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.valrera.android.sdk.utils.WxHandler;

import org.json.JSONException;
import org.json.JSONObject;

import game.pridalia.BaseDialog;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import game.pridalia.EventTracker2;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import game.pridalia.R;
import game.pridalia.RewardManager;
import com.valvavo.android.answer.utils.SharedPreferencesUtil;
import com.zalvabex.jubaopen.utils.FastClickUtil;
import com.valvavo.android.answer.utils.ToastUtil;

/**
 * 账号确认弹窗
 */
public class AccountConfirmDialog extends BaseDialog {

    //账号标题
    @BindView(R.id.account_title_tv)
    public TextView mTitleTv;
    //用户头像
    @BindView(R.id.account_user_head_iv)
    public ImageView mUserHeadIv;
    //用户名称
    @BindView(R.id.account_user_name_tv)
    public TextView mUserNameTv;
    //确认按钮
    @BindView(R.id.account_confirm_btn)
    public TextView mConfirmBtn;
    private SharedPreferencesUtil mSpUtil;

    public AccountConfirmDialog(Context context) {
        super(context, R.style.NormalDialog);
    }

    @Override
    public void initClick() {
        super.initClick();
        mSpUtil = SharedPreferencesUtil.getInstance();
        // mSpUtil is assigned here, before the listener can fire, and the bind callback depends on
        // that.
        mConfirmBtn.setOnClickListener(v -> this.onConfirmClick(v));
    }

    @Override
    public void processLogic() {
        super.processLogic();
        EventTracker2.track("Forecast_Account_Show");
        initUser();
    }

    /**
     * 初始化用户信息
     */
    private void initUser() {
        // Both the labels and the button's meaning depend on the bound state at show time.
        // onConfirmClick checks it again, so a bind made elsewhere in between is honoured.
        boolean wxBind = RewardManager.isWxBound();
        if (wxBind) {
            mTitleTv.setText("当前提现微信号为");
            try {
                // Avatar and name come from a JSON string. Missing keys yield empty strings
                // through optString. Malformed JSON skips both and leaves the head image and name
                // as the layout defines them.
                JSONObject userObj = new JSONObject(EventTracker2.getWxUserInfo());
                Glide.with(getContext())
                        .load(userObj.optString("wx_uavatar"))
                        .apply(new RequestOptions().transform(new CircleCrop()))
                        .placeholder(R.mipmap.setting_img_default_head_fcct)
                        .into(mUserHeadIv);

                // The concatenation turns a null result into the text "null" instead of passing
                // null to setText.
                mUserNameTv.setText("" + userObj.optString("wx_uname"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            mConfirmBtn.setBackgroundResource(R.drawable.bg_account_confirm_btn_fcct);
            mConfirmBtn.setText("确认提现账号");
        } else {
            mTitleTv.setText("未检测到提现账号");
            mUserHeadIv.setImageResource(R.mipmap.ic_launcher);
            mUserNameTv.setText(getContext().getResources().getString(R.string.app_name_release));
            mConfirmBtn.setBackgroundResource(R.drawable.bg_account_wechat_btn_fcct);
            mConfirmBtn.setText("微信登陆");
            EventTracker2.track("Forecast_Account_NoChat");
        }
    }


    /**
     * 点击确认按钮事件
     */
    private void onConfirmClick(View view) {
        // Repeated taps inside the throttle window are dropped, so bindWx or dismiss is not
        // started twice.
        if (FastClickUtil.isFastClick()) {
            return;
        }
        if (!RewardManager.isWxBound()) {
            //微信登陆
            RewardManager.bindWx(new WxHandler.WXLoginResultCallback() {
                @Override
                public void onWxBindSuccess() {
                    ToastUtil.showShort("登陆成功");
                    try {
                        JSONObject userObj = new JSONObject(EventTracker2.getWxUserInfo());
                        // The login flag is written only if the user info parses. On a JSON error
                        // the dialog still dismisses after the success toast, without saving.
                        mSpUtil.putBoolean("user_is_login", true);
                        mSpUtil.putString("user_nike_name", userObj.optString("wx_uname"));
                        mSpUtil.putString("user_head_img", userObj.optString("wx_uavatar"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    dismiss();
                }

                @Override
                public void onWxBindError(String message) {
                    ToastUtil.showShort(message);
                    // The dialog closes on error too, so the user must reopen it to retry.
                    dismiss();
                }
            });
        } else {
            //取消弹窗
            dismiss();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_account_confirm_fcct;
    }
}
