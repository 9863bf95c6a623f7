/*
 * Receives the outcome of claiming a red packet or times reward.
 */
package game.pridalia;

import com.valrera.android.xsbusi.gamemodule.RedPacketRewardResult;

public interface RedPacketCallback {
    void onRedPacketReward(RedPacketRewardResult result);
}
