package pools;

/**
 * Clears an object before its pool hands it out again.
 */
public interface Resetter {
    void reset(Object object);
}
