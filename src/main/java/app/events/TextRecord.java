package app.events;

/**
 * A text that MultiTypeCodec mode 3 writes and reads.
 */
public final class TextRecord {
    public String text;
}
