/*
 * Shows the saved favorites in a two-column grid without any network or asset access. The list
 * that ThreadPolicy.getFavorites returns for the activity goes straight to CategoryListAdapter,
 * and the title is set to the favorites string.
 */
package app.wallpapers.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.events.ThreadPolicy;
import app.ui.lists.CategoryListAdapter;

import com.amazingapps.neonanimalwallpapers.neonanimals.hd.offline.R;

import java.util.ArrayList;

public class FavoriteFragment extends Fragment {
    /**
     * Raw list as returned by ThreadPolicy.getFavorites; it is read again on every onCreateView.
     */
    public ArrayList favorites;
    public FragmentActivity activity;
    public RecyclerView recyclerView;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = requireActivity();


    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View v = inflater.inflate(R.layout.fragment_recent, container, false);

        activity = requireActivity();

        favorites = ThreadPolicy.getFavorites(activity);

        recyclerView = v.findViewById(R.id.recWall);
        recyclerView.setHasFixedSize(true);
        GridLayoutManager layoutManager = new GridLayoutManager(requireActivity(), 2);
        recyclerView.setLayoutManager(layoutManager);
        // Uses the same adapter class as the category screen and passes it the raw favorites list
        // without copying or filtering.
        CategoryListAdapter adapter = new CategoryListAdapter(activity, favorites);
        recyclerView.setAdapter(adapter);

        requireActivity().setTitle(R.string.fav);
        return v;
    }
}
