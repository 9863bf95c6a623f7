package com.valrera.android.xsbusi.module;

/** The answer of a claim: the amount paid, the balance after it and the red task. */
public class RedPacketGetResult {
    public String code;
    public String msg;
    public Data data;

    public static class Data {
        public String amount;
        public String balance;
        /**
         * Uses the server's key names, which Gson matches by name.
         */
        public RedTaskConfig rewardTaskVO;
        public boolean huanChongStatus;
    }
}
