/*
 * Handler that reposts every incoming frame to its host as a RelayTask of kind 15.
 */
package app.events;

public final class AnalyticsEventForwarder extends FrameHandler {
  public AnalyticsEventForwarder(HandlerHost parent) {
    super(parent);
  }

  @Override
  public final void onEvent(final Frame event) {
    post(
            new RelayTask(15, this, event));
  }
}
