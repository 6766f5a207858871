package app.events;

/**
 * Publishes StatusMessage values to its subscribers.
 */
public class StatusSource extends ListenerHub {
}
