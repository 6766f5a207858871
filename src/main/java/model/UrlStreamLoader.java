package model;

/**
 * Loads a java.net.URL as a stream through the URL-model loader it delegates to.
 */
public final class UrlStreamLoader implements Loader {
    public final Loader delegate;

    public UrlStreamLoader(Loader delegate) {
        this.delegate = delegate;
    }
}
