/*
 * Binds one of two lists to a RecyclerView, and which constructor ran decides the list: category
 * rows or wallpaper rows. The lists live in static fields, so building a new adapter replaces the
 * list that every instance reads, and other classes can reach it without the adapter. Each bound
 * row gets a click listener that stores its position in selectedPosition and calls openSelected.
 * openSelected starts either the category screen or the wallpaper detail screen, with that
 * position as an extra. View types other than 0 produce a progress-bar row.
 */
package app.ui.lists;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.amazingapps.neonanimalwallpapers.neonanimals.hd.offline.R;
import com.bumptech.glide.Glide;
import com.lanvalin.walljson.CategoryActivity;
import com.lanvalin.walljson.DetailWallpaperActivity;
import com.lanvalin.walljson.MainActivity;

import app.model.CategoryItem;
import app.model.WallpaperItem;

import java.util.ArrayList;
import java.util.List;

public final class CategoryListAdapter extends RecyclerView.Adapter
{
    public final Context context;
    public static List categoryItems;
    public static ArrayList<WallpaperItem> wallpaperItems;
    public static String selectedCategoryTitle;
    public int selectedPosition = 0;
    public static Intent detailIntent;
    /**
     * 0 means categories and 1 means wallpapers; the value is fixed per instance and read by every
     * switch below, where any other value falls to the category branch.
     */
    public final int viewType;

    /**
     * Java picks this overload when the first argument's static type is Context but not Activity,
     * so the adapter shows categories.
     */
    public CategoryListAdapter(Context context, ArrayList items)
    {
        this.viewType = 0;
        categoryItems = items;
        this.context = context;
    }

    /**
     * Java picks this overload when the argument is typed as Activity, so the adapter shows
     * wallpapers and its Activity context serves the casts in the click listeners.
     */
    public CategoryListAdapter(Activity activity, ArrayList items)
    {
        this.viewType = 1;
        wallpaperItems = items;
        this.context = activity;
    }

    @Override
    public int getItemCount()
    {
        switch (viewType)
        {
            case 1:
                return wallpaperItems != null ? wallpaperItems.size() : 0;
            case 0:
            default:
                return categoryItems != null ? categoryItems.size() : 0;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        switch (viewType)
        {
            case 1:
                // Progress rows fail the instanceof check and get nothing bound; clicks go through
                // ItemClickListener mode 0, which comes back to openSelected.
                if (holder instanceof WallpaperViewHolder)
                {
                    WallpaperItem item2 = (WallpaperItem) wallpaperItems.get(position);
                    WallpaperViewHolder view = (WallpaperViewHolder) holder;
                    view.titleView.setText(item2.title);
                    Glide.with(context).load(item2.imageUrl).into(view.imageView);
                    ItemClickListener clickListener = new ItemClickListener(this, position, 0);
                    view.cardView.setOnClickListener(clickListener);
                }
                break;
            case 0:
            default:
                // Unlike wallpaper rows, this listener also stores the category title in
                // selectedCategoryTitle before opening.
                if (holder instanceof CategoryViewHolder)
                {
                    CategoryItem item1 = (CategoryItem) categoryItems.get(position);
                    CategoryViewHolder view = (CategoryViewHolder) holder;
                    view.titleView.setText(item1.title);
                    Glide.with(context).load(item1.imageUrl).into(view.imageView);
                    CategoryClickListener clickListener = new CategoryClickListener(this, item1, position);
                    view.container.setOnClickListener(clickListener);
                }
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType2)
    {
        // The adapter's own mode picks the row layout family, while viewType2, the type
        // RecyclerView asks for, picks an item row (0) or a progress bar.
        switch (viewType)
        {
            case 1:
                if (viewType2 == 0)
                {
                    WallpaperViewHolder viewHolder = new WallpaperViewHolder(LayoutInflater.from(
                            parent.getContext()).inflate(R.layout.list_wallpaper, parent, false));
                    return viewHolder;
                }
                else
                {
                    ProgressViewHolder progressViewHolder = new ProgressViewHolder(LayoutInflater.from(
                            parent.getContext()).inflate(R.layout.layout_progressbar, parent, false), 1);
                    return progressViewHolder;
                }
            case 0:
            default:
                if (viewType2 == 0)
                {
                    CategoryViewHolder categoryViewHolder = new CategoryViewHolder(LayoutInflater.from(
                            parent.getContext()).inflate(R.layout.list_category, parent, false));
                    return categoryViewHolder;
                }
                else
                {
                    ProgressViewHolder progressViewHolder = new ProgressViewHolder(LayoutInflater.from(
                            parent.getContext()).inflate(R.layout.layout_progressbar, parent, false), 0);
                    return progressViewHolder;
                }
        }
    }

    public void openSelected() {
        switch (viewType) {
            case 1:
                // Sets MainActivity.counter to 2, where the wallpaper grid adapter's path sets 1,
                // and keeps the intent in the static detailIntent.
                MainActivity.counter = 2;
                detailIntent = new Intent(context, DetailWallpaperActivity.class);
                detailIntent.putExtra("position", selectedPosition);
                context.startActivity(detailIntent);
                break;
            case 0:
            default:
                Intent intent = new Intent(context, CategoryActivity.class);
                intent.putExtra("position", selectedPosition);
                context.startActivity(intent);
                break;
        }
    }
}
