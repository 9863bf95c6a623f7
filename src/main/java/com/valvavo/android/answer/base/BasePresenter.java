package com.valvavo.android.answer.base;

/**
 * Keeps the view a presenter works for, from attachView until detachView.
 */
public abstract class BasePresenter<V> {
    protected V mView;

    public void attachView(V view) {
        this.mView = view;
    }

    public void detachView() {
        this.mView = null;
    }
}
