/*
 * Frame that carries analytics error data and reports the ANALYTICS_ERROR type; all instances
 * share one static atomic counter that starts at zero.
 */
package app.events;

import java.util.concurrent.atomic.AtomicInteger;

public final class AnalyticsErrorEvent extends Frame {

  public static final AtomicInteger errorCounter = new AtomicInteger(0);

  public AnalyticsErrorEvent(final AnalyticsErrorData analyticsError) {
    super(analyticsError);
  }

  @Override
  public final FrameType getEventType() {
    return FrameType.ANALYTICS_ERROR;
  }
}
