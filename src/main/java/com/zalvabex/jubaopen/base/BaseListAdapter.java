package com.zalvabex.jubaopen.base;

import android.view.View;

/**
 * Holds the long-click listener type that BaseRecyclerAdapter takes.
 */
public class BaseListAdapter {
    public interface OnItemLongClickListener {
        boolean onItemLongClick(View view, int position);
    }
}
