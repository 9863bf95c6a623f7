package com.calroza.jhadsdk.core;

import android.content.Context;

import com.calroza.jhadsdk.acs.AdSourceManager;
import com.calroza.jhadsdk.common.utils.JHLogUtils;
import com.calroza.jhadsdk.common.utils.JHMMKVUtils;
import com.tencent.mmkv.MMKV;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Entry of the ad SDK: sets up the key-value store its utilities read, and loads the local ad
 * config from the app's assets.
 */
public class JHADSdk {

    /**
     * Must run before any MMKV.defaultMMKV() call, including the save in initLocalBaseInfo.
     */
    public static void initMMKV(Context context) {
        MMKV.initialize(context);
    }

    /** The ad sources (AdSourceBean JSON) that the TopOn wrappers resolve location codes with. */
    public static void initLocalAdSource(Context context, String assetName) {
        String json = readAsset(context, assetName);
        // A missing asset keeps the sources already loaded; a readable one replaces them all.
        if (json != null) {
            AdSourceManager.setAdSources(json);
        }
    }

    /** The base info that reports carry as their common block. */
    public static void initLocalBaseInfo(Context context, String assetName) {
        String json = readAsset(context, assetName);
        // A missing asset leaves any earlier saved base info in place.
        if (json != null) {
            JHMMKVUtils.saveBaseInfo(json);
        }
    }

    private static String readAsset(Context context, String assetName) {
        try (InputStream in = context.getAssets().open(assetName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            // The loop stops when read returns -1 (or 0).
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            // Always decodes the asset as UTF-8.
            return out.toString("UTF-8");
        } catch (IOException e) {
            JHLogUtils.e("JHADSdk", "no local config " + assetName + ": " + e);
            return null;
        }
    }
}
