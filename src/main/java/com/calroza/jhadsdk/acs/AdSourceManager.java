package com.calroza.jhadsdk.acs;

import com.calroza.jhadsdk.acs.model.SourceInfo;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.android.common.utils.GsonUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * The ad sources of the local ad config, by location code.
 */
public class AdSourceManager {
    private static final Map<String, SourceInfo> SOURCES = new HashMap<>();

    /**
     * Reads an AdSourceBean JSON ({"sourceInfoList":[...]}); each entry is kept under its codeId.
     */
    public static synchronized void setAdSources(String json) {
        // Replaces rather than merges: a source missing from the new JSON is gone after this call.
        SOURCES.clear();
        // The map is already cleared, so JSON without a sourceInfoList array throws and leaves no
        // sources at all.
        for (JsonElement e : JsonParser.parseString(json).getAsJsonObject().getAsJsonArray("sourceInfoList")) {
            SourceInfo info = GsonUtils.get().fromJson(e, SourceInfo.class);
            // The location code is the codeId, so both names find the same entry.
            info.setAdLocationCode(info.getCodeId());
            // With a repeated codeId, the later entry overwrites the earlier one.
            SOURCES.put(info.getCodeId(), info);
        }
    }

    public static synchronized SourceInfo getAdSourceInfoByLocationCode(String locationCode) {
        return SOURCES.get(locationCode);
    }

    /** The source whose unitId (the ad network's placement id) is unitId. */
    public static synchronized SourceInfo getAdSourceInfoByUnitId(String unitId) {
        for (SourceInfo info : SOURCES.values()) {
            // Each stored source needs a non-null unitId. If two sources share a unitId, the
            // HashMap's iteration decides which is returned, in no fixed order.
            if (info.getUnitId().equals(unitId)) {
                return info;
            }
        }
        return null;
    }
}
