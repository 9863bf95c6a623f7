/*
 * Exposes the reward operations under the business SDK's names. Each static method forwards
 * straight to RewardManager, or to the ConfigProvider and RedPacketManager instances from
 * ServiceManager, and keeps no state of its own. The two listener interfaces carry results back to
 * callers through method references.
 */
package com.valrera.android.xsbusi;

import com.valrera.android.xsbusi.bridge.android.WithdrawConfigCallback;
import com.valrera.android.xsbusi.gamemodule.RedPacketRewardResult;
import com.valrera.android.xsbusi.module.RedPacketConfigResult;

import game.pridalia.ConfigProvider;
import game.pridalia.RedPacketManager;
import game.pridalia.RewardManager;

/**
 * The business SDK's facade under its own names; each call is the reward side's operation
 * (RewardManager and the services behind it).
 */
public class XSBusiSdk {

    public interface OnGetWinRewardListener {
        void getWinRewardResult(RedPacketConfigResult result);
    }

    public interface OnRedPacketRewardListener {
        void getRedPacketRewardResult(RedPacketRewardResult result);
    }

    public static String getUserAmount() {
        return RewardManager.getUserAmount();
    }

    public static void getNewWithdrawConfig(WithdrawConfigCallback callback) {
        RewardManager.loadWithdrawConfig(callback);
    }

    /**
     * ServiceManager makes the RedPacketManager instance here if XSBusi.init has not already made
     * it.
     */
    public static float getAchiveTaskRewardValue(int index) {
        return ServiceManager.getService(RedPacketManager.class).getAchieveTaskReward(index);
    }

    public static int getWithdrawMode() {
        return ServiceManager.getService(ConfigProvider.class).getWithdrawMode();
    }

    public static boolean isBusiOpen() {
        return RewardManager.isRewardEnabled();
    }

    public static void getWinReward(int gate, int questionId, OnGetWinRewardListener listener) {
        // The listener's method is passed as the callback, so RewardManager's result reaches the
        // listener unchanged.
        RewardManager.getRedPacketConfig(gate, questionId, listener::getWinRewardResult);
    }

    public static void getRedPacketReward(String configId, boolean ad, OnRedPacketRewardListener listener) {
        RewardManager.receiveReward(configId, ad, listener::getRedPacketRewardResult);
    }

    public static int getNextDrawPoint(int total) {
        return RewardManager.getNextLuckDrawNum(total);
    }

    /**
     * The optimize-pop answer is RewardManager's reward-buff switch.
     */
    public static boolean getOptimizePop() {
        return RewardManager.isRewardBuffOpen();
    }
}
