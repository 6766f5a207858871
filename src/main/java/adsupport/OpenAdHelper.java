/*
 * Loads an app-open ad with the unit id held in AdSettings, shows it over the splash activity, and
 * then hands control back through OpenAdCallback. Each outcome the listeners cover (dismissal,
 * failure to show, failure to load) ends in one onFinished call, which lets splash move on.
 */
package adsupport;

import com.bumptech.glide.AdSettings;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.lanvalin.walljson.SplashActivity;

/**
 * Shows an app-open ad during splash; the callback runs once it is dismissed, or at once when no
 * ad loads or it cannot be shown.
 */
public final class OpenAdHelper {
    public static void showOpenAd(final SplashActivity activity, final OpenAdCallback callback) {
        AppOpenAd.load(activity, AdSettings.openAdsAdmob, new AdRequest.Builder().build(), new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdLoaded(AppOpenAd ad) {
                // The full-screen callback is attached before show(), so both a dismissal and a
                // show failure reach it.
                ad.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        callback.onFinished();
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError error) {
                        callback.onFinished();
                    }
                });
                ad.show(activity);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                // With no ad, splash goes on at once.
                callback.onFinished();
            }
        });
    }
}
