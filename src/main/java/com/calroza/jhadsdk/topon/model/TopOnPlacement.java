package com.calroza.jhadsdk.topon.model;

/**
 * A TopOn placement: the id the SDK loads and the kind of ad it serves.
 */
public class TopOnPlacement {
    /**
     * Both values are fixed in the constructor and never change.
     */
    private final String placementId;
    /**
     * Copied from the source as given; no value is checked here.
     */
    private final String sourceType;

    public TopOnPlacement(String placementId, String sourceType) {
        this.placementId = placementId;
        this.sourceType = sourceType;
    }

    public String getPlacementId() {
        return placementId;
    }

    public String getSourceType() {
        return sourceType;
    }
}
