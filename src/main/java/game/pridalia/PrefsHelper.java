/*
 * Static accessors over one private SharedPreferences file, reward_prefs, looked up from the
 * application context on every call. Writes use apply, so the value is in memory at once, reaches
 * disk in the background and reports no failure.
 */
package game.pridalia;

import android.content.Context;
import android.content.SharedPreferences;

import com.valvavo.android.answer.AppApplication;

/**
 * The reward side's values kept on the device (counters, the red task, the force-video cursor).
 */
public class PrefsHelper {
    public static int getInt(String key, int defaultValue) {
        return prefs().getInt(key, defaultValue);
    }

    public static void putInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    public static String getString(String key, String defaultValue) {
        return prefs().getString(key, defaultValue);
    }

    public static void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public static void remove(String key) {
        prefs().edit().remove(key).apply();
    }

    private static SharedPreferences prefs() {
        return AppApplication.getContext().getSharedPreferences("reward_prefs", Context.MODE_PRIVATE);
    }
}
