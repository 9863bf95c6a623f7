/*
 * Requests, claims and tracks cash reward packets: each gate report, task show or ad-driven draw
 * gets an amount from the server and stores it as a RedPacketRewardConfig in rewardConfigs. The
 * caller receives that config through a ConfigCallback and later passes its id to claimReward.
 * claimReward may play a video ad first, then calls requestReward, which records the balance and
 * refreshes the locally stored red task. pendingIds blocks a second claim of the same id while one
 * is in flight, and adLoading does the same for the ad-driven packet. Daily counts, the
 * force-video position and the local task persist through PrefsHelper, so they survive restarts.
 */
package game.pridalia;

import android.os.SystemClock;
import android.text.TextUtils;

import com.calroza.jhadsdk.common.utils.JHLogUtils;
import com.valvavo.android.answer.AppApplication;
import com.valvavo.android.answer.utils.LogUtil;
import com.valvavo.android.answer.utils.SPUtil;
import com.valvavo.android.answer.utils.SharedPreferencesUtil;
import com.android.common.utils.GsonUtils;
import com.valrera.android.sdk.bean.AdData;
import com.valrera.android.sdk.utils.UnityNative;
import com.valrera.android.xsbusi.ServiceManager;
import com.valrera.android.xsbusi.gamemodule.RedPacketRewardResult;
import com.valrera.android.xsbusi.module.AnswerReward40Result;
import com.valrera.android.xsbusi.module.ForceCfg;
import com.valrera.android.xsbusi.module.LocalRedTask;
import com.valrera.android.xsbusi.module.RedPacketConfigResult;
import com.valrera.android.xsbusi.module.RedPacketConfigV2;
import com.valrera.android.xsbusi.module.RedPacketGetResult;
import com.valrera.android.xsbusi.module.RedPacketRewardConfig;
import com.valrera.android.xsbusi.module.RedPacketValue;
import com.valrera.android.xsbusi.module.RedTaskConfig;
import com.valrera.android.xsbusi.module.RedTaskReportResult;
import com.valrera.android.xsbusi.service.GameDataService;
import com.valrera.android.xsbusi.view.DoubleRewardToast;
import com.valrera.android.xsbusi.view.RewardToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 红包管理器
 */
public class RedPacketManager extends BaseConfigManager<RedPacketConfigV2> {

    /**
     * Holds the "yy-MM-dd" day the daily count belongs to; resetDailyCountIfNeeded compares it to
     * today as a plain string.
     */
    private static final String DAILY_DATE_KEY = "SUC_DAILY_DATE";
    /**
     * Number of successes recorded today; it is removed, not zeroed, when the stored day differs
     * from today.
     */
    private static final String DAILY_COUNT_KEY = "SUC_DAILY_COUNT";
    /**
     * Last gate number passed to setDtSuccessCount; updateLocalTask adds the remaining answers to
     * it to get a task's target.
     */
    private static final String SUC_COUNT_KEY = "DT_SUC_COUNT";
    /**
     * Last forced-video position, stored as "bandStart_rateIndex_gate" by saveForceInfo and split
     * on "_" by matchForceConfig.
     */
    private static final String LAST_FORCE_KEY = "LAST_FORCE_INFO";

    /**
     * Counts how many timed reward tips were shown; showVideoPrompt stops showing them once this
     * reaches the configured tip count.
     */
    private static final String REWARD_TIP_KEY = "REWARD_TIP_POP";
    /**
     * Key of the JSON-serialized LocalRedTask that getLocalTask reads and saveLocalTask writes.
     */
    private static final String LOCAL_TASK_KEY = "local_red_task";
    private static final int MODE_NONE = 0;
    private static final int MODE_STATUS = 1;
    private static final int MODE_WITHDRAW = 2;
    /**
     * MODE_TODO shares the value 1 with MODE_STATUS. fetchTaskByType compares modes only against
     * MODE_TODO, MODE_DT_POP and MODE_LD_POP.
     */
    private static final int MODE_TODO = 1;
    /**
     * Pop-up mode for fetchTaskByType that needs isRTDTPop and reports a not-started task to the
     * server before handing it out.
     */
    public static final int MODE_DT_POP = 2;
    /**
     * Pop-up mode for fetchTaskByType that needs isRTLDPop and hands a not-started task out
     * without reporting it; fetchTask uses this mode.
     */
    public static final int MODE_LD_POP = 3;
    /**
     * Shared static formatter; its pattern gives two-digit years, so day keys look like
     * "22-07-18".
     */
    private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yy-MM-dd");

    /**
     * Set when an interstitial was held back after a triple reward at a checkpoint, so the next
     * 1001 claim shows it; mirrored to UnityNative.setAdMeet whenever it changes.
     */
    private boolean adMeetFlag;
    /**
     * True from requestAdReward until ChaiAdListener gets over, error or cooldown; while set,
     * further requestAdReward calls fail at once.
     */
    private boolean adLoading;
    /**
     * Embedded fallback config that isConfigReady parses whenever configResponse or its data is
     * missing. In its force bands and reward bands a -1 bound means the range is open on that
     * side.
     */
    private String configJson = "{\n" +
            "\t\"code\": \"0\",\n" +
            "\t\"msg\": \"success\",\n" +
            "\t\"data\": {\n" +
            "\t\t\"reward1Cfg\": [{\n" +
            "\t\t\t\"times\": [1, 1],\n" +
            "\t\t\t\"reward\": [18, 18]\n" +
            "\t\t}, {\n" +
            "\t\t\t\"times\": [2, 5],\n" +
            "\t\t\t\"reward\": [6, 8]\n" +
            "\t\t}, {\n" +
            "\t\t\t\"times\": [6, 10],\n" +
            "\t\t\t\"reward\": [5, 7]\n" +
            "\t\t}, {\n" +
            "\t\t\t\"times\": [11, 15],\n" +
            "\t\t\t\"reward\": [2, 5]\n" +
            "\t\t}, {\n" +
            "\t\t\t\"times\": [16, 20],\n" +
            "\t\t\t\"reward\": [1, 3]\n" +
            "\t\t}, {\n" +
            "\t\t\t\"times\": [21, 30],\n" +
            "\t\t\t\"reward\": [1, 2]\n" +
            "\t\t}, {\n" +
            "\t\t\t\"times\": [31, 40],\n" +
            "\t\t\t\"reward\": [0.8, 1.5]\n" +
            "\t\t}, {\n" +
            "\t\t\t\"times\": [41, 50],\n" +
            "\t\t\t\"reward\": [0.6, 1.5]\n" +
            "\t\t}, {\n" +
            "\t\t\t\"times\": [51, 90],\n" +
            "\t\t\t\"reward\": [0.5, 1]\n" +
            "\t\t}, {\n" +
            "\t\t\t\"times\": [91, 105],\n" +
            "\t\t\t\"reward\": [0.3, 1]\n" +
            "\t\t}, {\n" +
            "\t\t\t\"times\": [106, 140],\n" +
            "\t\t\t\"reward\": [0.3, 0.5]\n" +
            "\t\t}, {\n" +
            "\t\t\t\"times\": [141, -1],\n" +
            "\t\t\t\"reward\": [0.1, 0.3]\n" +
            "\t\t}],\n" +
            "\t\t\"antiConfig\": {\n" +
            "\t\t\t\"dailyCount\": 150,\n" +
            "\t\t\t\"antiReward\": 0.01,\n" +
            "\t\t\t\"doubleValue\": 1\n" +
            "\t\t},\n" +
            "\t\t\"fullvideo\": 25,\n" +
            "\t\t\"playTime\": 10,\n" +
            "\t\t\"doublevalue\": [3, 3],\n" +
            "\t\t\"reward5Cfg\": {\n" +
            "\t\t\t\"first\": 5,\n" +
            "\t\t\t\"rate\": 5,\n" +
            "\t\t\t\"reward\": [1, 2],\n" +
            "\t\t\t\"forceCfgs\": [{\n" +
            "\t\t\t\t\"times\": [-1, 60],\n" +
            "\t\t\t\t\"rate\": [5, 5]\n" +
            "\t\t\t}, {\n" +
            "\t\t\t\t\"times\": [61, 160],\n" +
            "\t\t\t\t\"rate\": [4, 5]\n" +
            "\t\t\t}, {\n" +
            "\t\t\t\t\"times\": [161, -1],\n" +
            "\t\t\t\t\"rate\": [4, 4]\n" +
            "\t\t\t}]\n" +
            "\t\t},\n" +
            "\t\t\"chaiCfg\": {\n" +
            "\t\t\t\"reward\": [0.3, 0.5],\n" +
            "\t\t\t\"cd\": 600\n" +
            "\t\t},\n" +
            "\t\t\"dailyTaskReward\": [0.3, 0.4],\n" +
            "\t\t\"achiveTaskReward\": [0.6, 1, 0.3, 0.5, 0.5, 0.5, 1, 0.5, 0.5, 5, 1, 0.6, 0.6, 0.6, 0.6, 1.2, 0.6, 0.6, 0.6, 5, " +
            "1.2, 0.6, 0.6, 0.6, 0.6, 0.6, 5, 5, 5, 5]\n" +
            "\t},\n" +
            "\t\"timeStamp\": 1658117103061\n" +
            "}";

    /**
     * True until applyDefaults runs; reported through isInitPending.
     */
    private boolean initPending = true;
    /**
     * Reward configs fetched but not yet fully claimed, keyed by configId. A successful claim
     * removes the entry; a failed claim leaves it so the id can be claimed again.
     */
    private Map<String, RedPacketRewardConfig> rewardConfigs = new HashMap<>();
    /**
     * Ids whose claim is in flight. Each ad and request outcome removes the id again, otherwise
     * that id could never be claimed.
     */
    private Set<String> pendingIds = new HashSet<>();

    @Override
    public boolean isInitPending() {
        return initPending;
    }

    public void onEventReceived(AdEvent event) {
    }

    @Override
    public String getConfigPath() {
        return "base/tv/config/v4";
    }

    @Override
    public boolean isCacheable() {
        return true;
    }

    /**
     * 配置缺省时补默认值
     */
    @Override
    public void applyDefaults() {
        // The base class fills configResponse first, so the zero checks below see the loaded
        // values.
        super.applyDefaults();
        // Cleared before the ready check so init counts as done even when no config data arrived.
        initPending = false;
        if (isConfigReady()) {
            // A zero means the value was absent; fullvideo falls back to 100, so gates up to 100
            // would use full-screen video.
            if (configResponse.data.fullvideo == 0) {
                configResponse.data.fullvideo = 100;
            }
            if (configResponse.data.playTime == 0) {
                configResponse.data.playTime = 10;
            }
        }
    }

    /**
     * 记录看完一轮视频
     */
    private void incrementRewardTipCount() {
        // Read-then-write of one counter; each call raises the stored tip count by exactly one.
        PrefsHelper.putInt(REWARD_TIP_KEY, PrefsHelper.getInt(REWARD_TIP_KEY, 0) + 1);
    }

    /**
     * 记录当天成功次数
     */
    public void recordSuccess() {
        // Runs first so a count from an earlier day is dropped before it is incremented.
        resetDailyCountIfNeeded();
        int successCount = getDailySuccessCount();
        successCount++;
        PrefsHelper.putInt(DAILY_COUNT_KEY, successCount);
        // Stamps today's date after each increment, so the next reset check on the same day keeps
        // the count.
        PrefsHelper.putString(DAILY_DATE_KEY, DATE_FORMAT.format(new Date(ServiceManager.getService(TimeProvider.class).currentTime())));
    }

    /**
     * 日期变化时清空计数
     */
    private synchronized void resetDailyCountIfNeeded() {
        // Synchronized so two concurrent calls cannot both read the old date and clear the count
        // twice around an increment.
        TimeProvider timeProvider = ServiceManager.getService(TimeProvider.class);
        String today = DATE_FORMAT.format(new Date(timeProvider.currentTime()));
        String recordDate = PrefsHelper.getString(DAILY_DATE_KEY, null);
        // A missing stored date never equals today, so the first call on a fresh install also
        // removes the (absent) count.
        if (!today.equals(recordDate)) {
            PrefsHelper.remove(DAILY_COUNT_KEY);
        }
    }

    public void fetchTaskByType(final TaskCallback callback, final int mode) {
        if (mode == MODE_DT_POP) {
            if (!ServiceManager.getService(ConfigProvider.class).isRTDTPop()) {
                callback.onTaskResult(null);
                return;
            }
        } else if (mode == MODE_LD_POP) {
            if (!ServiceManager.getService(ConfigProvider.class).isRTLDPop()) {
                callback.onTaskResult(null);
                return;
            }
        } else if (mode != MODE_TODO) {
            return;
        }
        // getLocalTask already drops an expired task, so null here covers both no task and an
        // expired one.
        final LocalRedTask localRedTask = getLocalTask();
        if (localRedTask == null) {
            callback.onTaskResult(null);
            return;
        }
        if (mode == MODE_TODO) {
            if (localRedTask.status == 2) {
                if (localRedTask.hasWithdrawShow) {
                    callback.onTaskResult(null);
                } else {
                    callback.onTaskResult(localRedTask);
                }
                return;
            } else if (!ServiceManager.getService(ConfigProvider.class).isRTClPop()) {
                callback.onTaskResult(null);
                return;
            }
        }

        if (localRedTask.status == 0) {
            if (mode == MODE_LD_POP) {
                callback.onTaskResult(localRedTask);
            } else {
                // The callback gets the task with status 1 and a fresh expiry from the server, or
                // null if the report fails.
                reportTaskStart(localRedTask, new TaskReportCallback() {

                    @Override
                    public void onRedTaskReportResult(LocalRedTask localRedTask) {
                        callback.onTaskResult(localRedTask);
                    }
                });
            }
        } else if (localRedTask.status == 1) {
            if (localRedTask.hasTODOShow) {
                callback.onTaskResult(null);
            } else {
                callback.onTaskResult(localRedTask);
            }
        } else {
            callback.onTaskResult(null);
        }
    }

    /**
     * 展示答题插屏广告
     */
    private void triggerInsertionAd(final int gateNumber) {
        // The gate number is appended to the ad id, e.g. gate 12 shows "answer_insertion_1001_12".
        // The listener ignores every outcome, so nothing waits on this ad.
        String adId = "answer_insertion_1001_" + gateNumber;
        AdManager.showInterstitial(adId, new AdManager.AdListener() {

            @Override
            public void onAdPlay() {
            }

            @Override
            public void onAdCD() {
            }

            @Override
            public void onAdOver() {
            }

            @Override
            public void onAdError() {
            }
        });
    }

    /**
     * Parses the stored task JSON; any parse exception is swallowed and yields null. A task whose
     * expiredTime is at or before the current TimeProvider time is deleted from storage, so every
     * reader through this method prunes expired tasks.
     */
    public LocalRedTask getLocalTask() {
        LocalRedTask localRedTask = null;
        try {
            localRedTask = GsonUtils.get().fromJson(PrefsHelper.getString(LOCAL_TASK_KEY, ""), LocalRedTask.class);
        } catch (Exception e) {
        }
        if (localRedTask != null) {
            long curTime = ServiceManager.getService(TimeProvider.class).currentTime();
            if (curTime >= localRedTask.expiredTime) {
                clearLocalTask();
                localRedTask = null;
            }
        }
        return localRedTask;
    }

    private void clearLocalTask() {
        PrefsHelper.remove(LOCAL_TASK_KEY);
    }

    private String getLastForceInfo() {
        return PrefsHelper.getString(LAST_FORCE_KEY, null);
    }

    /**
     * Asks the server for the amount of red task id and stores it as a source-1006 config;
     * claiming it later goes through requestReward to the task reward endpoint. Every failure
     * answers the callback with code -1 and a null config.
     */
    public void fetchTaskConfig(final int id, final ConfigCallback callback) {
        if (!isConfigReady()) {
            callback.onRedPacketConfigGet(new RedPacketConfigResult(-1, "红包配置读取失败", id, null));
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("taskId", id);
        request("dfdr/redpack/task/show", params, new RequestCallback<RedPacketValue>() {

            @Override
            public void onSuccess(String url, RedPacketValue response, String ret) {
                if (response.data != null) {
                    RedPacketRewardConfig config = new RedPacketRewardConfig();
                    // Source 1006 routes the later claim to "dfdr/redpack/task/reward" with this
                    // id as taskId.
                    config.source = 1006;
                    config.value = MathUtils.toFloat(response.data.amount);
                    config.type = 0;
                    config.index = id;
                    config.huanChongStatus = response.data.huanChongStatus;
                    // Keyed by configId so claimReward can find this config from the id the caller
                    // gets in the result.
                    rewardConfigs.put(config.configId, config);
                    RedPacketConfigResult result = new RedPacketConfigResult(0, "", id, config);
                    callback.onRedPacketConfigGet(result);
                } else {
                    RedPacketConfigResult result = new RedPacketConfigResult(-1, "红包配置读取失败，请检查您的网络连接", id, null);
                    callback.onRedPacketConfigGet(result);
                }
            }

            @Override
            public void onFail(String url, String code, String msg) {
                callback.onRedPacketConfigGet(new RedPacketConfigResult(-1, msg, id, null));
            }

            @Override
            public void onNetworkError(String url, int code, String msg) {
                callback.onRedPacketConfigGet(new RedPacketConfigResult(-1, "红包配置读取失败，请检查您的网络连接", id, null));
            }
        });
    }

    /**
     * Reports a passed gate and gets its reward config. The gate, success count and daily count
     * are recorded and gateRewardAsked is set before the ready check, so they change even when the
     * config or the request fails.
     */
    public void fetchGateReward(final int gateNumber, final int questionId, final ConfigCallback callback) {
        recordGateNumber(gateNumber);
        setDtSuccessCount(gateNumber);
        recordSuccess();
        GlobalState.gateRewardAsked = true;
        LogUtil.e("getWinRewardConfig -->ConfigReady= " + isConfigReady());
        if (!isConfigReady()) {
            callback.onRedPacketConfigGet(new RedPacketConfigResult(-1, "红包配置读取失败", questionId, null));
            return;
        }

        Map<String, Object> params = new HashMap<>();
        params.put("gateNumber", gateNumber);
        params.put("questionId", questionId);
        params.put("openTag", ServiceManager.getService(ConfigProvider.class).isOpenTagEnabled() ? 1 : 0);
        request("dfdr/gate/reportV3", params, new RequestCallback<RedPacketValue>() {

            @Override
            public void onSuccess(String url, RedPacketValue response, String ret) {
                if (response.data != null) {
                    RedPacketRewardConfig config = new RedPacketRewardConfig();
                    config.source = 1001;
                    config.value = MathUtils.toFloat(response.data.amount);
                    config.type = 0;
                    // An antiTag of 1 marks the reward as coming from the reduced anti-farming
                    // tier.
                    config.antiMode = response.data.antiTag == 1;
                    // 是否强制视频翻倍
                    if (ServiceManager.getService(ConfigProvider.class).isNewVideoTagEnabled()) {
                        // With the new tag on, the server alone decides whether this reward forces
                        // a video.
                        config.hasExtraRewardv2 = response.data.videoMultipleTag == 1;
                    } else {
                        // 否则按本地强制配置匹配
                        config.hasExtraRewardv2 = matchForceConfig(gateNumber);
                    }
                    // times holds the gate number; requestReward sends it as gateNumber and the
                    // insertion-ad checks use it as the checkpoint.
                    config.times = gateNumber;
                    config.index = questionId;
                    // Full-screen video is only considered for forced-video rewards; with the
                    // default fullvideo of 25, gate 20 gets full video and gate 30 a reward video.
                    if (config.hasExtraRewardv2) {
                        config.isFullVideo = checkFullVideoEligible(gateNumber);
                    }
                    config.nextLevelTitleCount = response.data.nextLevelTitleCount;
                    config.level = response.data.level;
                    config.huanChongStatus = response.data.huanChongStatus;
                    rewardConfigs.put(config.configId, config);
                    RedPacketConfigResult result = new RedPacketConfigResult(0, "", questionId, config);
                    callback.onRedPacketConfigGet(result);
                } else {
                    RedPacketConfigResult result = new RedPacketConfigResult(-1, "红包配置读取失败，请检查您的网络链接", questionId, null);
                    callback.onRedPacketConfigGet(result);
                }
            }

            @Override
            public void onFail(String url, String code, String msg) {
                callback.onRedPacketConfigGet(new RedPacketConfigResult(-1, msg, questionId, null));
            }

            @Override
            public void onNetworkError(String url, int code, String msg) {
                callback.onRedPacketConfigGet(new RedPacketConfigResult(-1, "红包配置读取失败，请检查您的网络链接", questionId, null));
            }
        });
    }

    /**
     * Same as fetchTaskByType in LD_POP mode, so a not-started task is returned without being
     * reported.
     */
    public void fetchTask(final TaskCallback callback) {
        fetchTaskByType(new TaskCallback() {

            @Override
            public void onTaskResult(LocalRedTask localRedTask) {
                callback.onTaskResult(localRedTask);
            }
        }, MODE_LD_POP);
    }

    /**
     * 当天成功次数
     */
    public int getDailySuccessCount() {
        // Resets first so a count left from an earlier day reads as 0.
        resetDailyCountIfNeeded();
        return PrefsHelper.getInt(DAILY_COUNT_KEY, 0);
    }

    /**
     * Returns the achievement reward at index count, or 0 when the index is out of range or the
     * array is missing; with the default array, count 9 gives 5.
     */
    public float getAchieveTaskReward(int count) {
        if (isConfigReady()) {
            if (configResponse.data.achiveTaskReward != null && count >= 0 && count < configResponse.data.achiveTaskReward.length) {
                return configResponse.data.achiveTaskReward[count];
            }
        }
        return 0;
    }

    public String getConfigAsJson() {
        return GsonUtils.get().toJson(configResponse);
    }

    /**
     * Never false while the embedded JSON parses: a missing configResponse or data, or any
     * throwable during the check, falls back to configJson. The method therefore also has the side
     * effect of installing that fallback.
     */
    public boolean isConfigReady() {
        try {
            if (configResponse == null || configResponse.data == null){
                configResponse = GsonUtils.get().fromJson(configJson, configClass);
            }
        } catch (Throwable e) {
            configResponse = GsonUtils.get().fromJson(configJson, configClass);
        }
        return configResponse != null && configResponse.data != null;
    }

    /**
     * Gets the income forecast for answerNum; only a response with code "0" and data reaches the
     * callback, every other outcome passes null.
     */
    public void fetchIncomeForecast(int answerNum, final ForecastCallback forecastCallback) {
        Map<String, Object> params = new HashMap<>();
        params.put("gateNumber", answerNum);
        request("dfdr/dtIncomeforecast", params, new RequestCallback<AnswerReward40Result>() {

            @Override
            public void onSuccess(String url, AnswerReward40Result response, String ret) {
                if (response.code.equals("0") && response.getData() != null) {
                    forecastCallback.onForecastResult(response);
                } else {
                    forecastCallback.onForecastResult(null);
                }
            }

            @Override
            public void onFail(String url, String code, String msg) {
                forecastCallback.onForecastResult(null);
            }

            @Override
            public void onNetworkError(String url, int code, String msg) {
                forecastCallback.onForecastResult(null);
            }
        });
    }

    /**
     * Returns the chai cooldown in the config's units, or Integer.MAX_VALUE when chaiCfg is
     * missing or its cd is not positive; the default config gives 600.
     */
    public int getChaiCooldown() {
        int result = Integer.MAX_VALUE;
        if (isConfigReady()) {
            if (configResponse.data.chaiCfg != null && configResponse.data.chaiCfg.cd > 0) {
                result = configResponse.data.chaiCfg.cd;
            }
        }
        return result;
    }

    /**
     * Plays reward video "1004" for an ad-driven packet; ChaiAdListener requests the reward while
     * the ad plays and answers configCallback when it ends.
     */
    public void requestAdReward(final int redpackIndex, final ConfigCallback configCallback) {
        if (!isConfigReady()) {
            configCallback.onRedPacketConfigGet(new RedPacketConfigResult(-1, "红包配置读取失败", redpackIndex, null));
            return;
        }
        if (adLoading) {
            configCallback.onRedPacketConfigGet(new RedPacketConfigResult(-1, "红包正在领取中，请稍后", redpackIndex, null));
            return;
        }
        // Set before showAd so a second tap during the ad is rejected; ChaiAdListener clears it on
        // every ad outcome.
        adLoading = true;
        AdData adData = new AdData();
        adData.setId("1004");
        adData.setSource("1004");
        adData.setType("reward_video");
        adData.setRedPacket(true);
        AdManager.showAd(adData, new ChaiAdListener(this, redpackIndex, configCallback));
    }

    /**
     * 领取奖励
     *
     * @param id         红包配置id
     * @param adFirst true时先看视频再领取，false时看配置
     */
    public void claimReward(final String id, final boolean adFirst, final RedPacketCallback callback) {
        // Claims with the server reward request; the ad-only variant is claimRewardInternal with
        // isOnlyShowAd true.
        claimRewardInternal(id, adFirst, false, callback);
    }

    /**
     * Claims the config stored under id. Source 1004 succeeds at once because ChaiAdListener
     * already recorded that amount. Otherwise the id is marked pending; if adFirst or the config
     * forces a video, an ad plays and its over event requests a triple or single reward. Without
     * an ad the reward is requested directly, or, in ad-only mode, the config is dropped and
     * success with amount 0 is reported.
     */
    public void claimRewardInternal(final String id, final boolean adFirst, final boolean isOnlyShowAd, final RedPacketCallback callback) {
        final RedPacketRewardConfig config = rewardConfigs.get(id);
        if (config == null) {
            callback.onRedPacketReward(new RedPacketRewardResult(-1, "未找到红包配置", id, 1, 0));
            return;
        }
        if (config.source == 1004) {
            callback.onRedPacketReward(new RedPacketRewardResult(0, "领取成功", id, 1, config.value));
            return;
        }
        // A second claim of the same id before the first finishes is refused here, which keeps one
        // reward request per config.
        if (pendingIds.contains(id)) {
            callback.onRedPacketReward(new RedPacketRewardResult(-1, "红包正在领取中", id, 1, 0));
            return;
        }
        pendingIds.add(id);
        if (adFirst || config.hasExtraRewardv2) {// 要看视频
            //这里显示弹窗
            if(!config.hasExtraRewardv2 || config.isFullVideo){
                DoubleRewardToast.showRewardToast();
            }else {
                showVideoPrompt(config.times);
            }
            AdData adData = new AdData();
            adData.setId(config.source + "");
            adData.setSource(config.source + "");
            // Full-screen video is only used for price test groups 0 and 1; every other group
            // always gets a reward video.
            int priceAb = SharedPreferencesUtil.getInstance().getInt("SP_PRICE_ABTEST", 0);
            JHLogUtils.e("getAdVideoService -----------> " + priceAb);
            if (priceAb == 0 || priceAb == 1) {
                if ((config.isFullVideo)) {
                    SPUtil.setFullVideo(true);
                    adData.setType("full_video");
                    // Full-screen video is marked to ignore the ad cooldown.
                    adData.setCdIgnor(true);
                } else {
                    adData.setType("reward_video");
                }
            } else {
                adData.setType("reward_video");
            }
            adData.setRedPacket(true);
            AdManager.AdListener listener = new AdManager.AdListener() {
                // Starts at 0 and is set when playback begins; onAdOver uses it to measure how
                // long the ad ran.
                private long adPlayStartTime = 0;

                @Override
                public void onAdPlay() {
                    adPlayStartTime = SystemClock.elapsedRealtime();
                    // Only source 1002 configs send the start and end events.
                    if (config.source == 1002) {
                        try {
                            EventParams eventParams = new EventParams();
                            eventParams.put("index", config.index + "");
                            eventParams.put("succ", config.times + "");
                            UnityNative.OnEventString("ERewardStart", eventParams.toJson());
                        } catch (Exception e) {
                        }
                    }

                }

                @Override
                public void onAdOver() {
                    if (config.source == 1002) {
                        try {
                            EventParams eventParams = new EventParams();
                            eventParams.put("index", config.index + "");
                            eventParams.put("succ", config.times + "");
                            eventParams.put("time", (SystemClock.elapsedRealtime() - adPlayStartTime) / 1000 + "");
                            UnityNative.OnEventString("ERewardEnd", eventParams.toJson());
                        } catch (Exception e) {
                        }
                    }
                    // Ad-only claims give amount 0 and send no reward request; the config is
                    // dropped as consumed.
                    if (isOnlyShowAd) {
                        pendingIds.remove(config.configId);
                        rewardConfigs.remove(config.configId);
                        callback.onRedPacketReward(new RedPacketRewardResult(0, "领取成功", id, 1, 0));
                    } else {
                        // A full-screen video closed before playTime seconds gets the single
                        // reward: with playTime 10, closing after 7 s sends rewardType 0. Reward
                        // videos always get the triple request.
                        if ("full_video".equals(adData.getType()) && (SystemClock.elapsedRealtime() - adPlayStartTime < configResponse.data.playTime * 1000)) {
                            requestReward(config, callback, false);
                        } else {
                            requestReward(config, callback, true);
                        }
                    }
                }

                @Override
                public void onAdError() {
                    // Error and cooldown both release the id but keep the config, so the same
                    // claim can be retried.
                    pendingIds.remove(id);
                    callback.onRedPacketReward(new RedPacketRewardResult(-2, "视频播放失败，请重试领取", id, 1, 0));
                }

                @Override
                public void onAdCD() {
                    pendingIds.remove(id);
                    callback.onRedPacketReward(new RedPacketRewardResult(-3, "", id, 1, 0));
                }
            };
            AdManager.showAd(adData, listener);
        } else {
            if (!isOnlyShowAd) {
                // No ad and not ad-only: request the single reward.
                requestReward(config, callback, false);
            } else {
                pendingIds.remove(config.configId);
                rewardConfigs.remove(config.configId);
                // In ad-only mode, a gate reward may still trigger the answer interstitial when a
                // deferred flag or a checkpoint applies; the flag is cleared before showing it.
                if (RewardManager.isRewardEnabled() && config.source == 1001 && ServiceManager.getService(ConfigProvider.class).isAnswerInsertion()) {
                    if (adMeetFlag || isAdCheckpoint(config.times) || UnityNative.getAdMeet()) {
                        adMeetFlag = false;
                        UnityNative.setAdMeet(adMeetFlag);
                        triggerInsertionAd(config.times);
                    }
                }
                callback.onRedPacketReward(new RedPacketRewardResult(0, "领取成功", id, 1, 0));
            }
        }
    }

    /**
     * Sends the claim for a gate (1001) or task (1006) config; other sources fail at once without
     * touching pendingIds. isTriple sets rewardType to 1 and otherwise 0.
     */
    private void requestReward(final RedPacketRewardConfig config, final RedPacketCallback callback, final boolean isTriple) {
        Map<String, Object> params = new HashMap<>();
        String apiUrl;
        if (config.source == 1006) {
            apiUrl = "dfdr/redpack/task/reward";
            params.put("taskId", config.index);
        } else if (config.source == 1001) {
            apiUrl = "dfdr/gate/reward";
            params.put("gateNumber", config.times);
            params.put("questionId", config.index);
            params.put("openTag", ServiceManager.getService(ConfigProvider.class).isOpenTagEnabled() ? 1 : 0);
        } else {
            callback.onRedPacketReward(new RedPacketRewardResult(-1, "不支持的红包类型", config.configId, 1, 0));
            return;
        }
        params.put("rewardType", isTriple ? 1 : 0);
        request(apiUrl, params, new RequestCallback<RedPacketGetResult>() {

            @Override
            public void onSuccess(String url, RedPacketGetResult response, String ret) {
                // Released before anything else so the result paths below cannot leave the id
                // blocked.
                pendingIds.remove(config.configId);
                if (RewardManager.isRewardEnabled() && config.source == 1001) {
                    boolean adEnabled = ServiceManager.getService(ConfigProvider.class).isAnswerInsertion();
                    // A triple reward at a checkpoint defers the interstitial by setting
                    // adMeetFlag; otherwise a pending flag or a checkpoint shows it now and clears
                    // the flag.
                    if (adEnabled && isTriple && isAdCheckpoint(config.times)) {
                        adMeetFlag = true;
                        UnityNative.setAdMeet(adMeetFlag);
                    } else if (adEnabled &&
                            (adMeetFlag || isAdCheckpoint(config.times) || UnityNative.getAdMeet())) {
                        adMeetFlag = false;
                        UnityNative.setAdMeet(adMeetFlag);
                        triggerInsertionAd(config.times);
                    }
                }
                // On no data or an empty amount or balance, the config stays in rewardConfigs so
                // the same id can be claimed again. pendingIds was already cleared above.
                if (response.data == null || TextUtils.isEmpty(response.data.amount) || TextUtils.isEmpty(response.data.balance)) {
                    UnityNative.OnEvent("REDPACKET_SERVER_ERROR_" + config.source);
                    callback.onRedPacketReward(new RedPacketRewardResult(-1, "网络请求失败，请检查您的网络链接", config.configId, 1, 0));
                } else {
                    // Only a complete response consumes the config; the amount and balance are
                    // then handed to GameDataService.
                    rewardConfigs.remove(config.configId);
                    ServiceManager.getService(GameDataService.class).record(config.source, response.data.amount, response.data.balance);
                    if (config.source == 1001) {
                        // Gate rewards carry the current red task; a null task clears the stored
                        // one.
                        updateLocalTask(response.data.rewardTaskVO);
                    }
                    RedPacketRewardResult result = new RedPacketRewardResult(0, "", config.configId, 1, MathUtils.toFloat(response.data.amount));
                    // Read back through getLocalTask, so an already expired task arrives as null.
                    result.redTask = getLocalTask();
                    callback.onRedPacketReward(result);
                }
            }

            @Override
            public void onFail(String url, String code, String msg) {
                pendingIds.remove(config.configId);
                callback.onRedPacketReward(new RedPacketRewardResult(-1, msg, config.configId, 1, 0));
            }

            @Override
            public void onNetworkError(String url, int code, String msg) {
                pendingIds.remove(config.configId);
                callback.onRedPacketReward(new RedPacketRewardResult(-1, "网络请求失败，请检查您的网络链接", config.configId, 1, 0));
            }
        });
    }

    /**
     * 按强制翻倍配置判断本关是否需要看视频，命中时记录本次位置
     */
    private boolean matchForceConfig(int gateNumber) {
        // A config without reward5Cfg has no force rule to match.
        List<ForceCfg> forceCfgs = configResponse.data.reward5Cfg == null ? null : configResponse.data.reward5Cfg.forceCfgs;
        // Bands come from reward5Cfg.forceCfgs; times gives a band's gates (-1 meaning open) and
        // rate the gaps between forced videos, cycled in order. The saved position continues only
        // inside the band it was saved in; entering a new band forces at its start plus rate[0]
        // minus 1. With the default config: nothing saved means lastStart -1 matches band [-1,60],
        // so gate 5 forces and saves "-1_0_5"; then gate 10 ("-1_1_10") and gate 15. In band
        // [61,160] with rate [4,5], gate 64 forces and saves "61_0_64"; the next forced gate is
        // 69.
        if (forceCfgs != null && !forceCfgs.isEmpty()) {
            for (ForceCfg cfg : forceCfgs) {
                int[] times = cfg.times;
                // Starts at -1 so that, with nothing saved, the open-start band [-1,...] counts as
                // the saved band.
                int lastStart = -1;
                // Skips bands that do not contain gateNumber; a -1 bound is treated as unlimited.
                if (times[0] != -1 && gateNumber < times[0] || times[1] != -1 && gateNumber > times[1]) {
                    continue;
                }
                String lastInfo = getLastForceInfo();
                int lastRateIndex;
                int lastGate;
                if (!TextUtils.isEmpty(lastInfo)) {
                    String[] parts = lastInfo.split("_");
                    lastStart = MathUtils.toInt(parts[0]);
                    lastRateIndex = MathUtils.toInt(parts[1]);
                    lastGate = MathUtils.toInt(parts[2]);
                } else {
                    lastGate = 0;
                    lastRateIndex = -1;
                }
                if (lastStart == cfg.times[0]) {
                    int rateIndex = lastRateIndex + 1;
                    int[] rate = cfg.rate;
                    // Wraps past the last rate back to the first, so rates repeat.
                    if (rateIndex > rate.length - 1) {
                        rateIndex = 0;
                    }
                    if (gateNumber >= lastGate + rate[rateIndex]) {
                        saveForceInfo(cfg.times[0], rateIndex, gateNumber);
                        return true;
                    }
                    // Inside the saved band but not far enough yet: no forced video for this gate.
                    continue;
                }
                if (gateNumber >= cfg.times[0] + cfg.rate[0] - 1) {
                    saveForceInfo(cfg.times[0], 0, gateNumber);
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    /**
     * Reads an insertion config of comma-separated "gate_loop" entries. The first entry whose gate
     * is at least gateNumber decides: the first entry tests gateNumber against its loop, later
     * entries test the distance from the previous entry's gate. With "30_3,100_5", gate 12 gives
     * 12 % 3 == 0, true; gate 45 gives (45-30) % 5 == 0, true; gate 47 gives false. Gates beyond
     * every entry give false. A non-numeric part makes Integer.parseInt throw.
     */
    private boolean isAdCheckpoint(int gateNumber) {
        String insertionConfig = ServiceManager.getService(ConfigProvider.class).getInsertionConfig();
        if (insertionConfig.length() > 0) {
            if (insertionConfig.contains(",")) {
                String[] entries = insertionConfig.split(",");
                for (int i = 0; i < entries.length; i++) {
                    String[] parts = entries[i].split("_");
                    int gate = Integer.parseInt(parts[0]);
                    int loopCount = Integer.parseInt(parts[1]);
                    if (gateNumber <= gate) {
                        if (i == 0) {
                            return gateNumber % loopCount == 0;
                        } else {
                            return (gateNumber - Integer.parseInt(entries[i - 1].split("_")[0])) % loopCount == 0;
                        }
                    }
                }
            }
        }
        return false;

    }

    /**
     * 更新当前关卡
     */
    public void recordGateNumber(int number) {
        // Hands the gate to GateManager as the current gate.
        ServiceManager.getService(GateManager.class).setCurrentGate(number);
    }

    /**
     * Stores the gate number as the success count, so it is overwritten rather than incremented.
     */
    public void setDtSuccessCount(int count) {
        PrefsHelper.putInt(SUC_COUNT_KEY, count);
    }

    /**
     * Shows the countdown toast while fewer tips were shown than getRewardTip allows, else the
     * doubling toast. The countdown is fullvideo + count*5 + 5 - answerNum: with fullvideo 25,
     * count 1 and answerNum 28 it is 7; zero or below shows 5.
     */
    private void showVideoPrompt(int answerNum) {
        int count = ServiceManager.getService(ConfigProvider.class).getRewardTip();
        int time;
        if (shouldShowRewardTip(count)) {
            incrementRewardTipCount();
            time = (configResponse.data.fullvideo + count * 5 + 5) - answerNum;
            RewardToast.showRewardToast(time > 0 ? time : 5);
        } else {
            DoubleRewardToast.showRewardToast();
        }
    }

    private boolean shouldShowRewardTip(int tipCount) {
        // Each shown tip raises the stored count, so at most tipCount tips appear in total.
        return tipCount > PrefsHelper.getInt(REWARD_TIP_KEY, 0);
    }

    /**
     * 是否使用全屏视频
     */
    private boolean checkFullVideoEligible(int answerNum) {
        // Gates up to and including fullvideo qualify; isConfigReady runs first so configResponse
        // is set before it is read.
        return isConfigReady() && answerNum <= configResponse.data.fullvideo;
    }

    /**
     * Returns the target only for an in-progress task (status 1); otherwise Integer.MAX_VALUE,
     * which no gate count reaches.
     */
    public int getWithdrawTarget() {
        LocalRedTask task = getLocalTask();
        return task != null && task.status == 1 ? task.taskTarget : Integer.MAX_VALUE;
    }

    public int getDtSuccessCount() {
        return PrefsHelper.getInt(SUC_COUNT_KEY, 0);
    }

    /**
     * 刷新本地的红包任务
     */
    private void updateLocalTask(RedTaskConfig taskConfig) {
        // Updates the stored task in place when the server task id matches its sid, which keeps
        // its id and shown flags; otherwise a new task with default flags replaces it.
        if (taskConfig == null) {
            clearLocalTask();
        } else {
            LocalRedTask localRedTask = getLocalTask();
            if (localRedTask != null && taskConfig.taskId.equals(localRedTask.sid)) {
                localRedTask.sid = taskConfig.taskId;
                localRedTask.status = taskConfig.taskStatus;
                // The target is the current success count plus the answers still missing: count
                // 40, target 50 and 10 answered give 80.
                localRedTask.taskTarget = getDtSuccessCount() + (taskConfig.answerTarget - taskConfig.answerNum);
                localRedTask.taskCount = taskConfig.answerTarget;
                localRedTask.amount = taskConfig.amount;
                localRedTask.expiredTime = taskConfig.etime;
            } else {
                localRedTask = new LocalRedTask();
                localRedTask.id = taskConfig.taskNum;
                localRedTask.sid = taskConfig.taskId;
                localRedTask.status = taskConfig.taskStatus;
                localRedTask.taskTarget = getDtSuccessCount() + (taskConfig.answerTarget - taskConfig.answerNum);
                localRedTask.taskCount = taskConfig.answerTarget;
                localRedTask.amount = taskConfig.amount;
                localRedTask.expiredTime = taskConfig.etime;
            }
            saveLocalTask(localRedTask);
        }
    }

    public LocalRedTask getTodoTask() {
        LocalRedTask localRedTask = getLocalTask();
        if (localRedTask != null && localRedTask.status == 1 && localRedTask.hasTODOShow) {
            return localRedTask;
        }
        return null;
    }

    public LocalRedTask getWithdrawableTask() {
        LocalRedTask localRedTask = getLocalTask();
        if (localRedTask != null && localRedTask.status == 1 && localRedTask.hasTODOShow) {
            return localRedTask;
        }
        if (localRedTask != null && localRedTask.status == 2 && localRedTask.hasWithdrawShow) {
            return localRedTask;
        }
        return null;
    }

    private void saveLocalTask(LocalRedTask localRedTask) {
        PrefsHelper.putString(LOCAL_TASK_KEY, GsonUtils.get().toJson(localRedTask));
    }

    private void saveForceInfo(int bandStart, int rateIndex, int gate) {
        // Writes the position read back by matchForceConfig; e.g. band 61, rate index 0, gate 64
        // gives "61_0_64".
        PrefsHelper.putString(LAST_FORCE_KEY, String.format("%s_%s_%s", bandStart, rateIndex, gate));
    }

    /**
     * Matches the local id (the server task number), not sid; the flag set depends on the task's
     * status, and other statuses are saved unchanged.
     */
    public void markTaskShown(int taskId) {
        LocalRedTask localRedTask = getLocalTask();
        if (localRedTask != null && localRedTask.id == taskId) {
            if (localRedTask.status == 1) {
                localRedTask.hasTODOShow = true;
            } else if (localRedTask.status == 2) {
                localRedTask.hasWithdrawShow = true;
            }
            saveLocalTask(localRedTask);
        }
    }

    public void clearTaskCache() {
        clearLocalTask();
    }

    public void reportTaskStart(final LocalRedTask localRedTask, final TaskReportCallback taskReportCallback) {
        reportTaskStartInternal(localRedTask, taskReportCallback, false);
    }

    public void reportTaskStartInternal(final LocalRedTask localRedTask, final TaskReportCallback taskReportCallback, final boolean isTodo) {
        // 上报开始红包任务
        Map<String, Object> params = new HashMap<>();
        params.put("taskId", localRedTask.sid);
        request("dfdr/startRewardRedPackTask", params, new RequestCallback<RedTaskReportResult>() {

            @Override
            public void onSuccess(String url, RedTaskReportResult response, String ret) {
                if (response.data != null) {
                    localRedTask.expiredTime = response.data.etime;
                    localRedTask.status = 1;
                    localRedTask.hasTODOShow = isTodo;
                    saveLocalTask(localRedTask);
                    taskReportCallback.onRedTaskReportResult(localRedTask);
                } else {
                    taskReportCallback.onRedTaskReportResult(null);
                }
            }

            @Override
            public void onFail(String url, String code, String msg) {
                taskReportCallback.onRedTaskReportResult(null);
            }

            @Override
            public void onNetworkError(String url, int code, String msg) {
                taskReportCallback.onRedTaskReportResult(null);
            }
        });
    }

    /**
     * Stores the chai reward response on its ChaiAdListener instead of answering a caller;
     * onAdOver reads it when the ad ends.
     */
    public static class ChaiRewardCallback implements RequestCallback<RedPacketGetResult> {

        public final ChaiAdListener chaiAdListener;

        public ChaiRewardCallback(ChaiAdListener chaiAdListener) {

            this.chaiAdListener = chaiAdListener;
        }

        @Override
        public void onSuccess(String url, RedPacketGetResult response, String ret) {
            chaiAdListener.rewardResult = response;
        }

        @Override
        public void onFail(String url, String code, String msg) {
            // A failure becomes a result with the server's code and message, so onAdOver reports
            // that message.
            chaiAdListener.rewardResult = new RedPacketGetResult();
            chaiAdListener.rewardResult.code = code;
            chaiAdListener.rewardResult.msg = msg;
        }

        @Override
        public void onNetworkError(String url, int code, String msg) {
            chaiAdListener.rewardResult = new RedPacketGetResult();
            chaiAdListener.rewardResult.code = "-1";
            chaiAdListener.rewardResult.msg = "领取红包失败，请检查您的网络链接";
        }
    }

    /**
     * Drives the ad-driven packet: the reward request starts when the ad starts playing, and the
     * result is delivered to configCallback only when the ad ends.
     */
    public static class ChaiAdListener implements AdManager.AdListener {

        private final RedPacketManager manager;
        private final int redpackIndex;
        private final ConfigCallback configCallback;
        /**
         * Set by ChaiRewardCallback; still null at ad end if the request has not returned.
         */
        private RedPacketGetResult rewardResult;

        public ChaiAdListener(final RedPacketManager manager, int redpackIndex, final ConfigCallback configCallback) {
            this.manager = manager;
            this.redpackIndex = redpackIndex;
            this.configCallback = configCallback;
        }

        @Override
        public void onAdPlay() {
            Map<String, Object> params = new HashMap<>();
            params.put("redpackIndex", redpackIndex);
            // rewardType 1 requests the triple reward for this draw.
            params.put("rewardType", 1);
            manager.request("dfdr/redpack/chai/reward", params, new ChaiRewardCallback(this));
        }

        @Override
        public void onAdOver() {
            // Cleared on every ad outcome so requestAdReward can run again.
            manager.adLoading = false;
            // A request still pending when the ad ends counts as a failure with code -2.
            if (rewardResult == null) {
                rewardResult = new RedPacketGetResult();
                rewardResult.code = "-2";
                rewardResult.msg = "领取红包失败，请检查您的网络链接";
            }
            if (!"0".equals(rewardResult.code)) {
                configCallback.onRedPacketConfigGet(new RedPacketConfigResult(-1, rewardResult.msg, redpackIndex, null));
            } else if (rewardResult.data != null && !TextUtils.isEmpty(rewardResult.data.amount) && !TextUtils.isEmpty(rewardResult.data.balance)) {
                // The amount is recorded here, which is why claimRewardInternal grants source 1004
                // without another request.
                ServiceManager.getService(GameDataService.class).record(1004, rewardResult.data.amount, rewardResult.data.balance);
                float amount = MathUtils.toFloat(rewardResult.data.amount);
                RedPacketRewardConfig config = new RedPacketRewardConfig();
                config.source = 1004;
                config.value = amount;
                // Type 2 marks this config as the ad-driven packet; the gate and task configs use
                // type 0.
                config.type = 2;
                config.huanChongStatus = rewardResult.data.huanChongStatus;
                manager.rewardConfigs.put(config.configId, config);
                RedPacketConfigResult result = new RedPacketConfigResult(0, "", redpackIndex, config);
                configCallback.onRedPacketConfigGet(result);
            } else {
                UnityNative.OnEvent("REDPACKET_SERVER_ERROR_1004");
                configCallback.onRedPacketConfigGet(new RedPacketConfigResult(-1, "领取红包失败，请检查您的网络链接", redpackIndex, null));
            }
        }

        @Override
        public void onAdError() {
            manager.adLoading = false;
            configCallback.onRedPacketConfigGet(new RedPacketConfigResult(-1, "视频播放失败，请稍后重试", redpackIndex, null));
        }

        @Override
        public void onAdCD() {
            manager.adLoading = false;
            // A cooldown answers with code -1 and an empty message.
            configCallback.onRedPacketConfigGet(new RedPacketConfigResult(-1, "", redpackIndex, null));
        }
    }
}
