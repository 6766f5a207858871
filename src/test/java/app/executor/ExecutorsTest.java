/*
 * Checks that DelegatingExecutorService with a NamedThreadFactory names its threads, keeps working
 * after a task throws, logs the throwable and shuts down cleanly; then checks two
 * TypedFilenameFilter kinds.
 */
package app.executor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import s2.BaseThreadFactory;

@RunWith(RobolectricTestRunner.class)
public class ExecutorsTest {
    @Test
    public void poolNamesThreadsAndHandsThrowablesToPolicy() throws Exception {
        List<Thread> threads = new CopyOnWriteArrayList<>();
        // Wraps the base factory to keep each thread it makes, in order.
        NamedThreadFactory factory = new NamedThreadFactory(new BaseThreadFactory() {
            @Override
            public Thread newThread(Runnable runnable) {
                Thread thread = super.newThread(runnable);
                threads.add(thread);
                return thread;
            }
        }, "source", false);
        // One worker, so tasks run one after another on the same thread until that thread dies.
        DelegatingExecutorService executor = new DelegatingExecutorService(new ThreadPoolExecutor(1, 1,
                DelegatingExecutorService.KEEP_ALIVE_MILLIS, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<>(), factory));
        // Thread names count from 0 under the given source name.
        assertEquals("glide-source-thread-0", executor.submit(() -> Thread.currentThread().getName()).get());

        RuntimeException boom = new RuntimeException("boom");
        // execute, unlike submit, lets the exception escape the task and end the worker thread;
        // submit would keep it in the Future.
        executor.execute(() -> {
            throw boom;
        });
        // the failed worker is replaced by a second thread
        assertEquals("glide-source-thread-1", executor.submit(() -> Thread.currentThread().getName()).get());
        // Waits up to 5 s for the dead worker to finish.
        threads.get(0).join(5000);
        assertFalse(threads.get(0).isAlive());
        // The same throwable object appears in the log, so it was logged rather than lost.
        assertTrue(ShadowLog.getLogs().stream().anyMatch(log -> log.throwable == boom));

        executor.shutdown();
        assertTrue(executor.awaitTermination(5, TimeUnit.SECONDS));
        assertTrue(executor.isShutdown() && executor.isTerminated());
    }

    @Test
    public void filterKinds() {
        File dir = new File(".");
        TypedFilenameFilter pattern = new TypedFilenameFilter(1, Pattern.compile("\\d+\\.log"));
        // The pattern must match the whole name, so a trailing ".bak" is rejected.
        assertTrue(pattern.accept(dir, "12.log"));
        assertFalse(pattern.accept(dir, "12.log.bak"));
        TypedFilenameFilter agent = new TypedFilenameFilter(5, null);
        // Kind 5 takes no pattern; the name needs its leading dot.
        assertTrue(agent.accept(dir, ".flurryagent.abc"));
        assertFalse(agent.accept(dir, "flurryagent.abc"));
    }
}
