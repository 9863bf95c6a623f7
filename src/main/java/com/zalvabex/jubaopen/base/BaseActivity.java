/*
 * Common activity base that fixes portrait orientation, removes the title bar and sets dark
 * status-bar icons with layout under the status bar on API 23+. It injects views through xUtils
 * and tracks the activity in ActivityManager from creation to destruction. Subclasses can opt into
 * EventBus registration through isRegEventBus, and can collect RxJava disposables that are
 * released on destroy. A transparent status bar is applied only when a subclass calls
 * setTransparentStateBars, with separate handling for API 21+ and for KitKat.
 */
package com.zalvabex.jubaopen.base;

import android.Manifest;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;

import com.zalvabex.jubaopen.manager.ActivityManager;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;
import org.xutils.x;

public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Public, mutable array naming the phone-state and external-storage write permissions for
     * subclasses to use.
     */
    public String[] PERMISSIONS =
            new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    protected CompositeDisposable mDisposable;

    /**
     * The composite is created lazily, so it stays null until the first disposable is added;
     * onDestroy disposes it only if it exists.
     */
    protected void addDisposable(Disposable disposable) {
        if (mDisposable == null) {
            mDisposable = new CompositeDisposable();
        }
        mDisposable.add(disposable);
    }

    /**
     * Replaces the whole system UI visibility value rather than adding a flag. Either choice
     * therefore drops the LAYOUT_FULLSCREEN flag set in onCreate, and false clears all flags.
     * Below API 23 it does nothing.
     */
    public void setStatusFontColor(boolean isChangeDark) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//只有6.0之上才能使用
            if (isChangeDark) {
                //改变状态栏字体颜色，这种方法是黑色字体
                getWindow().getDecorView()
                        .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            } else {
                //白色字体用这个flag，将flag设为0
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            }
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is added, which is why this runs
        // ahead of super.onCreate and any setContentView in a subclass.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // From API 23 this gives dark status bar icons and lets the layout extend under the
        // status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//只有6.0之上才能使用
            //改变状态栏字体颜色为黑色，布局延伸到状态栏下
            getWindow().getDecorView()
                    .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }

        super.onCreate(savedInstanceState);
        // Injection runs after super.onCreate. The activity is then registered with
        // ActivityManager, which removes it again in onDestroy.
        x.view().inject(this);
        ActivityManager.getInstance().addActivity(this);
    }

    /**
     * Subclasses return true to be registered with EventBus on each resume and unregistered on
     * destroy.
     */
    public boolean isRegEventBus() {
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            if (isRegEventBus()) {
                // EventBus throws if the same subscriber registers twice, and onResume runs
                // repeatedly, so registration is skipped when already registered.
                if (!EventBus.getDefault().isRegistered(this)) {
                    EventBus.getDefault().register(this);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        // Unregistering and disposing happen before super.onDestroy. Exceptions are swallowed so
        // that super.onDestroy and the ActivityManager removal always run.
        try {
            if (isRegEventBus()) {
                if (EventBus.getDefault().isRegistered(this)) {
                    EventBus.getDefault().unregister(this);
                }
            }
            if(mDisposable!=null){
                mDisposable.dispose();
            }
        } catch (Exception e){
            e.printStackTrace();
        }
        super.onDestroy();
        ActivityManager.getInstance().removeActivity(this);
    }

    /**
     * default <code>true<code/>
     *
     * @return true if activity transparent state bar
     */
    protected boolean enableStatusBar() {
        return true;
    }

    protected void setTransparentStateBars() {
        // Subclasses can return false from enableStatusBar to turn this call into a no-op. API 21
        // decides which of the two strategies runs.
        if (enableStatusBar()) {
            //判断大于4.4,小于5.0;5.0之后我们使用如下方法改变statusbar和navigationbar背景颜色
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                setTransparentStateBarFor5_0();
            } else {
                setTransparentStateBarFor4_4();
            }
        }
    }

    /**
     * 在>=5.0 API版本进行此方法
     */
    private void setTransparentStateBarFor5_0() {
        // Instead of translucency, the window draws its own transparent status-bar background.
        // Fits-system-windows is turned off for the first content child, so the layout starts
        // under the status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            final Window window = this.getWindow();
            window.clearFlags(
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(
                    WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            ViewGroup mContentView = findViewById(android.R.id.content);
            View mChildView = mContentView.getChildAt(0);
            if (mChildView != null) {
                ViewCompat.setFitsSystemWindows(mChildView, false);
            }
        }
    }

    /**
     * 在4.4 API版本时执行该方法
     */
    private void setTransparentStateBarFor4_4() {
        // KitKat path: the status bar is made translucent. A first child whose height equals the
        // status bar height is removed as a placeholder, and the next child takes its place. That
        // child's top margin is reduced by the status bar height if it is at least that large; for
        // example, a 100 px margin with a 63 px bar becomes 37 px.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            final Window window = this.getWindow();
            final ViewGroup mContentView = findViewById(android.R.id.content);
            View mChildView = mContentView.getChildAt(0);
            if (mChildView != null) {
                ViewCompat.setFitsSystemWindows(mChildView, false);
            }
            int statusBarHeight = getStatusBarHeight(this);
            window.addFlags(
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            if (mChildView != null && mChildView.getLayoutParams() != null
                    && mChildView.getLayoutParams().height == statusBarHeight) {
                mContentView.removeView(mChildView);
                mChildView = mContentView.getChildAt(0);
            }
            if (mChildView != null) {
                // The cast assumes the content view lays its children out with FrameLayout
                // parameters.
                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) mChildView.getLayoutParams();
                if (lp != null && lp.topMargin >= statusBarHeight) {
                    lp.topMargin -= statusBarHeight;
                    mChildView.setLayoutParams(lp);
                }
            }
        }
    }

    /**
     * Reads the height through reflection on the platform's internal dimen class, and returns -1
     * if any step of the lookup throws.
     */
    public int getStatusBarHeight(Context context) {
        int statusBarHeight = -1;
        try {
            Class<?> dimenClass = Class.forName("com.android.internal.R$dimen");
            Object dimen = dimenClass.newInstance();
            int resId = Integer
                    .parseInt(dimenClass.getField("status_bar_height").get(dimen).toString());
            statusBarHeight = context.getResources().getDimensionPixelSize(resId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return statusBarHeight;
    }

}
