package game.pridalia;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * What the plugin's config broadcast (ConfigReceiver) handed over: the area, the denied list, the
 * value of its action and the setting data; and the one background thread its reports run on.
 */
public class PluginContext {
    private static final PluginContext INSTANCE = new PluginContext();
    /**
     * A single thread, so background reports run one at a time in the order they were submitted.
     */
    private static final ExecutorService BACKGROUND = Executors.newSingleThreadExecutor();
    private int area;
    private String[] denied;
    private String actionValue;
    private String data;

    public static PluginContext getInstance() {
        return INSTANCE;
    }

    public static void runInBackground(Runnable runnable) {
        BACKGROUND.execute(runnable);
    }

    /**
     * Every field is read and written under this object's lock, so a value set on the broadcast
     * thread is seen by readers on other threads.
     */
    public synchronized void setArea(int area) {
        this.area = area;
    }

    public synchronized String[] getDenied() {
        return denied;
    }

    public synchronized void setDenied(String[] denied) {
        this.denied = denied;
    }

    public synchronized void setActionValue(String actionValue) {
        this.actionValue = actionValue;
    }

    public synchronized String getData() {
        return data;
    }

    public synchronized void setData(String data) {
        this.data = data;
    }
}
