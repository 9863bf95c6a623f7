/*
 * Per-row contract: create the view, initialize it once, then bind data repeatedly.
 */
package com.zalvabex.jubaopen.base;

import android.view.View;
import android.view.ViewGroup;

public interface IViewHolder<T> {
    /**
     * 创建Item的View
     *
     * @param parent parent
     * @return Item的View
     */
    View createItemView(ViewGroup parent);

    void onBind(T data, int position);

    void initView();

    void onClick();
}
