/*
 * Parses a Volley string response into CategoryItem entries on the fragment, then attaches a
 * category adapter to its RecyclerView. Malformed JSON ends in a long toast.
 */
package listeners;

import android.app.ProgressDialog;
import android.widget.Toast;

import com.android.volley.Response;

import app.model.CategoryItem;
import app.ui.lists.CategoryListAdapter;
import app.wallpapers.ui.CategoryFragment;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Online path of CategoryFragment: closes the dialog and lists the "Categories" array of the
 * response.
 */
public final class CategoryLoadListener implements Response.Listener<String> {
    public final CategoryFragment fragment;
    public final ProgressDialog dialog;

    public CategoryLoadListener(CategoryFragment fragment, ProgressDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onResponse(String response) {
        // The dialog closes before parsing, so it also goes away when the body is malformed.
        dialog.dismiss();
        try {
            // Throws JSONException when the body is not an object or lacks a Categories array; the
            // catch below shows it.
            JSONArray data = new JSONObject(response).getJSONArray("Categories");
            for (int i = 0; i < data.length(); i++) {
                JSONObject item = data.getJSONObject(i);
                // Items are appended to the fragment's list, so a second response adds to the list
                // already held. Each entry needs both name_category and image strings. A missing
                // one jumps to the catch, leaving the earlier items added but no adapter set.
                fragment.categories.add(new CategoryItem(item.getString("name_category"), item.getString("image")));
            }
            // A Context-typed argument picks the adapter's category mode.
            fragment.adapter = new CategoryListAdapter(fragment.requireContext(), fragment.categories);
            // The adapter is built and set only after every entry has parsed.
            fragment.recyclerView.setAdapter(fragment.adapter);
        } catch (JSONException e) {
            Toast.makeText(fragment.requireContext(), e.toString(), Toast.LENGTH_LONG).show();
        }
    }
}
