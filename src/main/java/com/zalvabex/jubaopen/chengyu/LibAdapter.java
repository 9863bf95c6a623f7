/*
 * Binds each Chengyu to a row by writing its idiom text into the text_item_today view of the
 * layout given at construction. FragmentLib uses it to fill its two-column grid.
 */
package com.zalvabex.jubaopen.chengyu;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import xx.yc.pridalia.R;

public class LibAdapter extends BaseQuickAdapter<Chengyu, BaseViewHolder> {

    public LibAdapter(int layoutResId, @Nullable List<Chengyu> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Chengyu item) {
        helper.setText(R.id.text_item_today, item.getChengyu());
    }

}
