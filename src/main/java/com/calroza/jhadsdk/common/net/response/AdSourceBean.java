/*
 * Holds parsed ad-source configuration: a list of SourceInfoListBean entries plus a target
 * attribute map for the whole set. Each entry carries identifiers, platform and style strings, and
 * an optional BasBean of URLs. A few of its fields have no @SerializedName (requested size, show
 * count, location code, its own target map). Most string getters replace null with an empty
 * string, but getId falls back to "-1", and getSourceInfoList, getBas and getAdLocationCode return
 * what is stored, null included. Both classes implement Serializable, so a bean can be passed
 * where Java serialization is used.
 */
package com.calroza.jhadsdk.common.net.response;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.annotations.SerializedName;

public class AdSourceBean implements Serializable {

    @SerializedName("sourceInfoList")
    private List<SourceInfoListBean> sourceInfoList;
    @SerializedName("target")
    private Map<String, Object>      target;

    /**
     * Returns the stored list as it is, so callers must handle null when no list was set.
     */
    public List<SourceInfoListBean> getSourceInfoList() {
        return sourceInfoList;
    }

    public Map<String, Object> getTarget() {
        // A null field gives a new map on every call, so entries added to that result are lost;
        // call setTarget to keep them.
        return target == null ? new HashMap<>() : target;
    }

    public void setSourceInfoList(List<SourceInfoListBean> sourceInfoList) {
        this.sourceInfoList = sourceInfoList;
    }

    public void setTarget(Map<String, Object> target) {
        this.target = target;
    }

    public static class SourceInfoListBean implements Serializable {

        @SerializedName("appId")
        private String  appId;
        @SerializedName("appName")
        private String  appName;
        @SerializedName("bas")
        private BasBean bas;
        @SerializedName("codeId")
        private String  codeId;
        @SerializedName("customUrl")
        private String  customUrl;
        @SerializedName("drawType")
        private String  drawType;
        @SerializedName("id")
        private String  id;
        @SerializedName("interstitialType")
        private String  interstitialType;
        @SerializedName("platformType")
        private String  platformType;
        /**
         * Both sizes start at -1, which is the value read back until a setter stores a real width
         * or height.
         */
        private int     requireAdWidth  = -1;//需要广告的宽度
        private int     requireAdHeight = -1;//需要广告的高度
        @SerializedName("sourceType")
        private String  sourceType;
        @SerializedName("subStyle")
        private String  subStyle;
        private Map<String, Object> target;//广告位的属性集合
        @SerializedName("unitId")
        private String  unitId;
        /**
         * Starts at 0 and nothing in this class changes it; any counting is done by callers
         * through setShowCount.
         */
        private int showCount;//用于记录当前广告展示次数
        private String  adLocationCode;
        /**
         * A primitive, so it reads false whenever no value was set.
         */
        @SerializedName("unlock")
        private boolean unlock;

        public String getAdLocationCode() {
            // Returns null, not an empty string, when unset, unlike the neighbouring getters.
            return adLocationCode;
        }

        public String getAppId() {
            return appId == null ? "" : appId;
        }

        public String getAppName() {
            return appName == null ? "" : appName;
        }

        public BasBean getBas() {
            // May return null when the entry has no bas object, so check before calling its
            // getters.
            return bas;
        }

        public String getCodeId() {
            return codeId == null ? "" : codeId;
        }

        public String getCustomUrl() {
            return customUrl == null ? "" : customUrl;
        }

        public String getDrawType() {
            return drawType == null ? "" : drawType;
        }

        public String getId() {
            // A missing id reads as "-1" instead of an empty string.
            return id == null ? "-1" : id;
        }

        public String getInterstitialType() {
            return interstitialType == null ? "" : interstitialType;
        }

        public String getPlatformType() {
            return platformType == null ? "" : platformType;
        }

        public int getRequireAdHeight() {
            return requireAdHeight;
        }

        public int getRequireAdWidth() {
            return requireAdWidth;
        }

        public int getShowCount() {
            return showCount;
        }

        public String getSourceType() {
            return sourceType == null ? "" : sourceType;
        }

        public String getSubStyle() {
            return subStyle == null ? "" : subStyle;
        }

        public Map<String, Object> getTarget() {
            // Same rule as the outer getTarget: a null field gives a fresh, unsaved map each call.
            return target == null ? new HashMap<>() : target;
        }

        public String getUnitId() {
            return unitId == null ? "" : unitId;
        }

        public boolean isUnlock() {
            return unlock;
        }

        public void setAdLocationCode(String adLocationCode) {
            this.adLocationCode = adLocationCode;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public void setAppName(String appName) {
            this.appName = appName;
        }

        public void setBas(BasBean bas) {
            this.bas = bas;
        }

        public void setCodeId(String codeId) {
            this.codeId = codeId;
        }

        public void setCustomUrl(String customUrl) {
            this.customUrl = customUrl;
        }

        public void setDrawType(String drawType) {
            this.drawType = drawType;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setInterstitialType(String interstitialType) {
            this.interstitialType = interstitialType;
        }

        public void setPlatformType(String platformType) {
            this.platformType = platformType;
        }

        public void setRequireAdHeight(int requireAdHeight) {
            this.requireAdHeight = requireAdHeight;
        }

        public void setRequireAdWidth(int requireAdWidth) {
            this.requireAdWidth = requireAdWidth;
        }

        public void setShowCount(int showCount) {
            this.showCount = showCount;
        }

        public void setSourceType(String sourceType) {
            this.sourceType = sourceType;
        }

        public void setSubStyle(String subStyle) {
            this.subStyle = subStyle;
        }

        public void setTarget(Map<String, Object> target) {
            this.target = target;
        }

        public void setUnitId(String unitId) {
            this.unitId = unitId;
        }

        public void setUnlock(boolean unlock) {
            this.unlock = unlock;
        }
    }
}
