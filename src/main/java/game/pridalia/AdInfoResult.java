package game.pridalia;

import org.json.JSONObject;

/**
 * What is known of one ad: the fields a report adds to the broadcast's payload.
 */
public class AdInfoResult {
    public final JSONObject extras;

    public AdInfoResult(JSONObject extras) {
        // The object is held as given, so changes to it show through every reader.
        this.extras = extras;
    }
}
