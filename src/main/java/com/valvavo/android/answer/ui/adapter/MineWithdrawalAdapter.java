/*
 * Lists withdrawal options as single-select rows. It tracks one selected position, starting at 0,
 * and highlights that row's background and text. The tag image and amount text depend on each
 * item's residue and type. For items that are neither exhausted nor type 1, they also depend on
 * the locally stored quiz record. Changing the selection rebinds every row so the highlight moves.
 */
package com.valvavo.android.answer.ui.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valvavo.android.answer.model.bean.QuizRecordBean;
import com.valrera.android.xsbusi.module.WithdrawItemV3;

import com.zalvabex.jubaopen.base.ViewHolderImp;
import com.valvavo.android.answer.model.local.DBManager;
import com.zalvabex.jubaopen.base.BaseRecyclerAdapter;
import game.pridalia.LogUtils;
import game.pridalia.R;
import com.zalvabex.jubaopen.base.IViewHolder;

public class MineWithdrawalAdapter extends BaseRecyclerAdapter<WithdrawItemV3> {
    /**
     * Starts at 0, so the first option is selected before any setSelectItem call.
     */
    private int mCurrentPos = 0;
    /**
     * Set in each holder's initView and then used by every row's onBind.
     */
    private DBManager mDBManager;

    @Override
    public IViewHolder<WithdrawItemV3> createViewHolder(int type) {
        return new WithdrawalHolder();
    }

    public int getCurrentSelectItem() {
        return mCurrentPos;
    }

    public WithdrawItemV3 getSelectItem() {
        return getItem(mCurrentPos);
    }

    public void setSelectItem(int pos) {
        mCurrentPos = pos;
        // A full data-set refresh is used, so both the old and the new selected rows redraw.
        notifyDataSetChanged();
    }

    public class WithdrawalHolder extends ViewHolderImp<WithdrawItemV3> {
        @BindView(R.id.item_mine_withdrawal_bg)
        public RelativeLayout mBg;
        @BindView(R.id.item_mine_withdrawal_tag)
        public ImageView mTag;
        @BindView(R.id.item_mine_withdrawal_tv)
        public TextView mTextTv;

        @Override
        public int getItemLayoutId() {
            return R.layout.item_mine_withdrawal_fcct;
        }

        @Override
        public void initView() {
            ButterKnife.bind(this, getItemView());
            mDBManager = DBManager.getInstance();
        }

        @Override
        public void onBind(WithdrawItemV3 data, int index) {
            // The row is compared by the index onBind receives, so it must line up with the
            // position stored by setSelectItem.
            if (mCurrentPos == index) {
                mBg.setBackgroundResource(R.mipmap.mine_ic_withdrawal_bg_select_fcct);
                mTextTv.setTextColor(getContext().getResources().getColor(R.color.color_FFed4d33));
            } else {
                mBg.setBackgroundResource(R.mipmap.mine_ic_withdrawal_bg_unselect_fcct);
                mTextTv.setTextColor(getContext().getResources().getColor(R.color.color_FF1C1C1C));
            }

            // A residue of 0 shows the amount with its own tag, before the type check.
            if (data.residue == 0) {
                mTag.setImageResource(R.mipmap.mine_ic_withdrawal_bg_tag6_fcct);
                mTextTv.setText(data.balance + "元");
            } else {
                LogUtils.log(data.balance + "\tata.type=" + data.type);
                if (data.type == 1) {
                    mTag.setImageResource(R.mipmap.mine_ic_withdrawal_bg_tag_fcct);
                    mTextTv.setText(data.balance + "元");
                } else {
                    // For other types the amount stays hidden behind "???" until the stored record
                    // has at least 20 correct answers. A null record is treated like too few.
                    QuizRecordBean recordBean = mDBManager.getQuizRecord();
                    if (recordBean == null || recordBean.getTotalTrueAnswer() < 20) {
                        mTag.setImageResource(R.mipmap.mine_ic_withdrawal_bg_tag2_fcct);
                        mTextTv.setText("???元");
                    } else {
                        mTag.setImageResource(R.mipmap.mine_ic_withdrawal_bg_tag3_fcct);
                        mTextTv.setText(data.balance + "元");
                    }
                }
            }
        }
    }
}
