package app.events;

/**
 * Records what the response says about its body once the fetcher has its response code.
 */
public final class ResponseTracker {
    public final HttpFetcher fetcher;

    public ResponseTracker(HttpFetcher fetcher) {
        this.fetcher = fetcher;
    }

    public void record() {
        fetcher.contentLength = fetcher.connection.getContentLength();
    }
}
