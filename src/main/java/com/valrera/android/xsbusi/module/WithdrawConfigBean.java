package com.valrera.android.xsbusi.module;

import java.util.List;

/**
 * The withdraw config: the tiers, the user's login days and level, and the tips shown under them.
 * serverLogin is set once the config came from the server.
 */
public class WithdrawConfigBean {
    /**
     * Arrives as WithdrawConfigV3.data, so the names are the server's keys.
     */
    public List<WithdrawItemV3> withdrawConfigs;
    public boolean serverLogin;
    public int daysLogin;
    public int level;
    public int dayCount;
    public int nextLevelTitleCount;
    public List<String> tipBarList;
}
