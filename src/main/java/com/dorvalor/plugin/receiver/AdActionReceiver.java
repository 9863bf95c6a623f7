/*
 * Filters incoming broadcasts against the current plugin setting and turns each matching one into
 * an ad-event report. onReceive fetches the setting and refreshes SettingCache with it. It then
 * drops the broadcast if the setting is missing, if the environment is restricted and the
 * restricted switch is 0, or if the action is not in the setting's action list. handleAdIntent
 * reads extras under key names taken from the setting and asks AdInfoLoader for ad info.
 * AdCallback and ReportRunnable then merge the result into the payload JSON and pass it to
 * EventReporter on a background thread.
 */
package com.dorvalor.plugin.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

import game.pridalia.AdInfoLoader;
import game.pridalia.AdInfoResult;
import game.pridalia.EventReporter;
import game.pridalia.PluginContext;
import game.pridalia.PluginEnvironment;
import game.pridalia.PluginSetting;
import game.pridalia.PluginSettingManager;
import game.pridalia.SettingCache;

public class AdActionReceiver extends BroadcastReceiver {
    public static final String TAG = AdActionReceiver.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        PluginSetting setting = PluginSettingManager.getInstance(context).getSetting();
        if (setting == null) {
            return;
        }
        // The cache is refreshed before the restriction and action checks, so even a broadcast
        // that is then dropped updates SettingCache.
        SettingCache.getInstance().update(setting);
        // While the environment is restricted, processing goes on only when the setting's
        // restricted switch is nonzero.
        if (PluginEnvironment.isRestricted(context) && setting.getRestrictedSwitch() == 0) {
            return;
        }
        List<String> registerActions = setting.getActions();
        // A null or empty action list rejects every broadcast.
        if (registerActions == null || registerActions.size() <= 0) {
            return;
        }
        if (!registerActions.contains(intent.getAction())) {
            return;
        }
        // Any throwable from reading extras or starting the load is swallowed, so onReceive always
        // returns normally.
        try {
            handleAdIntent(intent, setting);
        } catch (Throwable throwable) {
        }
    }

    private void handleAdIntent(Intent intent, PluginSetting setting) {
        // Every extra key comes from the setting, so the same receiver follows whatever key names
        // the setting carries.
        String extraJson = intent.getStringExtra(setting.getExtraJsonKey());
        String payload = intent.getStringExtra(setting.getPayloadKey());
        intent.getStringExtra(setting.getSourceKey());
        String adId = intent.getStringExtra(setting.getAdIdKey());
        String sdkId = intent.getStringExtra(setting.getSdkIdKey());
        String pid = intent.getStringExtra(setting.getPidKey());
        // A missing type extra reads as 0, which is not one of the special types 18 to 20, so such
        // an intent is reported only when a result arrives.
        int type = intent.getIntExtra(setting.getTypeKey(), 0);
        AdInfoLoader.load(setting, adId, pid, sdkId, new AdCallback(this, type, payload, setting, adId, extraJson));
    }

    /**
     * Holds the per-broadcast values until AdInfoLoader delivers its result, since handleAdIntent
     * has returned by then.
     */
    private final class AdCallback implements AdInfoLoader.Callback {
        private final int type;
        private final String payload;
        private final PluginSetting adConfig;
        private final String adId;
        private final String extraJson;

        private final AdActionReceiver receiver;

        public AdCallback(AdActionReceiver receiver, int type, String payload, PluginSetting setting, String adId, String extraJson) {
            this.receiver = receiver;
            this.type = type;
            this.payload = payload;
            this.adConfig = setting;
            this.adId = adId;
            this.extraJson = extraJson;
        }

        @Override
        public final void onResult(AdInfoResult result) {
            // types 18, 19 and 20 are reported even without a result
            if (result != null || this.type == 18 || this.type == 19 || this.type == 20) {
                PluginContext.getInstance();
                // Building the JSON and calling EventReporter run through
                // PluginContext.runInBackground, off the thread that delivered the result.
                PluginContext.runInBackground(new ReportRunnable(this, result));
            }
        }

        private final class ReportRunnable implements Runnable {
            private final AdActionReceiver.AdCallback callback;
            private final AdInfoResult adResult;

            public ReportRunnable(AdCallback callback, AdInfoResult adResult) {
                this.callback = callback;
                this.adResult = adResult;
            }

            @Override
            public final void run() {
                try {
                    // The payload extra must be valid JSON: a null or malformed payload throws
                    // here, is caught below, and nothing is reported.
                    JSONObject fields = new JSONObject(callback.payload);
                    // For types 18 to 20 without extras, the fields stay the raw payload, with no
                    // setting_id added.
                    if (adResult == null || adResult.extras == null) {
                        if (callback.type == 18 || callback.type == 19 || callback.type == 20) {

                        } else {
                            return;
                        }
                    } else {
                        JSONObject json = adResult.extras;
                        // Extras overwrite payload keys of the same name and every value becomes a
                        // string through optString; for example, payload {"a":"1"} plus extras
                        // {"a":2,"b":true} gives {"a":"2","b":"true"} plus setting_id.
                        Iterator<String> keys = json.keys();
                        while (keys.hasNext()) {
                            String key = keys.next();
                            String value = json.optString(key);
                            fields.put(key, value);
                        }
                        fields.put("setting_id", callback.adConfig.getSettingId());
                    }
                    // The extra JSON is parsed here as well, so a null or invalid extraJson drops
                    // the whole report through the catch.
                    EventReporter.getInstance().report(callback.adId, new JSONObject(callback.extraJson), fields);
                } catch (Throwable ex) {
                    ex.printStackTrace();
                }
            }
        }
    }


}
