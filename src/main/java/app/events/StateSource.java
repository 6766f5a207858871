package app.events;

/**
 * Publishes SourceState values to its subscribers.
 */
public class StateSource extends ListenerHub {
}
