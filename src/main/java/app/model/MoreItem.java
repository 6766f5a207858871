package app.model;

/**
 * One entry of the "More" array: another app's title, image and store link.
 */
public final class MoreItem {
    public String title;
    public String imageUrl;
    public String link;

    public MoreItem(String title, String imageUrl, String link) {
        this.title = title;
        this.imageUrl = imageUrl;
        this.link = link;
    }
}
