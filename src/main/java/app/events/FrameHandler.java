package app.events;

/**
 * Handles the frames of a HandlerHost and posts its work through that host.
 */
public abstract class FrameHandler {
    public final HandlerHost parent;

    public FrameHandler(HandlerHost parent) {
        this.parent = parent;
    }

    public abstract void onEvent(Frame frame);

    public void post(Runnable task) {
        parent.post(task);
    }
}
