package org.cocos2dx.lib;

import android.content.Context;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Stand-in for the Cocos2d-x engine's activity (the engine and its JS game are not rebuilt):
 * an AppCompatActivity that keeps itself as the engine's context, puts the game view that
 * onCreateView makes into the frame onGetView names, and runs GL-thread work on the UI thread.
 */
public class Cocos2dxActivity extends AppCompatActivity {
    private static Context sContext;
    protected Cocos2dxGLSurfaceView mGLSurfaceView;

    public static Context getContext() {
        return sContext;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sContext = this;
    }

    /** Called once the activity's layout is set: the game view goes into onGetView's frame. */
    protected void initGameView() {
        mGLSurfaceView = onCreateView();
        FrameLayout frame = onGetView();
        if (frame != null && mGLSurfaceView != null) {
            frame.addView(mGLSurfaceView);
        }
    }

    public Cocos2dxGLSurfaceView onCreateView() {
        return new Cocos2dxGLSurfaceView(this);
    }

    public FrameLayout onGetView() {
        return null;
    }

    /**
     * Runs on the UI thread; the engine queues this onto its GL render thread instead.
     */
    public void runOnGLThread(Runnable runnable) {
        runOnUiThread(runnable);
    }
}
