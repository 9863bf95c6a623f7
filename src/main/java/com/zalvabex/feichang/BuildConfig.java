package com.zalvabex.feichang;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final boolean LOG_DEBUG = false;
  public static final String APPLICATION_ID = "xx.yc.pridalia";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "kuaishou";
  public static final int VERSION_CODE = 101;
  public static final String VERSION_NAME = "1.0.1";
  public static final String UMENG_APPID = "YOUR_UMENG_APPID";
  public static final String UM_CH_CODE = "kuaishou";
  public static final String BUGLY_APPID = "YOUR_BUGLY_APPID";
  public static final String WX_APP_CODE = "YOUR_WX_APP_ID";
  public static final String SYSTEM_NAME = "pridalia";
}
