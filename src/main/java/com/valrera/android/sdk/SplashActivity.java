/*
 * Launcher activity. It sets the app state to 1, shows the splash layout, and after SPLASH_MILLIS
 * opens the activity whose class name is held in ValreRaApplication.mainActivityName, then
 * finishes itself.
 */
package com.valrera.android.sdk;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import game.pridalia.AppStateManager;
import game.pridalia.R;

/**
 * The launcher: marks the process as started, shows the splash, then opens the activity named in
 * ValreRaApplication.init.
 */
public class SplashActivity extends AppCompatActivity {
    private static final long SPLASH_MILLIS = 1000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppStateManager.getInstance().setState(1);
        setContentView(R.layout.activity_splash);
        // The post goes on the main looper, so openMain runs on the UI thread about one second
        // after onCreate.
        new Handler(Looper.getMainLooper()).postDelayed(this::openMain, SPLASH_MILLIS);
    }

    private void openMain() {
        try {
            // The class is looked up by name at run time. If no class has that name, the error is
            // logged, finish() is skipped and the splash stays on screen.
            startActivity(new Intent(this, Class.forName(ValreRaApplication.mainActivityName)));
            finish();
        } catch (ClassNotFoundException e) {
            Log.e("SplashActivity", "next activity is not in the build: " + ValreRaApplication.mainActivityName);
        }
    }
}
