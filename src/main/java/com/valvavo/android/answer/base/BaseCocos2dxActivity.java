package com.valvavo.android.answer.base;

import android.os.Bundle;

import org.cocos2dx.lib.Cocos2dxActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * The app's game activity: sets the layout, binds its views, puts the game view into
 * onGetView's frame, then runs initData, initWidget and processLogic. Subscriptions handed to
 * addDisposable end with the activity.
 */
public abstract class BaseCocos2dxActivity extends Cocos2dxActivity {
    private final CompositeDisposable mDisposable = new CompositeDisposable();
    private Unbinder mUnbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        mUnbinder = ButterKnife.bind(this);
        initGameView();
        initData(savedInstanceState);
        initWidget();
        processLogic();
    }

    public abstract int getLayoutId();

    public void initData(Bundle savedInstanceState) {
    }

    public void initWidget() {
    }

    public void processLogic() {
    }

    public void addDisposable(Disposable disposable) {
        mDisposable.add(disposable);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mDisposable.clear();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }
}
