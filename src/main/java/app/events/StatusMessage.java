/*
 * Immutable message text and success flag; the constructor takes the text first.
 */
package app.events;

public final class StatusMessage {
  public final boolean success;
  public final String message;

  public StatusMessage(final String msg, final boolean asSuccess) {
    success = asSuccess;
    message = msg;
  }
}
