/*
 * Binds a presenter to the activity: initData stores and attaches bindPresenter's result before
 * running the base initData. onDestroy detaches the presenter after the base teardown. A null
 * presenter is stored but never attached or detached.
 */
package com.valvavo.android.answer.base;

import android.os.Bundle;

import game.pridalia.MvpContract;

public abstract class BaseMVPActivity<T extends MvpContract.Presenter> extends BaseCocos2dxActivity {
    public T mPresenter;

    private void attachView(T presenter) {
        this.mPresenter = presenter;
        if (presenter != null) {
            presenter.attachView(this);
        }
    }

    public abstract T bindPresenter();

    @Override
    public void initData(Bundle bundle) {
        attachView(bindPresenter());
        super.initData(bundle);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }

    @Override
    public void processLogic() {
    }
}
