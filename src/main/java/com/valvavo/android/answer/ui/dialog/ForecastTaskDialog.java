/*
 * Shows a dialog with a rotating background, the user's avatar and display name, and a confirm
 * button that dismisses it. initWidget loads the rotation and gives it a linear interpolator.
 * processLogic attaches the rotation and then fills in the user. When logged in, the avatar and
 * name come from the tracker's user-info JSON. Otherwise the default head image and the app's name
 * are shown.
 */
package com.valvavo.android.answer.ui.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import org.json.JSONException;
import org.json.JSONObject;

import game.pridalia.BaseDialog;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.zalvabex.jubaopen.utils.FastClickUtil;
import game.pridalia.EventTracker2;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import game.pridalia.R;
import game.pridalia.RewardManager;

public class ForecastTaskDialog extends BaseDialog {
    @BindView(R.id.withdraw_anim_bg)
    public ImageView mAnimBg;
    @BindView(R.id.withdraw_userimg)
    public ImageView mUserImg;
    @BindView(R.id.withdraw_username)
    public TextView mUserName;
    @BindView(R.id.withdraw_confirm_btn)
    public ImageView mConfirmIv;
    private Animation mRotateAnim;

    public ForecastTaskDialog(Context context) {
        super(context, R.style.NormalDialog);
    }

    private void onConfirmClick(View v) {
        // Quick repeat taps flagged by FastClickUtil are dropped.
        if (FastClickUtil.isFastClick()) {
            return;
        }
        dismiss();
    }

    /**
     * Only the JSONObject constructor can throw JSONException here, so a parse failure leaves both
     * avatar and name as the layout defined them.
     */
    private void initUser() {
        boolean isLogin = RewardManager.isLogin();
        if (isLogin) {
            try {
                JSONObject object = new JSONObject(EventTracker2.getUserInfo());
                String usericon = object.optString("wx_uavatar");
                Glide
                        .with(getContext())
                        .load(usericon)
                        .apply(new RequestOptions().transform(new CircleCrop()))
                        .placeholder(R.mipmap.setting_img_default_head_fcct)
                        .into(mUserImg);
                String username = object.optString("wx_uname");
                // An empty or missing wx_uname falls back to the app name, so a logged-in user
                // whose JSON parsed never sees a blank label.
                if (TextUtils.isEmpty(username)) {
                    username = getContext().getResources().getString(R.string.app_name_release);
                }
                mUserName.setText(username);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            mUserImg.setImageResource(R.mipmap.setting_img_default_head_fcct);
            mUserName.setText(getContext().getResources().getString(R.string.app_name_release));
        }
    }

    @Override
    public void initClick() {
        super.initClick();
        mConfirmIv.setOnClickListener((v) -> onConfirmClick(v));
    }

    @Override
    public void initWidget() {
        super.initWidget();
        mRotateAnim = AnimationUtils.loadAnimation(getContext(), R.anim.rotate_round_image_fcct);
        LinearInterpolator linearInterpolator = new LinearInterpolator();
        // A linear interpolator keeps the spin at constant speed, replacing whatever interpolator
        // the animation resource set.
        mRotateAnim.setInterpolator(linearInterpolator);
    }

    @Override
    public void processLogic() {
        super.processLogic();
        mAnimBg.setAnimation(mRotateAnim);
        initUser();
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_forecast_task_fcct;
    }
}
