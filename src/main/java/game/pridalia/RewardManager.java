package game.pridalia;

import com.valrera.android.sdk.utils.UnityNative;
import com.valrera.android.sdk.utils.WxHandler;
import com.valrera.android.xsbusi.ServiceManager;
import com.valrera.android.xsbusi.bridge.android.WithdrawConfigCallback;
import com.valrera.android.xsbusi.module.LocalRedTask;
import com.valrera.android.xsbusi.module.LuckDrawReward;
import com.valrera.android.xsbusi.module.RedPacketRewardConfig;
import com.valrera.android.xsbusi.module.WithdrawItemV3;
import com.valrera.android.xsbusi.service.GameDataService;
import com.valrera.android.xsbusi.service.WithdrawServiceV4;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * What the screens ask of the reward side, in one place: the balance, gate, task and envelope
 * rewards (RedPacketManager; the times reward of RedPacketConfigManager), the luck draw (LuckDrawManager), the red task, withdraws
 * (WithdrawServiceV4), the WeChat login and the switches of check/conf (ConfigProvider). Several
 * names are the same operation under the names the screens use.
 */
public class RewardManager {
    private static final Set<String> TIMES_REWARDS = Collections.synchronizedSet(new HashSet<>());

    private static RedPacketManager redPackets() {
        return ServiceManager.getService(RedPacketManager.class);
    }

    private static ConfigProvider config() {
        return ServiceManager.getService(ConfigProvider.class);
    }

    private static LuckDrawManager luckDraw() {
        return ServiceManager.getService(LuckDrawManager.class);
    }

    private static WithdrawServiceV4 withdrawService() {
        return ServiceManager.getService(WithdrawServiceV4.class);
    }

    // The balance.

    public static String getBalance() {
        return ServiceManager.getService(GameDataService.class).getAmountString();
    }

    public static String getTotalReward() {
        return getBalance();
    }

    public static String getUserAmount() {
        return getBalance();
    }

    // Gate, task and envelope rewards.

    public static void getRedPacketConfig(int gate, int questionId, ConfigCallback callback) {
        redPackets().fetchGateReward(gate, questionId, callback);
    }

    public static void getRedPacketConfig(int envelope, ConfigCallback callback) {
        redPackets().requestAdReward(envelope, callback);
    }

    public static void requestRedPacketConfig(int taskId, ConfigCallback callback) {
        redPackets().fetchTaskConfig(taskId, callback);
    }

    /**
     * The times reward of the local config (every few correct answers): worked out on the device
     * by RedPacketConfigManager, which also pays it when claimed.
     */
    public static RedPacketRewardConfig getRewardConfig(int total, int index) {
        RedPacketRewardConfig config = ServiceManager.getService(RedPacketConfigManager.class).createTimesReward(total, index);
        TIMES_REWARDS.add(config.configId);
        return config;
    }

    public static void receiveReward(String configId, boolean adFirst, RedPacketCallback callback) {
        if (TIMES_REWARDS.remove(configId)) {
            ServiceManager.getService(RedPacketConfigManager.class).claimReward(configId, adFirst, callback);
        } else {
            redPackets().claimReward(configId, adFirst, callback);
        }
    }

    public static void receiveRedPacket(String configId, boolean adFirst, RedPacketCallback callback) {
        receiveReward(configId, adFirst, callback);
    }

    public static void receiveRedPacketReward(String configId, boolean adFirst, RedPacketCallback callback) {
        receiveReward(configId, adFirst, callback);
    }

    public static void requestRedPacketReward(String configId, boolean adFirst, RedPacketCallback callback) {
        receiveReward(configId, adFirst, callback);
    }

    public static void requestReward(String configId, boolean adFirst, RedPacketCallback callback) {
        receiveReward(configId, adFirst, callback);
    }

    public static void receiveBufferReward(String configId, boolean adFirst, boolean onlyShowAd, RedPacketCallback callback) {
        redPackets().claimRewardInternal(configId, adFirst, onlyShowAd, callback);
    }

    public static int getChaiCdSeconds() {
        return redPackets().getChaiCooldown();
    }

    /** Past the anti-addiction count of gates today, a gate pays only the anti reward. */
    public static boolean isAntiAddiction() {
        RedPacketManager manager = redPackets();
        return manager.isConfigReady() && manager.configResponse.data.antiConfig != null
                && manager.getDailySuccessCount() > manager.configResponse.data.antiConfig.dailyCount;
    }

    // The luck draw.

    public static void requestLuckDraw(int total, LuckDrawCallback callback) {
        luckDraw().draw(total, callback);
    }

    public static void startLuckDraw(int total, LuckDrawCallback callback) {
        requestLuckDraw(total, callback);
    }

    public static List<LuckDrawReward> getLuckDrawRewards() {
        return luckDraw().getRewards();
    }

    public static List<LuckDrawReward> getPendingLuckDrawRewards() {
        return luckDraw().getPending();
    }

    public static int getNextLuckDrawNum(int total) {
        return luckDraw().getNextNum(total);
    }

    public static boolean isLuckDrawOpen() {
        return luckDraw().isOpen();
    }

    public static boolean isNextNumSet() {
        return isLuckDrawOpen();
    }

    /** The server keeps the withdraw chances won; the device's own records are then left out. */
    public static boolean ignoreLocalLuckDrawRecords() {
        return config().isOptimizeLuckyDraw();
    }

    // The red task.

    public static LocalRedTask getRedTask() {
        return redPackets().getLocalTask();
    }

    public static LocalRedTask getLocalRedTask() {
        return getRedTask();
    }

    public static void reportRedTask(LocalRedTask task, TaskReportCallback callback) {
        redPackets().reportTaskStart(task, callback);
    }

    public static void updateRedTaskState(int id) {
        redPackets().markTaskShown(id);
    }

    // Withdraws.

    public static void loadWithdrawConfig(WithdrawConfigCallback callback) {
        withdrawService().getGameConfig(callback);
    }

    public static void withdraw(LocalRedTask task, WithdrawCallback callback) {
        withdrawService().withdraw(task, callback);
    }

    /** The big withdraw tier (300 unless the config says otherwise). */
    public static int getWithdrawAmount() {
        return withdrawService().getBigPrice();
    }

    public static int getWithdrawTarget() {
        return getWithdrawAmount();
    }

    /** The smallest tier of the withdraw config (0.3 before it is loaded). */
    public static float getMinWithdrawPrice() {
        final float[] min = {0.3f};
        WithdrawServiceV4 service = withdrawService();
        if (!service.isExpired()) {
            service.getGameConfig(bean -> {
                for (WithdrawItemV3 item : bean.withdrawConfigs) {
                    min[0] = Math.min(min[0], MathUtils.toFloat(item.balance));
                }
            });
        }
        return min[0];
    }

    // The WeChat login.

    public static boolean isWxLogin() {
        return UnityNative.hasRegister();
    }

    public static boolean isLogin() {
        return isWxLogin();
    }

    public static boolean isLoggedIn() {
        return isWxLogin();
    }

    public static boolean isWxBound() {
        return isWxLogin();
    }

    public static void wxLogin(WxHandler.WXLoginResultCallback callback) {
        WxHandler.getInstance().login(callback);
    }

    public static void bindWx(WxHandler.WXLoginResultCallback callback) {
        wxLogin(callback);
    }

    // The switches of check/conf.

    public static boolean isRewardEnabled() {
        return config().isBusicAllowed();
    }

    public static boolean isRewardBuffOpen() {
        return config().isOptimizePop();
    }

    public static boolean isIntervalRewardOpen() {
        return config().isDTInterval();
    }

    public static boolean isInsertionAdEnabled() {
        return config().isTaskInsertion();
    }

    public static boolean canShowInterstitial() {
        return config().isTabInsertion();
    }

    public static boolean isRewardAvailable() {
        return config().isDrawInsertion();
    }

    public static boolean isCashOutLocked() {
        return config().isWithdrawalPrice();
    }

    public static boolean isDoubleEligible() {
        return config().isBuffer();
    }

    public static boolean isCountdownEnabled() {
        return config().isGDTPop();
    }

    public static boolean isCancelDelayEnabled() {
        return config().isGDTPop();
    }

    public static int getContinuLoginThreshold() {
        return config().getLogonLimit();
    }
}
