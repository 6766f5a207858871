package app.wallpapers.ui;

import android.widget.Toast;

import androidx.appcompat.widget.j3_2;

import network.OnErrorListener;
import network.RequestError;

/**
 * Shows request errors for RecentFragment as a short toast: "Error" followed by the error text.
 * The same object is also set as the search box's query listener.
 */
public final class SearchErrorListener implements j3_2, OnErrorListener {

    public final RecentFragment fragment;

    public SearchErrorListener(RecentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(RequestError error) {
        Toast.makeText(fragment.j(), "Error" + error.toString(), Toast.LENGTH_SHORT).show();
    }
}
