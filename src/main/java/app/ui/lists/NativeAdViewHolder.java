/*
 * Starts an AdMob native ad load as soon as an ad row's holder is built, using the ad unit and
 * five keywords from AdSettings. The loaded ad goes to a NativeAdListener together with the layAds
 * layout, and load events go to an AdEventListener. Only the network value ADMOB triggers a load;
 * for any other value the row stays as inflated.
 */
package app.ui.lists;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.amazingapps.neonanimalwallpapers.neonanimals.hd.offline.R;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.NativeAdOptions;

import app.ads.AdManager;
import j2.AdEventListener;
import j2.NativeAdListener;

public final class NativeAdViewHolder extends RecyclerView.ViewHolder
{
    public NativeAdViewHolder(View view)
    {
        super(view);
        RelativeLayout adLayout = (RelativeLayout) view.findViewById(R.id.layAds);
        LinearLayout adContainer = (LinearLayout) view.findViewById(R.id.native_ad_container);
        // The container's context is cast to Activity, so the list must have been inflated from an
        // Activity context.
        Activity activity = (Activity) adContainer.getContext();

        String service = AdManager.primaryUrl;
        // A switch on a String throws NullPointerException if adNetwork is null.
        switch (com.bumptech.glide.AdSettings.adNetwork)
        {
            case "ADMOB":
                String adUnitId = com.bumptech.glide.AdSettings.mainAdsNatives;
                String cf2 = com.bumptech.glide.AdSettings.highPayingKeyword1;
                String cf3 = com.bumptech.glide.AdSettings.highPayingKeyword2;
                String cf4 = com.bumptech.glide.AdSettings.highPayingKeyword3;
                String cf5 = com.bumptech.glide.AdSettings.highPayingKeyword4;
                String cf6 = com.bumptech.glide.AdSettings.highPayingKeyword5;

                AdLoader.Builder adBuilder = new AdLoader.Builder(activity, adUnitId);
                adBuilder.forNativeAd(new NativeAdListener(activity, adLayout));

                // Video options are left at the builder defaults.
                VideoOptions videoOptions = new VideoOptions.Builder().build();
                NativeAdOptions adOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions).build();
                adBuilder.withNativeAdOptions(adOptions);

                AdRequest adRequest = new AdRequest.Builder()
                        .addKeyword(cf2)
                        .addKeyword(cf3)
                        .addKeyword(cf4)
                        .addKeyword(cf5)
                        .addKeyword(cf6)
                        .build();

                // Each holder built runs its own request, so every new ad holder RecyclerView
                // creates means another request.
                adBuilder.withAdListener(new AdEventListener(2)).build().loadAd(adRequest);
                break;
        }
    }
}
