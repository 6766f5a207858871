/*
 * Supplies the calling thread's ThreadLocalRandom as this source's Random.
 */
package app.random;

import util.PreconditionChecks;
import u4.RandomSourceBase;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

public final class ThreadLocalRandomSource extends RandomSourceBase {
    @Override 
    public Random getRandom() {
        ThreadLocalRandom current = ThreadLocalRandom.current();
        // The label "current()" goes with the value to PreconditionChecks.checkNotNull before the
        // value is returned.
        PreconditionChecks.checkNotNull("current()", current);
        return current;
    }
}
