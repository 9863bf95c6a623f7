package com.android.common.utils;

import android.app.Application;

import com.valvavo.android.answer.AppApplication;

/**
 * The running application, for code that holds no context.
 */
public class AppUtils {

    /**
     * Returns whatever AppApplication.getInstance() holds; nothing is cached here.
     */
    public static Application getApplication() {
        return AppApplication.getInstance();
    }
}
