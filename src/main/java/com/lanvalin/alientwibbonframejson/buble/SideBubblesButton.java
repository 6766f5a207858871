/*
 * Inflates the side bubbles button layout into this ConstraintLayout and looks up child views by
 * id, remembering each view it finds so later lookups for the same id skip the view-tree search.
 */
package com.lanvalin.alientwibbonframejson.buble;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.amazingapps.neonanimalwallpapers.neonanimals.hd.offline.R;

import app.startup.AttrIds;
import util.PreconditionChecks;

import java.util.LinkedHashMap;

public final class SideBubblesButton extends ConstraintLayout {
    /**
     * Maps Integer view ids to views already found; only non-null results are stored, and nothing
     * here removes an entry.
     */
    public final LinkedHashMap viewCache = new LinkedHashMap();
    public SideBubblesButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        PreconditionChecks.checkParameterIsNotNull("context", context);
        PreconditionChecks.checkParameterIsNotNull("attrs", attrs);
        // The styled attributes are read against AttrIds.emptyAttrs and recycled at once, with no
        // value taken from them.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, AttrIds.emptyAttrs, 0, 0);
        PreconditionChecks.checkExpressionValueIsNotNull("context.obtainStyledAttr\u2026.SideBubblesButton, 0, 0)", typedArray);
        typedArray.recycle();
        // Passing this as root attaches the inflated children directly to this layout, which lets
        // findViewById in getChildView reach them.
        inflate(getContext(), R.layout.side_bubbles_button, this);
    }

    public final View getChildView(int id) {
        LinkedHashMap cache = this.viewCache;
        View found = (View)cache.get(Integer.valueOf(id));
        View result = found;
        // A cache miss falls through to findViewById; an id with no matching view returns null and
        // is not cached, so the tree is searched again next time.
        if (found == null) {
            found = findViewById(id);
            if (found != null) {
                cache.put(Integer.valueOf(id), found);
                result = found;
            } else {
                result = null;
            }
        }
        return result;
    }

}
