package util;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.lists.AdGridConfig;
import com.amazingapps.neonanimalwallpapers.neonanimals.hd.offline.R;

/**
 * Holds a value and the listener that dispatch() tells about it.
 */
public final class Wrapper {
    public Object value;
    public final Runnable listener;

    public Wrapper(Object value, Runnable listener) {
        this.value = value;
        this.listener = listener;
    }

    /**
     * The value is the native-ad grid config over the adapter: an ad row every 3 items.
     */
    public static Wrapper wrap(RecyclerView.Adapter adapter) {
        AdGridConfig config = new AdGridConfig();
        config.adapter = adapter;
        config.adInterval = 3;
        config.adLayoutId = R.layout.list_native_ad;
        config.adContainerId = R.id.ad_row_container;
        config.adEnabled = true;
        return new Wrapper(config, null);
    }

    public void dispatch() {
        listener.run();
    }
}
