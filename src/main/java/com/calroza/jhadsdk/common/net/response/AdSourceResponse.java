/*
 * Wraps one server reply: a result code, a message and the payload as a raw string, each getter
 * mapping null to a default.
 */
package com.calroza.jhadsdk.common.net.response;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class AdSourceResponse implements Serializable {

    @SerializedName("data")
    private String  data;
    @SerializedName("msg")
    private String  msg;
    @SerializedName("resCode")
    private Integer resCode;

    public String getData() {
        return data == null ? "" : data;
    }

    public String getMsg() {
        return msg == null ? "" : msg;
    }

    /**
     * A missing code reads as -1 rather than null, so callers can compare it with an int directly.
     */
    public Integer getResCode() {
        return resCode == null ? -1 : resCode;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setResCode(Integer resCode) {
        this.resCode = resCode;
    }
}
