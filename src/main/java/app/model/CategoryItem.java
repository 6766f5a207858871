package app.model;

/**
 * One entry of the "Categories" array: its name_category and image.
 */
public final class CategoryItem {
    public String title;
    public String imageUrl;

    public CategoryItem(String title, String imageUrl) {
        this.title = title;
        this.imageUrl = imageUrl;
    }
}
