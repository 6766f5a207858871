package androidx.lifecycle;

import java.util.HashMap;
import java.util.List;

/**
 * Mode 5: a cache of the loaders built for each model class.
 */
public final class ModelLoaderCache extends HashMap<Class, List> {
    public final int mode;

    public ModelLoaderCache(int mode) {
        this.mode = mode;
    }
}
