/*
 * Wraps an ExecutorService and passes every call straight to it, so submission, invocation,
 * shutdown and status queries all act on the wrapped pool. The constructor accepts only a
 * ThreadPoolExecutor, but the field is typed as the wider interface, so the other methods rely
 * only on ExecutorService behaviour. The class also exposes a static thread count and a keep-alive
 * constant, which this class never reads.
 */
package app.executor;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class DelegatingExecutorService implements ExecutorService {
    /**
     * volatile makes a write from one thread visible to the others, but it does not make
     * threadCount++ atomic.
     */
    public static volatile int threadCount;
    /**
     * TimeUnit converts 10 seconds to 10000 milliseconds once, when the class is initialised.
     */
    public static final long KEEP_ALIVE_MILLIS = TimeUnit.SECONDS.toMillis(10L);
    /**
     * Every ExecutorService method on this class, including toString, reads this one field, which
     * is final and set only in the constructor.
     */
    public final ExecutorService delegate;

    public DelegatingExecutorService(ThreadPoolExecutor threadPoolExecutor) {
        this.delegate = threadPoolExecutor;
    }

    @Override
    public boolean awaitTermination(long timeout, TimeUnit timeUnit) throws InterruptedException {
        return this.delegate.awaitTermination(timeout, timeUnit);
    }

    @Override
    public void execute(Runnable runnable) {
        this.delegate.execute(runnable);
    }

    @Override
    public <T> List<Future<T>> invokeAll(Collection<? extends Callable<T>> collection) throws InterruptedException {
        return delegate.invokeAll(collection);
    }

    @Override
    public <T> List<Future<T>> invokeAll(Collection<? extends Callable<T>> collection, long timeout, TimeUnit timeUnit) throws InterruptedException {
        return delegate.invokeAll(collection, timeout, timeUnit);
    }

    @Override
    public <T> T invokeAny(Collection<? extends Callable<T>> collection) throws InterruptedException, ExecutionException {
        return delegate.invokeAny(collection);
    }

    @Override
    public <T> T invokeAny(Collection<? extends Callable<T>> collection, long timeout, TimeUnit timeUnit) throws InterruptedException, ExecutionException, TimeoutException {
        return delegate.invokeAny(collection, timeout, timeUnit);
    }

    @Override
    public boolean isShutdown() {
        return this.delegate.isShutdown();
    }

    @Override
    public boolean isTerminated() {
        return this.delegate.isTerminated();
    }

    @Override
    public void shutdown() {
        this.delegate.shutdown();
    }

    @Override
    public List<Runnable> shutdownNow() {
        return delegate.shutdownNow();
    }

    @Override
    public Future<?> submit(Runnable runnable) {
        return delegate.submit(runnable);
    }

    @Override
    public String toString() {
        // The returned text is the wrapped pool's own description, so logs show that pool's state,
        // not this wrapper.
        return delegate.toString();
    }

    @Override
    public <T> Future<T> submit(Runnable runnable, T result) {
        // The future comes from the wrapped pool, so get() returns the given result once the
        // runnable finishes normally.
        Future<T> future = this.delegate.submit(runnable, result);
        return future;
    }

    @Override
    public <T> Future<T> submit(Callable<T> callable) {
        return delegate.submit(callable);
    }
}
