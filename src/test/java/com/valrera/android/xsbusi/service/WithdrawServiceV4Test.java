/*
 * Tests WithdrawServiceV4 against a BusiServer running inside the test JVM, which
 * HttpRequestHelper.serverOverride points the service's requests at. Each test first seeds the
 * server-side user (balance, records) and the local GameDataService amount. It then calls one of
 * the service's asynchronous methods with a callback that stores its result in an AtomicReference.
 * await pumps the Robolectric main looper until that callback has fired.
 */
package com.valrera.android.xsbusi.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.valrera.android.sdk.utils.UnityNative;
import com.valrera.android.xsbusi.ServiceManager;
import com.valrera.android.xsbusi.gamemodule.WithdrawResult;
import com.valrera.android.xsbusi.module.WithdrawConfigBean;
import com.valrera.android.xsbusi.module.WithdrawRecordList;
import com.valrera.android.xsbusi.network.HttpRequestHelper;
import com.valvavo.android.answer.utils.QuizValueUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import busiserver.BusiServer;

/**
 * The withdraw service against the stand-in business server, as the Mine page drives it.
 */
@RunWith(RobolectricTestRunner.class)
public class WithdrawServiceV4Test {
    /**
     * Static so that one server serves every test in the class; setUp starts it only when it is
     * still null.
     */
    static BusiServer server;
    WithdrawServiceV4 service;
    BusiServer.User user;

    @Before
    public void setUp() throws Exception {
        if (server == null) {
            server = BusiServer.start(0);
        }
        // Set before the service is fetched, so every request the service makes goes to this
        // server's base URL.
        HttpRequestHelper.serverOverride = server.baseUrl();
        WithdrawServiceV4.isExpired = true;
        service = ServiceManager.getService(WithdrawServiceV4.class);
        // The server-side user is keyed by the device's phone ID, the same ID the app sends with
        // its requests.
        user = server.user(UnityNative.getPhoneID());
    }

    @Test
    public void withdrawsATierTheBalanceCoversAndListsIt() {
        UnityNative.setUserWx("wx-open-1", "token-1", "答题人", "");
        user.balance = new BigDecimal("350.00");
        ServiceManager.getService(GameDataService.class).record(1001, "350", "350.00");

        // before any config is held, a tier is refused (and the config fetched), not thrown on
        AtomicReference<WithdrawResult> early = new AtomicReference<>();
        // A new instance rather than the one ServiceManager holds, so it has fetched no config
        // yet; the test expects code 1002 for this, not an exception.
        new WithdrawServiceV4().withdraw(2, early::set);
        assertEquals(1002, await(early).code);

        AtomicReference<WithdrawConfigBean> config = new AtomicReference<>();
        service.getGameConfig(config::set);
        // Five tiers come back, and index 1 is the 300 tier that id 2 withdraws next.
        assertEquals(5, await(config).withdrawConfigs.size());
        assertEquals("300", config.get().withdrawConfigs.get(1).balance);

        AtomicReference<WithdrawResult> result = new AtomicReference<>();
        service.withdraw(2, result::set);
        assertEquals(0, await(result).code);
        // Worked: a balance of 350 minus the 300 tier leaves 50, both in the local GameDataService
        // and on the server.
        assertEquals(50f, ServiceManager.getService(GameDataService.class).getAmount(), 0.001f);
        assertEquals(new BigDecimal("50.00"), user.balance);

        AtomicReference<WithdrawRecordList> records = new AtomicReference<>();
        service.getWithdrawRecord(0, records::set);
        assertEquals(1, await(records).data.size());
        assertEquals("300.00", records.get().data.get(0).amount);
        // Status 6 is the value the server gives this record; the test only checks that it comes
        // back unchanged.
        assertEquals(6, records.get().data.get(0).status);
    }

    @Test
    public void refusesWithoutWeChatPastTheBalanceAndTwiceForTheNewbieTier() {
        AtomicReference<WithdrawConfigBean> config = new AtomicReference<>();
        service.getGameConfig(config::set);
        await(config);
        // Asked through QuizValueUtil with nothing cached, its listener hears the config once.
        List<WithdrawConfigBean> heard = new ArrayList<>();
        // Clears the cache so the following getWithdrawConfig call has to fetch the config and
        // report it to its listener.
        QuizValueUtil.getInstance().setWithdrawConfig(null);
        QuizValueUtil.getInstance().getWithdrawConfig(heard::add);
        assertEquals(List.of(config.get()), heard);

        // No login has been set with setUserWx yet, so tier 1 is refused with 1007.
        assertEquals(1007, withdraw(1).code);
        UnityNative.setUserWx("wx-open-2", "token-2", "答题人", "");
        // Logged in now, but the user has no balance, so tier 2 is refused with 1005.
        assertEquals(1005, withdraw(2).code);
        user.balance = new BigDecimal("0.30");
        ServiceManager.getService(GameDataService.class).record(1001, "0.3", "0.30");
        // a result's callback may start the next withdrawal, which then runs to its own result
        AtomicReference<WithdrawResult> next = new AtomicReference<>();
        // The refused tier-2 result's callback starts tier 1 from inside the callback, which the
        // 0.30 balance covers.
        service.withdraw(2, refused -> service.withdraw(1, next::set));
        assertEquals(0, await(next).code);
        WithdrawResult again = withdraw(1);
        assertEquals(1003, again.code);
        // Only the one successful tier-1 withdrawal made a server record; the second try was
        // refused with 1003.
        assertEquals(1, user.records.size());
    }

    private WithdrawResult withdraw(int id) {
        AtomicReference<WithdrawResult> result = new AtomicReference<>();
        service.withdraw(id, result::set);
        return await(result);
    }

    /**
     * Polls for up to 10 seconds of wall-clock time. Each round idles the main looper so that
     * posted callbacks run, then sleeps 5 ms so that network threads can progress. On timeout it
     * returns null, and the caller's assertion then fails.
     */
    static <T> T await(AtomicReference<T> ref) {
        long end = System.currentTimeMillis() + 10000;
        while (ref.get() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        return ref.get();
    }
}
