package app.events;

/**
 * An event and its data; its type tells the handlers what it is.
 */
public abstract class Frame {
    public final Object data;

    public Frame(Object data) {
        this.data = data;
    }

    public abstract FrameType getEventType();
}
