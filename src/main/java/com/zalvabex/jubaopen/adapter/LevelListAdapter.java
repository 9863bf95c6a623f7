/*
 * Binds level entries to a list row, showing the level number, name and condition text, and
 * choosing an icon from the level's index. BaseQuickAdapter calls convert for each visible row.
 * Views are looked up by ID on every bind.
 */
package com.zalvabex.jubaopen.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zalvabex.jubaopen.net.LevelBean;

import java.util.List;

import xx.yc.pridalia.R;

public class LevelListAdapter extends BaseQuickAdapter<LevelBean, BaseViewHolder> {

    public LevelListAdapter(int layoutResId, List<LevelBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LevelBean item) {
        TextView tvLevelNum = helper.getView(R.id.tv_level_num);
        ImageView imgLevelIcon = helper.getView(R.id.img_level_icon);
        TextView tvLevelNickName = helper.getView(R.id.tv_level_nick_name);
        TextView tvLevelCondition = helper.getView(R.id.tv_level_condition);

        // A null item leaves the row's views as they were, so a recycled row can keep showing a
        // previous level's text and icon.
        if (item != null) {
            int index = item.getIndex();
            String levelName = item.getLevelName();
            String levelCondition = item.getLevelCondition();

            tvLevelNum.setText(String.valueOf(index));
            tvLevelNickName.setText(levelName);
            tvLevelCondition.setText(levelCondition);

            // Indexes 1 through 6 each map to their own icon. Any other index, including 0 or a
            // negative value, falls back to the icon used for index 1, while the number text still
            // shows the raw index.
            if (index == 1) {
                imgLevelIcon.setImageResource(R.mipmap.icon_level_tongsheng);
            } else if (index == 2) {
                imgLevelIcon.setImageResource(R.mipmap.icon_level_shengyuan);
            } else if (index == 3) {
                imgLevelIcon.setImageResource(R.mipmap.icon_level_juren);
            } else if (index == 4) {
                imgLevelIcon.setImageResource(R.mipmap.icon_level_gongsheng);
            } else if (index == 5) {
                imgLevelIcon.setImageResource(R.mipmap.icon_level_jinshi);
            } else if (index == 6) {
                imgLevelIcon.setImageResource(R.mipmap.icon_level_zhuangyuan);
            } else {
                imgLevelIcon.setImageResource(R.mipmap.icon_level_tongsheng);
            }
        }
    }
}
