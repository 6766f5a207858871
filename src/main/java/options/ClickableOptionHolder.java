package options;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import h1.h1_2;

public abstract class ClickableOptionHolder extends h1_2 implements
        View.OnClickListener {
    public OptionsAdapter adapter;

    public ClickableOptionHolder(View view) {
        super(view);
        // The holder is its own click listener, so every tap on the row reaches onClick.
        view.setOnClickListener(this);
    }

    @Override
    public final void onClick(View view) {
        OptionsAdapter optionsAdapter = adapter;
        // Stays -1 when F is null, and selectOption then receives -1.
        int position = -1;
        RecyclerView recyclerView = F;
        if (recyclerView != null) {
            position = recyclerView.F(this);
        }
        optionsAdapter.selectOption(position);
    }
}
