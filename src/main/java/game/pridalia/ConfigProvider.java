/*
 * Holds an InitConfig fetched through the base manager and exposes each setting with a fallback
 * for when no config is loaded. Most fallbacks are 0 or false, but the banner, bidding and float
 * switches fall back to true, market city to 1 and the full-screen intervals to 15 or 40.
 * requestConfig gives the config to one listener: at once if a fetch has already succeeded,
 * otherwise after the next request ends, and both callbacks clear the listener after use. Channel
 * permission also depends on the busic exclusion list, and the RT pop switches depend on the AB
 * mode reported by UnityNative.
 */
package game.pridalia;

import android.text.TextUtils;

import com.valrera.android.sdk.utils.ChannelTools;
import com.valrera.android.sdk.utils.UnityNative;
import com.valrera.android.sdk.utils.UtilsHelper;
import com.valrera.android.xsbusi.ServiceManager;
import com.valrera.android.xsbusi.module.InitConfig;
import com.valvavo.android.answer.AppApplication;

public class ConfigProvider extends BaseConfigManager<InitConfig> {

    /**
     * Stays true until a request succeeds. A failure leaves it true, so the next requestConfig
     * call sends a new request.
     */
    private boolean pending = true;
    /**
     * Only one listener is kept, so a second requestConfig while a request is pending replaces the
     * first listener, which then never gets a result.
     */
    private InitConfigListener listener;

    public int getAdInterval() {
        return data == null ? 0 : data.adInterval;
    }

    public int getRewardTip() {
        return data == null ? 0 : data.rewardTip;
    }

    public int getInterInterval() {
        return data == null ? 0 : data.interInterval;
    }

    public int getLogonLimit() {
        return data == null ? 0 : data.logonLimit;
    }

    public int getWithdrawMode() {
        return data == null ? 0 : data.withdrawMode;
    }

    public boolean isDTInterval() {
        return data != null && data.dTInterval;
    }

    public boolean isAnonn() {
        return data != null && data.anonn;
    }

    public int getMarketCity() {
        if (data == null) return 1;
        return data.marketcity;
    }

    public boolean isAnswerInsertion() {
        return data != null && data.isAnswerInsertion;
    }

    public boolean isBannerOpen() {
        return data != null ? data.bannerOpen : true;
    }

    public boolean isBiddingOpen() {
        return data != null ? data.biddingOpen : true;
    }

    public boolean isBuffer() {
        return data != null && data.isBuffer;
    }

    public boolean isBusicAllowed() {
        if (data == null) {
            return true;
        }
        // A null or empty list excludes nothing.
        if (TextUtils.isEmpty(data.busic)) {
            return true;
        }
        // Entries are "channel-versionCode"; a match for this build turns it off.
        try {
            // Example: busic "CHAN-105", channel "CHAN_A" and versionCode 105 give the entry
            // ["CHAN","105"]. The channel contains "CHAN" and the version text matches, so the
            // method returns false. An entry with no dash or with more than one dash is skipped.
            String splits[] = data.busic.split(",");
            for (String entry : splits) {
                String parts[] = entry.split("-");
                if (parts != null && parts.length == 2
                        && ChannelTools.getChannel().contains(parts[0])
                        && String.valueOf(UtilsHelper.getVersionCode(AppApplication.getContext())).equals(parts[1])) {
                    return false;
                }
            }
        } catch (Exception e) {
        }

        return true;
    }

    public boolean isChannelAllowed() {
        if (data == null) {
            return false;
        }
        if (TextUtils.isEmpty(data.channles)) {
            return false;
        }
        if (!isBusicAllowed()) {
            return false;
        }
        // This is a substring test on the whole list text, so a channel whose name occurs inside
        // the listed text also passes.
        return data.channles.contains(ChannelTools.getChannel());
    }

    public boolean isDayOnly() {
        return data != null && data.dayOnly;
    }

    public boolean isDrawInsertion() {
        return data != null && data.isDrawInsertion;
    }

    public boolean isFloatOpen() {
        return data != null ? data.floatOpen : true;
    }

    public boolean isGDTPop() {
        return data != null && data.GDTPOP;
    }

    public boolean isInsertion() {
        return data != null && data.isInsertion;
    }

    public boolean isQtsOpen() {
        return data != null && data.qtsOpen;
    }

    public boolean isRTClPop() {
        // Parsed as (data != null && isRTEnabled()) ? RTCLPop : false, so each RT pop flag counts
        // only when RT is enabled.
        return data != null && isRTEnabled() ? data.RTCLPop : false;
    }

    public boolean isRTDTPop() {
        return data != null && isRTEnabled() ? data.RTDTPop : false;
    }

    public boolean isRTLDPop() {
        return data != null && isRTEnabled() ? data.RTLDPop : false;
    }

    public int getAbMode() {
        return data == null ? 0 : data.abMode;
    }

    public boolean isRTEnabled() {
        if (data != null) {
            // RT needs both the config switch and a native AB mode equal to MODE_SECOND (2).
            return data.RTOpen && UnityNative.getABMode() == MODE_SECOND;
        }
        return false;
    }

    public boolean isMarketBusicAllowed() {
        // Channels without "MARKET" in their name skip the busic list entirely.
        if (ChannelTools.getChannel().contains("MARKET")) {
            return isBusicAllowed();
        } else {
            return true;
        }
    }

    public boolean isTabInsertion() {
        return data != null && data.isTabInsertion;
    }

    public boolean isTaskInsertion() {
        return data != null && data.isTaskInsertion;
    }

    public boolean isWithdrawalPrice() {
        return data != null ? data.isWithdrawalPrice : false;
    }

    @Override
    public String getPath() {
        return "check/conf";
    }

    public static final int MODE_NONE = 0, MODE_FIRST = 1, MODE_SECOND = 2;

    @Override
    public boolean isPending() {
        return pending;
    }

    @Override
    public void onRequestFailed() {
        super.onRequestFailed();
        // A failure reports null to the listener and does not clear pending.
        if (listener != null) {
            listener.onInitConfigResult(null);
            listener = null;
        }
    }

    public boolean isOptimizeLuckyDraw() {
        return data != null ? data.optimizeLuckyDraw : false;
    }

    public boolean isOpenTagEnabled() {
        return data != null && data.openTag;
    }

    public boolean isNewVideoTagEnabled() {
        return data != null && data.newVideoTag;
    }

    public boolean isOptimizePop() {
        return data != null ? data.optimizePop : false;
    }


    @Override
    public void onRequestSuccess() {
        super.onRequestSuccess();
        pending = false;
        if (listener != null) {
            listener.onInitConfigResult(data);
            listener = null;
        }
    }

    public void requestConfig(InitConfigListener listener) {
        // After a successful request, later callers get the cached data synchronously and no new
        // request is sent.
        if (!pending) {
            listener.onInitConfigResult(data);
            return;
        }
        this.listener = listener;
        request();
    }


    public boolean isAvgCpm() {
        return data == null ? false : data.avgCpm;
    }

    public int getDeepArpuHour() {
        // A zero from the server counts as unset: here 0 becomes 24, and for the CPM hours it
        // becomes 1.
        return data == null || data.deepARPUHour == 0 ? 24 : data.deepARPUHour;
    }

    public int getDeepCpmHour() {
        return data == null || data.deepCPMHour == 0 ? 1 : data.deepCPMHour;
    }

    public int getDeepHours() {
        GateManager gateManager = ServiceManager.getService(GateManager.class);
        String model = gateManager.getDeepType();
        // Deep type "2" picks the CPM hours and "3" the ARPU hours. Any other type uses deepHours,
        // where missing config or a 0 value gives 24.
        if (model.equals("2")) {
            return getDeepCpmHour();
        } else if (model.equals("3")) {
            return getDeepArpuHour();
        }
        return data == null || data.deepHours == 0 ? 24 : data.deepHours;
    }

    public boolean isDesensitization() {
        return data == null ? false : data.desensitization;
    }

    public int getFakeFullInterval() {
        return data == null ? 15 : data.fakeFullInterval;
    }

    public int getFullInterval() {
        return data == null ? 40 : data.fullInterval;
    }

    public int getInsertionCode() {
        return data == null ? 0 : data.insertionCode;
    }

    public String getInsertionConfig() {
        // Missing config and a null field both give an empty string rather than null.
        return data == null || data.insertionConfig == null ? "" : data.insertionConfig;
    }
}
