package app.events;

/**
 * Receives the frames its handlers pass on and runs their posted tasks.
 */
public class HandlerHost extends ListenerHub {
}
