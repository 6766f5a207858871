package app.events;

/**
 * HTTP method names by HttpFetcher method number.
 */
public final class RequestMethods {
    private static final String[] NAMES = {"HEAD", "DELETE", "GET", "POST"};

    /**
     * 2 is GET and 3 is POST, the two methods whose response body is read.
     */
    public static String nameOf(int method) {
        return NAMES[method];
    }
}
