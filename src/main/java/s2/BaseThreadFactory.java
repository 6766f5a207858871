package s2;

import java.util.concurrent.ThreadFactory;

/**
 * Makes a plain thread for the runnable.
 */
public class BaseThreadFactory implements ThreadFactory {
    @Override
    public Thread newThread(Runnable runnable) {
        return new Thread(runnable);
    }
}
