/*
 * Copies configuration carried by a broadcast into the PluginContext singleton, where other code
 * can read it.
 */
package com.dorvalor.plugin.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import game.pridalia.PluginContext;

public class ConfigReceiver extends BroadcastReceiver {
    public static final String TAG = ConfigReceiver.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            // The action value is read from the extra whose key is the intent's own action string.
            String action = intent.getStringExtra(intent.getAction());
            String data = intent.getStringExtra("data");
            String[] refuse = intent.getStringArrayExtra("denied");
            int area = intent.getIntExtra("area", 0);
            // Area (default 0), denied list (possibly null), action value and data are stored only
            // when both the action value and the data are non-empty.
            if (!TextUtils.isEmpty(action) && !TextUtils.isEmpty(data)) {
                PluginContext.getInstance().setArea(area);
                PluginContext.getInstance().setDenied(refuse);
                PluginContext.getInstance().setActionValue(action);
                PluginContext.getInstance().setData(data);
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }
}
