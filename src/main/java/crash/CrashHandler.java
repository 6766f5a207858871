package crash;

import java.util.ArrayList;
import java.util.Map;

import app.events.BitmapPoolHolder;

/**
 * Tells each handler registered in the holder's map, then hands the crash on to the handler that
 * was the default before this one.
 */
public final class CrashHandler implements Thread.UncaughtExceptionHandler {
    public final BitmapPoolHolder holder;

    public CrashHandler(BitmapPoolHolder holder) {
        this.holder = holder;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        Map registered = (Map) holder.target;
        ArrayList handlers;
        synchronized (registered) {
            handlers = new ArrayList(registered.keySet());
        }
        for (Object handler : handlers) {
            ((Thread.UncaughtExceptionHandler) handler).uncaughtException(thread, throwable);
        }
        Thread.UncaughtExceptionHandler previous = (Thread.UncaughtExceptionHandler) holder.source;
        if (previous != null) {
            previous.uncaughtException(thread, throwable);
        }
    }
}
