package model;

/**
 * Mode 0 loads a string model as a Uri, mode 1 a Uri as a URL, through the delegate.
 */
public final class DelegatingLoader implements Loader {
    public final Loader delegate;
    public final int mode;

    public DelegatingLoader(Loader delegate, int mode) {
        this.delegate = delegate;
        this.mode = mode;
    }
}
