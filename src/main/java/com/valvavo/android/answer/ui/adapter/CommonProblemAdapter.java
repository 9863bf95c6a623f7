/*
 * Shows common problems as a list that mixes category title rows with expandable question rows.
 * getItemViewType maps each item to a style, and createViewHolder builds the matching holder. Each
 * ProblemHolder reads and writes the adapter-wide mProblemSelectPos and redraws all rows after a
 * tap. A row is expanded only when its position equals that one value, so at most one answer
 * shows.
 */
package com.valvavo.android.answer.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valvavo.android.answer.model.bean.CommonProblemBean;

import com.zalvabex.jubaopen.utils.FastClickUtil;
import com.zalvabex.jubaopen.base.BaseRecyclerAdapter;
import com.zalvabex.jubaopen.base.ViewHolderImp;
import game.pridalia.R;
import com.zalvabex.jubaopen.base.IViewHolder;

public class CommonProblemAdapter extends BaseRecyclerAdapter<CommonProblemBean> {
  /**
   * This is the view type for category title rows, and createViewHolder turns every other type
   * into a ProblemHolder.
   */
  private final int TYPE_STYLE1 = 3;
  private final int TYPE_STYLE2 = 4;

  /**
   * Only one problem is expanded at a time; position 0 starts expanded, and collapsing sets -1,
   * which matches no row.
   */
  private int mProblemSelectPos = 0;

  @Override
  public IViewHolder<CommonProblemBean> createViewHolder(int type) {
    if (type == TYPE_STYLE1) {
      return new TitleHolder();
    } else {
      return new ProblemHolder();
    }
  }

  @Override
  public int getItemViewType(int position) {
    // Headers and footers keep the base class's view types. Only positions in the item range are
    // mapped, after subtracting the header count: with one header, position 3 reads item 2.
    if (position < getHeaderSize()) {
      return super.getItemViewType(position);
    } else if (position < getHeaderSize() + getItemSize()) {
      // Items whose getItemType is 2 render as titles, and every other value renders as a question
      // row.
      if (getItem(position - getHeaderSize()).getItemType() == 2) {
        return TYPE_STYLE1;
      } else {
        return TYPE_STYLE2;
      }
    } else {
      return super.getItemViewType(position);
    }
  }

  public class ProblemHolder extends ViewHolderImp<CommonProblemBean> {
    @BindView(R.id.problem_layout_rl)
    public RelativeLayout mLayout;

    @BindView(R.id.problem_title_tv)
    public TextView mTitleTv;

    @BindView(R.id.problem_state_iv)
    public ImageView mStateIv;

    @BindView(R.id.problem_content_tv)
    public TextView mContentTv;

    @Override
    public int getItemLayoutId() {
      return R.layout.item_common_problem_fcct;
    }

    @Override
    public void initView() {
      ButterKnife.bind(this, getItemView());
    }

    @Override
    public void onBind(CommonProblemBean data, int position) {
      mTitleTv.setText(data.getQuestion());
      mContentTv.setText(data.getContent());

      if (mProblemSelectPos == position) {
        mContentTv.setVisibility(View.VISIBLE);
        mStateIv.setImageResource(R.mipmap.problem_img_up_fcct);
      } else {
        mContentTv.setVisibility(View.GONE);
        mStateIv.setImageResource(R.mipmap.problem_img_down_fcct);
      }

      // The listener captures the position from this bind, and because every tap rebinds all rows,
      // the captured positions stay current.
      mLayout.setOnClickListener(view -> toggleSelection(position, view));
    }

    private void toggleSelection(int pos, View view) {
      // Taps that FastClickUtil reports as too quick are ignored, so a double tap does not expand
      // a row and then collapse it at once.
      if (FastClickUtil.isFastClick()) return;

      if (mProblemSelectPos == pos) {
        // Tapping the expanded row collapses it by pointing the selection at no row.
        mProblemSelectPos = -1;
      } else {
        mProblemSelectPos = pos;
      }

      // A full refresh is needed because the previously expanded row must also be redrawn. For
      // example, with row 0 open, tapping row 2 sets the selection to 2, which closes row 0 and
      // opens row 2.
      notifyDataSetChanged();
    }
  }

  public class TitleHolder extends ViewHolderImp<CommonProblemBean> {
    @BindView(R.id.problem_title_tv)
    public TextView mTitleTv;

    @Override
    public int getItemLayoutId() {
      return R.layout.item_common_problem_title_fcct;
    }

    @Override
    public void initView() {
      ButterKnife.bind(this, getItemView());
    }

    @Override
    public void onBind(CommonProblemBean data, int position) {
      mTitleTv.setText(data.getCategoryName());
    }
  }
}
