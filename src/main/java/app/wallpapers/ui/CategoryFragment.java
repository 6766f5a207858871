/*
 * Shows categories in a two-column grid and picks its source by connectivity. When a network is
 * connected and available, it shows a progress dialog and queues a GET to AdManager.secondaryUrl
 * on the shared Volley queue. The response body goes to CategoryLoadListener, which gets this
 * fragment and the dialog, and errors go to ResponseCallback. Without a connection, it reads the
 * bundled wallpaper.json, builds CategoryListAdapter itself from the Categories array and attaches
 * it. Either way the title is set before the view is returned, so it never waits for the request.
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
import app.ui.lists.CategoryListAdapter;

import com.amazingapps.neonanimalwallpapers.neonanimals.hd.offline.R;

import listeners.CategoryLoadListener;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import com.android.volley.toolbox.StringRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import callbacks.ResponseCallback;

import app.model.CategoryItem;

public class CategoryFragment extends Fragment {

    public RecyclerView recyclerView;
    public CategoryListAdapter adapter;
    /**
     * Replaced by an empty list on every onCreateView, so a recreated view starts without the old
     * categories before the offline parse fills it.
     */
    public ArrayList<CategoryItem> categories;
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

        categories = new ArrayList<>();


        // Reassigned here so the asset read below uses the activity the fragment is attached to at
        // this point.
        activity = requireActivity();

        // getActiveNetworkInfo returns null when there is no default network, so the null check
        // must come first; the online path then needs both isConnected and isAvailable to be true.
        NetworkInfo activeNetwork = ((ConnectivityManager) requireContext().getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        boolean isConnected = activeNetwork != null && activeNetwork.isConnected() && activeNetwork.isAvailable();


        if (isConnected) {

            // The dialog is not dismissed in this class; it is handed to CategoryLoadListener
            // together with this fragment.
            ProgressDialog pDial = new ProgressDialog(requireActivity());
            pDial.setMessage("Loading...");
            pDial.show();

            // A StringRequest built from only a URL and two listeners is a GET; the first listener
            // receives the body as a String and the second receives any VolleyError.
            StringRequest ArrayRequest = new StringRequest(
                    AdManager.secondaryUrl,
                    new CategoryLoadListener(this, pDial),
                    new ResponseCallback(20, this));

            VolleySingleton.getInstance(requireActivity()).add(ArrayRequest);
        } else {

            // Offline: read the categories from the bundled asset
            String json = null;
            try {
                InputStream inputStream = activity.getAssets().open("wallpaper.json");

                // The buffer is sized from available(), and the single read call below fills it.
                int size = inputStream.available();


                byte[] buffer = new byte[size];


                inputStream.read(buffer);


                inputStream.close();

                json = new String(buffer, StandardCharsets.UTF_8);

            } catch (IOException ex) {
                // After an I/O failure json is still null, and the parse below runs anyway.
                ex.printStackTrace();

            }

            try {

                JSONObject obj = new JSONObject(json);
                // A missing or non-array Categories value throws JSONException, which is shown in
                // the toast below, and no adapter is set.
                JSONArray Data = obj.getJSONArray("Categories");
                for (int i = 0; i < Data.length(); i++) {
                    JSONObject getData = Data.getJSONObject(i);
                    // Each entry must have id, name_category and image; if any is missing, getInt
                    // or getString throws and the loop stops.
                    int id = getData.getInt("id");
                    String nCategory = getData.getString("name_category");
                    String img = getData.getString("image");

                    CategoryItem cat = new CategoryItem(nCategory, img);

                    categories.add(cat);
                }
                // The adapter is attached only after the whole array has parsed, so a single bad
                // entry leaves the grid empty.
                adapter = new CategoryListAdapter(requireContext(), categories);
                recyclerView.setAdapter(adapter);
            } catch (JSONException e) {
                Toast.makeText(requireContext(), e.toString(), Toast.LENGTH_LONG).show();
            }
        }

        // Runs on both paths, and on the online path it runs right after the request is queued,
        // before any response arrives.
        requireActivity().setTitle(R.string.categry);
        return v;
    }

}
