package game.pridalia;

import com.valrera.android.xsbusi.network.HttpRequestHelper;
import com.valvavo.android.answer.utils.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reports a plugin ad event to the business server's event action (report/event), through the
 * app's HTTP client: the ad id, the broadcast's extra JSON and the merged fields.
 */
public class EventReporter {
    private static final EventReporter INSTANCE = new EventReporter();

    public static EventReporter getInstance() {
        return INSTANCE;
    }

    /**
     * Sent asynchronously. Both callbacks only log, so a report that fails is dropped and never
     * retried. A null extraJson or fields leaves that key out of the body, because org.json's put
     * removes a key given null.
     */
    public void report(final String adId, JSONObject extraJson, JSONObject fields) throws JSONException {
        JSONObject body = new JSONObject();
        body.put("ad_id", adId);
        body.put("extra", extraJson);
        body.put("fields", fields);
        HttpRequestHelper.post("report/event", body.toString(), new HttpRequestHelper.RequestCallback() {
            @Override
            public void onRequestOk(String result) {
                LogUtil.d("EventReporter", "reported " + adId + ": " + result);
            }

            @Override
            public void onRequestError() {
                LogUtil.e("EventReporter", "report of " + adId + " not sent");
            }
        });
    }
}
