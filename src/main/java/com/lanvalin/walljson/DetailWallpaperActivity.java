/*
 * Shows one wallpaper full-screen with a column of side bubbles for wallpaper, favorite and
 * download actions. The item comes from a static list chosen by MainActivity.counter, at the index
 * in position: 1 reads WallpaperListAdapter.activeWallpapers and 2 reads
 * CategoryListAdapter.wallpaperItems. The favorite bubble's icon and the view's "red" or "gray"
 * tag reflect whether the item is among the favorites loaded through favoriteStore. All bubble
 * clicks go to one ActivityListener built with this activity, and position is saved across
 * recreation.
 */
package com.lanvalin.walljson;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.amazingapps.neonanimalwallpapers.neonanimals.hd.offline.R;
import com.bumptech.glide.Glide;
import com.lanvalin.alientwibbonframejson.buble.SideBubbles;

import app.ads.AdManager;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import app.events.ThreadPolicy;
import app.ui.lists.CategoryListAdapter;
import app.ui.lists.WallpaperListAdapter;
import app.model.WallpaperItem;
import ui.ActivityListener;

import java.util.ArrayList;

public class DetailWallpaperActivity extends AppCompatActivity {
    /**
     * Request code sent with the SET_WALLPAPER permission request; the result comes back carrying
     * this code.
     */
    public static final int REQUEST_SET_WALLPAPER = 124;

    public ImageView wallpaperImage;
    /**
     * Index into whichever static list MainActivity.counter selects; it must be within that list's
     * bounds, or get throws IndexOutOfBoundsException.
     */
    public int position = 0;

    public SideBubbles sideBubbles;

    public ThreadPolicy favoriteStore;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        // Lets the layout draw under the status bar while keeping insets stable. The bar color
        // 0x44000000 is black at alpha 0x44 (68 of 255), about 27% opaque.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        getWindow().setStatusBarColor(0x44000000);

        setContentView(R.layout.activity_detail_wallpaper);

        favoriteStore = new ThreadPolicy(1);

        // Intent extras win over saved state, so the saved position is read only when the activity
        // was started without extras; with neither, position is 1. If extras exist but lack
        // "position", getInt returns 0.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            position = extras.getInt("position");
        } else if(bundle != null){
            position = bundle.getInt("position");
        } else {
            position = 1;
        }

        // Check if the app has permission to set the wallpaper
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.SET_WALLPAPER)
                != PackageManager.PERMISSION_GRANTED) {

            // If the app does not have permission to set the wallpaper, request it
            ActivityCompat.requestPermissions(this, new String[] {

                    Manifest.permission.SET_WALLPAPER
            }, REQUEST_SET_WALLPAPER);
        }

        // The banner goes into the layAds container before the image is loaded.
        RelativeLayout topRel = (RelativeLayout) findViewById(R.id.layAds);
        AdManager.loadBanner(this, topRel);

        wallpaperImage = (ImageView) findViewById(R.id.imgWallDetail);

        // For any counter other than 1 or 2, no image is loaded and the favorite bubble is
        // skipped, leaving only the Wallpaper and Download bubbles.
        if (MainActivity.counter == 1) {
            WallpaperItem selectedItem = WallpaperListAdapter.activeWallpapers.get(position);
            Glide.with(DetailWallpaperActivity.this)
                    .load(selectedItem.getImageUrl())
                    .into(wallpaperImage);
        }else if (MainActivity.counter == 2) {
            WallpaperItem selectedItem = CategoryListAdapter.wallpaperItems.get(position);
            Glide.with(DetailWallpaperActivity.this)
                    .load(selectedItem.getImageUrl())
                    .into(wallpaperImage);
        }

        sideBubbles = findViewById(R.id.sideBubbles);
        // Bubbles are added in order, so with counter 1 or 2 there are three: Wallpaper, Favorite,
        // Download.
        sideBubbles.addItem(R.drawable.ic_baseline_wallpaper_24, ContextCompat.getColor(DetailWallpaperActivity.this, R.color.colorPrimaryDark), "Wallpaper");
        if (MainActivity.counter == 1) {
            if (isFavorite(WallpaperListAdapter.activeWallpapers.get(position))){
                sideBubbles.addItem(R.drawable.ic_baseline_favorite_24, ContextCompat.getColor(DetailWallpaperActivity.this, R.color.colorPrimaryDark), "Favorite");
                // The tag records the favorite state on the bubbles view: "red" goes with the
                // filled heart, "gray" with the outline.
                sideBubbles.setTag("red");
            } else {
                sideBubbles.addItem(R.drawable.ic_baseline_favorite_border_24, ContextCompat.getColor(DetailWallpaperActivity.this, R.color.colorPrimaryDark), "Favorite");
                sideBubbles.setTag("gray");
            }
        }else if (MainActivity.counter == 2) {
            if (isFavorite(CategoryListAdapter.wallpaperItems.get(position))){
                sideBubbles.addItem(R.drawable.ic_baseline_favorite_24, ContextCompat.getColor(DetailWallpaperActivity.this, R.color.colorPrimaryDark), "Favorite");
                sideBubbles.setTag("red");
            } else {
                sideBubbles.addItem(R.drawable.ic_baseline_favorite_border_24, ContextCompat.getColor(DetailWallpaperActivity.this, R.color.colorPrimaryDark), "Favorite");
                sideBubbles.setTag("gray");
            }
        }
        sideBubbles.addItem(R.drawable.ic_baseline_download_24, ContextCompat.getColor(DetailWallpaperActivity.this, R.color.colorPrimaryDark), "Download");

        // One listener, built with the selector 18 and this activity, handles every bubble click.
        ActivityListener clickListener = new ActivityListener(18, DetailWallpaperActivity.this);

        sideBubbles.setClickItemListener(clickListener);

    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Saved under the same "position" key that onCreate reads back.
        outState.putInt("position", position);

    }

    /**
     * Opens the fixed URL in whatever activity handles ACTION_VIEW; it takes a View so a layout
     * can bind it as a click handler.
     */
    public void IKLAN(View view) {
        Intent iklan = new Intent(Intent.ACTION_VIEW, Uri.parse("https://ad.clickmobile.id/v1/do?ad_id=YOUR_AD_ID&placement_id=YOUR_PLACEMENT_ID"));
        startActivity(iklan);
    }

    /**
     * Loads the stored favorites on every call and compares each with equals, so the result
     * follows WallpaperItem's equality; a null list counts as not a favorite.
     */
    public final boolean isFavorite(WallpaperItem favorite) {
        // Check if the selected item is already in the favorites
        ArrayList<WallpaperItem> favorites = favoriteStore.loadFavorites(DetailWallpaperActivity.this);
        if (favorites != null) {
            for (WallpaperItem item : favorites) {
                if (item.equals(favorite)) {
                    return true;
                }
            }
        }
        return false;
    }

}
