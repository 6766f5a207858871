package app.events;

/**
 * The body a request sends and how, and how its response body is read and where it is kept.
 */
public final class HttpRequestSpec {
    public Object requestBody;
    public StreamSerializer requestWriter;
    public StreamSerializer responseReader;
    public Object responseBody;
}
