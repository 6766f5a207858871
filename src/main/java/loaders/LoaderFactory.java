package loaders;

import java.util.ArrayList;

import model.Loader;
import model.LoaderRegistry;
import store.ListPool;

/**
 * Loader factories by model class and data class, in the order appended.
 */
public final class LoaderFactory implements LoaderRegistry {
    public final ListPool listPool;
    private final ArrayList<Object[]> entries = new ArrayList<>();

    public LoaderFactory(ListPool listPool) {
        this.listPool = listPool;
    }

    /**
     * The data classes that a model of this class can be loaded as, each once.
     */
    public synchronized ArrayList dataClassesFor(Class modelClass) {
        ArrayList result = new ArrayList();
        for (Object[] entry : entries) {
            if (((Class) entry[0]).isAssignableFrom(modelClass) && !result.contains(entry[1])) {
                result.add(entry[1]);
            }
        }
        return result;
    }

    /**
     * Built by the first matching factory; null when none matches.
     */
    @Override
    public synchronized Loader loaderFor(Class modelClass, Class dataClass) {
        for (Object[] entry : entries) {
            if (((Class) entry[0]).isAssignableFrom(modelClass) && entry[1] == dataClass) {
                return ((model.LoaderFactory) entry[2]).build(this);
            }
        }
        return null;
    }
}
