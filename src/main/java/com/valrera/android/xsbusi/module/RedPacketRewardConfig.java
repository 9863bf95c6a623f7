package com.valrera.android.xsbusi.module;

import java.util.UUID;

/**
 * A reward offered and not yet claimed, held on the device under its configId. source: 1001
 * gate, 1002 times reward, 1004 envelope, 1006 task.
 */
public class RedPacketRewardConfig {
    /**
     * Every new instance draws a random id. Gson runs this initializer too, then overwrites the
     * value when the JSON holds a configId.
     */
    public String configId = UUID.randomUUID().toString();
    public float value;
    public int type;
    public int source;
    public int index;
    public int times;
    public int level;
    public int nextLevelTitleCount;
    public boolean antiMode;
    public boolean hasExtraReward;
    public boolean hasExtraRewardv2;
    public boolean isFullVideo;
    public boolean huanChongStatus;
}
