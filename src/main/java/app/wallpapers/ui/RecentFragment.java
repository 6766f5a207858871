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
import androidx.emoji2.text.w_2;
import androidx.fragment.app.r_2;
import androidx.fragment.app.v_2;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.events.BitmapPoolHolder;
import app.ui.lists.AdGridConfig;
import app.ui.lists.NativeAdInsertAdapter;
import app.ui.lists.WallpaperListAdapter;

import com.amazingapps.neonanimalwallpapers.neonanimals.hd.offline.R;

import com.bumptech.glide.c_2;

import compat.CompatActivity;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import requests.JsonRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import callbacks.ResponseCallback;

import models.WallpaperItem;

import app.ads.AdManager;

/**
 * Shows wallpapers in a three-column grid. The view is only inflated in y; the list, the loading
 * and the title are all done in I, once the inflated view is passed in.
 */
public class RecentFragment extends r_2 {

    public RecyclerView recyclerView;
    public WallpaperListAdapter adapter;
    public ArrayList<WallpaperItem> wallpapers;
    public v_2 activity;




    @Override
    public final void w(Bundle savedInstanceState) {
        super.w(savedInstanceState);


        activity = j();


    }

    @Override
    public final View y(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_recent, container, false);

        return v;
    }

    @Override
    public final void x(Menu menu, MenuInflater in) {
        in.inflate(R.menu.menu_cari, menu);

        MenuItem searchItem = menu.findItem(R.id.search);

        SearchView mSearchView = (SearchView) searchItem.getActionView();

        // The query listener is the same SearchErrorListener type that handles request errors.
        mSearchView.setOnQueryTextListener(new SearchErrorListener(this));
    }

    @Override
    public final void I(View v) {
        recyclerView = v.findViewById(R.id.recWall);
        recyclerView.setHasFixedSize(true);
        // This grid uses three columns, where the other list screens use two.
        GridLayoutManager layoutManager = new GridLayoutManager(j(), 3);
        recyclerView.setLayoutManager(layoutManager);
        wallpapers = new ArrayList<>();
        activity = j();
        NetworkInfo activeNetwork = ((ConnectivityManager) l().getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        boolean isConnected = activeNetwork != null && activeNetwork.isConnected() && activeNetwork.isAvailable();
        if (isConnected) {
            ProgressDialog pDial = new ProgressDialog(j());
            pDial.setMessage("Loading...");
            pDial.show();
            // Loaded rows go to BitmapPoolHolder, which is given the progress dialog. Failures go
            // to SearchErrorListener as a toast.
            JsonRequest ArrayRequest = new JsonRequest(AdManager.secondaryUrl, new BitmapPoolHolder(this, pDial), new SearchErrorListener(this));
            w_2.o(j()).a(ArrayRequest);
        } else {
            // Offline: read the wallpapers from the bundled asset
            String json = null;
            try {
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
                // Each entry needs id, name_category, title and image. Unlike the other screens,
                // the id is stored in the item.
                JSONArray Data = obj.getJSONArray("Data");
                for (int i = 0; i < Data.length(); i++) {
                    JSONObject getData = Data.getJSONObject(i);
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
                // The plain adapter is set first and stays in place unless the ad check below
                // passes.
                adapter = new WallpaperListAdapter(l(), wallpapers);
                recyclerView.setAdapter(adapter);
                // Wrap the list in a native ad adapter for the supported networks
                if (c_2.t.equals("1") &&
                        (c_2.l.equals("ADMOB") ||
                        c_2.l.equals("APPLOVIN-M") || c_2.l.equals("FACEBOOK") ||
                        c_2.l.equals("STARTAPP") || c_2.l.equals("ALIEN-M"))) {
                    // The ad config is derived from the plain adapter, so adapter must already be
                    // assigned. Its interval is set to 3 before the wrapping adapter is built.
                    // c_2.t and c_2.l must be non-null for the equals checks above.
                    AdGridConfig adGridConfig = (AdGridConfig) ResponseCallback.withAdapter(adapter).params;
                    adGridConfig.interval = 3;
                    NativeAdInsertAdapter nativeAdInsertAdapter = new NativeAdInsertAdapter(adGridConfig);
                    recyclerView.setAdapter(nativeAdInsertAdapter);
                }
            } catch (JSONException e) {
                Toast.makeText(l(), e.toString(), Toast.LENGTH_LONG).show();
            }
        }
        // Turn on the options menu and let the host activity rebuild it
        if (!R_2) {
            // The flag is set even when the menu rebuild is skipped, so this block acts at most
            // once per fragment.
            R_2 = true;
            if (r() && !N) {
                ((CompatActivity) H.v).getDelegate().invalidateOptionsMenu();
            }
        }
        j().setTitle(R.string.recent);
    }

    /**
     * Empty override: no super call, so nothing runs here.
     */
    @Override
    public final void D() {
    }
}
