/*
 * Volley success listener for the more-apps screen. It dismisses the progress dialog, parses the
 * response's "More" array into MoreItem entries appended to the fragment's list, and installs a
 * new MoreListAdapter on the fragment's RecyclerView. Malformed JSON shows a long toast with the
 * exception text.
 */
package app.events;

import android.app.ProgressDialog;
import android.widget.Toast;

import com.android.volley.Response;

import app.model.MoreItem;
import app.ui.lists.MoreListAdapter;
import app.wallpapers.ui.MoreAppsFragment;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Online path of MoreAppsFragment (mode 0, the only one): closes the dialog and lists the "More"
 * array of the response.
 */
public final class ProgressLoadListener implements Response.Listener<String> {
    public final MoreAppsFragment fragment;
    public final ProgressDialog dialog;
    public final int mode;

    public ProgressLoadListener(MoreAppsFragment fragment, ProgressDialog dialog, int mode) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.mode = mode;
    }

    @Override
    public void onResponse(String response) {
        // Dismissed before parsing, so the dialog closes even when the JSON is bad.
        dialog.dismiss();
        try {
            JSONArray data = new JSONObject(response).getJSONArray("More");
            for (int i = 0; i < data.length(); i++) {
                JSONObject item = data.getJSONObject(i);
                // Items are added to whatever moreApps already holds. A missing key throws and
                // stops the loop, which leaves the earlier items added but no adapter set.
                fragment.moreApps.add(new MoreItem(item.getString("title"), item.getString("image"), item.getString("link")));
            }
            fragment.adapter = new MoreListAdapter(fragment.requireContext(), fragment.moreApps);
            fragment.recyclerView.setAdapter(fragment.adapter);
        } catch (JSONException e) {
            Toast.makeText(fragment.requireContext(), e.toString(), Toast.LENGTH_LONG).show();
        }
    }
}
