/*
 * Shows wallpaper rows from the static activeWallpapers list, loading each image with Glide and
 * giving each card an ItemClickListener in mode 1, which opens the detail screen. The lists are
 * static, so the newest adapter's list is what every instance and other classes see. View types
 * other than 0 produce a progress-bar row that binding skips.
 */
package app.ui.lists;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.amazingapps.neonanimalwallpapers.neonanimals.hd.offline.R;
import com.bumptech.glide.Glide;

import app.model.WallpaperItem;

import java.util.ArrayList;

public final class WallpaperListAdapter extends RecyclerView.Adapter
{
    public final Context context;
    /**
     * The full list as given to the constructor.
     */
    public static ArrayList wallpapers;
    public static ArrayList<WallpaperItem> activeWallpapers;
    public int selectedPosition = 0;
    public static Intent detailIntent;

    public WallpaperListAdapter(Context context, ArrayList items)
    {
        wallpapers = items;
        // Both fields start as the same list object; SearchErrorListener later puts a filtered copy
        // in activeWallpapers. Count and binding read only activeWallpapers.
        activeWallpapers = wallpapers;
        this.context = context;
    }

    @Override
    public int getItemCount()
    {
        // A null list counts as zero rows.
        return activeWallpapers == null ? 0 : activeWallpapers.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        if (holder instanceof WallpaperGridViewHolder)
        {
            // position indexes activeWallpapers, the same list getItemCount measures, so a
            // filtered list binds only its own items.
            WallpaperItem item2 = (WallpaperItem) activeWallpapers.get(position);
            WallpaperGridViewHolder view = (WallpaperGridViewHolder) holder;
            view.titleView.setText(item2.title);
            Glide.with(context).load(item2.imageUrl).into(view.imageView);
            // The stored position is the index in activeWallpapers at bind time, which
            // ItemClickListener puts in the detail intent.
            ItemClickListener clickListener = new ItemClickListener(this, position, 1);
            view.cardView.setOnClickListener(clickListener);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        if (viewType == 0)
        {
            WallpaperGridViewHolder viewHolder = new WallpaperGridViewHolder(LayoutInflater.from(
                    parent.getContext()).inflate(R.layout.list_wallpaper, parent, false));
            return viewHolder;
        }
        else
        {
            ProgressViewHolder progressViewHolder = new ProgressViewHolder(LayoutInflater.from(
                    parent.getContext()).inflate(R.layout.layout_progressbar, parent, false), 3);
            return progressViewHolder;
        }
    }
}
