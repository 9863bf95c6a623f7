/*
 * Shows a result dialog with the user's avatar, a number drawn between 40 and 49, and a vertically
 * scrolling list of ten sample entries with bundled head images and masked names. initWidget loads
 * the avatar and fills the scroll adapter. processLogic picks the number. The confirm button
 * dismisses the dialog.
 */
package com.valvavo.android.answer.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.valvavo.android.answer.model.bean.UserBean;
import com.valvavo.android.answer.ui.adapter.ForecastScroollAdapter;
import com.valvavo.android.answer.widget.VerticalScrollLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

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

public class ForecastResultDialog extends BaseDialog {
    @BindView(R.id.forecast_user_head_iv)
    public ImageView mUserHeadIv;
    @BindView(R.id.forecast_next_num)
    public TextView mNextNumTv;
    @BindView(R.id.forecast_confirm_btn)
    public ImageView mConfirmBtn;
    @BindView(R.id.forecast_scroll_layout)
    public VerticalScrollLayout mScrollLayout;

    public ForecastResultDialog(Context context) {
        super(context, R.style.NormalDialog);
    }

    private void onConfirmClick(View v) {
        // Taps that FastClickUtil reports as too quick are ignored, so repeated taps do not call
        // dismiss again.
        if (FastClickUtil.isFastClick()) {
            return;
        }
        dismiss();
    }

    /**
     * When logged in, reads the avatar URL from the tracker's user-info JSON and loads it cropped
     * to a circle, showing the default head image until it arrives. Otherwise sets the default
     * head directly. Malformed JSON is only printed, leaving the image view as the layout defined
     * it.
     */
    private void initUser() {
        boolean isLogin = RewardManager.isLogin();
        if (isLogin) {
            try {
                JSONObject object = new JSONObject(EventTracker2.getUserInfo());
                // optString returns an empty string rather than null when the key is missing.
                String usericon = object.optString("wx_uavatar");
                Glide
                        .with(getContext())
                        .load(usericon)
                        .apply(new RequestOptions().transform(new CircleCrop()))
                        .placeholder(R.mipmap.setting_img_default_head_fcct)
                        .into(mUserHeadIv);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            mUserHeadIv.setImageResource(R.mipmap.setting_img_default_head_fcct);
        }
    }

    @Override
    public void initClick() {
        super.initClick();
        mConfirmBtn.setOnClickListener(v -> onConfirmClick(v));
    }

    @Override
    public void initWidget() {
        super.initWidget();
        initUser();
        ForecastScroollAdapter adapter = new ForecastScroollAdapter();
        // The adapter is attached first and receives its data afterwards through setList.
        mScrollLayout.setAdapter(adapter);
        List<UserBean> list = new ArrayList<>();
        list.add(new UserBean().setLocalimg(R.mipmap.user_img_default_head1_fcct).setUsername("由**"));
        list.add(new UserBean().setLocalimg(R.mipmap.user_img_default_head2_fcct).setUsername("马**"));
        list.add(new UserBean().setLocalimg(R.mipmap.user_img_default_head3_fcct).setUsername("聂**"));
        list.add(new UserBean().setLocalimg(R.mipmap.user_img_default_head4_fcct).setUsername("杨**"));
        list.add(new UserBean().setLocalimg(R.mipmap.user_img_default_head5_fcct).setUsername("杜**"));
        list.add(new UserBean().setLocalimg(R.mipmap.user_img_default_head6_fcct).setUsername("王**"));
        list.add(new UserBean().setLocalimg(R.mipmap.user_img_default_head7_fcct).setUsername("赵**"));
        list.add(new UserBean().setLocalimg(R.mipmap.user_img_default_head8_fcct).setUsername("李**"));
        list.add(new UserBean().setLocalimg(R.mipmap.user_img_default_head9_fcct).setUsername("朱**"));
        list.add(new UserBean().setLocalimg(R.mipmap.user_img_default_head10_fcct).setUsername("韩**"));
        adapter.setList(list);
    }

    @Override
    public void processLogic() {
        super.processLogic();
        Random random = new Random();
        // nextInt(10) returns 0 to 9, so num is 40 to 49. For example, a draw of 7 shows 47.
        int num = random.nextInt(10) + 40;
        // Concatenating with an empty string passes a CharSequence. setText(int) would instead
        // treat num as a string resource id.
        mNextNumTv.setText("" + num);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_forecast_result_fcct;
    }
}
