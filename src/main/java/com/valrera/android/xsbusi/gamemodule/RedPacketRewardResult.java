package com.valrera.android.xsbusi.gamemodule;

import com.valrera.android.xsbusi.module.LocalRedTask;

/** What a claim ends with: code 0 and the amount paid, and the red task it left, if any. */
public class RedPacketRewardResult {
    public int code;
    public String msg;
    public float amount;
    /**
     * The constructor does not set this; it stays null until assigned.
     */
    public LocalRedTask redTask;

    public RedPacketRewardResult(int code, String msg, String configId, int multiple, float amount) {
        this.code = code;
        this.msg = msg;
        this.amount = amount;
    }
}
