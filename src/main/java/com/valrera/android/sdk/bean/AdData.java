package com.valrera.android.sdk.bean;

/**
 * One ad request: its id and source (the caller's slot), its type ("reward_video", "full_video",
 * "interstitial", "fakefull"), whether it pays a red packet, skips the cooldown, and what the
 * played ad reported back (its source id, whether it was skipped).
 */
public class AdData {
    private String id;
    private String source;
    private String type;
    private boolean redPacket;
    /**
     * When true, the cooldown is skipped.
     */
    private boolean cdIgnor;
    /**
     * Filled from the played ad, not by the caller.
     */
    private String adSourceId;
    private boolean jumpAd;

    public void setId(String id) {
        this.id = id;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getType() {
        return type;
    }

    /**
     * Matched with equals against the literals in AdVideoHelper; any other spelling, such as
     * "reward_video2", gets no video slot.
     */
    public void setType(String type) {
        this.type = type;
    }

    public void setRedPacket(boolean redPacket) {
        this.redPacket = redPacket;
    }

    public boolean isCdIgnor() {
        return cdIgnor;
    }

    public void setCdIgnor(boolean cdIgnor) {
        this.cdIgnor = cdIgnor;
    }

    public String getAdSourceId() {
        return adSourceId;
    }

    public void setAdSourceId(String adSourceId) {
        this.adSourceId = adSourceId;
    }

    public void setJumpAd(boolean jumpAd) {
        this.jumpAd = jumpAd;
    }
}
