/*
 * Caches the icon and title views of an inflated option row for binding, while taps go through the
 * parent holder's click handling.
 */
package options;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.amazingapps.neonanimalwallpapers.neonanimals.hd.offline.R;

public final class OptionViewHolder extends ClickableOptionHolder {
    public final TextView title;
    public final ImageView icon;

    public OptionViewHolder(View view) {
        super(view);
        icon = view.findViewById(R.id.icon);
        title = view.findViewById(R.id.title);
    }

}
