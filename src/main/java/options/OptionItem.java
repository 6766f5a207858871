/*
 * Holds one menu option's label, icon and selection flag, plus the two title colors chosen by that
 * flag.
 */
package options;

import android.graphics.drawable.Drawable;

public final class OptionItem {
    public final String label;
    public int normalColor;
    public int selectedColor;
    public boolean selected;
    public final Drawable iconDrawable;

    public OptionItem(Drawable icon, String l) {
        iconDrawable = icon;
        label = l;
    }

}
