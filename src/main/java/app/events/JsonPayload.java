package app.events;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base of the analytics frame payloads; subclasses add their keys to this empty object.
 */
public class JsonPayload {
    public JSONObject toJson() throws JSONException {
        return new JSONObject();
    }
}
