/*
 * Single shared holder of the latest plugin setting; the volatile field makes an update from one
 * thread visible to reads on others.
 */
package game.pridalia;

/**
 * The plugin setting last acted on.
 */
public class SettingCache {
    private static final SettingCache INSTANCE = new SettingCache();
    private volatile PluginSetting setting;

    public static SettingCache getInstance() {
        return INSTANCE;
    }

    public void update(PluginSetting setting) {
        this.setting = setting;
    }
}
