package com.valrera.android.xsbusi.module;

import java.util.List;

/**
 * The answer of the withdraw record list; on a failure only code and msg are set.
 */
public class WithdrawRecordList {
    public String code;
    public String msg;
    /**
     * Null on a failure; check code first.
     */
    public List<WithdrawRecord> data;
}
