/*
 * Holds the fields every request body shares: app name, login token, version code and name, OS
 * name and version, distribution channel, device brand and model, an empty equipment id, and the
 * creation time in seconds. Every value is fixed when the object is built, and only getters are
 * exposed. Subclasses add their own fields, and Gson serialises inherited and subclass fields
 * together into one JSON body.
 */
package com.valvavo.android.answer.net;

import android.os.Build;

public abstract class BaseRequest {
    /**
     * 系统标识
     */
    private String sysname = "pridalia";
    /**
     * （登录）态码
     */
    private String token = "";
    /**
     * 版本号
     */
    private int vc = 106;
    /**
     * 版本名称
     */
    private String vn = "1.0.6";
    /**
     * 系统描述
     */
    private String os = "Android";
    /**
     * 系统版本
     */

    private String osversion = os + Build.VERSION.RELEASE;
    /**
     * 渠道
     */
    private String channel = "huawei";
    /**
     * Holds the same channel value as channel and is sent as its own JSON key.
     */
    private String acs_channel = "huawei";

    /**
     * 设备品牌
     */
    private String mobilebrand = Build.BRAND;
    /**
     * 设备型号
     */
    private String mobilemodel = Build.MODEL;

    /**
     * Captured once at construction and divided by 1000 with integer division, so milliseconds are
     * truncated. For example, 12,345 ms becomes 12.
     */
    private long optime = System.currentTimeMillis()/1000;

    /**
     * Empty by default, and no setter exists here to change it.
     */
    private String equipmentid = "";


    public String getAcs_channel() {
        return acs_channel;
    }

    public String getChannel() {
        return channel;
    }

    public String getEquipmentid() {
        return equipmentid;
    }

    public String getMobilebrand() {
        return mobilebrand;
    }

    public String getMobilemodel() {
        return mobilemodel;
    }

    public long getOptime() {
        return optime;
    }

    public String getOs() {
        return os;
    }

    public String getOsversion() {
        return osversion;
    }

    public String getSysname() {
        return sysname;
    }

    public String getToken() {
        return token;
    }

    public int getVc() {
        return vc;
    }

    public String getVn() {
        return vn;
    }
}
