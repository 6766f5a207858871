/*
 * Shows a two-column grid of other apps, each with a title, an image and a link. With a connected,
 * available network, it shows a progress dialog and queues a GET to AdManager.secondaryUrl. The
 * body goes to ProgressLoadListener, which gets this fragment, the dialog and 0, and errors go to
 * ResponseCallback. Offline, it parses the More array of the bundled wallpaper.json into MoreItem
 * objects and attaches MoreListAdapter itself. The title is set on both paths before the view is
 * returned.
 */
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

import androidx.emoji2.text.VolleySingleton;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdManager;
import app.events.ProgressLoadListener;
import app.ui.lists.MoreListAdapter;

import com.amazingapps.neonanimalwallpapers.neonanimals.hd.offline.R;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import com.android.volley.toolbox.StringRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import callbacks.ResponseCallback;

import app.model.MoreItem;

public class MoreAppsFragment extends Fragment {

    public RecyclerView recyclerView;
    public MoreListAdapter adapter;
    /**
     * Replaced by an empty list on every onCreateView, so each new view starts empty until the
     * offline parse below adds entries.
     */
    public ArrayList<MoreItem> moreApps;
    public FragmentActivity activity;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        activity = requireActivity();


    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_recent, container, false);

        recyclerView = v.findViewById(R.id.recWall);
        recyclerView.setHasFixedSize(true);

        GridLayoutManager layoutManager = new GridLayoutManager(requireActivity(), 2);
        recyclerView.setLayoutManager(layoutManager);

        moreApps = new ArrayList<>();


        // Reassigned so the asset read below goes through the activity the fragment is attached to
        // now.
        activity = requireActivity();

        // A null result means no default network, so the null check guards the two state calls
        // that follow.
        NetworkInfo activeNetwork = ((ConnectivityManager) requireContext().getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        boolean isConnected = activeNetwork != null && activeNetwork.isConnected() && activeNetwork.isAvailable();


        if (isConnected) {

            // Not dismissed here; the dialog is passed to ProgressLoadListener.
            ProgressDialog pDial = new ProgressDialog(requireActivity());
            pDial.setMessage("Loading...");
            pDial.show();

            // A URL plus two listeners makes a GET request; the second listener receives any
            // VolleyError.
            StringRequest ArrayRequest = new StringRequest(
                    AdManager.secondaryUrl,
                    new ProgressLoadListener(this, pDial, 0),
                    new ResponseCallback(21, this));

            VolleySingleton.getInstance(requireActivity()).add(ArrayRequest);
        } else {

            // Offline: read the app list from the bundled asset
            String json = null;
            try {
                InputStream inputStream = activity.getAssets().open("wallpaper.json");

                // The buffer length comes from available(), and one read call fills it.
                int size = inputStream.available();


                byte[] buffer = new byte[size];


                inputStream.read(buffer);


                inputStream.close();

                json = new String(buffer, StandardCharsets.UTF_8);

            } catch (IOException ex) {
                // If the asset cannot be opened or read, json remains null and parsing still
                // follows.
                ex.printStackTrace();

            }

            try {

                JSONObject obj = new JSONObject(json);
                // Reads the More array from the same asset the other screens use; if it is
                // missing, JSONException goes to the toast and no adapter is attached.
                JSONArray Data = obj.getJSONArray("More");
                for (int i = 0; i < Data.length(); i++) {
                    JSONObject getData = Data.getJSONObject(i);
                    // Every entry needs id, title, image and link; a missing key throws and stops
                    // the loop.
                    int id = getData.getInt("id");
                    String nTitle = getData.getString("title");
                    String img = getData.getString("image");
                    String link = getData.getString("link");

                    MoreItem moreItem = new MoreItem(nTitle, img, link);

                    moreApps.add(moreItem);
                }
                // Attached only after every entry parsed, so one bad entry leaves the grid with no
                // adapter.
                adapter = new MoreListAdapter(requireContext(), moreApps);
                recyclerView.setAdapter(adapter);
            } catch (JSONException e) {
                Toast.makeText(requireContext(), e.toString(), Toast.LENGTH_LONG).show();
            }
        }

        // Set on both paths; on the online path this runs before the response arrives.
        requireActivity().setTitle(R.string.moreApp);
        return v;
    }

}
