package androidx.lifecycle;

import java.util.HashMap;
import java.util.List;

/**
 * Mode 5: a cache of the loaders built for each model class.
 */
public final class x_2 extends HashMap<Class, List> {
    public final int mode;

    public x_2(int mode) {
        this.mode = mode;
    }
}
