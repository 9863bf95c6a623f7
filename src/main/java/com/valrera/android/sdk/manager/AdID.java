package com.valrera.android.sdk.manager;

import java.util.HashMap;
import java.util.Map;

/**
 * The location codes of the app's ad slots, as the local ad config (jh_ad_source.json) names
 * them.
 */
public class AdID {
    /**
     * Filled once in the static block and only read after that.
     */
    private static final Map<String, String> CODES = new HashMap<>();

    static {
        CODES.put("reward_video", "1001");
        CODES.put("reward_video2", "1002");
        CODES.put("full_video", "1003");
        CODES.put("interstitial", "1004");
    }

    /**
     * Returns null for a key that is not listed.
     */
    public static String getAdID(String key) {
        return CODES.get(key);
    }
}
