package com.valrera.android.xsbusi.module;

/**
 * One slot of the luck draw: rewardType 1 is cash, 2 a withdraw chance of rewardValue that
 * expires at expireTimeStamp.
 */
public class LuckDrawReward {
    public int rewardId;
    public int rewardType;
    /**
     * Text as sent; for type 2 it is the withdraw amount.
     */
    public String rewardValue;
    public String info;
    public long expireTimeStamp;
}
