package model;

/**
 * Loads a model as its own data.
 */
public final class SimpleLoader implements Loader {
    public final int kind;

    public SimpleLoader(int kind) {
        this.kind = kind;
    }
}
