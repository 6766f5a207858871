/*
 * Wraps the progress-bar row that the list adapters build for view types other than 0.
 */
package app.ui.lists;

import android.view.View;
import android.widget.ProgressBar;

import com.amazingapps.neonanimalwallpapers.neonanimals.hd.offline.R;

import androidx.recyclerview.widget.RecyclerView;

public final class ProgressViewHolder extends RecyclerView.ViewHolder
{
    public ProgressViewHolder(View view, int type)
    {
        super(view);
        // type is 0 or 1 from CategoryListAdapter, 2 from MoreListAdapter and 3 from
        // WallpaperListAdapter; every branch looks up the same progressBar id.
        switch (type)
        {
            case 1:
                ProgressBar pb1 = (ProgressBar) view.findViewById(R.id.progressBar);
                break;
            case 2:
                ProgressBar pb2 = (ProgressBar) view.findViewById(R.id.progressBar);
                break;
            case 3:
                ProgressBar pb3 = (ProgressBar) view.findViewById(R.id.progressBar);
                break;
            default:
                ProgressBar pb0 = (ProgressBar) view.findViewById(R.id.progressBar);
                break;
        }
    }
}
