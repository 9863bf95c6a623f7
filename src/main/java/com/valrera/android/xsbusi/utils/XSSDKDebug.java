/*
 * Sends SDK errors to the error log under the XSSDK tag.
 */
package com.valrera.android.xsbusi.utils;

import com.valvavo.android.answer.utils.LogUtil;

public class XSSDKDebug {
    public static void onError(String error) {
        LogUtil.e("XSSDK", error);
    }
}
