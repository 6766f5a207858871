package j2;

import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

/**
 * Ad listener; mode 0 = banner, 1 = native ad in the banner slot, 2 = native ad in a list.
 */
public final class AdEventListener extends AdListener {
    private static final String[] KINDS = {"banner", "native banner", "list native"};

    public final int mode;

    public AdEventListener(int mode) {
        this.mode = mode;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        Log.d("Ads", KINDS[mode] + " ad failed to load: " + error.getCode() + " " + error.getMessage());
    }
}
