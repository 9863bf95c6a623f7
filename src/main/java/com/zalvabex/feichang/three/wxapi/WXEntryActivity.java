/*
 * Reuses the base WeChat entry activity's behavior without changes.
 */
package com.zalvabex.feichang.three.wxapi;

import com.valrera.android.sdk.XSWXEntryActivity;

public class WXEntryActivity extends XSWXEntryActivity {
}
