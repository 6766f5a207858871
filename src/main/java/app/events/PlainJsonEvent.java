/*
 * Payload that adds nothing and serializes to exactly what the base toJson produces.
 */
package app.events;

import org.json.JSONException;
import org.json.JSONObject;

public final class PlainJsonEvent extends JsonPayload {
  public PlainJsonEvent() {}

  @Override
  public final JSONObject toJson() throws JSONException {
    return super.toJson();
  }
}
