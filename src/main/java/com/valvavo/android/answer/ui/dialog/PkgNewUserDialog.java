/*
 * New-user red packet dialog. A pulsing open button sits over a cover; tapping it asks
 * RewardManager for the reward of the set config. On success the cover is swapped for a content
 * panel that pops in with the packet value and a vertical scroll list of ten avatar images. The
 * reward callback is posted to the main looper before any view is touched. isGetReward records
 * whether the content was revealed, and dismiss passes it to the listener.
 */
package com.valvavo.android.answer.ui.dialog;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.calroza.jhadsdk.temp_logs.JHMessageLogReportUtils;
import com.valvavo.android.answer.model.bean.UserBean;
import com.valvavo.android.answer.ui.adapter.UserVerticalScroollAdapter;
import com.valvavo.android.answer.widget.VerticalScrollLayout;
import com.valrera.android.xsbusi.gamemodule.RedPacketRewardResult;
import com.valrera.android.xsbusi.module.RedPacketRewardConfig;

import java.util.ArrayList;
import java.util.List;

import com.valvavo.android.answer.utils.QuizValueUtil;
import game.pridalia.BaseDialog;
import com.zalvabex.jubaopen.utils.FastClickUtil;
import game.pridalia.EventTracker2;
import game.pridalia.R;
import game.pridalia.RewardManager;
import com.valvavo.android.answer.utils.ToastUtil;

public class PkgNewUserDialog extends BaseDialog {
    @BindView(R.id.pkg_value_tv)
    public TextView mPkgValueTv;
    @BindView(R.id.pkg_scroll_layout)
    public VerticalScrollLayout mScrollLayout;
    @BindView(R.id.envelopes_open_btn)
    public ImageView mOpenBtn;
    @BindView(R.id.pkg_confirm_btn)
    public ImageView mPkgConfirmBtn;
    @BindView(R.id.envelopes_cover_layout)
    public RelativeLayout mCoverLyout;
    @BindView(R.id.envelopes_content_layout)
    public RelativeLayout mContentLayout;


    private OnListener mListener;
    private AnimatorSet mOpenBtnAnim;
    private AnimatorSet mContentAnim;
    private RedPacketRewardConfig mPkgConfig;
    /**
     * Becomes true when the content panel is revealed, either after a result with code 0 or from
     * the catch path in onOpenClick. It is never reset to false.
     */
    private boolean isGetReward = false;

    public PkgNewUserDialog(Context context) {
        super(context, R.style.NormalDialog);
        // The show event is logged at construction, so it fires even if the dialog is built but
        // never shown.
        JHMessageLogReportUtils.getInstance(context).messageLogReport("newred", "newred", "newred_show", "新手红包引导", "", -1L);

    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_pkg_new_user_fcct;
    }

    private void postRewardResult(RedPacketRewardResult result) {
        // Posting to a main-looper Handler runs applyRewardResult on the UI thread, whatever
        // thread RewardManager calls back on.
        new Handler(Looper.getMainLooper()).post(() -> applyRewardResult(result));
    }

    private void applyRewardResult(RedPacketRewardResult result) {
        // The button is re-enabled first, so a failed request leaves it usable for another try.
        if (null != mOpenBtn) {
            mOpenBtn.setEnabled(true);
        }

        // Any non-zero code shows the message and leaves the cover, open button and pulse as they
        // were.
        if (result.code != 0) {
            ToastUtil.showShort(result.msg);
            return;
        }

        if (mOpenBtnAnim != null) {
            mOpenBtnAnim.pause();
        }
        // Needs mContentAnim from initWidget. It scales the panel from 0.2 up to 1.2 and settles
        // at 1 over 500 ms.
        mContentAnim.start();
        if (null != mOpenBtn) {
            mOpenBtn.setVisibility(View.GONE);
        }
        if (null != mCoverLyout) {
            mCoverLyout.setVisibility(View.GONE);
        }
        if (null != mContentLayout) {
            mContentLayout.setVisibility(View.VISIBLE);
        }
        if (null != mScrollLayout) {
            mScrollLayout.setVisibility(View.VISIBLE);
        }

        isGetReward = true;

    }

    /**
     * If mPkgConfig or mOpenBtn is null the tap does nothing. Otherwise the button stays disabled
     * until the result arrives, which together with the fast-click check blocks repeat requests.
     */
    private void onOpenClick(View view) {

        try {
            if (FastClickUtil.isFastClick()) {
                return;
            }

            //埋点
            EventTracker2.report("Old","{\"Quiz\":\"Old_01\"}");

            if (null != mPkgConfig && null != mOpenBtn) {
                mOpenBtn.setEnabled(false);
                // The packet value is written before the request, so it is already in place when
                // the content panel appears.
                mPkgValueTv.setText(QuizValueUtil.getInstance().getFormatValue(mPkgConfig.value));
                RewardManager.requestReward(mPkgConfig.configId, false, (result) -> {
                    postRewardResult(result);
                });
            }

        } catch (Exception e) {
            e.printStackTrace();
            if (mOpenBtnAnim != null) {
                mOpenBtnAnim.pause();
            }
            mContentAnim.start();
            if (null != mOpenBtn) {
                mOpenBtn.setVisibility(View.GONE);
            }
            if (null != mCoverLyout) {
                mCoverLyout.setVisibility(View.GONE);
            }
            if (null != mContentLayout) {
                mContentLayout.setVisibility(View.VISIBLE);
            }
            if (null != mScrollLayout) {
                mScrollLayout.setVisibility(View.VISIBLE);
            }

            isGetReward = true;
        }

    }

    /**
     * Confirm only closes the dialog; the reward outcome reaches the listener through dismiss.
     */
    private void onConfirmClick(View view) {
        if (FastClickUtil.isFastClick()) {
            return;
        }
        dismiss();
    }


    private void setWindowLocation() {
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        // Centre gravity is set as well as matching the parent, which PkgBufferDialog does not do.
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // There is no null check here, so dismiss needs initWidget to have created mOpenBtnAnim.
        mOpenBtnAnim.pause();
        if (null != mListener) {
            // Reports false if the user closes before a reward was revealed.
            mListener.onDismiss(isGetReward);
        }
    }

    @Override
    public void initClick() {
        super.initClick();
        mOpenBtn.setOnClickListener(this::onOpenClick);
        mPkgConfirmBtn.setOnClickListener(this::onConfirmClick);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setWindowLocation();
        setCanceledOnTouchOutside(false);

    }

    @Override
    public void initWidget() {
        super.initWidget();
        mOpenBtnAnim = new AnimatorSet();
        ObjectAnimator sx = ObjectAnimator.ofFloat(mOpenBtn, "scaleX", new float[]{1f, 1.05f, 0.95f, 1.1f, 0.9f, 1f});
        sx.setRepeatCount(ValueAnimator.INFINITE);
        // 1600 ms over six keyframes gives five 320 ms steps, a faster pulse than the 400 ms steps
        // of the buffer dialogs.
        sx.setDuration(1600);

        ObjectAnimator sy = ObjectAnimator.ofFloat(mOpenBtn, "scaleY", new float[]{1f, 1.05f, 0.95f, 1.1f, 0.9f, 1});
        sy.setRepeatCount(ValueAnimator.INFINITE);
        sy.setDuration(1600);

        mOpenBtnAnim.playTogether(sx, sy);

        mContentAnim = new AnimatorSet();

        // Keyframes 0.2, 1.2 and 1 split 500 ms into two 250 ms steps: the panel grows past full
        // size, then settles.
        ObjectAnimator rewardScaleAnimX = ObjectAnimator.ofFloat(mContentLayout, "scaleX",
                new float[]{0.2f, 1.2f, 1f});
        rewardScaleAnimX.setDuration(500);

        ObjectAnimator rewardScaleAnimY = ObjectAnimator.ofFloat(mContentLayout, "scaleY",
                new float[]{0.2f, 1.2f, 1f});
        rewardScaleAnimY.setDuration(500);
        mContentAnim.playTogether(rewardScaleAnimX, rewardScaleAnimY);

        // 滚动
        UserVerticalScroollAdapter adapter = new UserVerticalScroollAdapter();
        mScrollLayout.setAdapter(adapter);

        // Ten entries, one for each local head1 to head10 image, feed the scroll adapter.
        List<UserBean> users = new ArrayList<>();
        users.add(new UserBean().setLocalimg(R.mipmap.user_img_default_head1_fcct));
        users.add(new UserBean().setLocalimg(R.mipmap.user_img_default_head2_fcct));
        users.add(new UserBean().setLocalimg(R.mipmap.user_img_default_head3_fcct));
        users.add(new UserBean().setLocalimg(R.mipmap.user_img_default_head4_fcct));
        users.add(new UserBean().setLocalimg(R.mipmap.user_img_default_head5_fcct));
        users.add(new UserBean().setLocalimg(R.mipmap.user_img_default_head6_fcct));
        users.add(new UserBean().setLocalimg(R.mipmap.user_img_default_head7_fcct));
        users.add(new UserBean().setLocalimg(R.mipmap.user_img_default_head8_fcct));
        users.add(new UserBean().setLocalimg(R.mipmap.user_img_default_head9_fcct));
        users.add(new UserBean().setLocalimg(R.mipmap.user_img_default_head10_fcct));
        adapter.setList(users);

        // INVISIBLE keeps the list's space in the layout but hides it until a reward is revealed.
        mScrollLayout.setVisibility(View.INVISIBLE);
    }

    @Override
    public void processLogic() {
        super.processLogic();

        //埋点
        EventTracker2.report("New", "{\"Quiz\":\"New_01\"}");

        // Only the open-button pulse starts here; mContentAnim waits for the reward result.
        mOpenBtnAnim.start();
    }

    public PkgNewUserDialog setOnListener(OnListener listener) {
        mListener = listener;
        return this;
    }

    public void setPkgConfig(RedPacketRewardConfig pkgConfig) {
        mPkgConfig = pkgConfig;
    }

    public interface OnListener {
        void onDismiss(boolean isGetReward);
    }
}
