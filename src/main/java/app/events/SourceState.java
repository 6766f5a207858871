package app.events;

/**
 * A state published by a StateSource.
 */
public final class SourceState {
}
