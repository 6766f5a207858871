package com.lanvalin.alientwibbonframejson.buble;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amazingapps.neonanimalwallpapers.neonanimals.hd.offline.R;

/**
 * Side menu: a column of round buttons, one per added item, each with the item's id as its word.
 * A tap on a button gives the listener that item's id; each button carries its id as its tag.
 */
public final class SideBubbles extends LinearLayout {
    private OnClickItemListener clickItemListener;

    public interface OnClickItemListener {
        void onClickItem(String id);
    }

    public SideBubbles(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void addItem(int iconRes, int color, String id) {
        SideBubblesButton button = (SideBubblesButton) LayoutInflater.from(getContext())
                .inflate(R.layout.side_bubbles_item, this, false);
        button.setTag(id);
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(color);
        ImageView icon = (ImageView) button.getChildView(R.id.side_bubbles_icon);
        icon.setBackground(circle);
        icon.setImageResource(iconRes);
        ((TextView) button.getChildView(R.id.side_bubbles_label)).setText(id);
        button.setOnClickListener(v -> clickItemListener.onClickItem(id));
        addView(button);
    }

    public void setClickItemListener(OnClickItemListener listener) {
        clickItemListener = listener;
    }
}
