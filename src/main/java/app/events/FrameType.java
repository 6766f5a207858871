package app.events;

/**
 * The kinds of frame.
 */
public enum FrameType {
    ANALYTICS_ERROR
}
