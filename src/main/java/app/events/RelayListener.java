/*
 * Listener that forwards each value to its relay as a posted task; the index picks the cast and
 * the task kind.
 */
package app.events;

public final class RelayListener implements ValueListener {
  public final int index;
  public final DualSourceRelay relay;

  public RelayListener(DualSourceRelay relay, int index) {
    this.index = index;
    this.relay = relay;
  }

  @Override
  public final void accept(Object obj) {
    int i = this.index;
    DualSourceRelay relay = this.relay;
    // Index 0 expects a SourceState and posts task kind 9; any other index expects a StatusMessage
    // and posts kind 10.
    switch (i) {
      case 0:
        {
          SourceState maybe = (SourceState) obj;
          relay.post(new RelayTask(9, this, maybe));
          return;
        }
      default:
        {
          StatusMessage result = (StatusMessage) obj;
          relay.post(new RelayTask(10, this, result));
          return;
        }
    }
  }
}
