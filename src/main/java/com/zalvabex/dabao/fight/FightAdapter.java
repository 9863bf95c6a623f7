/*
 * Inflates one fight_item view for each TextBean in the list, and the holder keeps that view's tv
 * TextView. A null list counts as zero rows.
 */
package com.zalvabex.dabao.fight;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import xx.yc.pridalia.R;

public class FightAdapter extends RecyclerView.Adapter<FightAdapter.FightViewHolder> {
    private List<TextBean> data;
    private Context context;

    public FightAdapter(List<TextBean> data, Context context) {
        this.data = data;
        this.context = context;
    }

    @NonNull
    @Override
    public FightViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // A null root means the row is inflated without the RecyclerView parent's layout params.
        View view = View.inflate(context, R.layout.fight_item,null);
        return new FightViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull FightViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    public class FightViewHolder extends RecyclerView.ViewHolder{
        private TextView tv;

        /**
         * Looks up tv once per holder, so later binds can reuse it instead of searching the view
         * tree again.
         */
        public FightViewHolder(@NonNull View itemView) {
            super(itemView);
            tv = itemView.findViewById(R.id.tv);
        }
    }
}
