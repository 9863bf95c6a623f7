/*
 * Carries what one ad network reports about an ad material: its platform, app and package names,
 * cover, material and landing-page URLs, description, eCPM and placement id. It has getters only
 * and no checks, so any field can be null.
 */
package com.calroza.jhadsdk.common.net.request;

/**
 * What an ad network tells about one ad material, as JHAdReportMaterialModel reports it.
 */
public class MaterialRequest {
    private String platformType;
    private String app_name;
    private String package_name;
    private String coverUrl;
    private String materialUrl;
    private String adDescription;
    private String h5Url;
    /**
     * The eCPM is kept as text, so a caller must parse it before comparing or summing values.
     */
    private String ecpm;
    private String adPosId;

    public String getPlatformType() {
        return platformType;
    }

    public String getApp_name() {
        return app_name;
    }

    public String getPackage_name() {
        return package_name;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getMaterialUrl() {
        return materialUrl;
    }

    public String getAdDescription() {
        return adDescription;
    }

    public String getH5Url() {
        return h5Url;
    }

    public String getEcpm() {
        return ecpm;
    }

    public String getAdPosId() {
        return adPosId;
    }
}
