/*
 * Shows the wallpapers of the category named in CategoryListAdapter.selectedCategoryTitle in a
 * two-column grid. With a network connection it shows a progress dialog and queues a Volley string
 * request for AdManager.secondaryUrl, handing the response to a LoadingDialogListener and errors
 * to an ActivityListener, so the list is filled outside this file. Offline it parses the bundled
 * wallpaper.json itself, keeps entries whose name_category matches the selected title, and sets
 * the grid adapter, wrapping it for native ads when ads are on. A banner is requested in both
 * cases.
 */
package com.lanvalin.walljson;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.emoji2.text.VolleySingleton;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amazingapps.neonanimalwallpapers.neonanimals.hd.offline.R;
import com.bumptech.glide.AdSettings;

import app.ads.AdManager;
import androidx.appcompat.app.AppCompatActivity;
import callbacks.LoadingDialogListener;
import app.ui.lists.AdGridConfig;
import app.ui.lists.CategoryListAdapter;
import app.ui.lists.NativeAdInsertAdapter;
import app.ui.lists.WallpaperListAdapter;
import app.model.WallpaperItem;
import com.android.volley.toolbox.StringRequest;
import ui.ActivityListener;
import util.Wrapper;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CategoryActivity extends AppCompatActivity {


    /**
     * Created empty in onCreate before either branch, so it already exists when any listener
     * receives the activity.
     */
    public ArrayList<WallpaperItem> wallpapers;
    public WallpaperListAdapter adapter;
    public RecyclerView recyclerView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.activity_category);

        TextView text = findViewById(R.id.txtTitleCat);
        text.setText(CategoryListAdapter.selectedCategoryTitle);

        recyclerView = findViewById(R.id.recWall);
        recyclerView.setHasFixedSize(true);
        // Two columns, vertical scrolling, not reversed.
        GridLayoutManager layoutManager = new GridLayoutManager(CategoryActivity.this, 2, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        wallpapers = new ArrayList<>();

        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // Counts as online only when an active network exists and reports both connected and
        // available; null network info means offline.
        boolean isConnected = activeNetworkInfo != null && activeNetworkInfo.isConnected() && activeNetworkInfo.isAvailable();

        if (isConnected) {
            ProgressDialog progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("Loading...");
            progressDialog.show();

            // The listener gets both the activity and the open dialog; nothing in this file
            // dismisses the dialog.
            LoadingDialogListener listener = new LoadingDialogListener(CategoryActivity.this, progressDialog, 8);

            ActivityListener errorListener = new ActivityListener(17, CategoryActivity.this);

            String paramurl = AdManager.secondaryUrl;
            StringRequest request = new StringRequest(paramurl, listener, errorListener);
            // The request runs asynchronously on Volley's queue, so onCreate goes on and requests
            // the banner before any response arrives.
            VolleySingleton.getInstance(this).add(request);
        } else {
            // Load data from assets folder
            try {
                String json = null;
                try {
                    InputStream is = getAssets().open("wallpaper.json");
                    // The whole asset is read with one read call into a buffer sized by
                    // available(), then decoded as UTF-8.
                    int size = is.available();
                    byte[] buffer = new byte[size];
                    is.read(buffer);
                    is.close();
                    json = new String(buffer, StandardCharsets.UTF_8);
                } catch (IOException e) {
                    e.printStackTrace();
                }

                JSONObject responseObject = new JSONObject(json);
                JSONArray dataArray = responseObject.getJSONArray("Data");
                for (int j = 0; j < dataArray.length(); j++) {
                    JSONObject dataObject = dataArray.getJSONObject(j);
                    // Matching is exact string equality with the selected title; with a title of
                    // "Cats", only entries whose name_category is "Cats" become WallpaperItems,
                    // kept in file order.
                    if (dataObject.getString("name_category").equals(CategoryListAdapter.selectedCategoryTitle)) {
                        int id = dataObject.getInt("id");
                        String nameCategory = dataObject.getString("name_category");
                        String title = dataObject.getString("title");
                        String imageUrl = dataObject.getString("image");
                        WallpaperItem item = new WallpaperItem(id, nameCategory, title, imageUrl);
                        wallpapers.add(item);
                    }
                }
                adapter = new WallpaperListAdapter(CategoryActivity.this, wallpapers);
                recyclerView.setAdapter(adapter);

                // Ads are inserted only when adsEnabled is "1" and adNetwork is one of the five
                // names listed; otherwise the plain WallpaperListAdapter stays on the grid.
                if (AdSettings.adsEnabled.equals("1")) {
                    if (AdSettings.adNetwork.equals("ADMOB") || AdSettings.adNetwork.equals("APPLOVIN-M") || AdSettings.adNetwork.equals("FACEBOOK") || AdSettings.adNetwork.equals("STARTAPP") || AdSettings.adNetwork.equals("ALIEN-M")) {
                        // The wrapped value is cast to AdGridConfig and its adInterval set to 3. A
                        // NativeAdInsertAdapter built on it then replaces the plain adapter set
                        // just above.
                        AdGridConfig adapterListener = (AdGridConfig) Wrapper.wrap(adapter).value;
                        adapterListener.adInterval = 3;
                        NativeAdInsertAdapter insertAdapter = new NativeAdInsertAdapter(adapterListener);

                        recyclerView.setAdapter(insertAdapter);
                    }
                }
            } catch (JSONException e) {
                // Any JSON error, such as a missing Data array or field, stops parsing and shows
                // as a long toast. If the error comes inside the loop, the adapter is never set,
                // so items added before it are not shown.
                Toast.makeText(CategoryActivity.this, e.toString(), Toast.LENGTH_LONG).show();
            }
        }

        RelativeLayout layAds = (RelativeLayout) findViewById(R.id.layAds);
        // Runs on both the online and offline paths.
        AdManager.loadBanner(this, layAds);
    }
    @Override
    public final void onBackPressed() {
        // Finishes the activity, the same as exit does.
        finish();
    }

    /**
     * Takes a View so a layout can bind it as a click handler; it only finishes the activity.
     */
    public void exit(View view) {
        finish();
    }
}
