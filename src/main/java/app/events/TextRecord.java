package app.events;

public final class TextRecord {
    public String text;
}
