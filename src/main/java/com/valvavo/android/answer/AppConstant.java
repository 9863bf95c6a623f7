/*
 * Holds app-wide static settings: boolean switches that choose between local and server-side
 * behaviour, the names of the database and SharedPreferences files, and fixed page addresses, some
 * bundled as app assets and some remote.
 */
package com.valvavo.android.answer;

/**
 * APP 配置文件.
 */

public class AppConstant {
    /**
     * Every flag except isLocalBusiOpen is a final compile-time constant, so javac copies its
     * value into each caller; changing one means rebuilding every class that reads it, not just
     * this one.
     */
    public final static boolean isDebug = false;
    //是否使用本地登录天数
    public final static boolean isLocalLoginDays = false;
    //是否使用从服务器请求登录天数
    public final static boolean isServerLoginDays = true;
    /**
     * This flag is not final, so any code may change it at run time; because it is static, the new
     * value is seen across the whole process until the process ends.
     */
    public static boolean isLocalBusiOpen = false;
    public final static boolean isLocalTime = false;
    //是否使用本地隐私政策
    public final static boolean isLocalPolicy = false;

    //数据库名称
    public static final String APP_DB_NAME = "QuizGameDB";
    //sp缓存文件名称
    public static final String APP_SHARD_NAME = "QuizGameSP";
    //在线背景音乐地址
    public static final String QUIZ_BG_MUSIC_URL = "http://cdn.media.example/audio/music/";
    //users协议
    public static final String H5_USER_AGREEMENT_URL = "file:///android_asset/pservice.html";
    /**
     * Asset pages load from inside the APK without network access; the plain, _MARKET and
     * _NOMARKET groups each point at their own asset files.
     */
    public static final String H5_USER_POLICY_URL = "file:///android_asset/pprivacy.html";
    public static final String H5_USER_AGREEMENT_URL_MARKET = "file:///android_asset/service.html";
    public static final String H5_USER_POLICY_URL_MARKET = "file:///android_asset/privacy.html";
    //沪壳协议
    public static final String H5_USER_AGREEMENT_URL_SH = "https://www.vendor.example/about/shoufu/userAgreement.html";
    public static final String H5_USER_PRIVACY_URL_SH = "https://www.vendor.example/about/shoufu/privacy.html";
    public static final String H5_GREEN_FEEDBACK_URL = "https://support.qq.com/products/338955";
    /**
     * These remote pages carry their query parameters inside the string itself, so changing those
     * values means editing the constant.
     */
    public static final String H5_USER_AGREEMENT_URL_NEW = "http://toolapitest.vendor.example/agreement/userAgreement?sysname=quhuanle&os=Android&vc=200&channel=baidu";
    public static final String H5_USER_PRIVACY_URL_NEW = "http://toolapitest.vendor.example/agreement/privacy?sysname=quhuanle&os=Android&vc=200&channel=baidu";
    public static final String H5_USER_AGREEMENT_URL_NOMARKET = "file:///android_asset/service_nomarket.html";
    public static final String H5_USER_PRIVACY_URL_NOMARKET = "file:///android_asset/service_privacy.html";
}
