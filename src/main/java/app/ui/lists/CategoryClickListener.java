/*
 * Handles a tap on a category row by storing the category title in a static field, marking the row
 * as selected and opening the category screen through the adapter, then requesting an interstitial
 * ad.
 */
package app.ui.lists;

import android.app.Activity;
import android.view.View;

import app.ads.AdManager;
import app.model.CategoryItem;

public final class CategoryClickListener implements View.OnClickListener
{
    public final CategoryListAdapter adapter;
    public final CategoryItem item;
    public final int position;

    public CategoryClickListener(CategoryListAdapter adapter, CategoryItem item, int position)
    {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(View v)
    {
        CategoryListAdapter.selectedCategoryTitle = item.title;
        adapter.selectedPosition = position;
        adapter.openSelected();
        // adapter.context is cast to Activity, so the adapter must hold an Activity context.
        AdManager.showInterstitial(com.bumptech.glide.AdSettings.intervalInterstitial, (Activity) adapter.context);
    }
}
