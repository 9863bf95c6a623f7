/*
 * One shared instance, built when the class loads, stores the Application for code that has no
 * Context of its own.
 */
package game.pridalia;

import android.app.Application;

/**
 * Holds the Application that AppApplication.onCreate hands it.
 */
public class GlobalManager {
    private static final GlobalManager INSTANCE = new GlobalManager();
    private Application application;

    public static GlobalManager getInstance() {
        return INSTANCE;
    }

    public void init(Application application) {
        this.application = application;
    }

    /**
     * Returns null until init has run; a later init replaces the stored value.
     */
    public Application getApplication() {
        return application;
    }
}
