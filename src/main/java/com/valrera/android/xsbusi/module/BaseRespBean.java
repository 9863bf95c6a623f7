package com.valrera.android.xsbusi.module;

/** The server's envelope when only its code matters. */
public class BaseRespBean {
    /**
     * Compared as a string; only "0" is success.
     */
    public String code;
    public String msg;
}
