/*
 * Loads wallpapers into a three-column grid and lets the toolbar search filter them. With a
 * connection, it queues a GET to AdManager.secondaryUrl; the body goes to BitmapPoolHolder and
 * errors go to SearchErrorListener, which shows a toast. Offline, it parses the Data array of the
 * bundled wallpaper.json, builds WallpaperListAdapter and may wrap it in NativeAdInsertAdapter.
 * The options menu is turned on only at the end of onViewCreated. onCreateOptionsMenu then
 * attaches a SearchErrorListener as the query listener, and that listener filters through the
 * public adapter field.
 */
package app.wallpapers.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.emoji2.text.VolleySingleton;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.events.BitmapPoolHolder;
import app.ui.lists.AdGridConfig;
import app.ui.lists.NativeAdInsertAdapter;
import app.ui.lists.WallpaperListAdapter;

import com.amazingapps.neonanimalwallpapers.neonanimals.hd.offline.R;

import com.bumptech.glide.AdSettings;


import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import com.android.volley.toolbox.StringRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import util.Wrapper;

import app.model.WallpaperItem;

import app.ads.AdManager;

/**
 * Shows wallpapers in a three-column grid. The view is only inflated in onCreateView; the list,
 * the loading and the title are all done in onViewCreated, once the inflated view is passed in.
 */
public class RecentFragment extends Fragment {

    public RecyclerView recyclerView;
    /**
     * Holds the plain list adapter even when the grid shows the ad-wrapping adapter; the search
     * listener reads this field and does nothing while it is null.
     */
    public WallpaperListAdapter adapter;
    /**
     * Replaced with an empty list on every onViewCreated.
     */
    public ArrayList<WallpaperItem> wallpapers;
    public FragmentActivity activity;




    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        activity = requireActivity();


    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View v = inflater.inflate(R.layout.fragment_recent, container, false);

        return v;
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater in) {
        // menu_cari must contain an item with id search whose action view is an androidx
        // SearchView, because the cast below relies on it.
        in.inflate(R.menu.menu_cari, menu);

        MenuItem searchItem = menu.findItem(R.id.search);

        SearchView mSearchView = (SearchView) searchItem.getActionView();

        // A new listener bound to this fragment is created each time the menu is built; it filters
        // through the adapter field, not the view.
        mSearchView.setOnQueryTextListener(new SearchErrorListener(this));
    }

    @Override
    public final void onViewCreated(View v, Bundle savedInstanceState) {
        recyclerView = v.findViewById(R.id.recWall);
        recyclerView.setHasFixedSize(true);
        // Three columns here, unlike the two used by the other list screens.
        GridLayoutManager layoutManager = new GridLayoutManager(requireActivity(), 3);
        recyclerView.setLayoutManager(layoutManager);
        wallpapers = new ArrayList<>();
        activity = requireActivity();
        NetworkInfo activeNetwork = ((ConnectivityManager) requireContext().getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        boolean isConnected = activeNetwork != null && activeNetwork.isConnected() && activeNetwork.isAvailable();
        // Same test as the other screens: a non-null default network that is both connected and
        // available.
        if (isConnected) {
            ProgressDialog pDial = new ProgressDialog(requireActivity());
            pDial.setMessage("Loading...");
            pDial.show();
            // The success listener receives this fragment and the dialog; the error listener only
            // shows a toast and never touches the dialog.
            StringRequest ArrayRequest = new StringRequest(AdManager.secondaryUrl, new BitmapPoolHolder(this, pDial), new SearchErrorListener(this));
            VolleySingleton.getInstance(requireActivity()).add(ArrayRequest);
        } else {
            // Offline: read the wallpapers from the bundled asset
            String json = null;
            try {
                InputStream inputStream = activity.getAssets().open("wallpaper.json");

                // The buffer is sized by available(), and one read call fills it.
                int size = inputStream.available();


                byte[] buffer = new byte[size];


                inputStream.read(buffer);


                inputStream.close();

                json = new String(buffer, StandardCharsets.UTF_8);

            } catch (IOException ex) {
                // After an I/O failure json stays null, and the parse below still runs.
                ex.printStackTrace();

            }

            try {
                JSONObject obj = new JSONObject(json);
                // A missing Data array throws JSONException, so no adapter is set and search stays
                // inert.
                JSONArray Data = obj.getJSONArray("Data");
                for (int i = 0; i < Data.length(); i++) {
                    JSONObject getData = Data.getJSONObject(i);
                    // Each entry needs id, name_category, title and image; unlike categories, the
                    // id is kept in the WallpaperItem.
                    int id = getData.getInt("id");
                    String nCategory = getData.getString("name_category");
                    String nTitle = getData.getString("title");
                    String img = getData.getString("image");

                    WallpaperItem wallpaperItem = new WallpaperItem(id,
                            nCategory,
                            nTitle,
                            img);

                    wallpapers.add(wallpaperItem);
                }
                // Attached first so the grid shows the plain list when the ad condition below is
                // false.
                adapter = new WallpaperListAdapter(requireContext(), wallpapers);
                recyclerView.setAdapter(adapter);
                // Wrap the list in a native ad adapter for the supported networks
                if (AdSettings.adsEnabled.equals("1") &&
                        (AdSettings.adNetwork.equals("ADMOB") ||
                        AdSettings.adNetwork.equals("APPLOVIN-M") || AdSettings.adNetwork.equals("FACEBOOK") ||
                        AdSettings.adNetwork.equals("STARTAPP") || AdSettings.adNetwork.equals("ALIEN-M"))) {
                    // The ad config is derived from the plain adapter, so adapter must already be
                    // assigned. Its interval is set to 3 before the wrapping adapter is built.
                    // AdSettings.adsEnabled and AdSettings.adNetwork must be non-null for the equals checks above.
                    AdGridConfig adGridConfig = (AdGridConfig) Wrapper.wrap(adapter).value;
                    adGridConfig.adInterval = 3;
                    NativeAdInsertAdapter nativeAdInsertAdapter = new NativeAdInsertAdapter(adGridConfig);
                    // The adapter field keeps the plain adapter, so search notifies that adapter
                    // rather than the wrapper now on the grid.
                    recyclerView.setAdapter(nativeAdInsertAdapter);
                }
            } catch (JSONException e) {
                // Shows the exception text from any parse error instead of a grid.
                Toast.makeText(requireContext(), e.toString(), Toast.LENGTH_LONG).show();
            }
        }
        // Turn on the options menu and let the host activity rebuild it
        setHasOptionsMenu(true);
        // Set on both paths; on the online path this runs before any response.
        requireActivity().setTitle(R.string.recent);
    }

    /**
     * Left empty; nothing is released when the options menu is torn down.
     */
    @Override
    public final void onDestroyOptionsMenu() {
    }
}
