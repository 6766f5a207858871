package app.wallpapers.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.r_2;
import androidx.fragment.app.v_2;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.events.ThreadPolicy;
import app.ui.lists.CategoryListAdapter;

import com.amazingapps.neonanimalwallpapers.neonanimals.hd.offline.R;

import java.util.ArrayList;

/**
 * Shows the stored favourites in a two-column grid using the category adapter. It makes no network
 * or asset access.
 */
public class FavoriteFragment extends r_2 {
    public ArrayList favorites;
    public v_2 activity;
    public RecyclerView recyclerView;


    @Override
    public final void w(Bundle savedInstanceState) {
        super.w(savedInstanceState);
        activity = j();


    }

    @Override
    public final View y(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View v = inflater.inflate(R.layout.fragment_recent, container, false);

        activity = j();

        // Favourites are read again on every view build, so changes made since the last build show
        // up.
        favorites = ThreadPolicy.getFavorites(activity);

        recyclerView = v.findViewById(R.id.recWall);
        recyclerView.setHasFixedSize(true);
        GridLayoutManager layoutManager = new GridLayoutManager(j(), 2);
        recyclerView.setLayoutManager(layoutManager);
        CategoryListAdapter adapter = new CategoryListAdapter(activity, favorites);
        recyclerView.setAdapter(adapter);

        j().setTitle(R.string.fav);
        return v;
    }
}
