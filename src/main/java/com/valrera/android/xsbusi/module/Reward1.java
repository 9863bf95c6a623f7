package com.valrera.android.xsbusi.module;

/** A row of the gate rewards: the gate range (-1: open) and the reward range. */
public class Reward1 {
    public int[] times;
    /**
     * Both are ranges read as given; a -1 gate bound leaves that end open.
     */
    public float[] reward;
}
