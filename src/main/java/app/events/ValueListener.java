package app.events;

/**
 * Receives each value a ListenerHub publishes.
 */
public interface ValueListener {
    void accept(Object value);
}
