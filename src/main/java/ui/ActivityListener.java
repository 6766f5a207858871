/*
 * Acts as a Volley error listener and as a side-bubble click listener; neither method reads mode,
 * so the role follows from where an instance is registered. Bubble clicks are switched on the item
 * id. The Wallpaper and Download actions both take the bitmap currently drawn in the detail
 * screen's image view. Favorite flips between adding and removing the item, using a tag on the
 * bubble container as its stored state.
 */
package ui;

import android.app.Activity;
import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.Toast;

import com.amazingapps.neonanimalwallpapers.neonanimals.hd.offline.R;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lanvalin.alientwibbonframejson.buble.SideBubbles;
import com.lanvalin.alientwibbonframejson.buble.SideBubblesButton;
import com.lanvalin.walljson.DetailWallpaperActivity;
import com.lanvalin.walljson.MainActivity;

import app.model.WallpaperItem;
import app.ui.lists.CategoryListAdapter;
import app.ui.lists.WallpaperListAdapter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Mode 17: request error of CategoryActivity, shown as a short toast. Mode 18: the bubbles of
 * DetailWallpaperActivity, which set the shown image as wallpaper, toggle it as a favourite or save
 * it as a PNG.
 */
public final class ActivityListener implements Response.ErrorListener, SideBubbles.OnClickItemListener {
    public final int mode;
    public final Activity activity;

    public ActivityListener(int mode, Activity activity) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The error text follows "Error" directly, with no separator.
        Toast.makeText(activity, "Error" + error.toString(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onClickItem(String id) {
        // The cast needs the listener to have been built with a DetailWallpaperActivity; any other
        // activity throws ClassCastException on the first click.
        DetailWallpaperActivity detail = (DetailWallpaperActivity) activity;
        switch (id) {
            case "Wallpaper":
                try {
                    // setBitmap can throw IOException, which is shown as a toast instead of
                    // propagating.
                    WallpaperManager.getInstance(detail).setBitmap(shownBitmap(detail));
                    Toast.makeText(detail, "Wallpaper set", Toast.LENGTH_SHORT).show();
                } catch (IOException e) {
                    Toast.makeText(detail, "Error" + e.toString(), Toast.LENGTH_SHORT).show();
                }
                break;
            case "Favorite":
                // The bubble exists only for counter 1 or 2, the two lists the screen reads from.
                WallpaperItem item = MainActivity.counter == 1
                        ? WallpaperListAdapter.activeWallpapers.get(detail.position)
                        : CategoryListAdapter.wallpaperItems.get(detail.position);
                SideBubblesButton button = detail.sideBubbles.findViewWithTag("Favorite");
                // The icon is looked up inside the Favorite button, so only that bubble's image
                // changes.
                ImageView icon = (ImageView) button.getChildView(R.id.side_bubbles_icon);
                // A tag of "red" means the item is currently a favourite, so the click removes it.
                // Any other value, including no tag at all, adds it. Each branch swaps the icon
                // and stores the opposite tag, so the next click reverses it.
                if ("red".equals(detail.sideBubbles.getTag())) {
                    detail.favoriteStore.removeFavorite(detail, item);
                    icon.setImageResource(R.drawable.ic_baseline_favorite_border_24);
                    detail.sideBubbles.setTag("gray");
                } else {
                    detail.favoriteStore.addFavorite(detail, item);
                    icon.setImageResource(R.drawable.ic_baseline_favorite_24);
                    detail.sideBubbles.setTag("red");
                }
                break;
            case "Download":
                File directory = MainActivity.saveDirectory;
                // If the folder cannot be created, opening the stream below throws and the catch
                // reports the error.
                if (!directory.exists()) {
                    directory.mkdirs();
                }
                // The millisecond timestamp gives each save its own name, unless two saves fall in
                // the same millisecond.
                File file = new File(directory, "Wallpaper_" + System.currentTimeMillis() + ".png");
                // Try-with-resources closes the stream even when compress or the toast throws.
                try (FileOutputStream out = new FileOutputStream(file)) {
                    // PNG is lossless, so the encoder ignores the quality value 100.
                    shownBitmap(detail).compress(Bitmap.CompressFormat.PNG, 100, out);
                    Toast.makeText(detail, "Saved to " + file.getPath(), Toast.LENGTH_SHORT).show();
                } catch (IOException e) {
                    Toast.makeText(detail, "Error" + e.toString(), Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    private static Bitmap shownBitmap(DetailWallpaperActivity detail) {
        // Needs the image view to hold a BitmapDrawable. Another drawable type throws
        // ClassCastException, and no drawable throws NullPointerException.
        return ((BitmapDrawable) detail.wallpaperImage.getDrawable()).getBitmap();
    }
}
