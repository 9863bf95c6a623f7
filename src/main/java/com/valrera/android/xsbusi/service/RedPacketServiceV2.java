package com.valrera.android.xsbusi.service;

import game.pridalia.PrefsHelper;

/**
 * The red-packet service's part in a withdraw: the red task kept on the device (the one
 * RedPacketManager stores) ends when it is withdrawn.
 */
public class RedPacketServiceV2 {
    public void onRedTaskWithdraw() {
        PrefsHelper.remove("local_red_task");
    }
}
