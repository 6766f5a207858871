/*
 * Records one timed load for a named object. The start time comes from the monotonic nanosecond
 * clock at construction, and the stop flag, stop time and elapsed time start at false and zero.
 */
package app.events;

import java.util.HashMap;

public final class LoadRecord {
    public final String name;
    public final String objectID;
    public final long startNanos;
    public final HashMap values;
    public boolean stopped;
    public long stopNanos;
    public long elapsedNanos;

    public LoadRecord(String name, String objectID) {
        this.name = name;
        this.objectID = objectID;
        startNanos = System.nanoTime();
        values = new HashMap<>();
        stopped = false;
        stopNanos = 0;
        elapsedNanos = 0;
    }
}
