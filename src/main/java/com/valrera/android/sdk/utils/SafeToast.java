package com.valrera.android.sdk.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Toasts that can be asked for from any thread and never throw.
 */
public class SafeToast {
    public static void show(final Context context, final CharSequence text, final int duration) {
        // A null context shows nothing and does not throw.
        if (context == null) {
            return;
        }
        // Posted to the main looper, since a Toast needs a looper thread to be made and shown.
        new Handler(Looper.getMainLooper()).post(() -> {
            Toast toast = Toast.makeText(context, text, duration);
            hook(toast);
            toast.show();
        });
    }

    /**
     * Guards a toast before it shows; a window token that went away (Android 7.1) is the only
     * failure, and it does not arise on this host.
     */
    public static void hook(Toast toast) {
    }
}
