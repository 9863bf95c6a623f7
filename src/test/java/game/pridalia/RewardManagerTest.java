package game.pridalia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.valrera.android.sdk.manager.AdVideoHelper;
import com.valrera.android.sdk.utils.UnityNative;
import com.valrera.android.xsbusi.ServiceManager;
import com.valrera.android.xsbusi.gamemodule.LuckDrawResult;
import com.valrera.android.xsbusi.gamemodule.RedPacketRewardResult;
import com.valrera.android.xsbusi.module.LocalRedTask;
import com.valrera.android.xsbusi.module.RedPacketConfigResult;
import com.valrera.android.xsbusi.module.RedPacketRewardConfig;
import com.valrera.android.xsbusi.network.HttpRequestHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import busiserver.BusiServer;

/**
 * The rewards as the quiz, task and mine pages ask for them through RewardManager, against the
 * stand-in business server.
 */
@RunWith(RobolectricTestRunner.class)
public class RewardManagerTest {
    static BusiServer server;
    BusiServer.User user;

    @Before
    public void setUp() throws Exception {
        if (server == null) {
            server = BusiServer.start(0);
        }
        HttpRequestHelper.serverOverride = server.baseUrl();
        user = server.user(UnityNative.getPhoneID());
    }

    @Test
    public void gateRewardIsOfferedThenClaimedOnBothSides() {
        RedPacketConfigResult offer = config(cb -> RewardManager.getRedPacketConfig(1, 0, cb));
        assertEquals(0, offer.code);
        assertEquals(18f, offer.config.value, 0.001f);
        assertFalse(offer.config.antiMode);

        RedPacketRewardResult paid = claim(offer.config.configId, false);
        assertEquals(0, paid.code);
        assertEquals(18f, paid.amount, 0.001f);
        assertEquals("18.00", RewardManager.getBalance());
        assertEquals(new BigDecimal("18.00"), user.balance);
        assertEquals(-1, claim(offer.config.configId, false).code);
    }

    @Test
    public void aVideoFirstTriplesTheRewardAndAnEnvelopePaysAfterItsVideo() {
        showAdsOn(Robolectric.buildActivity(Activity.class).setup().get());
        RedPacketConfigResult offer = config(cb -> RewardManager.getRedPacketConfig(2, 1, cb));
        float plain = offer.config.value;
        RedPacketRewardResult paid = claim(offer.config.configId, true);
        assertEquals(0, paid.code);
        assertEquals(plain * 3, paid.amount, 0.011f);

        RedPacketConfigResult envelope = config(cb -> RewardManager.getRedPacketConfig(1, cb));
        assertEquals(0, envelope.code);
        assertEquals(user.balance.floatValue(), Float.parseFloat(RewardManager.getBalance()), 0.001f);
        assertEquals(envelope.config.value, claim(envelope.config.configId, false).amount, 0.001f);
    }

    @Test
    public void nearTheWithdrawTierTheRewardIsBufferedAndPastTheDailyCountItIsTheAntiOne() {
        user.balance = new BigDecimal("285.00");
        assertTrue(config(cb -> RewardManager.getRedPacketConfig(3, 2, cb)).config.huanChongStatus);
        user.todayGates = 150;
        RedPacketConfigResult anti = config(cb -> RewardManager.getRedPacketConfig(4, 3, cb));
        assertTrue(anti.config.antiMode);
        assertEquals(0.01f, anti.config.value, 0.001f);
    }

    @Test
    public void aTaskRewardAddsToTheBalance() {
        RedPacketConfigResult task = config(cb -> RewardManager.requestRedPacketConfig(0, cb));
        assertEquals(0.6f, task.config.value, 0.001f);
        assertEquals(0, claim(task.config.configId, false).code);
        assertEquals(0.6f, user.balance.floatValue(), 0.001f);
        assertEquals("0.60", RewardManager.getBalance());
    }

    @Test
    public void aTimesRewardIsWorkedOutAndPaidOnTheDevice() {
        ServiceManager.getService(RedPacketConfigManager.class).request();
        until(() -> ServiceManager.getService(RedPacketConfigManager.class).isConfigValid());
        RedPacketRewardConfig config = RewardManager.getRewardConfig(5, 4);
        assertEquals(1002, config.source);
        assertTrue(config.value >= 1f && config.value <= 2f);
        assertEquals(config.value, claim(config.configId, false).amount, 0.001f);
        assertEquals(config.value, Float.parseFloat(RewardManager.getBalance()), 0.01f);
    }

    @Test
    public void aLuckDrawTurnPaysCashOrKeepsAWithdrawChance() {
        ServiceManager.getService(LuckDrawManager.class).request();
        until(RewardManager::isLuckDrawOpen);
        assertEquals(5, RewardManager.getNextLuckDrawNum(1));
        assertEquals(25, RewardManager.getNextLuckDrawNum(6));
        AtomicReference<LuckDrawResult> turn = new AtomicReference<>();
        RewardManager.requestLuckDraw(5, turn::set);
        LuckDrawResult result = await(turn);
        assertEquals(0, result.code);
        if (result.rewardType == 1) {
            assertEquals(user.balance.toPlainString(), RewardManager.getBalance());
        } else {
            assertEquals(result.rewardId, RewardManager.getPendingLuckDrawRewards().get(0).rewardId);
        }
    }

    @Test
    public void theRedTaskComesWithAGateRewardAndStarts() {
        LocalRedTask task = null;
        for (int gate = 1; gate <= 10; gate++) {
            final int g = gate;
            task = claim(config(cb -> RewardManager.getRedPacketConfig(g, g, cb)).config.configId, false).redTask;
        }
        assertNotNull(task);
        assertEquals(0, task.status);
        AtomicReference<LocalRedTask> started = new AtomicReference<>();
        RewardManager.reportRedTask(task, started::set);
        assertEquals(1, await(started).status);
        assertEquals(1, RewardManager.getRedTask().status);
    }

    private static void showAdsOn(Activity activity) {
        AdVideoHelper.mainActivity = new WeakReference<>(activity);
    }

    private interface Ask {
        void ask(ConfigCallback callback);
    }

    private static RedPacketConfigResult config(Ask ask) {
        AtomicReference<RedPacketConfigResult> result = new AtomicReference<>();
        ask.ask(result::set);
        return await(result);
    }

    private static RedPacketRewardResult claim(String configId, boolean video) {
        AtomicReference<RedPacketRewardResult> result = new AtomicReference<>();
        RewardManager.receiveReward(configId, video, result::set);
        return await(result);
    }

    static <T> T await(AtomicReference<T> ref) {
        until(() -> ref.get() != null);
        return ref.get();
    }

    /** Runs the main looper, its clock ahead of the real one past a video, until done or 15 s passed. */
    static void until(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }
}
