/*
 * Adds a fixed frame log counter to the base JSON under "fl.frame.log.counter"; the value is set
 * once at construction.
 */
package app.events;

import org.json.JSONException;
import org.json.JSONObject;

public final class FrameLogEvent extends JsonPayload {
  public final long frameLogCounter;

  public FrameLogEvent(long counter) {
    this.frameLogCounter = counter;
  }

  @Override
  public final JSONObject toJson() throws JSONException {
    JSONObject json = super.toJson();
    json.put("fl.frame.log.counter", this.frameLogCounter);

    return json;
  }
}
