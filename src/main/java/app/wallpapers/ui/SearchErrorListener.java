package app.wallpapers.ui;

import android.widget.Toast;

import androidx.appcompat.widget.SearchView;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import app.model.WallpaperItem;
import app.ui.lists.WallpaperListAdapter;

import java.util.ArrayList;

/**
 * Shows request errors for RecentFragment as a short toast: "Error" followed by the error text.
 * The same object is also set as the search box's query listener.
 */
public final class SearchErrorListener implements SearchView.OnQueryTextListener, Response.ErrorListener {

    public final RecentFragment fragment;

    public SearchErrorListener(RecentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Toast.makeText(fragment.requireActivity(), "Error" + error.toString(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        return onQueryTextChange(query);
    }

    /**
     * Keeps the wallpapers whose title contains the text, ignoring case; an empty text keeps all.
     * Does nothing while the fragment has no list (its load failed or has not answered yet).
     */
    @Override
    public boolean onQueryTextChange(String text) {
        if (fragment.adapter == null) {
            return false;
        }
        ArrayList<WallpaperItem> found = new ArrayList<>();
        for (Object o : WallpaperListAdapter.wallpapers) {
            WallpaperItem item = (WallpaperItem) o;
            if (item.title.toLowerCase().contains(text.toLowerCase())) {
                found.add(item);
            }
        }
        WallpaperListAdapter.activeWallpapers = found;
        fragment.adapter.notifyDataSetChanged();
        return true;
    }
}
