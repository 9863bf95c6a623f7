package com.valrera.android.xsbusi.module;

/** A row of the forced-video schedule: the gate range (-1: open) and the gaps between videos. */
public class ForceCfg {
    /**
     * A -1 bound leaves that end of the gate range open.
     */
    public int[] times;
    public int[] rate;
}
