/*
 * Holds the three URLs carried by an ad source entry's bas object: a callback URL, a click URL and
 * an image URL.
 */
package com.calroza.jhadsdk.common.net.response;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class BasBean implements Serializable {

    @SerializedName("callBackUrl")
    private String callBackUrl;
    @SerializedName("clickUrl")
    private String clickUrl;
    @SerializedName("imgUrl")
    private String imgUrl;

    /**
     * Each getter returns an empty string for a missing URL, so callers can test with isEmpty()
     * alone and never get null.
     */
    public String getCallBackUrl() {
        return callBackUrl == null ? "" : callBackUrl;
    }

    public String getClickUrl() {
        return clickUrl == null ? "" : clickUrl;
    }

    public String getImgUrl() {
        return imgUrl == null ? "" : imgUrl;
    }

    public void setCallBackUrl(String callBackUrl) {
        this.callBackUrl = callBackUrl;
    }

    public void setClickUrl(String clickUrl) {
        this.clickUrl = clickUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
