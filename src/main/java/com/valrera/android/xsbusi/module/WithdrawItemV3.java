package com.valrera.android.xsbusi.module;

/**
 * One withdraw tier. type 1 is a one-off (newbie) tier, 2 a normal one; residue 0 means used up,
 * -1 unlimited; daysUp 1 means the count resets daily.
 */
public class WithdrawItemV3 {
    public int id;
    public String balance;
    public int type;
    /**
     * Test for -1 before comparing with zero: -1 means no limit, not fewer than none.
     */
    public int residue;
    public int daysUp;
    public int redBeans;
    public int daysLogin;
    public int totalDdays;
    public int totalLevel;
    public String tipBar1;
}
