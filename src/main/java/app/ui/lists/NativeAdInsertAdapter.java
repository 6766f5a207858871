/*
 * Presents another adapter's rows with an ad row after every adInterval of them, by mapping each
 * outer position either to the ad type or to a shifted position in the wrapped adapter.
 * getItemViewType decides each slot, onCreateViewHolder builds either the ad wrapper or the
 * wrapped adapter's holder, and onBindViewHolder forwards item rows with the same shift. Lifecycle
 * and recycling calls go straight to the wrapped adapter. All sizes and layout ids come from the
 * AdGridConfig given at construction.
 */
package app.ui.lists;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.amazingapps.neonanimalwallpapers.neonanimals.hd.offline.R;

/**
 * Wraps another {@link RecyclerView.Adapter} and inserts a native ad row
 * after every {@code adInterval} items of it.
 */
public final class NativeAdInsertAdapter extends RecyclerView.Adapter {

    /**
     * Must differ from every view type the wrapped adapter returns, or its rows would be built as
     * ads.
     */
    private static final int AD_VIEW_TYPE = 900;
    public final RecyclerView.Adapter wrappedAdapter;
    public final AdGridConfig adConfig;

    /**
     * adConfig.adapter must be non-null and adInterval positive, since getItemCount divides by it.
     */
    public NativeAdInsertAdapter(final AdGridConfig adConfig) {
        this.wrappedAdapter = adConfig.adapter;
        // Positions of the wrapped adapter are shifted by the ad rows, so any change refreshes the whole list.
        this.wrappedAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                notifyDataSetChanged();
            }
        });
        this.adConfig = adConfig;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The ad row is the adLayoutId layout with the native ad layout added into its
        // adContainerId view, and NativeAdViewHolder then loads the ad into that tree.
        if (viewType == AD_VIEW_TYPE) {
            final LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
            final View wrapperView =
                    layoutInflater.inflate(adConfig.adLayoutId, parent, false);
            ViewGroup adContainer = wrapperView.findViewById(adConfig.adContainerId);
            LinearLayout adView = (LinearLayout) layoutInflater.inflate(R.layout.item_admob_native_ad, parent, false);
            adContainer.addView(adView);
            return new NativeAdViewHolder(wrapperView);
        }
        return wrappedAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        if (viewType == AD_VIEW_TYPE) {
            NativeAdViewHolder adViewHolder = (NativeAdViewHolder) holder;
            boolean adEnabled = adConfig.adEnabled;
        } else {
            // Same shift as getItemViewType: each ad slot already passed moves the wrapped index
            // back by one.
            int offset = position + 1;
            wrappedAdapter.onBindViewHolder(holder, position - (offset / (adConfig.adInterval + 1)));
        }
    }

    @Override
    public int getItemViewType(int position) {
        // With adInterval 4, offsets 5 and 10 leave no remainder, so positions 4 and 9 are ads;
        // position 5 maps to 5 - 6/5 = 4 and position 11 maps to 11 - 12/5 = 9.
        int offset = position + 1;
        if (offset % (adConfig.adInterval + 1) == 0) {
            return AD_VIEW_TYPE;
        }
        return wrappedAdapter.getItemViewType(position - (offset / (adConfig.adInterval + 1)));
    }

    @Override
    public int getItemCount() {
        // Adds one ad per full group: 10 wrapped rows with adInterval 4 give 10 + 10/4 = 12 rows,
        // matching the slots traced in getItemViewType.
        int sizeOfWrappedAdapter = wrappedAdapter.getItemCount();
        return sizeOfWrappedAdapter + (sizeOfWrappedAdapter / adConfig.adInterval);
    }

    @Override
    public long getItemId(int position) {
        return wrappedAdapter.getItemId(position);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // Each callback below forwards unchanged to the wrapped adapter, whatever kind of holder
        // it receives.
        wrappedAdapter.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        wrappedAdapter.onDetachedFromRecyclerView(recyclerView);
    }

    @Override
    public boolean onFailedToRecycleView(RecyclerView.ViewHolder holder) {
        return wrappedAdapter.onFailedToRecycleView(holder);
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        wrappedAdapter.onViewAttachedToWindow(holder);
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        wrappedAdapter.onViewDetachedFromWindow(holder);
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        wrappedAdapter.onViewRecycled(holder);
    }

    /**
     * Observers are attached to this adapter, which hands on the wrapped adapter's changes as a
     * whole refresh.
     */
    @Override
    public void registerAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {
        super.registerAdapterDataObserver(observer);
    }

    @Override
    public void unregisterAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {
        super.unregisterAdapterDataObserver(observer);
    }
}
