package app.events;

public interface ValueListener {
    void accept(Object value);
}
