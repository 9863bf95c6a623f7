package com.valrera.android.xsbusi.module;

/**
 * The answer of a withdraw: the server's balance after it.
 */
public class WithdrawBeanV3 {
    public String code;
    public String msg;
    public Data data;

    public static class Data {
        /**
         * A float here, unlike the string balances of the other answers.
         */
        public float balance;
    }
}
