/*
 * Binds a list of DiscoverBean.ShiciBean entries into a RecyclerView, one discover_item card per
 * entry, showing the mingcheng, zuozhe and jianjie strings of each entry. The adapter keeps the
 * list it is given by reference. The holder's click handler reads the entry at the row's current
 * position and passes it to the listener set through setOnItemClickListener. A click with no
 * listener set does nothing, and a null list counts as zero rows.
 */
package com.zalvabex.dabao.discover;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import xx.yc.pridalia.R;

public class DiscoverAdapter extends RecyclerView.Adapter<DiscoverAdapter.DisViewHolder> {
    private Context context;
    private List<DiscoverBean.ShiciBean> data;

    public DiscoverAdapter(Context context, List<DiscoverBean.ShiciBean> data) {
        this.context = context;
        this.data = data;
    }

    @NonNull
    @Override
    public DisViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // A null root means the item is inflated without the RecyclerView parent's layout params.
        View view =View.inflate(context, R.layout.discover_item,null);
        return new DisViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DisViewHolder holder, int position) {

        // Each bind reads the entry at the given position again, so a recycled holder shows the
        // values of its new entry rather than those of the previous one.
        holder.nametv.setText(data.get(position).getMingcheng());
        Log.e("Name", "onBindViewHolder: data.get(position).getName() === "+data.get(position).getMingcheng() );
        holder.authortv.setText(data.get(position).getZuozhe());
        Log.e("Author", "onBindViewHolder: data.get(position).getAuthor() === "+data.get(position).getZuozhe() );
        holder.infotv.setText(data.get(position).getJianjie());
        Log.e("Info", "onBindViewHolder: data.get(position).getInfo() === "+data.get(position).getJianjie() );
    }

    @Override
    public int getItemCount() {
        Log.e("data", "getItemCount: data === "+(data == null ? 0 : data.size()));
        // A null list, such as a parsed JSON without a shici array, reports zero rows instead of
        // throwing.
        return data == null ? 0 : data.size();
    }

    public class DisViewHolder extends RecyclerView.ViewHolder{
        private CardView view;
        private TextView nametv;
        private TextView authortv;
        private TextView infotv;

        public DisViewHolder(@NonNull View itemView) {
            super(itemView);
            view = itemView.findViewById(R.id.view);
            nametv = itemView.findViewById(R.id.nametv);
            authortv = itemView.findViewById(R.id.authortv);
            infotv = itemView.findViewById(R.id.infotv);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener is assigned after the adapter is built, so a tap that arrives
                    // before then is ignored.
                    if (onItemClickListener != null){
                        // getAdapterPosition is read at click time, so the entry passed on matches
                        // the row's present position rather than the position it was bound at.
                        onItemClickListener.onItemCLick(data.get(getAdapterPosition()));
                    }
                }
            });
        }

    }
    /**
     * There is a single listener slot; each call to the setter replaces the previous listener, and
     * passing null clears it.
     */
    private OnItemClickListener onItemClickListener = null;
    // 条目里的点击事件，这个是给Adapter的外部使用，暴露的自定义的接口
    public interface OnItemClickListener{
        void onItemCLick(DiscoverBean.ShiciBean shiciBean);
    }
    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.onItemClickListener = onItemClickListener;
    }
}
