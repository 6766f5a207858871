/*
 * Volley success listener for the category screen. It dismisses the progress dialog, keeps the
 * entries of the response's "Data" array whose name_category equals the category picked in
 * CategoryListAdapter, and shows them through a WallpaperListAdapter. When ads are on and the
 * network is one of five named values, the list adapter is wrapped into an AdGridConfig with
 * adInterval 3, and a NativeAdInsertAdapter replaces it. Bad JSON ends in a long toast.
 */
package callbacks;

import android.app.ProgressDialog;
import android.widget.Toast;

import com.android.volley.Response;
import com.bumptech.glide.AdSettings;
import com.lanvalin.walljson.CategoryActivity;

import app.model.WallpaperItem;
import app.ui.lists.AdGridConfig;
import app.ui.lists.CategoryListAdapter;
import app.ui.lists.NativeAdInsertAdapter;
import app.ui.lists.WallpaperListAdapter;
import util.Wrapper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Mode 8 (the only one) is CategoryActivity's online path: closes the dialog and lists the "Data"
 * entries of the selected category, with native-ad rows when the config asks for them.
 */
public final class LoadingDialogListener implements Response.Listener<String> {
    public final CategoryActivity activity;
    public final ProgressDialog dialog;
    public final int mode;

    public LoadingDialogListener(CategoryActivity activity, ProgressDialog dialog, int mode) {
        this.activity = activity;
        this.dialog = dialog;
        this.mode = mode;
    }

    @Override
    public void onResponse(String response) {
        dialog.dismiss();
        try {
            JSONArray data = new JSONObject(response).getJSONArray("Data");
            for (int i = 0; i < data.length(); i++) {
                JSONObject item = data.getJSONObject(i);
                // Called on the JSON value, so a null selectedCategoryTitle matches nothing; the
                // comparison is exact and case-sensitive.
                if (item.getString("name_category").equals(CategoryListAdapter.selectedCategoryTitle)) {
                    activity.wallpapers.add(new WallpaperItem(item.getInt("id"), item.getString("name_category"),
                            item.getString("title"), item.getString("image")));
                }
            }
            activity.adapter = new WallpaperListAdapter(activity, activity.wallpapers);
            activity.recyclerView.setAdapter(activity.adapter);

            // adsEnabled is compared as the string "1"; any other value keeps the plain wallpaper
            // adapter.
            if (AdSettings.adsEnabled.equals("1")) {
                if (AdSettings.adNetwork.equals("ADMOB") || AdSettings.adNetwork.equals("APPLOVIN-M") || AdSettings.adNetwork.equals("FACEBOOK") || AdSettings.adNetwork.equals("STARTAPP") || AdSettings.adNetwork.equals("ALIEN-M")) {
                    AdGridConfig config = (AdGridConfig) Wrapper.wrap(activity.adapter).value;
                    config.adInterval = 3;
                    // Set after the plain adapter, so this last setAdapter call is the one that
                    // stays.
                    activity.recyclerView.setAdapter(new NativeAdInsertAdapter(config));
                }
            }
        } catch (JSONException e) {
            Toast.makeText(activity, e.toString(), Toast.LENGTH_LONG).show();
        }
    }
}
