package com.valrera.android.xsbusi.module;

/** The answer of a gate report or a task show: the amount offered. */
public class RedPacketValue {
    public String code;
    public String msg;
    public Data data;

    public static class Data {
        /**
         * A string; the int tags read 0 when the key is missing.
         */
        public String amount;
        public boolean huanChongStatus;
        public int antiTag;
        public int videoMultipleTag;
        public int nextLevelTitleCount;
        public int level;
    }
}
