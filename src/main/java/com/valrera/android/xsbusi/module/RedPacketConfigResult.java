package com.valrera.android.xsbusi.module;

/** What asking for a reward ends with: code 0 and the config offered, or an error. */
public class RedPacketConfigResult {
    public int code;
    public String msg;
    /**
     * Read this only when code is 0.
     */
    public RedPacketRewardConfig config;

    public RedPacketConfigResult(int code, String msg, int index, RedPacketRewardConfig config) {
        this.code = code;
        this.msg = msg;
        this.config = config;
    }
}
