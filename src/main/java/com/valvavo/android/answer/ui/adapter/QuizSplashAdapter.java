/*
 * Feeds a RecyclerView with a practically endless run of identical rows, each inflated from the
 * same splash layout. getItemCount returns Integer.MAX_VALUE, and onBindViewHolder leaves the row
 * as inflated. The holder looks up item_bg once, but nothing in the adapter changes it.
 */
package com.valvavo.android.answer.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import game.pridalia.R;

//答题页面开屏
public class QuizSplashAdapter extends RecyclerView.Adapter<QuizSplashAdapter.ViewHolder> {

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The view is inflated with attachToRoot false, because RecyclerView attaches rows itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_quiz_splash_fcct, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        // With Integer.MAX_VALUE items, the list never reaches an end in normal scrolling.
        return Integer.MAX_VALUE;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView item_bg;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            item_bg = itemView.findViewById(R.id.item_bg);
        }
    }
}
