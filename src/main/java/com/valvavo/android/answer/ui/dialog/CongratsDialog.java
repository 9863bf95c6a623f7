/*
 * Shows a congratulation prompt with a title, a description and an amount, and reports a withdraw
 * tap to a listener. setTitle, setDesc and setListener configure it before it shows, and
 * processLogic writes the texts. Neither an outside touch nor the back key closes it, only the
 * withdraw button.
 */
package com.valvavo.android.answer.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.valvavo.android.answer.utils.QuizValueUtil;
import game.pridalia.BaseDialog;
import com.zalvabex.jubaopen.utils.FastClickUtil;
import game.pridalia.R;
import game.pridalia.RewardManager;

/**
 * 恭喜新手提现弹窗
 */
public class CongratsDialog extends BaseDialog {

    //标题
    @BindView(R.id.congrats_title_tv)
    public TextView mTitleTv;
    //描述
    @BindView(R.id.congrats_desc1_tv)
    public TextView mDescTv;
    //提现金额
    @BindView(R.id.congrats_price_tv)
    public TextView mPriceTv;
    //提现按钮
    @BindView(R.id.congrats_withdrawal_btn)
    public ImageView mWithdrawalBtn;
    //标题
    private String mTitle = "获得新手提现机会";
    private String mDesc = "当前账户余额：";
    private String mPice = "";
    //监听器
    private OnClickListener mListener;

    public CongratsDialog(Context context) {
        super(context, R.style.NormalDialog);
    }

    @Override
    public void initClick() {
        super.initClick();
        mWithdrawalBtn.setOnClickListener(v -> this.onWithdrawClick(v));
    }

    @Override
    public void initData(Bundle bundle) {
        super.initData(bundle);
        setCanceledOnTouchOutside(false);

    }

    @Override
    public void processLogic() {
        super.processLogic();
        mTitleTv.setText(mTitle);
        mDescTv.setText(mDesc);
        // The amount's source depends on the description. While mDesc still equals the default
        // balance label, RewardManager's balance is converted to Float and formatted. Once setDesc
        // supplies any other text, the given price string is shown as it is.
        if (mDesc.equals("当前账户余额：")) {
            mPriceTv.setText(QuizValueUtil.getInstance().getFormatValue(Float.valueOf(RewardManager.getBalance())));
        } else {
            mPriceTv.setText(mPice);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_congrats_fcct;
    }

    /**
     * 点击现在提现事件
     */
    private void onWithdrawClick(View view) {
        if (FastClickUtil.isFastClick()) {
            return;
        }
        if (mListener != null) {
            // The listener receives the title so a caller can tell which prompt was tapped. The
            // dialog closes whether or not a listener is set.
            mListener.OnConfirmBtn(mTitle);
        }
        dismiss();
    }

    /**
     * Left empty so the back key does nothing, which together with the non-cancelable outside
     * touch leaves the button as the only way out.
     */
    @Override
    public void onBackPressed() {
    }

    public CongratsDialog setTitle(String title) {
        this.mTitle = title;
        return this;
    }

    /**
     * Unlike the other setters this returns nothing, so it cannot be chained.
     */
    public void setDesc(String desc, String price) {
        this.mDesc = desc;
        this.mPice = price;
    }

    public CongratsDialog setListener(OnClickListener listener) {
        this.mListener = listener;
        return this;
    }

    public interface OnClickListener {
        /**
         * 点击提现按钮回调
         */
        void OnConfirmBtn(String title);
    }
}
