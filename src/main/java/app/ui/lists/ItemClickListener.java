/*
 * Handles a tap on a wallpaper row for one of two adapters, picked by mode: it stores the row's
 * position in that adapter, starts a detail screen with it, then requests an interstitial ad.
 */
package app.ui.lists;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvalin.walljson.DetailWallpaperActivity;
import com.lanvalin.walljson.MainActivity;

import app.ads.AdManager;

public final class ItemClickListener implements View.OnClickListener
{
    public final RecyclerView.Adapter host;
    public final int mode;
    public final int position;

    public ItemClickListener(RecyclerView.Adapter host, int position, int mode)
    {
        this.mode = mode;
        this.host = host;
        this.position = position;
    }

    @Override
    public void onClick(View v)
    {
        switch (mode)
        {
            // Mode 0 needs a CategoryListAdapter as host, or the cast throws ClassCastException;
            // openSelected then decides which screen opens.
            case 0:
                CategoryListAdapter catAdapter = (CategoryListAdapter) host;
                catAdapter.selectedPosition = position;
                catAdapter.openSelected();
                AdManager.showInterstitial(com.bumptech.glide.AdSettings.intervalInterstitial, (Activity) catAdapter.context);
                break;
            // Mode 1 needs a WallpaperListAdapter host and opens the detail screen itself, with
            // counter set to 1 and the intent kept in the adapter's static field; any other mode
            // does nothing.
            case 1:
                WallpaperListAdapter wallAdapter = (WallpaperListAdapter) host;
                wallAdapter.selectedPosition = position;
                MainActivity.counter = 1;
                WallpaperListAdapter.detailIntent = new Intent(wallAdapter.context, DetailWallpaperActivity.class);
                WallpaperListAdapter.detailIntent.putExtra("position", wallAdapter.selectedPosition);
                wallAdapter.context.startActivity(WallpaperListAdapter.detailIntent);
                AdManager.showInterstitial(com.bumptech.glide.AdSettings.intervalInterstitial, (Activity) wallAdapter.context);
                break;
        }
    }
}
