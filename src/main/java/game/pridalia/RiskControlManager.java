package game.pridalia;

import com.valrera.android.xsbusi.network.HttpRequestHelper;

/** A device is risky while its traffic goes through a Wi-Fi proxy (a capture in between). */
public class RiskControlManager {
    /**
     * Asks HttpRequestHelper each time; this class keeps no result of its own.
     */
    public boolean isRisky() {
        return HttpRequestHelper.checkWifiProxy();
    }
}
