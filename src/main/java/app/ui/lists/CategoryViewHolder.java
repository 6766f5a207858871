/*
 * Holds the title, image and clickable container of a category row, found once by id so
 * CategoryListAdapter can bind without repeated lookups.
 */
package app.ui.lists;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amazingapps.neonanimalwallpapers.neonanimals.hd.offline.R;

import androidx.recyclerview.widget.RecyclerView;

public final class CategoryViewHolder extends RecyclerView.ViewHolder
{
    public final TextView titleView;
    public final ImageView imageView;
    public final RelativeLayout container;

    public CategoryViewHolder(View view)
    {
        super(view);
        titleView = (TextView) view.findViewById(R.id.txtApp);
        imageView = (ImageView) view.findViewById(R.id.imgApp);
        // A missing id leaves its field null, and binding then fails.
        container = (RelativeLayout) view.findViewById(R.id.linearLayout);
    }
}
