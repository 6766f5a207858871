package app.events;

import java.util.ArrayDeque;
import java.util.ArrayList;

/**
 * Hands published values to its subscribers and runs posted tasks one after another, in order.
 */
public class ListenerHub {
    private final ArrayList<ValueListener> listeners = new ArrayList<>();
    private final ArrayDeque<Runnable> tasks = new ArrayDeque<>();
    private boolean running;

    public void subscribe(ValueListener listener) {
        listeners.add(listener);
    }

    public void publish(Object value) {
        for (ValueListener listener : new ArrayList<>(listeners)) {
            listener.accept(value);
        }
    }

    /**
     * A task posted while another runs waits until that one has finished.
     */
    public void post(Runnable task) {
        tasks.add(task);
        if (running) {
            return;
        }
        running = true;
        try {
            Runnable next;
            while ((next = tasks.poll()) != null) {
                next.run();
            }
        } finally {
            running = false;
        }
    }
}
