package game.pridalia;

import android.content.Context;
import android.text.TextUtils;

import com.android.common.utils.GsonUtils;
import com.google.gson.JsonParseException;

/**
 * The plugin setting that the last config broadcast handed over (PluginContext's data), or null
 * while none came or its data is no setting.
 */
public class PluginSettingManager {
    private static final PluginSettingManager INSTANCE = new PluginSettingManager();

    /**
     * The context is not used; the whole process shares one instance.
     */
    public static PluginSettingManager getInstance(Context context) {
        return INSTANCE;
    }

    /**
     * The data is parsed again on every call, so the result always follows the latest broadcast.
     * Malformed JSON gives null, not an exception.
     */
    public PluginSetting getSetting() {
        String data = PluginContext.getInstance().getData();
        if (TextUtils.isEmpty(data)) {
            return null;
        }
        try {
            return GsonUtils.get().fromJson(data, PluginSetting.class);
        } catch (JsonParseException e) {
            return null;
        }
    }
}
