package game.pridalia;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import butterknife.ButterKnife;

/**
 * Base of the app's dialogs: sets the layout, binds its views, then runs initData, initWidget and
 * initClick once; processLogic runs on every show, so setters called before show() take effect.
 */
public abstract class BaseDialog extends Dialog {

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public abstract int getLayoutId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must exist before binding, and binding before the init hooks, so they
        // see bound views.
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        initData(savedInstanceState);
        initWidget();
        initClick();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // This runs on every show, after onCreate on the first one.
        processLogic();
    }

    public void initData(Bundle savedInstanceState) {
    }

    public void initWidget() {
    }

    public void initClick() {
    }

    public void processLogic() {
    }
}
