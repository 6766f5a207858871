package callbacks;

import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Request error of CategoryFragment (mode 20) or MoreAppsFragment (mode 21): a short toast,
 * "Error" followed by the error text.
 */
public final class ResponseCallback implements Response.ErrorListener {
    public final int mode;
    public final Fragment fragment;

    public ResponseCallback(int mode, Fragment fragment) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Toast.makeText(fragment.requireContext(), "Error" + error.toString(), Toast.LENGTH_SHORT).show();
    }
}
