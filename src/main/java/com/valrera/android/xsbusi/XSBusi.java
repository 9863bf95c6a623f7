package com.valrera.android.xsbusi;

import android.content.Context;

/**
 * The business SDK's hold on the app: the context its services show toasts with.
 */
public class XSBusi {
    public static Context context;
}
