package com.valrera.android.xsbusi.gamemodule;

import com.valrera.android.xsbusi.module.LocalRedTask;

/** What a turn of the luck draw ends with: rewardType 1 cash, 2 a withdraw chance. */
public class LuckDrawResult {
    public int code;
    public String msg;
    public int rewardId;
    public int rewardType;
    /**
     * Kept as the server's string; parse it before doing any arithmetic.
     */
    public String rewardValue;
    public LocalRedTask redTask;
}
