/*
 * Holds the title, image and card of a wallpaper row shown by CategoryListAdapter in its wallpaper
 * mode.
 */
package app.ui.lists;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.amazingapps.neonanimalwallpapers.neonanimals.hd.offline.R;

import androidx.recyclerview.widget.RecyclerView;

public final class WallpaperViewHolder extends RecyclerView.ViewHolder
{
    public final TextView titleView;
    public final ImageView imageView;
    public final CardView cardView;

    public WallpaperViewHolder(View view)
    {
        super(view);
        this.titleView = (TextView) view.findViewById(R.id.txtWall);
        this.imageView = (ImageView) view.findViewById(R.id.imgWall);
        // A missing id leaves a null field, and onBindViewHolder fails when it sets the title.
        this.cardView = (CardView) view.findViewById(R.id.cdWall);
    }
}
