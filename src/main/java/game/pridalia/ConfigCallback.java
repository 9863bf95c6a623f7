/*
 * Single-method callback that hands a RedPacketConfigResult to its listener.
 */
package game.pridalia;

import com.valrera.android.xsbusi.module.RedPacketConfigResult;

public interface ConfigCallback {
    void onRedPacketConfigGet(RedPacketConfigResult result);
}
