/*
 * Shows short or long toasts through the application context, keeping one shared Toast. Before
 * showing a new toast it cancels the previous one, so only the newest message stays visible. It
 * does nothing when the context is null.
 */
package com.valvavo.android.answer.utils;

import android.content.Context;
import android.widget.Toast;

import com.valvavo.android.answer.AppApplication;

public class ToastUtil {

    /**
     * A single static slot shared by both methods.
     */
    private static Toast toast;

    public static void showShort(String msg) {
        Context context = AppApplication.getContext();
        if (context != null) {
            if (toast != null) {
                toast.cancel();
            }
            toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
            toast.show();
        }
    }

    public static void showLong(String msg) {
        Context context = AppApplication.getContext();
        if (context != null) {
            if (toast != null) {
                toast.cancel();
            }
            toast = Toast.makeText(context, msg, Toast.LENGTH_LONG);
            toast.show();
        }
    }
}
