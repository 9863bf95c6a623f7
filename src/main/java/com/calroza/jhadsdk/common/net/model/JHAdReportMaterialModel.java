/*
 * Builds the report payload for one ad material: the static converter copies values out of a
 * MaterialRequest, attaches request-wide common info from JHMMKVUtils and fixes the material type
 * at 1. The camelCase fields carry the @SerializedName keys, while the snake_case getters and
 * setters are the Java-side access to them. Every getter swaps a null field for a default (an
 * empty string, "0" for price, 0 for type, a new empty map for common info), so Java readers never
 * see null. Code that reads the fields directly, as Gson does, still sees the nulls. The converter
 * leaves errMsg and materialDevelop unset.
 */
package com.calroza.jhadsdk.common.net.model;

import com.calroza.jhadsdk.common.net.request.MaterialRequest;
import com.calroza.jhadsdk.common.utils.JHMMKVUtils;
import com.calroza.jhadsdk.common.utils.JHUrlDecodeUtils;

import java.util.HashMap;
import java.util.Map;

import com.google.gson.annotations.SerializedName;

public class JHAdReportMaterialModel {
    @SerializedName("errMsg")
    private String          errMsg;

    @SerializedName("materialAppName")
    private String          materialAppName;

    @SerializedName("materialCodeId")
    private String          materialCodeId;

    @SerializedName("materialDevelop")
    private String          materialDevelop;

    @SerializedName("materialImageUrl")
    private String          materialImageUrl;

    @SerializedName("materialPackageName")
    private String          materialPackageName;

    @SerializedName("materialPage")
    private String          materialPage;

    @SerializedName("materialPrice")
    private String          materialPrice;

    @SerializedName("materialTitle")
    private String          materialTitle;

    @SerializedName("materialType")
    private Integer         materialType;

    @SerializedName("materialVideoUrl")
    private String          materialVideoUrl;

    @SerializedName("media")
    private String          media;

    /**
     * Starts as an empty map, so a model built with the no-argument constructor already has a map
     * to hold common info; setCommonInfo replaces it outright, including with null.
     */
    private Map<String, Object> commonInfo = new HashMap<>();

    /**
     * Requires a non-null request, because the request is first dereferenced after common info has
     * already been fetched. Each value is copied as returned, so a null in the request stays null
     * here and only the getters substitute defaults; for example, a null ecpm makes
     * getMaterial_price() return "0".
     */
    public static JHAdReportMaterialModel convertToJHAdReportMaterialModel(MaterialRequest materialRequest) {
        JHAdReportMaterialModel materialModel = new JHAdReportMaterialModel();
        materialModel.setCommonInfo(JHMMKVUtils.getReqCommonInfo());
        materialModel.setMedia(materialRequest.getPlatformType());
        materialModel.setMaterial_app_name(materialRequest.getApp_name());
        materialModel.setMaterial_package_name(materialRequest.getPackage_name());
        // The type does not come from the request; every converted model reports 1.
        materialModel.setMaterial_type(1);
        // Only the three URL-like values (cover, material, H5 page) go through unicodeToString;
        // app name, package, title, price and code id are copied unchanged.
        materialModel.setMaterial_image_url(JHUrlDecodeUtils.unicodeToString(materialRequest.getCoverUrl()));
        materialModel.setMaterial_video_url(JHUrlDecodeUtils.unicodeToString(materialRequest.getMaterialUrl()));
        materialModel.setMaterial_title(materialRequest.getAdDescription());
        materialModel.setMaterial_page(JHUrlDecodeUtils.unicodeToString(materialRequest.getH5Url()));
        // The price comes from the request's ecpm, and the code id on the next line comes from its
        // ad position id.
        materialModel.setMaterial_price(materialRequest.getEcpm());
        materialModel.setMaterial_code_id(materialRequest.getAdPosId());
        return materialModel;
    }

    public Map<String, Object> getCommonInfo() {
        // A null field yields a new HashMap on each call, so entries put into that returned map
        // are not kept. Only a non-null field is returned by reference and can be changed through
        // the result.
        return commonInfo == null ? new HashMap<>() : commonInfo;
    }

    public String getErr_msg() {
        return errMsg == null ? "" : errMsg;
    }

    public String getMaterial_app_name() {
        return materialAppName == null ? "" : materialAppName;
    }

    public String getMaterial_code_id() {
        return materialCodeId == null ? "" : materialCodeId;
    }

    public String getMaterial_develop() {
        return materialDevelop == null ? "" : materialDevelop;
    }

    public String getMaterial_image_url() {
        return materialImageUrl == null ? "" : materialImageUrl;
    }

    public String getMaterial_package_name() {
        return materialPackageName == null ? "" : materialPackageName;
    }

    public String getMaterial_page() {
        return materialPage == null ? "" : materialPage;
    }

    public String getMaterial_price() {
        // Unlike the other string getters, a missing price reads as "0" rather than empty, so it
        // still reads as a number.
        return materialPrice == null ? "0" : materialPrice;
    }

    public String getMaterial_title() {
        return materialTitle == null ? "" : materialTitle;
    }

    public Integer getMaterial_type() {
        // A null type gives 0, so callers that assign the result to an int get no
        // NullPointerException from unboxing.
        return materialType == null ? 0 : materialType;
    }

    public String getMaterial_video_url() {
        return materialVideoUrl == null ? "" : materialVideoUrl;
    }

    public String getMedia() {
        return media == null ? "" : media;
    }

    public void setCommonInfo(Map<String, Object> commonInfo) {
        this.commonInfo = commonInfo;
    }

    public void setErr_msg(String err_msg) {
        this.errMsg = err_msg;
    }

    public void setMaterial_app_name(String material_app_name) {
        this.materialAppName = material_app_name;
    }

    public void setMaterial_code_id(String material_code_id) {
        this.materialCodeId = material_code_id;
    }

    public void setMaterial_develop(String material_develop) {
        this.materialDevelop = material_develop;
    }

    public void setMaterial_image_url(String material_image_url) {
        this.materialImageUrl = material_image_url;
    }

    public void setMaterial_package_name(String material_package_name) {
        this.materialPackageName = material_package_name;
    }

    public void setMaterial_page(String material_page) {
        this.materialPage = material_page;
    }

    public void setMaterial_price(String material_price) {
        this.materialPrice = material_price;
    }

    public void setMaterial_title(String material_title) {
        this.materialTitle = material_title;
    }

    public void setMaterial_type(Integer material_type) {
        this.materialType = material_type;
    }

    public void setMaterial_video_url(String material_video_url) {
        this.materialVideoUrl = material_video_url;
    }

    public void setMedia(String media) {
        this.media = media;
    }

    @Override
    public String toString() {
        // Reads through the getters, so null fields print as their defaults; price, media and
        // common info are not included.
        return "HookMaterialModel{" +
                "err_msg='" + getErr_msg() + '\'' +
                ", material_app_name='" + getMaterial_app_name() + '\'' +
                ", material_package_name='" + getMaterial_package_name() + '\'' +
                ", material_type=" + getMaterial_type() +
                ", material_image_url='" + getMaterial_image_url() + '\'' +
                ", material_video_url='" + getMaterial_video_url() + '\'' +
                ", material_title='" + getMaterial_title() + '\'' +
                ", material_develop='" + getMaterial_develop() + '\'' +
                ", material_page='" + getMaterial_page() + '\'' +
                ", material_code_id='" + getMaterial_code_id() + '\'' +
                '}';
    }

}
