package game.pridalia;

import org.json.JSONException;
import org.json.JSONObject;

/** The values of an analytics event, sent as JSON. */
public class EventParams {
    private final JSONObject values = new JSONObject();

    /**
     * A repeated key keeps only the last value, and a null key throws JSONException.
     */
    public EventParams put(String key, String value) throws JSONException {
        values.put(key, value);
        return this;
    }

    public String toJson() {
        return values.toString();
    }
}
