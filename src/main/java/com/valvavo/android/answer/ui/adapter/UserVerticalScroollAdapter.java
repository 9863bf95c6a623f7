/*
 * Holds its own list of users and builds one row view per user, with the avatar from a local
 * drawable id and the name as text. setList swaps the rows and notifies observers.
 * VerticalScrollLayout reacts to that notice by rebuilding all of its rows.
 */
package com.valvavo.android.answer.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valvavo.android.answer.model.bean.UserBean;

import java.util.ArrayList;
import java.util.List;

import game.pridalia.R;

/**
 * Rows of a VerticalScrollLayout: each user's local avatar and name.
 */
public class UserVerticalScroollAdapter extends BaseAdapter {
    /**
     * setList copies into this list, so later changes to the caller's list do not show.
     */
    private final List<UserBean> mList = new ArrayList<>();

    /**
     * Replaces all rows. A null list throws at addAll after the old rows are already cleared.
     */
    public void setList(List<UserBean> list) {
        mList.clear();
        mList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public UserBean getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids do not follow a user across setList calls.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is ignored and a fresh row is inflated on every call. VerticalScrollLayout
        // asks for each row once per refill.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_user_scroll_fcct, parent, false);
        UserBean user = getItem(position);
        ((ImageView) view.findViewById(R.id.item_user_head_iv)).setImageResource(user.getLocalimg());
        ((TextView) view.findViewById(R.id.item_user_name_tv)).setText(user.getUsername());
        return view;
    }
}
