package com.valrera.android.xsbusi.module;

/** The income forecast: what answering earns (dtIncome) and the balance so far (rationIncome). */
public class AnswerReward40Result {
    /**
     * A string; BaseService counts only "0" as success.
     */
    public String code;
    public String msg;
    public AnswerReward40Data data;

    public AnswerReward40Data getData() {
        return data;
    }

    public static class AnswerReward40Data {
        /**
         * Both incomes arrive as strings.
         */
        public String dtIncome;
        public String rationIncome;

        public String getDtIncome() {
            return dtIncome;
        }

        public String getRationIncome() {
            return rationIncome;
        }
    }
}
