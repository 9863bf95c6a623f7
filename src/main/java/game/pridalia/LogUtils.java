/*
 * Every one-argument method logs through LogUtil.e, including debug; only the two tagged methods
 * use LogUtil.d.
 */
package game.pridalia;

import com.valvavo.android.answer.utils.LogUtil;

/**
 * Other spellings of the app's log, handed on to LogUtil.
 */
public class LogUtils {
    public static void log(String msg) {
        LogUtil.e(msg);
    }

    public static void print(String msg) {
        LogUtil.e(msg);
    }

    public static void debug(String msg) {
        LogUtil.e(msg);
    }

    public static void debug(String tag, String msg) {
        LogUtil.d(tag, msg);
    }

    public static void d(String tag, String msg) {
        LogUtil.d(tag, msg);
    }
}
