package com.calroza.jhadsdk.common.utils;

import com.android.common.utils.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.tencent.mmkv.MMKV;

import java.util.HashMap;
import java.util.Map;

/**
 * The ad SDK's stored values: the base info (jh_base_info.json) that every report carries as its
 * common block.
 */
public class JHMMKVUtils {
    private static final String KEY_BASE_INFO = "JH_BASE_INFO";

    public static void saveBaseInfo(String json) {
        // The text is stored unchecked, so malformed JSON only fails later, in getReqCommonInfo.
        MMKV.defaultMMKV().encode(KEY_BASE_INFO, json);
    }

    public static Map<String, Object> getReqCommonInfo() {
        // When nothing is stored, "{}" gives an empty map. Gson returns JSON numbers as Double in
        // an Object map.
        Map<String, Object> info = GsonUtils.get().fromJson(MMKV.defaultMMKV().decodeString(KEY_BASE_INFO, "{}"),
                new TypeToken<HashMap<String, Object>>() { }.getType());
        // Each call builds a new mutable map, so callers may change it freely.
        return info == null ? new HashMap<String, Object>() : info;
    }
}
