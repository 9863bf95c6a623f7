package game.pridalia;

import com.anythink.core.api.ATAdInfo;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.calroza.jhadsdk.acs.AdSourceManager;
import com.calroza.jhadsdk.acs.model.SourceInfo;
import com.valvavo.android.answer.AppApplication;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Finds what the app knows of an ad id: its source in the local ad config (the id is a placement,
 * the source's unitId) and, when the ad SDK holds a loaded ad for it, that ad's price and source.
 * An id that is no placement of the app gives no result.
 */
public class AdInfoLoader {

    public interface Callback {
        void onResult(AdInfoResult result);
    }

    public static void load(PluginSetting setting, String adId, String pid, String sdkId, Callback callback) {
        // A null id and an id missing from the ad config both give a null result.
        SourceInfo info = adId == null ? null : AdSourceManager.getAdSourceInfoByUnitId(adId);
        if (info == null) {
            // The callback always runs exactly once, synchronously on the caller's thread.
            callback.onResult(null);
            return;
        }
        try {
            JSONObject extras = new JSONObject();
            extras.put("ad_id", adId);
            extras.put("pid", pid);
            extras.put("sdk_id", sdkId);
            extras.put("platform", info.getPlatformType());
            extras.put("source_type", info.getSourceType());
            extras.put("location_code", info.getCodeId());
            // Only "reward_video" checks the reward cache; every other source type checks the
            // interstitial cache.
            List<ATAdInfo> loaded = "reward_video".equals(info.getSourceType())
                    ? new ATRewardVideoAd(AppApplication.getContext(), adId).checkValidAdCaches()
                    : new ATInterstitial(AppApplication.getContext(), adId).checkValidAdCaches();
            // Price and source are added only when an ad is loaded, taken from the first cached
            // one.
            if (!loaded.isEmpty()) {
                extras.put("ecpm", loaded.get(0).getEcpm());
                extras.put("adsource_id", loaded.get(0).getAdsourceId());
            }
            callback.onResult(new AdInfoResult(extras));
        } catch (JSONException e) {
            // A failed put reports null rather than a partial payload.
            callback.onResult(null);
        }
    }
}
