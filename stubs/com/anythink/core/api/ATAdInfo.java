package com.anythink.core.api;

/**
 * Stand-in for the TopOn/AnyThink SDK (not rebuilt here): what a filled ad tells about itself.
 * The stand-in fills from no ad network, so its price is 0 and its source is the placement.
 */
public class ATAdInfo {
    private final String adsourceId;

    public ATAdInfo(String adsourceId) {
        this.adsourceId = adsourceId;
    }

    /**
     * Always 0 here; the SDK gives the filled ad's eCPM.
     */
    public double getEcpm() {
        return 0;
    }

    public String getAdsourceId() {
        return adsourceId;
    }
}
