/*
 * Turns a downloaded red-packet configuration into reward offers and pays them out, optionally
 * after an ad plays. The request methods and createTimesReward build a RedPacketRewardConfig,
 * store it in pendingRewards under its configId and hand it to the caller. claimReward later looks
 * the offer up by that id, shows an ad when asked, and records the final amount with
 * GameDataService. A per-day success counter and a risk-control check, kept in preferences, switch
 * sources 1001, 1002 and 1004 to the anti-abuse amount and multiplier. Most readers of resp guard
 * with isConfigValid, and applyDefaults fills unset fields after loading.
 */
package game.pridalia;

import android.os.SystemClock;
import android.text.TextUtils;

import com.valrera.android.sdk.bean.AdData;
import com.android.common.utils.GsonUtils;
import com.valrera.android.sdk.utils.UnityNative;
import com.valrera.android.xsbusi.ServiceManager;
import com.valrera.android.xsbusi.gamemodule.RedPacketRewardResult;
import com.valrera.android.xsbusi.module.AntiConfig;
import com.valrera.android.xsbusi.module.BaseRespBean;
import com.valrera.android.xsbusi.module.ForceCfg;
import com.valrera.android.xsbusi.module.RedPacketConfigResult;
import com.valrera.android.xsbusi.module.RedPacketConfigV2;
import com.valrera.android.xsbusi.module.RedPacketRewardConfig;
import com.valrera.android.xsbusi.module.Reward1;
import com.valrera.android.xsbusi.service.GameDataService;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

public class RedPacketConfigManager extends BaseConfigManager<RedPacketConfigV2> {
    /**
     * Preference keys for the daily success count and the yy-MM-dd date it was last written on, so
     * the count can be cleared on the first read of a new day.
     */
    private static final String dailyCountKey = "SUC_DAILY_COUNT";
    private static final String dailyDateKey = "SUC_DAILY_DATE";
    /**
     * Holds the last trigger row passed to requestGateReward; the value is overwritten, not
     * incremented.
     */
    private static final String dtSuccessCountKey = "DT_SUC_COUNT";
    /**
     * Day-granularity key: two instants compare equal only when they fall on the same calendar day
     * in the default time zone.
     */
    private static final SimpleDateFormat dateFormat = new SimpleDateFormat("yy-MM-dd");
    /**
     * Stores the last forced extra-reward hit as three underscore-joined integers, read back by
     * applyForceCfg.
     */
    private static final String lastForceInfoKey = "LAST_FORCE_INFO";

    /**
     * Set while a chai ad is showing so that a second requestChaiReward is refused; the error,
     * cooldown and completion callbacks clear it.
     */
    private boolean rewardBusy = false;
    /**
     * Offers handed out but not yet paid, keyed by configId. claimReward removes an entry when it
     * pays without an ad or when its ad completes.
     */
    private Map<String, RedPacketRewardConfig> pendingRewards = new HashMap<>();
    /**
     * configIds whose claim has started; a repeat claim for an id in this set is rejected. The ad
     * error and cooldown callbacks remove the id so the claim can be retried.
     */
    private Set<String> rewardingIds = new HashSet<>();
    /**
     * True until applyDefaults first runs; isFirstLoad reports it.
     */
    private boolean firstLoad = true;

    /**
     * Clears the stored count whenever the saved date differs from today, including when no date
     * has been saved yet. Only recordSuccess rewrites the date.
     */
    private synchronized void resetDailyCountIfNewDay() {
        String today = dateFormat.format(new Date(ServiceManager.getService(TimeProvider.class).currentTime()));
        String saveDate = PrefsHelper.getString(dailyDateKey, null);
        if (!today.equals(saveDate)) {
            PrefsHelper.remove(dailyCountKey);
        }
    }

    /**
     * Fallback amount paid when shouldBlockReward trips. It is 0 without a config or without
     * antiConfig, although applyDefaults supplies 0.01 when antiConfig is absent.
     */
    private float getAntiReward() {
        if (!isConfigValid()) return 0;
        float anti = 0;
        if (resp.data.antiConfig != null) {
            anti = resp.data.antiConfig.antiReward;
        }
        return anti;
    }

    /**
     * taskValue indexes achiveTaskReward directly; for example, with [0.3, 0.5], taskValue 1 gives
     * 0.5 and taskValue 2 or -1 gives 0.
     */
    public float getAchieveReward(int taskValue) {
        if (isConfigValid()) {
            if (resp.data.achiveTaskReward != null && taskValue >= 0 && taskValue < resp.data.achiveTaskReward.length) {
                return resp.data.achiveTaskReward[taskValue];
            }
        }
        return 0;
    }

    /**
     * Falls back to Integer.MAX_VALUE when the config or chaiCfg is missing or when cd is 0 or
     * negative.
     */
    public int getChaiCooldown() {
        if (isConfigValid()) {
            if (resp.data.chaiCfg != null) {
                if (resp.data.chaiCfg.cd > 0) {
                    return resp.data.chaiCfg.cd;
                }
            }
        }
        return Integer.MAX_VALUE;
    }

    /**
     * Plays a rewarded video under the fixed id and source 1004. Only after the video completes
     * does it build a type 2 offer from the [min, max] range in chaiCfg.reward and report it
     * through cb; triggerRow is echoed back in every result.
     */
    public void requestChaiReward(int triggerRow, ConfigCallback cb) {
        if (!isConfigValid()) {
            cb.onRedPacketConfigGet(new RedPacketConfigResult(-1, "红包配置读取失败", triggerRow, null));
            return;
        }
        if (resp.data.chaiCfg == null) {
            cb.onRedPacketConfigGet(new RedPacketConfigResult(-1, "红包正在领取中，请稍后", triggerRow, null));
            return;
        }
        if (rewardBusy) {
            cb.onRedPacketConfigGet(new RedPacketConfigResult(-1, "红包正在领取中，请稍后", triggerRow, null));
            return;
        }
        // Set before showAd, so a repeat tap arriving before any callback sees the busy state.
        rewardBusy = true;
        AdData ad = new AdData();
        ad.setId("1004");
        ad.setSource("1004");
        ad.setType("reward_video");
        ad.setRedPacket(true);
        AdManager.showAd(ad, new AdManager.AdListener() {
            @Override
            public void onAdPlay() {
            }

            @Override
            public void onAdError() {
                rewardBusy = false;
                cb.onRedPacketConfigGet(new RedPacketConfigResult(-1, "视频播放失败，请稍后重试", triggerRow, null));
            }

            @Override
            public void onAdCD() {
                rewardBusy = false;
                cb.onRedPacketConfigGet(new RedPacketConfigResult(-1, "", triggerRow, null));
            }

            @Override
            public void onAdOver() {
                rewardBusy = false;
                RedPacketRewardConfig rewardConfig = new RedPacketRewardConfig();
                // chaiCfg.reward must hold at least two entries; the amount is drawn between the
                // first and the second.
                float reward = MathUtils.randomBetween(resp.data.chaiCfg.reward[0], resp.data.chaiCfg.reward[1]);
                // Past the daily limit, or when risk control flags the user, the random draw is
                // replaced by the anti reward.
                if (shouldBlockReward(1004)) {
                    reward = getAntiReward();
                }
                rewardConfig.source = 1004;
                rewardConfig.value = reward;
                rewardConfig.type = 2;
                // Registered under configId so that claimReward can later find and pay this offer.
                pendingRewards.put(rewardConfig.configId, rewardConfig);
                cb.onRedPacketConfigGet(new RedPacketConfigResult(0, "", triggerRow, rewardConfig));
            }
        });
    }

    /**
     * Serializes the whole response with Gson, including the fields written by applyDefaults; a
     * null resp gives the text "null".
     */
    public String getConfigJson() {
        return GsonUtils.get().toJson(resp);
    }

    /**
     * resetDailyCountIfNewDay runs first, so a count saved yesterday reads as 0 today.
     */
    public int getDailySuccessCount() {
        resetDailyCountIfNewDay();
        return PrefsHelper.getInt(dailyCountKey, 0);
    }

    /**
     * Builds a source 1002, type 1 offer from reward5Cfg.reward without checking isConfigValid, so
     * it needs a loaded config with reward5Cfg present. Whether the claim ad is a full-screen
     * video depends on how succCount compares with the fullvideo threshold.
     */
    public RedPacketRewardConfig createTimesReward(int succCount, int index) {
        float[] reward = resp.data.reward5Cfg.reward;
        float value = MathUtils.randomBetween(reward[0], reward[1]);
        if (shouldBlockReward(1002)) {
            value = getAntiReward();
        }
        RedPacketRewardConfig rewardConfig = new RedPacketRewardConfig();
        rewardConfig.source = 1002;
        rewardConfig.value = value;
        rewardConfig.type = 1;
        rewardConfig.index = index;
        rewardConfig.times = succCount;
        // With the default fullvideo of 100, succCount 100 gives a full-screen video and 101 gives
        // a rewarded video.
        rewardConfig.isFullVideo = isFullVideoReward(1002, succCount);
        pendingRewards.put(rewardConfig.configId, rewardConfig);
        return rewardConfig;
    }

    /**
     * Returns the upper reward bound of the first reward1Cfg entry whose inclusive times range
     * holds row, where -1 leaves that end open. For example, times [5, -1] with reward [0.1, 0.3]
     * gives "0.3" for row 7. Entries without exactly two times and two rewards are skipped.
     */
    public String getReward1Text(int row) {
        if (!isConfigValid()) return null;
        List<Reward1> reward1Cfg = resp.data.reward1Cfg;
        if (reward1Cfg == null || reward1Cfg.isEmpty()) return null;
        for (Reward1 cfg : reward1Cfg) {
            if (cfg.times.length == 2) {
                if (cfg.times[0] == -1 || row >= cfg.times[0]) {
                    if (cfg.times[1] == -1 || row <= cfg.times[1]) {
                        if (cfg.reward.length == 2) {
                            return String.valueOf(cfg.reward[1]);
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * Pays a pending offer either at once (adClaim false, multiple 1) or after an ad. After a
     * completed ad, a random multiple is rolled from doublevalue. It is then set to 1 for type 1
     * offers, replaced by antiConfig.doubleValue when the block check trips, and set to 1 for
     * source 1006 when risk control flags the user.
     */
    public void claimReward(final String configId, boolean adClaim, final RedPacketCallback cb) {
        final RedPacketRewardConfig rewardConfig = pendingRewards.get(configId);
        if (rewardConfig == null) {
            cb.onRedPacketReward(new RedPacketRewardResult(-1, "未找到红包配置", configId, 1, 0));
            return;
        }
        if (rewardingIds.contains(configId)) {
            cb.onRedPacketReward(new RedPacketRewardResult(-1, "红包正在领取中", configId, 1, 0));
            return;
        }
        // Marked before either branch, so a second claim for the same id is refused while this one
        // runs.
        rewardingIds.add(configId);
        if (!adClaim) {
            // The offer is removed before reporting, so a repeat claim gets the not-found result.
            pendingRewards.remove(rewardConfig.configId);
            cb.onRedPacketReward(new RedPacketRewardResult(0, "领取成功", configId, 1, rewardConfig.value));
            ServiceManager.getService(GameDataService.class).record(rewardConfig.source, rewardConfig.value);
            return;
        }
        AdData ad = new AdData();
        ad.setId(rewardConfig.source + "");
        ad.setSource(rewardConfig.source + "");
        // Full-screen videos skip the ad cooldown; their completion is later checked against
        // playTime.
        if (rewardConfig.isFullVideo) {
            ad.setType("full_video");
            ad.setCdIgnor(true);
        } else {
            ad.setType("reward_video");
        }
        ad.setRedPacket(true);
        AdManager.showAd(ad, new AdManager.AdListener() {
            // Each listener keeps its own start time, so every claim measures its own ad.
            private long adPlayStartTime = 0;

            @Override
            public void onAdPlay() {
                // elapsedRealtime is monotonic and includes deep sleep, so wall-clock changes do
                // not shift the measured duration.
                adPlayStartTime = SystemClock.elapsedRealtime();
                // Any exception while building or sending the start event is swallowed and cannot
                // abort the play callback.
                if (rewardConfig.source == 1002) {
                    try {
                        EventParams ep = new EventParams();
                        ep.put("index", rewardConfig.index + "");
                        ep.put("succ", rewardConfig.times + "");
                        UnityNative.OnEventString("ERewardStart", ep.toJson());
                    } catch (Exception e) {
                    }
                }
            }

            @Override
            public void onAdError() {
                rewardingIds.remove(configId);
                cb.onRedPacketReward(new RedPacketRewardResult(-2, "视频播放失败，请重试领取", configId, 1, 0));
            }

            @Override
            public void onAdCD() {
                rewardingIds.remove(configId);
                cb.onRedPacketReward(new RedPacketRewardResult(-3, "", configId, 1, 0));
            }

            @Override
            public void onAdOver() {
                // Removed before the skip check, so a skipped full video cannot be claimed again
                // under the same id.
                pendingRewards.remove(rewardConfig.configId);
                if (rewardConfig.source == 1002) {
                    try {
                        long time = SystemClock.elapsedRealtime() - adPlayStartTime;
                        EventParams ep = new EventParams();
                        ep.put("index", rewardConfig.index + "");
                        ep.put("succ", rewardConfig.times + "");
                        // Integer division: 9500 ms is reported as 9 seconds.
                        ep.put("time", time / 1000 + "");
                        UnityNative.OnEventString("ERewardEnd", ep.toJson());
                    } catch (Exception e) {
                    }
                }
                // adPlayStartTime is only set in onAdPlay; if that callback never fired, playedTime
                // is the whole device uptime and the skip check passes.
                long playedTime = SystemClock.elapsedRealtime() - adPlayStartTime;
                // With the default playTime of 10, a full video ending after 9000 ms fails, and
                // one ending after 10000 ms passes.
                if (rewardConfig.isFullVideo && playedTime < resp.data.playTime * 1000) {
                    cb.onRedPacketReward(new RedPacketRewardResult(-3, "跳过视频 ，获取奖励失败", configId, 1, 0));
                    return;
                }
                // The default doublevalue [3, 3] always yields 3; [2, 4] yields 2, 3 or 4.
                int multiple = rollDoubleValue();
                if (rewardConfig.type == 1) multiple = 1;
                if (shouldBlockReward(rewardConfig.source)) multiple = getAntiDouble();
                if (rewardConfig.source == 1006) {
                    if (ServiceManager.getService(RiskControlManager.class).isRisky()) multiple = 1;
                }
                // For example, value 0.25 with multiple 3 records and reports 0.75.
                float finalReward = rewardConfig.value * multiple;
                ServiceManager.getService(GameDataService.class).record(rewardConfig.source, finalReward);
                cb.onRedPacketReward(new RedPacketRewardResult(0, "领取成功", configId, multiple, finalReward));
            }
        });
    }

    /**
     * The comparison is strictly greater than: with the default dailyCount of 150, the limit
     * counts as exceeded from the 151st recorded success.
     */
    private boolean isOverDailyLimit() {
        if (!isConfigValid()) return false;
        return resp.data.antiConfig != null && getDailySuccessCount() > resp.data.antiConfig.dailyCount;
    }

    /**
     * Only sources 1001, 1002 and 1004 can be blocked. The daily limit is checked before risk
     * control, and each trip sends its own event; the daily-limit event name includes the current
     * count.
     */
    private boolean shouldBlockReward(int source) {
        if (source != 1001 && source != 1002 && source != 1004) return false;
        if (!isConfigValid()) return false;
        if (resp.data.antiConfig != null && getDailySuccessCount() > resp.data.antiConfig.dailyCount) {
            UnityNative.OnEvent("ANTI_DT_" + getDailySuccessCount());
            return true;
        }
        if (ServiceManager.getService(RiskControlManager.class).isRisky()) {
            UnityNative.OnEvent("ANTI_WD");
            return true;
        }
        return false;
    }

    /**
     * Only source 1002 uses full videos, and only while succCount is at most fullvideo.
     */
    private boolean isFullVideoReward(int source, int succCount) {
        if (!isConfigValid()) return false;
        return source == 1002 && succCount <= resp.data.fullvideo;
    }

    /**
     * Returns the last row stored by requestGateReward, or 0 if none has been stored.
     */
    public int getDtSuccessCount() {
        return PrefsHelper.getInt(dtSuccessCountKey, 0);
    }

    /**
     * The side effects run first, even when the config is missing: the gate number is reported and
     * stored, and the daily success count is incremented. Then the first reward1Cfg entry whose
     * range holds triggerRow produces a source 1001 offer, drawn randomly between both bounds,
     * unlike getReward1Text. retryTimes, not triggerRow, is echoed in every result.
     */
    public void requestGateReward(int triggerRow, int retryTimes, ConfigCallback cb) {
        reportGateNumber(triggerRow);
        saveDtSuccessCount(triggerRow);
        recordSuccess();
        SessionState.active = true;
        if (!isConfigValid()) {
            cb.onRedPacketConfigGet(new RedPacketConfigResult(-1, "红包配置读取失败", retryTimes, null));
            return;
        }
        List<Reward1> reward1Cfg = resp.data.reward1Cfg;
        if (reward1Cfg == null || reward1Cfg.isEmpty()) {
            cb.onRedPacketConfigGet(new RedPacketConfigResult(-1, "红包配置读取失败", retryTimes, null));
            return;
        }
        for (Reward1 cfg : reward1Cfg) {
            if (cfg.times.length != 2) continue;
            if (cfg.times[0] != -1 && triggerRow < cfg.times[0]) continue;
            if (cfg.times[1] != -1 && triggerRow > cfg.times[1]) continue;
            if (cfg.reward.length != 2) continue;
            float reward = MathUtils.randomBetween(cfg.reward[0], cfg.reward[1]);
            if (shouldBlockReward(1001)) reward = getAntiReward();
            RedPacketRewardConfig rewardConfig = new RedPacketRewardConfig();
            rewardConfig.source = 1001;
            rewardConfig.value = reward;
            rewardConfig.type = 0;
            // antiMode reflects only the daily limit, not the risk-control check that
            // shouldBlockReward also applies.
            rewardConfig.antiMode = isOverDailyLimit();
            // applyForceCfg writes LAST_FORCE_INFO when it returns true, so calling it again for
            // the same row can give a different result.
            rewardConfig.hasExtraReward = applyForceCfg(triggerRow);
            pendingRewards.put(rewardConfig.configId, rewardConfig);
            cb.onRedPacketConfigGet(new RedPacketConfigResult(0, "", retryTimes, rewardConfig));
            return;
        }
        // Reached when no entry covers triggerRow.
        cb.onRedPacketConfigGet(new RedPacketConfigResult(-1, "红包配置读取失败", retryTimes, null));
    }

    private String getLastForceInfo() {
        return PrefsHelper.getString(lastForceInfoKey, null);
    }

    private void saveForceInfo(int triggerRow, int index, int triggerCount) {
        PrefsHelper.putString(lastForceInfoKey, triggerRow + "_" + index + "_" + triggerCount);
    }

    // Last force info is stored as "<rangeStart>_<rateIndex>_<triggerRow>".
    private boolean applyForceCfg(int triggerRow) {
        // Decides whether this gate earns a forced extra reward. Within a matching times range,
        // the first hit comes at row times[0] + rate[0] - 1, and each later hit needs rate[next]
        // more rows after the previous hit's row, cycling through rate. For example, times [10,
        // -1] with rate [3, 5] hits at rows 12, 17, 20 and 25.
        List<ForceCfg> forceCfgs = resp.data.reward5Cfg == null ? null : resp.data.reward5Cfg.forceCfgs;
        if (forceCfgs == null || forceCfgs.isEmpty()) return false;
        boolean hasExtraReward = false;
        for (ForceCfg cfg : forceCfgs) {
            if (cfg.times[0] != -1 && triggerRow < cfg.times[0]) continue;
            if (cfg.times[1] != -1 && triggerRow > cfg.times[1]) continue;
            int lastTriggerTimes = -1;
            int lastTriggerCount = 0;
            int index = -1;
            String lastInfo = getLastForceInfo();
            // Absent or empty stored info leaves lastTriggerTimes at -1, so the first-hit branch
            // is taken. Stored info must split into three fields.
            if (!TextUtils.isEmpty(lastInfo)) {
                String[] parts = lastInfo.split("_");
                lastTriggerTimes = MathUtils.toInt(parts[0]);
                index = MathUtils.toInt(parts[1]);
                lastTriggerCount = MathUtils.toInt(parts[2]);
            }
            // The stored state belongs to this range only when its start matches; otherwise the
            // rate cycle restarts at index 0.
            if (lastTriggerTimes == cfg.times[0]) {
                int next = index + 1;
                if (next > cfg.rate.length - 1) {
                    next = 0;
                }
                int nextCount = lastTriggerCount + cfg.rate[next];
                if (triggerRow >= nextCount) {
                    saveForceInfo(cfg.times[0], next, triggerRow);
                    hasExtraReward = true;
                    break;
                }
            } else {
                if (triggerRow >= cfg.times[0] + cfg.rate[0] - 1) {
                    saveForceInfo(cfg.times[0], 0, triggerRow);
                    hasExtraReward = true;
                    break;
                }
            }

        }
        return hasExtraReward;
    }

    public boolean isConfigValid() {
        return resp != null && resp.data != null;
    }

    /**
     * Updates the local current gate and sends a request whose outcome every callback ignores.
     */
    public void reportGateNumber(int currRow) {
        ServiceManager.getService(GateManager.class).setCurrentGate(currRow);
        Map<String, Object> params = new HashMap<>();
        params.put("gateNumber", currRow);
        request("dfdr/gate/num/v1", params, new RequestCallback<BaseRespBean>() {
            @Override
            public void onFail(String url, String code, String msg) {
            }

            @Override
            public void onSuccess(String url, BaseRespBean response, String ret) {
            }

            @Override
            public void onNetworkError(String url, int code, String msg) {
            }
        });
    }

    public void saveDtSuccessCount(int count) {
        PrefsHelper.putInt(dtSuccessCountKey, count);
    }

    @Override
    public String getConfigPath() {
        return "base/tv/config/v4";
    }

    @Override
    public boolean isCacheEnabled() {
        return true;
    }

    /**
     * After the base defaults run, fills fields the server left unset: antiConfig with anti reward
     * 0.01, daily limit 150 and multiplier 1; fullvideo 100; playTime 10 seconds; doublevalue [3,
     * 3]. A server value of 0 for fullvideo or playTime is treated as unset.
     */
    @Override
    public void applyDefaults() {
        super.applyDefaults();
        firstLoad = false;
        if (isConfigValid()) {
            if (resp.data.antiConfig == null) {
                resp.data.antiConfig = new AntiConfig();
                resp.data.antiConfig.antiReward = 0.01f;
                resp.data.antiConfig.dailyCount = 150;
                resp.data.antiConfig.doubleValue = 1;
            }
            if (resp.data.fullvideo == 0) {
                resp.data.fullvideo = 100;
            }
            if (resp.data.playTime == 0) {
                resp.data.playTime = 10;
            }
            if (resp.data.doublevalue == null) {
                resp.data.doublevalue = new int[]{3, 3};
            }
        }
    }

    @Override
    public boolean isFirstLoad() {
        return firstLoad;
    }

    /**
     * Multiplier used when the block check trips; it is 1 when the config or antiConfig is
     * missing.
     */
    private int getAntiDouble() {
        if (!isConfigValid()) return 1;
        return resp.data.antiConfig != null ? resp.data.antiConfig.doubleValue : 1;
    }

    /**
     * Returns a uniform integer in [min, max] inclusive; when max is not above min, it returns
     * min.
     */
    private int rollDoubleValue() {
        if (!isConfigValid()) return 1;
        if (resp.data.doublevalue == null || resp.data.doublevalue.length != 2) return 1;
        int min = resp.data.doublevalue[0];
        int max = resp.data.doublevalue[1];
        int range = max - min;
        int offset = range > 0 ? new Random().nextInt(range + 1) : 0;
        return min + offset;
    }

    /**
     * The reset runs before the read, and the date is rewritten on every call, so the first
     * success of a day stores 1.
     */
    public void recordSuccess() {
        resetDailyCountIfNewDay();
        int count = getDailySuccessCount();
        count++;
        PrefsHelper.putInt(dailyCountKey, count);
        PrefsHelper.putString(dailyDateKey, dateFormat.format(new Date(ServiceManager.getService(TimeProvider.class).currentTime())));
    }

    /**
     * Builds a source 1006 offer worth the task's achievement reward, or 0.01 when risk control
     * flags the user. taskValue is stored as index and echoed in the result.
     */
    public void requestIndexReward(int taskValue, ConfigCallback cb) {
        if (!isConfigValid()) {
            cb.onRedPacketConfigGet(new RedPacketConfigResult(-1, "红包配置读取失败", taskValue, null));
            return;
        }
        RedPacketRewardConfig rewardConfig = new RedPacketRewardConfig();
        rewardConfig.source = 1006;
        rewardConfig.value = getAchieveReward(taskValue);
        if (ServiceManager.getService(RiskControlManager.class).isRisky()) {
            rewardConfig.value = 0.01f;
        }
        rewardConfig.type = 0;
        rewardConfig.index = taskValue;
        pendingRewards.put(rewardConfig.configId, rewardConfig);
        cb.onRedPacketConfigGet(new RedPacketConfigResult(0, "红包配置读取失败", taskValue, rewardConfig));
    }
}
