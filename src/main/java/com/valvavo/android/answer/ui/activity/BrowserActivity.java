/*
 * Opens a URL from the starting Intent in a WebView under a title bar. intentTo packs the title
 * and URL as extras, and onCreate reads them back. WebViewUtil applies the settings and decides
 * how links are handled, and the back button finishes the screen.
 */
package com.valvavo.android.answer.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.valvavo.android.answer.utils.WebViewUtil;

import game.pridalia.R;

/**
 * Shows a web page (feedback, agreements) under a title bar; the page's title fills an empty one.
 */
public class BrowserActivity extends AppCompatActivity {
    /**
     * Both keys are shared by intentTo and onCreate, so they must change together.
     */
    private static final String EXTRA_TITLE = "title";
    private static final String EXTRA_URL = "url";

    public static void intentTo(Context context, String title, String url) {
        Intent intent = new Intent(context, BrowserActivity.class)
                .putExtra(EXTRA_TITLE, title)
                .putExtra(EXTRA_URL, url);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_browser_fcct);
        final TextView titleTv = findViewById(R.id.browser_title_tv);
        // A missing or empty title leaves the bar empty, which lets onReceivedTitle fill it later.
        titleTv.setText(getIntent().getStringExtra(EXTRA_TITLE));
        findViewById(R.id.back_btn).setOnClickListener(v -> finish());
        WebView webView = findViewById(R.id.browser_web_view);
        WebViewUtil.initWebViewSetting(webView, new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // WebViewUtil decides for each URL; returning true keeps the WebView from loading
                // it itself.
                return WebViewUtil.onShouldOverrideUrlLoading(url);
            }
        }, new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                // Only an empty bar takes the page's title, so a title the caller passed is never
                // replaced. For example, intentTo(ctx, "", url) shows the page's own title.
                if (TextUtils.isEmpty(titleTv.getText())) {
                    titleTv.setText(title);
                }
            }
        });
        // Loading starts after both clients are set, so the first navigation already goes through
        // them.
        webView.loadUrl(getIntent().getStringExtra(EXTRA_URL));
    }
}
