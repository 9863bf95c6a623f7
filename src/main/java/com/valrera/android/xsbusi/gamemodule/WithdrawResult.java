package com.valrera.android.xsbusi.gamemodule;

/**
 * What a withdraw ends with: code 0 is success; refresh says the withdraw config was reloaded.
 */
public class WithdrawResult {
    public int code;
    public String msg;
    public boolean refresh;

    /**
     * Each field is set only here, exactly as given.
     */
    public WithdrawResult(int code, String msg, boolean refresh) {
        this.code = code;
        this.msg = msg;
        this.refresh = refresh;
    }
}
