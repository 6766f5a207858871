package androidx.appcompat.widget;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.model.MoreItem;
import app.ui.lists.MoreListAdapter;

/**
 * Mode 2 (the only one) is a tap on a more-apps row: opens the entry's link.
 */
public final class MoreAppClickListener implements View.OnClickListener {
    public final int mode;
    public final MoreListAdapter host;
    public final MoreItem item;

    public MoreAppClickListener(int mode, MoreListAdapter host, MoreItem item) {
        this.mode = mode;
        this.host = host;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        host.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(item.link)));
    }
}
