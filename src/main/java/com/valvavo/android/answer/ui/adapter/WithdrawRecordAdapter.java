/*
 * Supplies the rows of a withdrawal-history list from WithdrawRecord items. The base adapter asks
 * createViewHolder for a holder, and that holder names its item layout and binds its views with
 * ButterKnife in initView. In onBind it fills the title, amount, date and info text, then picks a
 * background and text color from the record's status.
 */
package com.valvavo.android.answer.ui.adapter;

import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrera.android.xsbusi.module.WithdrawRecord;

import com.zalvabex.jubaopen.base.ViewHolderImp;
import com.zalvabex.jubaopen.base.BaseRecyclerAdapter;
import game.pridalia.R;
import com.zalvabex.jubaopen.base.IViewHolder;

/**
 * 提现记录适配器
 */
public class WithdrawRecordAdapter extends BaseRecyclerAdapter<WithdrawRecord> {


    @Override
    public IViewHolder<WithdrawRecord> createViewHolder(int viewType) {
        // A new holder is made on each call and viewType is ignored, so every row uses the same
        // layout and binding code.
        return new WithdrawRecordHolder();
    }

    public class WithdrawRecordHolder extends ViewHolderImp<WithdrawRecord> {

        //提现项条目
        @BindView(R.id.withdraw_record_bg)
        public RelativeLayout mWithdrawBg;
        //提现项标题
        @BindView(R.id.item_withdraw_title_tv)
        public TextView mTitleTv;
        //提现项提现金额
        @BindView(R.id.item_withdraw_price_tv)
        public TextView mPriceTv;
        //提现描述
        @BindView(R.id.item_withdraw_tips_tv)
        public TextView mTips;
        //提现时间
        @BindView(R.id.item_withdrawtime_tv)
        public TextView mTimeTv;

        @Override
        public int getItemLayoutId() {
            return R.layout.item_withdraw_record_holder_fcct;
        }

        @Override
        public void initView() {
            // onBind writes to these fields, so they must be bound against the item view before
            // any onBind call reaches them.
            ButterKnife.bind(this, getItemView());
        }

        @Override
        public void onBind(WithdrawRecord item, int position) {
            // The title comes from an exact string match on amount, so amount must not be null
            // here. For example, "0.3" gives the newcomer title, while "0.30" or "1" gives the
            // regular one.
            if (item.amount.equals("0.3")) {
                mTitleTv.setText("新手专享提现");
            }else {
                mTitleTv.setText("常规提现");
            }
            mPriceTv.setText(item.amount);
            mTimeTv.setText(item.date);
            mTips.setText(item.info);
            // Status 1 uses the success background and success color, and 2 uses the failure
            // background. Any other value falls to the waiting case, which shares the failure
            // color and differs only in background.
            if (item.status == 1) { // 提现成功
                mWithdrawBg.setBackgroundResource(R.mipmap.withdraw_img_success_bg_fcct);
                mPriceTv.setTextColor(getContext().getResources().getColor(R.color.color_FF5FC82A));
                mTips.setTextColor(getContext().getResources().getColor(R.color.color_FF5FC82A));
            } else if (item.status == 2) { // 提现失败
                mWithdrawBg.setBackgroundResource(R.mipmap.withdraw_img_fail_bg_fcct);
                mPriceTv.setTextColor(getContext().getResources().getColor(R.color.color_FFED5B42));
                mTips.setTextColor(getContext().getResources().getColor(R.color.color_FFED5B42));
            } else {  // 等待提现
                mWithdrawBg.setBackgroundResource(R.mipmap.withdraw_img_wait_bg_fcct);
                mPriceTv.setTextColor(getContext().getResources().getColor(R.color.color_FFED5B42));
                mTips.setTextColor(getContext().getResources().getColor(R.color.color_FFED5B42));
            }
        }
    }

}
