/*
 * Lists problem categories as navigation chips with one of them highlighted. setNavPos stores the
 * chosen position and redraws every row. Each NavHolder then compares its bound position with that
 * value to pick the selected or plain colours and background.
 */
package com.valvavo.android.answer.ui.adapter;

import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valvavo.android.answer.model.bean.CommonProblemBean;

import com.zalvabex.jubaopen.base.ViewHolderImp;
import com.zalvabex.jubaopen.base.BaseRecyclerAdapter;
import game.pridalia.R;
import com.zalvabex.jubaopen.base.IViewHolder;

public class CommonProblemNavAdapter extends BaseRecyclerAdapter<CommonProblemBean> {
  /**
   * Defaults to 0, so the first row is highlighted until setNavPos is called, and a value that
   * matches no position highlights nothing.
   */
  private int mNavSelectPos;

  @Override
  public IViewHolder<CommonProblemBean> createViewHolder(int type) {
    return new NavHolder();
  }

  public void setNavPos(int pos) {
    mNavSelectPos = pos;

    // Rebinding all rows lets the previously highlighted row return to the plain style.
    notifyDataSetChanged();
  }

  public class NavHolder extends ViewHolderImp<CommonProblemBean> {
    @BindView(R.id.problem_nav_tv)
    public TextView mNavTv;

    @Override
    public int getItemLayoutId() {
      return R.layout.item_common_problem_nav_fcct;
    }

    @Override
    public void initView() {
      ButterKnife.bind(this, getItemView());
    }

    @Override
    public void onBind(CommonProblemBean data, int position) {
      mNavTv.setText(data.getCategoryName());

      if (mNavSelectPos == position) {
        mNavTv.setTextColor(getContext().getResources().getColor(R.color.color_FFFFFFFF));
        mNavTv.setBackgroundResource(R.drawable.bg_333dce_corner_20dp_fcct);
      } else {
        mNavTv.setTextColor(getContext().getResources().getColor(R.color.color_FF666666));
        mNavTv.setBackgroundResource(R.drawable.bg_efefef_corner_20dp_fcct);
      }
    }
  }
}
