/*
 * Shows a list of MoreItem rows, each with a title, an image loaded through Glide and a
 * MoreAppClickListener on its container. The list sits in a static field, so a new adapter
 * replaces it for all instances. Any view type other than 0 gives a progress-bar row, which
 * binding leaves alone.
 */
package app.ui.lists;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.amazingapps.neonanimalwallpapers.neonanimals.hd.offline.R;
import com.bumptech.glide.Glide;

import app.model.MoreItem;

import java.util.List;

public final class MoreListAdapter extends RecyclerView.Adapter {
    public final Context context;
    public static List moreItems;

    public MoreListAdapter(Context context, List items) {
        moreItems = items;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty rather than throwing.
        return moreItems == null ? 0 : moreItems.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MoreCategoryViewHolder) {
            MoreItem item1 = (MoreItem) moreItems.get(position);
            MoreCategoryViewHolder view = (MoreCategoryViewHolder) holder;

            view.titleView.setText(item1.title);
            Glide.with(context).load(item1.imageUrl).into(view.imageView);

            view.container.setOnClickListener(new androidx.appcompat.widget.MoreAppClickListener(2, this, item1));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // getItemViewType is not overridden here, so RecyclerView's default type 0 applies and
        // only item rows are created unless a wrapping adapter asks for other types.
        if (viewType == 0) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_more, parent, false);
            return new MoreCategoryViewHolder(view);
        }

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_progressbar, parent, false);
        return new ProgressViewHolder(view, 2);
    }
}
