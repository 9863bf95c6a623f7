package game.pridalia;

import com.valvavo.android.answer.utils.LogUtil;

/**
 * Analytics stand-in: the events the pages report are written to the app's log.
 */
public class EventTracker {
    private static final EventTracker INSTANCE = new EventTracker();

    public static EventTracker getInstance() {
        return INSTANCE;
    }

    public static void onEvent(String event) {
        LogUtil.d("EventTracker", event);
    }

    public void onEvent(String page, String event, String key) {
        LogUtil.d("EventTracker", page + "/" + event + "/" + key);
    }

    public void track(String event) {
        onEvent(event);
    }
}
