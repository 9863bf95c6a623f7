/*
 * Reads the installed app's version name from the package manager.
 */
package game.pridalia;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * The app's own package facts.
 */
public class AppInfoUtils {

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // If the app's own package is not found, callers get an empty string instead of an
            // exception.
            return "";
        }
    }
}
