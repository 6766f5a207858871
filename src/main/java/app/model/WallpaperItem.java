package app.model;

import java.util.Objects;

/**
 * One wallpaper entry of the "Data" array. Equal when all four fields are equal, so a reloaded
 * favourite matches the item shown.
 */
public final class WallpaperItem {
    public int id;
    public String nameCategory;
    public String title;
    public String imageUrl;

    public WallpaperItem(int id, String nameCategory, String title, String imageUrl) {
        this.id = id;
        this.nameCategory = nameCategory;
        this.title = title;
        this.imageUrl = imageUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof WallpaperItem)) {
            return false;
        }
        WallpaperItem other = (WallpaperItem) o;
        return id == other.id && Objects.equals(nameCategory, other.nameCategory)
                && Objects.equals(title, other.title) && Objects.equals(imageUrl, other.imageUrl);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, nameCategory, title, imageUrl);
    }
}
