package com.valvavo.android.answer.base;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The app's plain activity base, the kind of screen that NetRequestUtil.post(Activity, ...) is
 * handed.
 */
public abstract class BaseActivity extends AppCompatActivity {
}
