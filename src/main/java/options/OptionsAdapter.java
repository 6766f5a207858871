/*
 * Shows a list of OptionItem rows in a RecyclerView and acts on taps. Each row is created as an
 * OptionViewHolder whose click calls selectOption with the row position. selectOption moves the
 * selected flag to that item and asks for the rows involved to be redrawn, so onBindViewHolder
 * recolours their titles. It then compares the position with MainActivity's index fields to close
 * the app, swap in a fragment, open the store page or share a link. A non-null listener is cast to
 * MainActivity in whichever branch matches.
 */
package options;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.wallpapers.ui.CategoryFragment;
import app.wallpapers.ui.FavoriteFragment;
import app.wallpapers.ui.MoreAppsFragment;
import app.wallpapers.ui.RecentFragment;
import app.wallpapers.ui.RewardsFragment;

import com.amazingapps.neonanimalwallpapers.neonanimals.hd.offline.R;
import com.lanvalin.walljson.MainActivity;

import java.util.HashMap;
import java.util.List;

public final class OptionsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Every element must be an OptionItem, as each access casts to it.
     */
    public final List items;
    public final SparseArray itemsByViewType;
    public final HashMap viewTypeByClass;
    public OptionSelectionListener listener;

    public OptionsAdapter(List list) {
        items = list;
        viewTypeByClass = new HashMap<>();
        itemsByViewType = new SparseArray<>();
        // OptionItem is final, so every element's class is OptionItem.class and only the first
        // element adds an entry. With three items, viewTypeByClass ends as {OptionItem.class: 0}
        // and itemsByViewType holds the first item under key 0.
        int i = 0;
        for (Object element : list) {
            OptionItem item = (OptionItem) element;
            Class clazz = item.getClass();
            if (!viewTypeByClass.containsKey(clazz)) {
                viewTypeByClass.put(OptionItem.class, i);

                itemsByViewType.put(i, item);
                i++;
            }
        }
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates OptionViewHolder instances.
        OptionViewHolder viewHolder = (OptionViewHolder) holder;
        OptionItem item = (OptionItem) items.get(position);
        TextView title = viewHolder.title;
        title.setText(item.label);
        ImageView icon = viewHolder.icon;
        icon.setImageDrawable(item.iconDrawable);
        // Holders are reused, so the color is set in both cases, and the icon's color filter is
        // reset so no earlier tint stays on it.
        title.setTextColor(item.selected ? item.selectedColor : item.normalColor);
        icon.setColorFilter(null);
    }

    @Override
    public final int getItemViewType(int position) {
        // Gives 0 for every row, the one view type recorded in the constructor. The unboxing needs
        // that entry, which exists whenever the list has items.
        return (Integer)viewTypeByClass.
                get(items.get(position).getClass());
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        View optionView = LayoutInflater.from(context).inflate(R.layout.item_option, parent, false);
        ClickableOptionHolder holder = new OptionViewHolder(optionView);
        // onClick reaches selectOption through this field, so it is set before the holder is
        // returned.
        holder.adapter = this;
        return holder;
    }

    public final void selectOption(int position) {
        // The tapped item is read before the loop below clears the old selection, so position must
        // index the list.
        OptionItem item = (OptionItem) items.get(position);
        // Only one option is selected at a time: clear the previous one first
        for (int index = 0; index < items.size(); index++) {
            OptionItem current = (OptionItem) items.get(index);
            if (current.selected) {
                current.selected = false;
                notifyItemChanged(index);
                // The break relies on at most one item being selected. Tapping the already
                // selected row clears and re-sets it, notifying that row twice.
                break;
            }
        }
        item.selected = true;
        notifyItemChanged(position);
        // Navigation runs only when a listener is set. The selection change above happens either
        // way.
        if (listener != null) {

            // Branches are checked in order, so if two MainActivity indexes are equal the earlier
            // branch wins. Position 0 opens RecentFragment unless itemIndex7 is 0.
            if (position == MainActivity.itemIndex7) {
                ((MainActivity) listener).finishAffinity();
                // finishAffinity closes this task's activities, then System.exit ends the process.
                System.exit(0);
            } else if (position == 0) {
                ((MainActivity) listener).drawerLayout.b();
                ((MainActivity) listener).replaceFragment(new RecentFragment());
            } else if (position == MainActivity.itemIndex2) {
                ((MainActivity) listener).drawerLayout.b();
                ((MainActivity) listener).replaceFragment(new FavoriteFragment());
            } else if (position == MainActivity.itemIndex3) {
                ((MainActivity) listener).drawerLayout.b();
                ((MainActivity) listener).replaceFragment(new MoreAppsFragment());
            } else if (position == MainActivity.itemIndex4) {
                ((MainActivity) listener).drawerLayout.b();
                ((MainActivity) listener).replaceFragment(new RewardsFragment());
            } else if (position == MainActivity.itemIndex1) {
                ((MainActivity) listener).drawerLayout.b();
                ((MainActivity) listener).replaceFragment(new CategoryFragment());
            } else if (position == MainActivity.itemIndex5) {
                ((MainActivity) listener).startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=com.amazingapps.neonanimalwallpapers.neonanimals.hd.offline")));
            } else if (position == MainActivity.itemIndex6) {
                // The share text is the shareit string, a space and the store link, sent as plain
                // text through ACTION_SEND.
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.putExtra(Intent.EXTRA_TEXT, ((MainActivity) listener).getResources().getString(R.string.shareit)
                        + " https://play.google.com/store/apps/details?id=com.amazingapps.neonanimalwallpapers.neonanimals.hd.offline");
                shareIntent.setType("text/plain");
                ((MainActivity) listener).startActivity(shareIntent);
            }
        }
    }

}
