package model;

public interface LoaderRegistry {
    /**
     * A loader of the data class for the model class.
     */
    Loader loaderFor(Class modelClass, Class dataClass);
}
