package game.pridalia;

import android.content.Context;

import java.util.Arrays;

/**
 * Where the plugin runs: restricted when the config broadcast's denied list names this app.
 */
public class PluginEnvironment {

    public static boolean isRestricted(Context context) {
        String[] denied = PluginContext.getInstance().getDenied();
        // With no denied list yet, the app is not restricted; the package name must match exactly.
        return denied != null && Arrays.asList(denied).contains(context.getPackageName());
    }
}
