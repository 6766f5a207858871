/*
 * Holds a single shared ThreadPolicy built with 28, which NamedThreadFactory stores as its policy.
 */
package app.executor;

import app.events.ThreadPolicy;

public interface ExecutorDefaults {
    ThreadPolicy defaultSource = new ThreadPolicy(28);
}
