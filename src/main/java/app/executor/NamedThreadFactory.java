/*
 * Creates threads through a delegate factory, wraps each task first and gives every thread a
 * readable, numbered name. The policy is always the shared ExecutorDefaults.defaultSource, not a
 * constructor argument.
 */
package app.executor;

import androidx.appcompat.widget.BackgroundPriorityRunnable;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

import app.events.ThreadPolicy;
import s2.BaseThreadFactory;

public final class NamedThreadFactory implements ThreadFactory {
    public final boolean daemon;
    public final ExecutorDefaults policy;
    public final ThreadFactory delegate;
    public final String poolName;
    /**
     * Numbering starts at 0, and getAndIncrement keeps the numbers unique even when threads are
     * created at the same time.
     */
    public final AtomicInteger threadCounter = new AtomicInteger();

    public NamedThreadFactory(BaseThreadFactory delegate, String poolName, boolean daemon) {
        ThreadPolicy threadPolicy = ExecutorDefaults.defaultSource;
        this.delegate = delegate;
        this.poolName = poolName;
        this.policy = threadPolicy;
        this.daemon = daemon;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        // The wrapper gets this factory along with 14 and the task, so the delegate builds its
        // thread around the wrapper, not the raw runnable.
        BackgroundPriorityRunnable task = new BackgroundPriorityRunnable(14, this, runnable);
        Thread created = delegate.newThread(task);
        // With poolName "source", the first two threads are named glide-source-thread-0 and
        // glide-source-thread-1.
        created.setName("glide-" + poolName + "-thread-" + threadCounter.getAndIncrement());
        return created;
    }
}
