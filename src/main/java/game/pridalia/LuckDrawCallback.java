/*
 * Hands back the result of one luck draw turn, won or failed.
 */
package game.pridalia;

import com.valrera.android.xsbusi.gamemodule.LuckDrawResult;

public interface LuckDrawCallback {
    void onLuckDrawComplete(LuckDrawResult result);
}
