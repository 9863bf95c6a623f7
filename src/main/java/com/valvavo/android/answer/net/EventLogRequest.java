package com.valvavo.android.answer.net;

/**
 * Request body for one analytics event. It adds log type, page, event, key, value, position and
 * stay time to the shared base fields. postEventLog fills it through the setters before Gson turns
 * it into JSON. Gson uses the field names as JSON keys.
 */
public class EventLogRequest extends BaseRequest{


    /**
     * mobile
     */
    private String  logtype;

    /**
     * 当前页面
     */
    private String   page;

    /**
     * 要请求的事件
     */
    private String   event;
    /**
     * 请求的key
     */
    private String  key;
    /**
     * 请求的value
     */
    private String   value;

    /**
     * Sent under the JSON key "postion" exactly as spelled, so renaming the field changes what the
     * server receives.
     */
    private String  postion;

    /**
     * Defaults to 0 when not set. postEventLog never sets it, so its events carry 0.
     */
    private int      staytime;

    public String getEvent() {
        return event;
    }

    public String getKey() {
        return key;
    }

    public String getLogtype() {
        return logtype;
    }

    public String getPage() {
        return page;
    }

    public String getPostion() {
        return postion;
    }

    public int getStaytime() {
        return staytime;
    }

    public String getValue() {
        return value;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setLogtype(String logtype) {
        this.logtype = logtype;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public void setPostion(String postion) {
        this.postion = postion;
    }

    public void setStaytime(int staytime) {
        this.staytime = staytime;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
