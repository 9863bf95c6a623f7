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
        PluginSetting s = PluginSettingManager.getInstance(context).getSetting();
        if (s == null) {
            return;
        }
        SettingCache.getInstance().update(s);
        if (PluginEnvironment.isRestricted(context) && s.getRestrictedSwitch() == 0) {
            return;
        }
        List<String> registerActions = s.getActions();
        if (registerActions == null || registerActions.size() <= 0) {
            return;
        }
        if (!registerActions.contains(intent.getAction())) {
            return;
        }
        try {
            handleAdIntent(intent, s);
        } catch (Throwable throwable) {
        }
    }

    private void handleAdIntent(Intent intent, PluginSetting s) {
        String extraJson = intent.getStringExtra(s.getExtraJsonKey());
        String payload = intent.getStringExtra(s.getPayloadKey());
        intent.getStringExtra(s.getSourceKey());
        String adId = intent.getStringExtra(s.getAdIdKey());
        String sdkId = intent.getStringExtra(s.getSdkIdKey());
        String pid = intent.getStringExtra(s.getPidKey());
        int type = intent.getIntExtra(s.getTypeKey(), 0);
        AdInfoLoader.load(s, adId, pid, sdkId, new AdCallback(this, type, payload, s, adId, extraJson));
    }

    private final class AdCallback implements AdInfoLoader.Callback {
        private final int type;
        private final String payload;
        private final PluginSetting adConfig;
        private final String adId;
        private final String extraJson;

        private final AdActionReceiver receiver;

        public AdCallback(AdActionReceiver receiver, int type, String payload, PluginSetting s, String adId, String extraJson) {
            this.receiver = receiver;
            this.type = type;
            this.payload = payload;
            this.adConfig = s;
            this.adId = adId;
            this.extraJson = extraJson;
        }

        @Override
        public final void onResult(AdInfoResult result) {
            // types 18, 19 and 20 are reported even without a result
            if (result != null || this.type == 18 || this.type == 19 || this.type == 20) {
                PluginContext.getInstance();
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
                    JSONObject fields = new JSONObject(callback.payload);
                    if (adResult == null || adResult.extras == null) {
                        if (callback.type == 18 || callback.type == 19 || callback.type == 20) {

                        } else {
                            return;
                        }
                    } else {
                        JSONObject json = adResult.extras;
                        Iterator<String> keys = json.keys();
                        while (keys.hasNext()) {
                            String key = keys.next();
                            String value = json.optString(key);
                            fields.put(key, value);
                        }
                        fields.put("setting_id", callback.adConfig.getSettingId());
                    }
                    EventReporter.getInstance().report(callback.adId, new JSONObject(callback.extraJson), fields);
                } catch (Throwable ex) {
                    ex.printStackTrace();
                }
            }
        }
    }


}
