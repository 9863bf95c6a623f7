package com.valrera.android.xsbusi.module;

import java.util.List;

/**
 * The luck-draw config (dtbsf/configs/v2): the slots of the wheel, and when a turn is earned:
 * first at `first` correct answers, then every `rate` answers of the ncfg row that holds the
 * number of the turn.
 */
public class LuckDrawConfig {
    public String code;
    public String msg;
    public Data data;

    public static class Data {
        public List<LuckDrawReward> rewards;
        public RewardLuckDrawCfg rewardLuckDrawCfg;
    }

    public static class RewardLuckDrawCfg {
        /**
         * With first 5, the first turn comes at 5 answers; if the ncfg row covering turn 2 has
         * rate 10, the second comes 10 answers later, at 15.
         */
        public int first;
        public int rate;
        public List<Ncfg> ncfg;
    }

    public static class Ncfg {
        public int[] times;
        public int rate;
    }
}
