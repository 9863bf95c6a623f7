/*
 * Static helpers over the business SDK. The current time comes from the TimeProvider service, and
 * the user's WeChat name and avatar are read from UnityNative into JSON. Every event method ends
 * in UnityNative.OnEventString or UnityNative.OnEvent. The many event method names differ only in
 * spelling: those with a value go through onEvent(event, value), those without through
 * onEvent(event).
 */
package game.pridalia;

import com.valrera.android.sdk.utils.UnityNative;
import com.valrera.android.xsbusi.ServiceManager;

import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The business SDK's clock, its user and its analytics events (XSSdk is its other name). The
 * event names the screens use are one operation: the event goes to UnityNative's event log.
 */
public class EventTracker2 {

    /**
     * Asks the TimeProvider service on every call; getTimeString formats this same value.
     */
    public static long getCurrentTime() {
        return ServiceManager.getService(TimeProvider.class).currentTime();
    }

    public static String getTimeString() {
        // A new SimpleDateFormat is made per call, since one instance is not safe to share across
        // threads; it formats in the device's default time zone.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(getCurrentTime()));
    }

    /** The WeChat user bound to this install: wx_uname, wx_uavatar. */
    public static String getUserInfo() {
        JSONObject user = new JSONObject();
        try {
            user.put("wx_uname", UnityNative.getUserWxName());
            user.put("wx_uavatar", UnityNative.getUserWxAvatar());
        } catch (JSONException e) {
            // If a put fails, the caller gets an empty JSON object rather than a partial one.
            return "{}";
        }
        return user.toString();
    }

    public static String getWxUserInfo() {
        return getUserInfo();
    }

    public static void onEvent(String event, String value) {
        UnityNative.OnEventString(event, value);
    }

    public static void onEvent(String event) {
        UnityNative.OnEvent(event);
    }

    public static void onEventValue(String event, String value) {
        onEvent(event, value);
    }

    public static void report(String event, String value) {
        onEvent(event, value);
    }

    public static void reportAction(String action) {
        onEvent(action);
    }

    public static void reportEvent(String event) {
        onEvent(event);
    }

    public static void reportEvent(String event, String value) {
        onEvent(event, value);
    }

    public static void reportEventWithParams(String event, String value) {
        onEvent(event, value);
    }

    public static void track(String event, String value) {
        onEvent(event, value);
    }

    public static void trackEvent(String event, String value) {
        onEvent(event, value);
    }

    public static void trackEventValue(String event, String value) {
        onEvent(event, value);
    }
}
