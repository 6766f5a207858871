package app.events;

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
