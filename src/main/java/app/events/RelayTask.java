package app.events;

/**
 * Mode 9 relays a state and mode 10 a status message to the relay's subscribers; mode 15 passes a
 * frame on to the forwarder's host.
 */
public final class RelayTask implements Runnable {
    public final int mode;
    public final Object owner;
    public final Object value;

    public RelayTask(int mode, Object owner, Object value) {
        this.mode = mode;
        this.owner = owner;
        this.value = value;
    }

    @Override
    public void run() {
        switch (mode) {
            case 9:
                ((RelayListener) owner).relay.publish(value);
                return;
            case 10:
                DualSourceRelay relay = ((RelayListener) owner).relay;
                relay.lastResult = (StatusMessage) value;
                relay.publish(value);
                return;
            default:
                ((AnalyticsEventForwarder) owner).parent.publish(value);
        }
    }
}
