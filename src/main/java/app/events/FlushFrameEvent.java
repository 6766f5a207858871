/*
 * JSON payload that adds a flush code and a reason to the base object; the field defaults of 0 and
 * "Unknown" are always overwritten by the constructor.
 */
package app.events;

import org.json.JSONException;
import org.json.JSONObject;

public final class FlushFrameEvent extends JsonPayload {
  public int flushFrameCode = 0;
  public String flushFrameReason = "Unknown";

  public FlushFrameEvent(int code, String reason) {
    this.flushFrameCode = code;
    this.flushFrameReason = reason;
  }

  @Override
  public final JSONObject toJson() throws JSONException {
    JSONObject json = super.toJson();
    json.put("fl.flush.frame.code", this.flushFrameCode);
    json.put("fl.flush.frame.reason", this.flushFrameReason);

    return json;
  }
}
