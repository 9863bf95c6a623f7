/*
 * Shows a forecast dialog with a rotating background, the user's avatar when logged in, a random
 * percentage from 99 up to but not including 100, and a vertically scrolling strip of ten built-in
 * avatar images. initData fetches the preferences helper, and initWidget prepares the animation,
 * the texts and the scroll list. processLogic then starts the rotation, logs an open event and
 * shows the caller's next count. The confirm button logs a second event and closes the dialog.
 */
package com.valvavo.android.answer.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.valvavo.android.answer.model.bean.UserBean;
import com.valvavo.android.answer.ui.adapter.UserVerticalScroollAdapter;
import com.valvavo.android.answer.widget.VerticalScrollLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import com.valvavo.android.answer.utils.QuizValueUtil;
import game.pridalia.BaseDialog;
import com.zalvabex.jubaopen.utils.FastClickUtil;
import game.pridalia.EventTracker2;
import game.pridalia.R;
import com.valvavo.android.answer.utils.SharedPreferencesUtil;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;

public class LuckForecastDialog extends BaseDialog{

    @BindView(R.id.forecast_bg_anim_iv)
    public ImageView mBgAnimIv;
    @BindView(R.id.forecast_user_head_iv)
    public ImageView mUserHeadIv;
    @BindView(R.id.forecast_percent_tv)
    public TextView mPercentTv;
    @BindView(R.id.forecast_next_num)
    public TextView mNextNumTv;
    @BindView(R.id.forecast_confirm_btn)
    public ImageView mConfirmBtn;
    @BindView(R.id.forecast_scroll_layout)
    public VerticalScrollLayout mScrollLayout;

    /**
     * Preferences helper set in initData; initWidget reads it, so it relies on initData having run
     * first.
     */
    private SharedPreferencesUtil mSpUtil;
    /**
     * Next-question count from setNextNum; 0 means the layout's own text is left in place.
     */
    private int mNextNum;
    private Animation mRotateAnim;

    public LuckForecastDialog(Context context) {
        super(context, R.style.NormalDialog);
    }


    /**
     * Fast repeat taps are ignored, so the A1_02 event is logged at most once per accepted tap
     * before the dialog closes.
     */
    private void onConfirmClick(View view){
        if (FastClickUtil.isFastClick()) return;

        EventTracker2.trackEvent("A1", "{\"Quiz\":\"A1_02\"}");

        dismiss();
    }

    @Override
    public void initClick() {
        super.initClick();
        mConfirmBtn.setOnClickListener(this::onConfirmClick);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        mSpUtil = SharedPreferencesUtil.getInstance();
    }

    @Override
    public void initWidget() {
        super.initWidget();
        // The rotation is only loaded here; it starts in processLogic. The linear interpolator
        // gives it a constant speed instead of easing at each turn.
        mRotateAnim = AnimationUtils.loadAnimation(getContext(), R.anim.rotate_round_image_fcct);
        LinearInterpolator lin = new LinearInterpolator();
        mRotateAnim.setInterpolator(lin);

        // The remote avatar is loaded only for a logged-in user, cropped to a circle, and the
        // placeholder is shown while it loads; otherwise the view keeps whatever the layout sets.
        if (mSpUtil.getBoolean("user_is_login", false)){
            Glide.with(getContext())
                    .load(mSpUtil.getString("user_head_img"))
                    .apply(new RequestOptions().transform(new CircleCrop()))
                    .placeholder(R.mipmap.setting_img_default_head_fcct)
                    .into(mUserHeadIv);
        }

        // nextFloat returns a value from 0 up to but not including 1, so the sum ranges from 99 up
        // to 100 exclusive; for example, 0.37 gives 99.37, which QuizValueUtil formats before "%"
        // is added.
        Random rand = new Random();
        float num = rand.nextFloat();
        num = 99 + num;
        mPercentTv.setText(QuizValueUtil.getInstance().getFormatValue(num) + "%");
        UserVerticalScroollAdapter adapter = new UserVerticalScroollAdapter();
        mScrollLayout.setAdapter(adapter);

        // The scroll strip uses ten local avatar images and no downloaded data; the list is handed
        // to the adapter after the adapter is attached to the layout.
        List<UserBean> userList = new ArrayList<>();
        userList.add(new UserBean().setLocalimg(R.mipmap.user_img_default_head1_fcct));
        userList.add(new UserBean().setLocalimg(R.mipmap.user_img_default_head2_fcct));
        userList.add(new UserBean().setLocalimg(R.mipmap.user_img_default_head3_fcct));
        userList.add(new UserBean().setLocalimg(R.mipmap.user_img_default_head4_fcct));
        userList.add(new UserBean().setLocalimg(R.mipmap.user_img_default_head5_fcct));
        userList.add(new UserBean().setLocalimg(R.mipmap.user_img_default_head6_fcct));
        userList.add(new UserBean().setLocalimg(R.mipmap.user_img_default_head7_fcct));
        userList.add(new UserBean().setLocalimg(R.mipmap.user_img_default_head8_fcct));
        userList.add(new UserBean().setLocalimg(R.mipmap.user_img_default_head9_fcct));
        userList.add(new UserBean().setLocalimg(R.mipmap.user_img_default_head10_fcct));
        adapter.setList(userList);
        // The layout is made visible only after its list has been set.
        mScrollLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void processLogic() {
        super.processLogic();
        mBgAnimIv.startAnimation(mRotateAnim);

        EventTracker2.trackEvent("A1", "{\"Quiz\":\"A1_01\"}");

        // A count of 0 counts as "not set", so a real value of 0 cannot be displayed through this
        // path.
        if (mNextNum != 0){
            mNextNumTv.setText(mNextNum+"");
        }
    }

    /**
     * Returns this for chaining; the count must be set before processLogic runs to be shown.
     */
    public LuckForecastDialog setNextNum(int num) {
        this.mNextNum = num;
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_luck_forecast_fcct;
    }
}
