package app.events;

public enum FrameType {
    ANALYTICS_ERROR
}
