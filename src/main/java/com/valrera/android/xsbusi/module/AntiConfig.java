package com.valrera.android.xsbusi.module;

/** Past dailyCount gates a day, every gate pays antiReward. */
public class AntiConfig {
    /**
     * With dailyCount 50, gate 51 and every later gate that day pay antiReward.
     */
    public int dailyCount;
    public float antiReward;
    public int doubleValue;
}
