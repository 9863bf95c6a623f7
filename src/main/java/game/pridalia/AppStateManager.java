package game.pridalia;

/**
 * Whether this process went through the splash: -1 until SplashActivity starts, so a screen
 * that the system restores in a fresh process sends the user back through the splash.
 */
public class AppStateManager {
    private static final AppStateManager INSTANCE = new AppStateManager();
    /**
     * Being static, this lives as long as the process and starts at -1 in every new one.
     */
    private int state = -1;

    public static AppStateManager getInstance() {
        return INSTANCE;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
