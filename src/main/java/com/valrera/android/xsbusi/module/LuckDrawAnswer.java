package com.valrera.android.xsbusi.module;

/** The answer of a luck-draw turn (dfdr/receive/v3): the slot won and the balance after it. */
public class LuckDrawAnswer {
    public String code;
    public String msg;
    public Data data;

    public static class Data {
        public int rewardId;
        public int rewardType;
        /**
         * rewardValue and balance arrive as strings.
         */
        public String rewardValue;
        public String balance;
        public long expireTimeStamp;
    }
}
