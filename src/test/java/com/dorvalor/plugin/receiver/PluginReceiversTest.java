/*
 * Robolectric test of the plugin's receivers end to end. A local HTTP server stands in for the
 * report endpoint, and HttpRequestHelper is pointed at it. The test sends a config broadcast
 * carrying a setting that lists only AD_SHOW. It then sends a click and a show action and expects
 * exactly one report, built from the show's extras and the setting's id. Broadcasts are delivered
 * by resolving each receiver through the package manager and calling onReceive directly.
 */
package com.dorvalor.plugin.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.sun.net.httpserver.HttpServer;
import com.valrera.android.xsbusi.network.HttpRequestHelper;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class PluginReceiversTest {
    private static final String CONFIG = "com.dorvalor.plugin.CONFIG";
    private static final String AD_SHOW = "com.dorvalor.plugin.AD_SHOW";
    /**
     * Report bodies arrive on the server's thread; the queue lets the test wait for them with a
     * timeout.
     */
    private final BlockingQueue<JSONObject> reports = new LinkedBlockingQueue<>();
    private HttpServer server;
    private Application app;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, read back below for the override.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/report/event", exchange -> {
            try (InputStream in = exchange.getRequestBody()) {
                reports.add(new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)));
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            // A length of -1 sends the status with no response body.
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        app = RuntimeEnvironment.getApplication();
        // Sends every report request to this test's server instead of the configured host.
        HttpRequestHelper.serverOverride = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    @Test
    public void aRegisteredAdActionAfterTheConfigReportsOnceWithPayloadAndSettingId() throws Exception {
        String setting = "{\"settingId\":\"s-42\",\"actions\":[\"" + AD_SHOW + "\"],\"restrictedSwitch\":0,"
                + "\"extraJsonKey\":\"extra\",\"payloadKey\":\"payload\",\"sourceKey\":\"source\",\"adIdKey\":\"ad_id\","
                + "\"sdkIdKey\":\"sdk_id\",\"pidKey\":\"pid\",\"typeKey\":\"type\"}";
        // The config must arrive first: it stores the setting that names which actions report and
        // under which extra keys their values sit.
        send(new Intent(CONFIG).putExtra(CONFIG, "v1").putExtra("data", setting).putExtra("area", 1), ConfigReceiver.class);

        // AD_CLICK is not in the setting's actions, so it must produce no report.
        send(adAction("com.dorvalor.plugin.AD_CLICK", "{\"event\":\"click\"}"), AdActionReceiver.class);
        send(adAction(AD_SHOW, "{\"event\":\"show\"}"), AdActionReceiver.class);

        // Reports run on a background thread, so the test waits up to ten seconds for the first
        // one.
        JSONObject report = reports.poll(10, TimeUnit.SECONDS);
        assertNotNull(report);
        assertEquals("b_reward_1", report.getString("ad_id"));
        // The extra JSON is parsed into an object, not passed on as a string.
        assertEquals("v", report.getJSONObject("extra").getString("k"));
        JSONObject fields = report.getJSONObject("fields");
        assertEquals("show", fields.getString("event"));
        assertEquals("s-42", fields.getString("setting_id"));
        assertEquals("1001", fields.getString("location_code"));
        // Nothing more within half a second confirms the show reported once and the click not at
        // all.
        assertNull(reports.poll(500, TimeUnit.MILLISECONDS));
    }

    private Intent adAction(String action, String payload) {
        return new Intent(action).putExtra("payload", payload).putExtra("extra", "{\"k\":\"v\"}")
                .putExtra("ad_id", "b_reward_1").putExtra("sdk_id", "topon").putExtra("pid", "p1").putExtra("type", 1);
    }

    /**
     * Delivers an explicit broadcast as the system does to a receiver of the manifest (Robolectric
     * delivers only to receivers with intent filters): resolved through the package manager.
     */
    private void send(Intent intent, Class<?> receiver) throws Exception {
        intent.setClass(app, receiver);
        List<ResolveInfo> resolved = app.getPackageManager().queryBroadcastReceivers(intent, 0);
        // Exactly one match proves the manifest declares this receiver for the explicit intent.
        assertEquals(1, resolved.size());
        ((BroadcastReceiver) Class.forName(resolved.get(0).activityInfo.name).getDeclaredConstructor().newInstance())
                .onReceive(app, intent);
    }
}
