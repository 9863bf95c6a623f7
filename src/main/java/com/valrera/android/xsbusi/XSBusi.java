package com.valrera.android.xsbusi;

import android.content.Context;

import game.pridalia.ConfigProvider;
import game.pridalia.LuckDrawManager;
import game.pridalia.RedPacketConfigManager;
import game.pridalia.RedPacketManager;

/**
 * The business SDK's hold on the app: the context its services show toasts with. Its start
 * fetches the configs the reward side reads (switches, red packets, luck draw).
 */
public class XSBusi {
    public static Context context;

    public static void init(Context appContext) {
        // Set before the services are made, so their constructors can already read it.
        context = appContext;
        // Only the creation matters here: each service is made once, at start, and the results are
        // dropped.
        ServiceManager.getService(ConfigProvider.class);
        ServiceManager.getService(RedPacketManager.class);
        ServiceManager.getService(RedPacketConfigManager.class);
        ServiceManager.getService(LuckDrawManager.class);
    }
}
