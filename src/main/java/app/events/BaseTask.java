package app.events;

import android.util.Log;

/**
 * A Runnable whose work cannot throw out of run(): a throwable is logged.
 */
public abstract class BaseTask implements Runnable {
    public abstract void checkInstantApp();

    @Override
    public final void run() {
        try {
            checkInstantApp();
        } catch (Throwable t) {
            Log.e("BaseTask", "Task failed", t);
        }
    }
}
