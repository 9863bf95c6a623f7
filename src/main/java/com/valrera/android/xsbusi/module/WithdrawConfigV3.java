package com.valrera.android.xsbusi.module;

/**
 * The answer of rewardExplain (the withdraw config) in the server's envelope.
 */
public class WithdrawConfigV3 {
    public String code;
    public String msg;
    public WithdrawConfigBean data;
    /**
     * Kept as the server sends it, next to the config.
     */
    public long timeStamp;
}
