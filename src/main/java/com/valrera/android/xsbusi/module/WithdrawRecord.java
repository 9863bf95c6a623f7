package com.valrera.android.xsbusi.module;

/**
 * One withdraw record; status after the service's remap: 1 paid, 2 failed, 6 pending.
 */
public class WithdrawRecord {
    /**
     * These values come after the service's remap, not the server's own codes.
     */
    public int status;
    public String amount;
    public String date;
    public String info;
}
