package androidx.appcompat.widget;

import android.os.Process;

import app.events.ThreadPolicy;
import app.executor.NamedThreadFactory;

/**
 * Mode 14: runs a pool thread's runnable at background priority and gives what it throws to the
 * thread factory's policy.
 */
public final class BackgroundPriorityRunnable implements Runnable {
    public final int mode;
    public final NamedThreadFactory factory;
    public final Runnable runnable;

    public BackgroundPriorityRunnable(int mode, NamedThreadFactory factory, Runnable runnable) {
        this.mode = mode;
        this.factory = factory;
        this.runnable = runnable;
    }

    @Override
    public void run() {
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
        try {
            runnable.run();
        } catch (Throwable t) {
            ((ThreadPolicy) factory.policy).handle(t);
        }
    }
}
