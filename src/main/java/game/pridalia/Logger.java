package game.pridalia;

import com.valvavo.android.answer.utils.LogUtil;

/**
 * Another name of the app's log, handed on to LogUtil.
 */
public class Logger {
    /**
     * Logs at error level through LogUtil's one-argument form.
     */
    public static void e(String msg) {
        LogUtil.e(msg);
    }
}
