/*
 * Each time a native ad arrives, builds a small ad view that shows only the headline and swaps it
 * into a host layout.
 */
package j2;

import android.app.Activity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

/**
 * Puts a view of each loaded native ad into the given layout, replacing what it held.
 */
public final class NativeAdListener implements NativeAd.OnNativeAdLoadedListener {
    public final Activity activity;
    public final RelativeLayout layout;

    public NativeAdListener(Activity activity, RelativeLayout layout) {
        this.activity = activity;
        this.layout = layout;
    }

    @Override
    public void onNativeAdLoaded(NativeAd ad) {
        NativeAdView adView = new NativeAdView(activity);
        TextView headline = new TextView(activity);
        headline.setText(ad.getHeadline());
        adView.addView(headline);
        // The headline view is registered before setNativeAd, so the ad view knows which child
        // shows the headline when the ad is attached.
        adView.setHeadlineView(headline);
        adView.setNativeAd(ad);
        // Clearing first keeps a single ad view in the layout, so repeated loads do not stack.
        layout.removeAllViews();
        layout.addView(adView);
    }
}
