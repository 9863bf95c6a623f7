package game.pridalia;

import com.valvavo.android.answer.AppApplication;
import com.valvavo.android.answer.utils.LogUtil;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reports a plugin ad event to the business server's event action (report/event): the ad id, the
 * broadcast's extra JSON and the merged fields. The server is the one the manifest meta-data
 * BUSI_SERVER names. Call it off the main thread.
 */
public class EventReporter {
    private static final EventReporter INSTANCE = new EventReporter();

    public static EventReporter getInstance() {
        return INSTANCE;
    }

    public void report(String adId, JSONObject extraJson, JSONObject fields) {
        HttpURLConnection conn = null;
        try {
            JSONObject body = new JSONObject();
            body.put("ad_id", adId);
            body.put("extra", extraJson);
            body.put("fields", fields);
            String server = AppApplication.getMetaDataString("BUSI_SERVER", "http://127.0.0.1:8750");
            conn = (HttpURLConnection) new URL(server + "/report/event").openConnection();
            conn.setRequestMethod("POST");
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(15000);
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = conn.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            LogUtil.d("EventReporter", "report of " + adId + ": HTTP " + conn.getResponseCode());
        } catch (IOException | JSONException e) {
            LogUtil.e("EventReporter", "report of " + adId + " not sent: " + e);
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
