package game.pridalia;

import com.valvavo.android.answer.utils.LogUtil;

/**
 * Stand-in for the analytics service the pages report to: each event is written to the app's log.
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
