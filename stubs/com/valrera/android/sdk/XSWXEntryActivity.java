package com.valrera.android.sdk;

import android.app.Activity;
import android.os.Bundle;

/**
 * Stand-in for the WeChat SDK's callback screen (WeChat is not rebuilt here): WeChat would open
 * it with a login or share result; with no WeChat there is none to read, so it closes at once.
 */
public class XSWXEntryActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
