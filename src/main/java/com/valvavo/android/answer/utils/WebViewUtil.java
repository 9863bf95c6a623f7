/*
 * Configures WebView instances and decides how their URL loads are handled. initWebViewSetting
 * applies settings, a custom user agent and the given clients to a WebView.
 * onShouldOverrideUrlLoading lets http(s) URLs load in place, hands payment schemes to external
 * apps, and opens bundled agreement pages for its own scheme. isFeedBackUrl detects the https
 * support.qq.com feedback host.
 */
package com.valvavo.android.answer.utils;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.valvavo.android.answer.AppApplication;
import com.valvavo.android.answer.ui.activity.BrowserActivity;

public class WebViewUtil {

    /**
     * 初始化 webview 配置
     * @param webView
     * @param webViewClient
     * @param webChromeClient
     */
    public static void initWebViewSetting(WebView webView, WebViewClient webViewClient, WebChromeClient webChromeClient) {

        // A null view is ignored, so callers need not check it first.
        if (webView == null)
            return;

        WebSettings webSettings = webView.getSettings();
        // 保存表单数据
        webSettings.setSaveFormData(true);
        // 允许定位
        webSettings.setGeolocationEnabled(true);
        // 保存密码
        webSettings.setSavePassword(true);
        // 支持JavaScript
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        // This overrides the line above, so the final value depends on the API level: true on
        // KitKat and later, false before.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        } else {
            webSettings.setJavaScriptCanOpenWindowsAutomatically(false);
        }

        //设置webview的UA
        String ua = webSettings.getUserAgentString();
        // The suffix is appended with no separator. For example, "...Safari/537.36" becomes
        // "...Safari/537.36Civet/1.0.1/android".
        ua += getWebCustomUserAgent();
        webSettings.setUserAgentString(ua);

        // 设置Webview为实际大小
        webSettings.setLoadWithOverviewMode(true);

        // 支持缩放
        webSettings.setSupportZoom(true);
        // Fixing text zoom at 100 keeps page fonts from scaling with the system font size.
        webSettings.setTextZoom(100);
        // 隐藏缩放按钮
        webSettings.setDisplayZoomControls(false);
        // Pinch zoom stays enabled while the on-screen zoom buttons stay hidden (set just above).
        webSettings.setBuiltInZoomControls(true);
        //设置适应屏幕
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.supportMultipleWindows();
        // supportMultipleWindows() only reads the flag; this call is what turns multiple windows
        // off.
        webSettings.setSupportMultipleWindows(false);
        // 启用localStorage 和 sessionStorage
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        // 告诉WebView 加载图片
        webSettings.setBlockNetworkImage(false);

        // Pages are always fetched from the network rather than the HTTP cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        webSettings.setAllowFileAccess(true);
        webSettings.setNeedInitialFocus(true);
        // 设置字符集
        webSettings.setDefaultTextEncodingName("UTF-8");
        webView.setFocusable(true);
        // 禁止过度滚动效果
        webView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // 获取焦点
        webView.setFocusableInTouchMode(true);
        //安卓5.0以兼容模式允许https/http混合模式
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Lets https pages load some http subresources on Lollipop and later.
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        // 设置自动加载图片
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webSettings.setLoadsImagesAutomatically(true);
        } else {
            // 避免长按保存图片
            webView.setLongClickable(false);
            // Before KitKat, images are not loaded automatically and long press is disabled.
            webSettings.setLoadsImagesAutomatically(false);
        }

        // 设置WebViewClient和WebChromeClient对象
        webView.setWebViewClient(webViewClient);

        webView.setWebChromeClient(webChromeClient);

        webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.setScrollbarFadingEnabled(true);
    }

    /**
     * 判断是否为 https 的 support.qq.com 反馈页面
     * @param url
     * @return
     */
    public static boolean isFeedBackUrl(String url) {
        if (url == null || url.equals("")) {
            return false;
        }
        boolean ret = false;
        Uri uri = Uri.parse(url);
        if (uri != null && uri.getScheme() != null && uri.getScheme().equals("https") && uri.getHost().equals("support.qq.com")) {
            ret = true;
        }
        return ret;
    }

    /**
     * 处理WebView URL 拦截逻辑
     * @param url
     * @return
     */
    public static boolean onShouldOverrideUrlLoading(String url) {

        // Returning true tells the WebView not to load the URL itself. An empty URL is therefore
        // swallowed.
        if (url == null || url.equals("")) {
            return true;
        }

        // Any URL starting with "http", including https, returns false and loads inside the
        // WebView.
        if (url.startsWith("http")) {
            return false;
        }

        // 微信支付
        if (url.startsWith("weixin://wap/pay?")) {
            try {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                // The application context has no task of its own to start the app in.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // If no app handles the payment URL, startActivity throws and a toast says WeChat
                // is not installed. The URL is consumed either way.
                AppApplication.getContext().startActivity(intent);
            } catch (Exception e) {
                ToastUtil.showShort("未检测到微信客户端，请安装后重试。");
            }
            return true;

        }

        // 支付宝支付
        if (!(url.startsWith("alipays:") || url.startsWith("alipay"))) {
        } else {
            // This covers both "alipays:" and "alipay" prefixes. As with WeChat, a missing handler
            // shows a toast and the URL is still consumed.
            try {
                AppApplication.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            } catch (Exception e) {
                ToastUtil.showShort("未检测到支付宝客户端，请安装后重试。");
            }
            return true;
        }

        Uri uri = Uri.parse(url);
        // For the custom scheme, the hosts user-agreement and privacy-policy open bundled asset
        // pages over the current activity. Other hosts do nothing.
        if (uri != null && uri.getScheme() != null && uri.getScheme().equals("civet")) {
            // 用户协议和隐私政策
            switch (uri.getHost()) {
                case "user-agreement":
                    BrowserActivity.intentTo(ActivityUtil.currentActivity(), "", "file:///android_asset/user_agreement.html");
                    break;
                case "privacy-policy":
                    BrowserActivity.intentTo(ActivityUtil.currentActivity(), "", "file:///android_asset/privacy_policy.html");
                    break;
            }
        }

        // Any scheme not handled above is blocked rather than loaded.
        return true;
    }

    /**
     * 自定义 UA 后缀
     * @return
     */
    public static String getWebCustomUserAgent() {

        // Builds the fixed suffix "Civet/1.0.1/android" that initWebViewSetting appends to the
        // default user agent.
        StringBuilder sb = new StringBuilder();
        sb.append("Civet");

        sb.append("/");
        sb.append("1.0.1");

        sb.append("/");
        sb.append("android");
        return sb.toString();
    }
}
