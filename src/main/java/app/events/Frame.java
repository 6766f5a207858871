package app.events;

public abstract class Frame {
    public final Object data;

    public Frame(Object data) {
        this.data = data;
    }

    public abstract FrameType getEventType();
}
