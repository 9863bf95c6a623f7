/*
 * Base item holder that inflates the layout named by the subclass's getItemLayoutId into the given
 * parent without attaching it, and keeps the view and the parent's context. createItemView must
 * run before findById, getContext or getItemView, because those only read the fields it sets.
 */
package com.zalvabex.jubaopen.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;

public abstract class ViewHolderImp<T> implements IViewHolder<T> {
    private View view;
    private Context context;

    @Override
    public View createItemView(ViewGroup parent) {
        view = LayoutInflater.from(parent.getContext()).inflate(getItemLayoutId(), parent, false);
        context = parent.getContext();
        return view;
    }

    @Override
    public void onClick() {

    }

    protected abstract @LayoutRes
    int getItemLayoutId();

    protected <V extends View> V findById(@IdRes int id) {
        return view.findViewById(id);
    }

    protected Context getContext() {
        return context;
    }

    protected View getItemView() {
        return view;
    }
}
