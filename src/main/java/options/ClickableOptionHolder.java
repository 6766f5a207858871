/*
 * Turns a tap anywhere on a row's item view into a call to its adapter's selectOption, passing the
 * row's adapter position.
 */
package options;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class ClickableOptionHolder extends RecyclerView.ViewHolder implements
        View.OnClickListener {
    /**
     * onClick calls selectOption through this field, so it must be set before the first tap;
     * OptionsAdapter sets it when creating the holder.
     */
    public OptionsAdapter adapter;

    public ClickableOptionHolder(View view) {
        super(view);
        view.setOnClickListener(this);
    }

    @Override
    public final void onClick(View view) {
        OptionsAdapter optionsAdapter = adapter;
        // Stays -1 when the row is in no RecyclerView, and selectOption then receives -1.
        int position = -1;
        RecyclerView recyclerView = (RecyclerView) itemView.getParent();
        if (recyclerView != null) {
            position = getAbsoluteAdapterPosition();
        }
        optionsAdapter.selectOption(position);
    }
}
