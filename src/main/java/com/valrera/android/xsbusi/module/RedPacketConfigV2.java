package com.valrera.android.xsbusi.module;

import java.util.List;

/**
 * The red-packet config (base/tv/config/v4): reward ranges by gate, the anti-addiction limit,
 * the forced-video schedule, the envelope (chai) rewards and the task rewards.
 */
public class RedPacketConfigV2 {
    public String code;
    public String msg;
    public Data data;

    public static class Data {
        /**
         * Field names are the server's keys, which Gson matches by name; a key the server leaves
         * out makes its array or list null.
         */
        public List<Reward1> reward1Cfg;
        public AntiConfig antiConfig;
        public int fullvideo;
        public int playTime;
        public int[] doublevalue;
        public Reward5Cfg reward5Cfg;
        public ChaiCfg chaiCfg;
        public float[] dailyTaskReward;
        /**
         * Keeps the server's "achive" spelling; XSBusiSdk.getAchiveTaskRewardValue reads it by
         * index.
         */
        public float[] achiveTaskReward;
    }

    public static class Reward5Cfg {
        public int first;
        public int rate;
        public float[] reward;
        /**
         * Rows in the ForceCfg form: gate range and gaps.
         */
        public List<ForceCfg> forceCfgs;
    }

    public static class ChaiCfg {
        public float[] reward;
        public int cd;
    }
}
