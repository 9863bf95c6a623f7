package com.valvavo.android.answer.ui.adapter;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valvavo.android.answer.model.bean.TaskBean;

import game.pridalia.AppValueUtils;
import com.zalvabex.jubaopen.base.ViewHolderImp;
import com.zalvabex.jubaopen.utils.FastClickUtil;
import com.zalvabex.jubaopen.base.BaseRecyclerAdapter;
import game.pridalia.R;
import com.valvavo.android.answer.utils.ToastUtil;
import com.zalvabex.jubaopen.base.IViewHolder;

/**
 * Adapter for the task list: task type 1 and 2 rows get their own layouts, and every other item,
 * including a null one, falls back to the footer-style Type3Holder.
 */
public class MainTaskAdapter extends BaseRecyclerAdapter<TaskBean> {
    private final int TYPE_STYLE1 = 3;
    private final int TYPE_STYLE2 = 4;
    private final int TYPE_STYLE3 = 5;
    private OnClickListener mClickListener;
    private AppValueUtils mValueUtil;

    @Override
    public IViewHolder<TaskBean> createViewHolder(int viewType) {
        // Any view type other than the two style constants, including ones the base class might
        // report, builds a Type3Holder.
        if (viewType == TYPE_STYLE1) {
            return new Type1Holder();
        } else if (viewType == TYPE_STYLE2) {
            return new Type2Holder();
        } else {
            return new Type3Holder();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Header and footer positions keep the base class's view type, so only list items are
        // mapped by task type.
        if (position < getHeaderSize()) {
            return super.getItemViewType(position);
        } else if (position < (getHeaderSize() + getItemSize())) {
            // The adapter position is shifted by the header count before indexing the item list.
            TaskBean data = getItem(position - getHeaderSize());
            if (data == null) {
                return TYPE_STYLE3;
            }
            if (data.getTaskType() == 1) {
                return TYPE_STYLE1;
            } else if (data.getTaskType() == 2) {
                return TYPE_STYLE2;
            } else {
                return TYPE_STYLE3;
            }
        } else {
            return super.getItemViewType(position);
        }
    }

    public void setOnClickListener(OnClickListener clickListener) {
        mClickListener = clickListener;
    }

    public class Type1Holder extends ViewHolderImp<TaskBean> {
        @BindView(R.id.item_task_title_tv)
        public TextView mTitleTv;
        @BindView(R.id.item_task_pb)
        public ProgressBar mTaskPb;
        @BindView(R.id.item_current_progress_tv)
        public TextView mProgressTv;
        @BindView(R.id.item_task_reward_tv)
        public TextView mRewardTv;
        @BindView(R.id.item_confirm_btn)
        public ImageView mConfirmBtn;

        @Override
        public int getItemLayoutId() {
            return R.layout.item_task_style1_holder_fcct;
        }

        @Override
        public void initView() {
            ButterKnife.bind(this, getItemView());
            if (mValueUtil == null) {
                mValueUtil = AppValueUtils.getInstance();
            }
        }

        /**
         * The button is only tappable in effect when progress has reached the total and the reward
         * is not yet claimed; otherwise a toast explains why.
         */
        private void onConfirmClicked(TaskBean data, View v) {
            if (FastClickUtil.isFastClick()) {
                return;
            }
            // Claim state is keyed by the total progress, so two tasks with the same total share
            // one claimed flag.
            if (data.getTotalProgress() <= data.getCurretnProgress()) {
                if (mValueUtil.isClaimed(data.getTotalProgress())) {
                    ToastUtil.showShort("任务已经领取过了");
                } else {
                    if (mClickListener != null) {
                        // With no listener set, a completed unclaimed tap does nothing.
                        mClickListener.OnClick(data.getTotalProgress(), data.getTaskId());
                    }
                }
            } else {
                // The remaining count is total minus current, for example total 10 and current 7
                // shows 3.
                ToastUtil.showShort("还差" + (data.getTotalProgress() - data.getCurretnProgress()) + "道题即可提现");
            }
        }

        @Override
        public void onBind(TaskBean data, int index) {
            if (data == null) {
                return;
            }
            String taskName = "答题瓜分100万现金";
            SpannableStringBuilder taskNameBuilder = new SpannableStringBuilder(taskName);
            // Characters 4 to 6 of the fixed title are coloured; the end index 7 is exclusive.
            taskNameBuilder.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.color_FFED4D33)), 4, 7, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            mTitleTv.setText(taskNameBuilder);

            // The maximum is set before the progress, since the progress bar clamps progress to
            // the current maximum.
            mTaskPb.setMax(data.getTotalProgress());
            mTaskPb.setProgress(data.getCurretnProgress());
            mProgressTv.setText("" + data.getCurretnProgress());
            mRewardTv.setText("x100万");

            // The three button images mean not reached, ready to claim and already claimed.
            if (data.getCurretnProgress() >= data.getTotalProgress()) {
                if (mValueUtil.isClaimed(data.getTotalProgress())) {
                    mConfirmBtn.setImageResource(R.mipmap.reward_img_withdrawal_btn4_fcct);
                } else {
                    mConfirmBtn.setImageResource(R.mipmap.reward_img_withdrawal_btn2_fcct);
                }
            } else {
                mConfirmBtn.setImageResource(R.mipmap.reward_img_withdrawal_btn1_fcct);
            }

            // The listener is reset on every bind so a recycled holder acts on its current item.
            mConfirmBtn.setOnClickListener((v) -> {
                onConfirmClicked(data, v);
            });
        }
    }

    public class Type2Holder extends ViewHolderImp<TaskBean> {
        @BindView(R.id.item_task_title_tv)
        public TextView mTitleTv;
        @BindView(R.id.item_task_pb)
        public ProgressBar mTaskPb;
        @BindView(R.id.item_current_progress_tv)
        public TextView mProgressTv;
        @BindView(R.id.item_total_progress_tv)
        public TextView mTotalProgTv;
        @BindView(R.id.item_task_reward_tv)
        public TextView mRewardTv;
        @BindView(R.id.item_confirm_btn)
        public ImageView mConfirmBtn;
        @BindView(R.id.item_task_reward_tips_iv)
        public ImageView mRewardTipsIv;

        @Override
        public int getItemLayoutId() {
            return R.layout.item_task_style2_holder_fcct;
        }

        @Override
        public void initView() {
            ButterKnife.bind(this, getItemView());
            if (mValueUtil == null) {
                mValueUtil = AppValueUtils.getInstance();
            }
        }

        private void onConfirmClicked(TaskBean data, View v) {
            if (FastClickUtil.isFastClick()) {
                return;
            }
            if (data.getTotalProgress() <= data.getCurretnProgress()) {
                if (mValueUtil.isClaimed(data.getTotalProgress())) {
                    ToastUtil.showShort("任务已经领取过了");
                } else {
                    if (mClickListener != null) {
                        mClickListener.OnClick(data.getTotalProgress(), data.getTaskId());
                    }
                }
            } else {
                ToastUtil.showShort("还差" + (data.getTotalProgress() - data.getCurretnProgress()) + "道题即可提现");
            }
        }

        @Override
        public void onBind(TaskBean data, int index) {
            if (data == null) {
                return;
            }
            SpannableStringBuilder taskNameBuilder = new SpannableStringBuilder(data.getTaskName());
            // The coloured span starts at index 4 and covers as many characters as the total has
            // digits, for example total 50 colours indices 4 and 5; this relies on the task name
            // placing that number at index 4.
            taskNameBuilder.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.color_FFED4D33)), 4, 4 + String.valueOf(data.getTotalProgress()).length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            mTitleTv.setText(taskNameBuilder);

            mTaskPb.setMax(data.getTotalProgress());
            mTaskPb.setProgress(data.getCurretnProgress());
            mProgressTv.setText("" + data.getCurretnProgress());
            mTotalProgTv.setText("/" + data.getTotalProgress());

            // A zero reward shows a generic red-packet label instead of an amount.
            if (data.getTaskReward() != 0f) {
                mRewardTv.setText("x" + mValueUtil.formatReward(data.getTaskReward()) + "元");
            } else {
                mRewardTv.setText("红包奖励");
            }

            if (data.getCurretnProgress() >= data.getTotalProgress()) {
                if (mValueUtil.isClaimed(data.getTotalProgress())) {
                    mConfirmBtn.setImageResource(R.mipmap.reward_img_withdrawal_btn4_fcct);
                } else {
                    mConfirmBtn.setImageResource(R.mipmap.reward_img_withdrawal_btn2_fcct);
                }
            } else {
                mConfirmBtn.setImageResource(R.mipmap.reward_img_withdrawal_btn1_fcct);
            }

            // 从索引3起，每隔三项显示tips
            if (index > 2 && index % 3 == 0) {
                mRewardTipsIv.setVisibility(View.VISIBLE);
            } else {
                mRewardTipsIv.setVisibility(View.GONE);
            }

            mConfirmBtn.setOnClickListener((v) -> {
                onConfirmClicked(data, v);
            });
        }
    }

    public class Type3Holder extends ViewHolderImp<TaskBean> {
        @BindView(R.id.item_task_title_tv)
        public TextView mTitleTv;

        @Override
        public int getItemLayoutId() {
            return R.layout.item_task_footer_holder_fcct;
        }

        @Override
        public void initView() {
            ButterKnife.bind(this, getItemView());
        }

        @Override
        public void onBind(TaskBean data, int index) {
            if (data == null) {
                return;
            }
            mTitleTv.setText(data.getTaskName());
        }
    }

    /**
     * Receives the task's total progress and id when a completed, unclaimed task is tapped.
     */
    public interface OnClickListener {
        void OnClick(int totalProgress, int taskId);
    }
}
