package com.calroza.jhadsdk.topon;

import com.calroza.jhadsdk.acs.AdSourceManager;
import com.calroza.jhadsdk.acs.model.SourceInfo;
import com.calroza.jhadsdk.topon.model.TopOnPlacement;

/**
 * Resolves a location code to its TopOn placement: the source's unitId, when the source of that
 * code is served by TopOn (platformType "topon").
 */
public class TopOnManager {
    public static final String PLATFORM = "topon";

    public static TopOnPlacement getTopOnPlacement(String locationCode) {
        SourceInfo info = AdSourceManager.getAdSourceInfoByLocationCode(locationCode);
        // Null for an unknown code or a source on another platform. The platform match is
        // case-sensitive.
        if (info == null || !PLATFORM.equals(info.getPlatformType())) {
            return null;
        }
        // The placement id is the source's unitId, not the location code.
        return new TopOnPlacement(info.getUnitId(), info.getSourceType());
    }
}
