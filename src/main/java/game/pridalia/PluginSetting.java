package game.pridalia;

import java.util.List;

/**
 * The plugin setting, read from the data of the config broadcast (JSON with these field names):
 * the ad actions it reports, the intent extra keys those broadcasts carry their values under,
 * whether it also reports in a restricted environment, and its id.
 */
public class PluginSetting {
    /**
     * Gson fills these from the setting JSON. A field missing there stays null, and
     * restrictedSwitch stays 0.
     */
    private String settingId;
    private List<String> actions;
    private int restrictedSwitch;
    /**
     * Each *Key field holds the name of the intent extra a broadcast carries that value under, not
     * the value itself.
     */
    private String extraJsonKey;
    private String payloadKey;
    private String sourceKey;
    private String adIdKey;
    private String sdkIdKey;
    private String pidKey;
    private String typeKey;

    public String getSettingId() {
        return settingId;
    }

    public List<String> getActions() {
        return actions;
    }

    public int getRestrictedSwitch() {
        return restrictedSwitch;
    }

    public String getExtraJsonKey() {
        return extraJsonKey;
    }

    public String getPayloadKey() {
        return payloadKey;
    }

    public String getSourceKey() {
        return sourceKey;
    }

    public String getAdIdKey() {
        return adIdKey;
    }

    public String getSdkIdKey() {
        return sdkIdKey;
    }

    public String getPidKey() {
        return pidKey;
    }

    public String getTypeKey() {
        return typeKey;
    }
}
