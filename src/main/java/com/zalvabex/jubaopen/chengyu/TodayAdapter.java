/*
 * Binds each Chengyu to a row by writing its idiom text into text_item_today. FragmentToday uses
 * it for the random daily list and CySearchActivity for search results.
 */
package com.zalvabex.jubaopen.chengyu;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import xx.yc.pridalia.R;

public class TodayAdapter extends BaseQuickAdapter<Chengyu, BaseViewHolder> {

    public TodayAdapter(int layoutResId, @Nullable List<Chengyu> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Chengyu item) {
        // A null entry leaves the recycled row's previous text in place instead of failing on
        // getChengyu.
        if (item == null)
            return;
        helper.setText(R.id.text_item_today, item.getChengyu());
    }
}
