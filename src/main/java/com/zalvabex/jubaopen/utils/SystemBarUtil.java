package com.zalvabex.jubaopen.utils;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Status bar helpers.
 */
public class SystemBarUtil {

    /**
     * Lays the activity out under a transparent status bar; the page keeps a bar-high spacer.
     */
    public static void transparentStatusBar(Activity activity) {
        Window window = activity.getWindow();
        // The translucent flag must be cleared, or the system keeps its own scrim and the colour
        // below has no effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // ORing with the current flags keeps any set earlier. Content is laid out under the status
        // bar.
        window.getDecorView().setSystemUiVisibility(window.getDecorView().getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
    }
}
