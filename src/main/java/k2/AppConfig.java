package k2;

/**
 * Static holder that AdManager reads to have it initialised first.
 */
public final class AppConfig {
    public static int value;
}
