package org.cocos2dx.javascript;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.opengl.GLSurfaceView;
import android.os.Bundle;

/**
 * Stand-in for the Cocos project template's SDKWrapper, which hands the activity's life to the
 * game's native SDKs: there are none here, so each call does nothing.
 */
public class SDKWrapper {
    private static final SDKWrapper INSTANCE = new SDKWrapper();

    public static SDKWrapper getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
    }

    public void setGLSurfaceView(GLSurfaceView view, Context context) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStart() {
    }

    public void onRestart() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    public void onBackPressed() {
    }

    public void onNewIntent(Intent intent) {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onConfigurationChanged(Configuration newConfig) {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onRestoreInstanceState(Bundle savedInstanceState) {
    }
}
