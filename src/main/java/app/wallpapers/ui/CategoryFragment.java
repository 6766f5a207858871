package app.wallpapers.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.emoji2.text.w_2;
import androidx.fragment.app.r_2;
import androidx.fragment.app.v_2;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdManager;
import app.ui.lists.CategoryListAdapter;

import com.amazingapps.neonanimalwallpapers.neonanimals.hd.offline.R;

import listeners.CategoryLoadListener;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import requests.JsonRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import callbacks.ResponseCallback;

import models.CategoryItem;

/**
 * Lists categories in a two-column grid. When a network is up, it loads them from
 * AdManager.secondaryUrl; otherwise it reads the "Categories" array from the bundled
 * wallpaper.json.
 */
public class CategoryFragment extends r_2 {

    public RecyclerView recyclerView;
    public CategoryListAdapter adapter;
    public ArrayList<CategoryItem> categories;
    public v_2 activity;

    @Override
    public final void w(Bundle savedInstanceState) {
        super.w(savedInstanceState);


        activity = j();


    }

    @Override
    public final View y(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_recent, container, false);



        recyclerView = v.findViewById(R.id.recWall);
        recyclerView.setHasFixedSize(true);

        GridLayoutManager layoutManager = new GridLayoutManager(j(), 2);
        recyclerView.setLayoutManager(layoutManager);

        // A new list is made each time the view is built, so a rebuilt view never keeps entries
        // from an earlier build.
        categories = new ArrayList<>();


        activity = j();

        NetworkInfo activeNetwork = ((ConnectivityManager) l().getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // The device counts as online only when network info exists and reports both connected and
        // available. A null result takes the offline branch.
        boolean isConnected = activeNetwork != null && activeNetwork.isConnected() && activeNetwork.isAvailable();


        if (isConnected) {

            ProgressDialog pDial = new ProgressDialog(j());
            pDial.setMessage("Loading...");
            pDial.show();

            // The dialog shown above is handed to CategoryLoadListener together with this
            // fragment.
            JsonRequest ArrayRequest = new JsonRequest(
                    AdManager.secondaryUrl,
                    new CategoryLoadListener(this, pDial),
                    new ResponseCallback(20, this));

            w_2.o(j()).a(ArrayRequest);
        } else {

            // Offline: read the categories from the bundled asset
            String json = null;
            try {
                // This same asset is also read by MoreAppsFragment and RecentFragment, each taking
                // its own top-level array.
                InputStream inputStream = activity.getAssets().open("wallpaper.json");

                int size = inputStream.available();


                byte[] buffer = new byte[size];


                inputStream.read(buffer);


                inputStream.close();

                json = new String(buffer, StandardCharsets.UTF_8);

            } catch (IOException ex) {
                ex.printStackTrace();

            }

            try {

                JSONObject obj = new JSONObject(json);
                JSONArray Data = obj.getJSONArray("Categories");
                for (int i = 0; i < Data.length(); i++) {
                    JSONObject getData = Data.getJSONObject(i);
                    // The id is not kept, but getInt still needs it to be present and numeric, or
                    // the whole parse stops.
                    int id = getData.getInt("id");
                    String nCategory = getData.getString("name_category");
                    String img = getData.getString("image");

                    CategoryItem cat = new CategoryItem(nCategory, img);

                    categories.add(cat);
                }
                // The adapter is set only after every entry has parsed. Any JSONException leaves
                // the grid with no adapter.
                adapter = new CategoryListAdapter(l(), categories);
                recyclerView.setAdapter(adapter);
            } catch (JSONException e) {
                Toast.makeText(l(), e.toString(), Toast.LENGTH_LONG).show();
            }
        }

        // The title is set on both the online and the offline path.
        j().setTitle(R.string.categry);
        return v;
    }

}
