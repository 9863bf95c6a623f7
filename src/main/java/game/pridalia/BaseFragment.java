/*
 * Gives each page a fixed setup and teardown order. The view is inflated from getLayout. Once it
 * exists, its views are bound, the optional presenter is attached and the four hooks run in order.
 * When the view is destroyed, subscriptions are disposed, the presenter is detached and the bound
 * views are released.
 */
package game.pridalia;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.zalvabex.jubaopen.utils.ScreenUtil;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Base of the pages: inflates getLayout, binds its views, attaches the presenter from
 * bindPresenter, then runs initData, initWidget, initClick and processLogic. Subscriptions given to
 * addDisposable end with the view.
 */
public abstract class BaseFragment<P extends MvpContract.Presenter> extends Fragment {
    /**
     * Null until onViewCreated, and stays null if bindPresenter is not overridden.
     */
    public P mPresenter;
    private final CompositeDisposable mDisposable = new CompositeDisposable();
    private Unbinder mUnbinder;

    protected abstract int getLayout();

    protected P bindPresenter() {
        // No presenter by default; this is called again on each view creation.
        return null;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        return inflater.inflate(getLayout(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding runs before the hooks so they can use the bound fields.
        mUnbinder = ButterKnife.bind(this, view);
        mPresenter = bindPresenter();
        if (mPresenter != null) {
            // Attached before initData, so every hook may call the presenter.
            mPresenter.attachView(this);
        }
        initData(savedInstanceState);
        initWidget(savedInstanceState);
        initClick();
        processLogic();
    }

    protected void initData(Bundle savedInstanceState) {
    }

    protected void initWidget(Bundle savedInstanceState) {
    }

    protected void initClick() {
    }

    protected void processLogic() {
    }

    public void addDisposable(Disposable disposable) {
        mDisposable.add(disposable);
    }

    public int getScreenWidth() {
        return ScreenUtil.getScreenWidth();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // clear disposes the subscriptions but leaves the container usable, so a recreated view
        // can add new ones.
        mDisposable.clear();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        // Null when the view was destroyed before onViewCreated bound it.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }
}
