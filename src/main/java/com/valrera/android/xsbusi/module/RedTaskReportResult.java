package com.valrera.android.xsbusi.module;

/** The answer of a red-task start: when it expires. */
public class RedTaskReportResult {
    public String code;
    public String msg;
    public Data data;

    public static class Data {
        /**
         * The same expiry field as RedTaskConfig.etime.
         */
        public long etime;
    }
}
