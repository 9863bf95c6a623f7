package com.valvavo.android.answer;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowApplication;

/**
 * The host's process table: a device names the app's main process after its package, and
 * Robolectric runs the app in that one process, but has no /proc entry for it.
 */
@Implements(value = AppApplication.class, isInAndroidSdk = false)
public class ShadowAppApplication extends ShadowApplication {

    /**
     * Replaces the app's own readProcessCmdline. It answers the package name for any pid, so the
     * app takes its process for the main one.
     */
    @Implementation
    public static String readProcessCmdline(int pid) {
        return RuntimeEnvironment.getApplication().getPackageName();
    }
}
