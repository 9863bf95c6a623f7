/*
 * Exercises RewardManager under Robolectric against a local BusiServer, covering gate rewards,
 * video multiples, times rewards and the red task. Most checks go through the helpers config and
 * claim. Each helper turns a callback API into a blocking call by storing the callback's result in
 * an AtomicReference and pumping the main looper with until. setUp starts the server only while
 * the static field is null, and before each test points HttpRequestHelper at that server.
 */
package game.pridalia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.valrera.android.sdk.manager.AdVideoHelper;
import com.valrera.android.xsbusi.ServiceManager;
import com.valrera.android.xsbusi.gamemodule.RedPacketRewardResult;
import com.valrera.android.xsbusi.module.LocalRedTask;
import com.valrera.android.xsbusi.module.RedPacketConfigResult;
import com.valrera.android.xsbusi.module.RedPacketConfigV2;
import com.valrera.android.xsbusi.module.RedPacketRewardConfig;
import com.valrera.android.xsbusi.network.HttpRequestHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.ref.WeakReference;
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
    /**
     * Started lazily in setUp and then reused by every later setUp that sees the same field.
     */
    static BusiServer server;

    @Before
    public void setUp() throws Exception {
        if (server == null) {
            // Port 0 asks the OS for any free port, so runs never clash over a fixed one; baseUrl
            // reports the port chosen.
            server = BusiServer.start(0);
        }
        // Reassigned before every test so that RewardManager's requests reach this server's
        // address.
        HttpRequestHelper.serverOverride = server.baseUrl();
    }

    @Test
    public void aClaimedGateRewardIsRefusedASecondTime() {
        RedPacketConfigResult offer = config(cb -> RewardManager.getRedPacketConfig(1, 0, cb));
        claim(offer.config.configId, false);
        // The second claim of the same configId must be refused, with code -1 as RewardManager
        // reports it.
        assertEquals(-1, claim(offer.config.configId, false).code);
    }

    @Test
    public void aVideoFirstTriplesTheReward() {
        // Gives AdVideoHelper a started Activity to show the video on before the video claim
        // below.
        showAdsOn(Robolectric.buildActivity(Activity.class).setup().get());
        RedPacketConfigResult offer = config(cb -> RewardManager.getRedPacketConfig(2, 1, cb));
        float plain = offer.config.value;
        // A video claim, true here, must pay three times the offered value.
        RedPacketRewardResult paid = claim(offer.config.configId, true);
        assertEquals(0, paid.code);
        // The 0.011 delta leaves room for cent rounding plus float error.
        assertEquals(plain * 3, paid.amount, 0.011f);
    }

    @Test
    public void aTimesRewardIsWorkedOutAndPaidOnTheDevice() {
        ServiceManager.getService(RedPacketConfigManager.class).request();
        // Without this wait, getRewardConfig below would read a config not yet loaded; if 15 s
        // pass first, the asserts fail.
        until(() -> ServiceManager.getService(RedPacketConfigManager.class).isConfigValid());
        RedPacketRewardConfig config = RewardManager.getRewardConfig(5, 4);
        assertEquals(1002, config.source);
        assertTrue(config.value >= 1f && config.value <= 2f);
        assertEquals(config.value, claim(config.configId, false).amount, 0.001f);
        // getBalance returns text, so it is parsed; the 0.01 delta covers formatting to cents.
        assertEquals(config.value, Float.parseFloat(RewardManager.getBalance()), 0.01f);
    }

    @Test
    public void aConfigWithNoForceSectionStillOffersTheGateReward() {
        RedPacketConfigManager times = ServiceManager.getService(RedPacketConfigManager.class);
        times.request();
        until(times::isConfigValid);
        RedPacketManager gates = ServiceManager.getService(RedPacketManager.class);
        // Both managers' sections are saved so the finally block can restore them even when an
        // assert fails, leaving later tests with the configs as loaded.
        RedPacketConfigV2.Reward5Cfg[] force = {times.resp.data.reward5Cfg, gates.configResponse.data.reward5Cfg};
        times.resp.data.reward5Cfg = gates.configResponse.data.reward5Cfg = null;
        try {
            // Gate 3 with no force section must still answer code 0, both directly and through
            // RewardManager.
            assertEquals(0, config(cb -> times.requestGateReward(3, 0, cb)).code);
            assertEquals(0, config(cb -> RewardManager.getRedPacketConfig(3, 0, cb)).code);
        } finally {
            times.resp.data.reward5Cfg = force[0];
            gates.configResponse.data.reward5Cfg = force[1];
        }
    }

    @Test
    public void aStartedRedTaskIsTheWithdrawTarget() {
        showAdsOn(Robolectric.buildActivity(Activity.class).setup().get());
        // Claims at gate 10 because BusiServer only creates the red task once the user's highest
        // claimed gate reaches 10.
        claim(config(cb -> RewardManager.getRedPacketConfig(10, 0, cb)).config.configId, false);
        AtomicReference<LocalRedTask> started = new AtomicReference<>();
        RewardManager.reportRedTask(RewardManager.getRedTask(), started::set);
        // The started task's target must match what RedPacketManager reports as the withdraw
        // target.
        assertEquals(await(started).taskTarget, ServiceManager.getService(RedPacketManager.class).getWithdrawTarget());
    }

    private static void showAdsOn(Activity activity) {
        AdVideoHelper.mainActivity = new WeakReference<>(activity);
    }

    /**
     * Lets config take any call that reports through a ConfigCallback, written as a lambda given
     * the callback.
     */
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

    /**
     * Returns null if 15 s pass with no value, so callers then fail with a NullPointerException on
     * their first field access.
     */
    static <T> T await(AtomicReference<T> ref) {
        until(() -> ref.get() != null);
        return ref.get();
    }

    /** Runs the main looper, its clock ahead of the real one past a video, until done or 15 s passed. */
    static void until(BooleanSupplier done) {
        // Each round moves the looper clock 100 ms but sleeps only 10 ms, so within the 15 s real
        // deadline the looper can advance up to about 150 s.
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                // The real sleep gives the server's threads time to answer, since the replies
                // arrive from outside the looper.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }
}
