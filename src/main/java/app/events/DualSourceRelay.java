/*
 * Hub that subscribes one listener to each of two sources, index 0 to the state source and index 1
 * to the status source, and keeps a lastResult field.
 */
package app.events;

public final class DualSourceRelay extends ListenerHub {

  public static final int DEFAULT_INDEX;
  public StatusMessage lastResult;

  static {
    DEFAULT_INDEX = 0;
  }

  public DualSourceRelay(StateSource primary, StatusSource secondary) {
    RelayListener aCachedSlotListener = new RelayListener(this, 0);
    RelayListener bCachedSlotListener = new RelayListener(this, 1);
    primary.subscribe(aCachedSlotListener);
    secondary.subscribe(bCachedSlotListener);
  }
}
