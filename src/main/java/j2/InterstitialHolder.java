/*
 * Starts an asynchronous interstitial load with five keywords and keeps the result in a static
 * field. FullScreenCallback clears that field once the ad is dismissed or fails to show.
 */
package j2;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * Keeps the loaded interstitial and the tap counter of AdManager.showInterstitial.
 */
public final class InterstitialHolder {
    public static int counter;
    public static InterstitialAd interstitialAd;

    public static void load(Activity activity, String unitId, String keyword1, String keyword2, String keyword3, String keyword4, String keyword5) {
        // Each of the five keywords is added in the order given, so callers must supply all five.
        AdRequest request = new AdRequest.Builder().addKeyword(keyword1).addKeyword(keyword2).addKeyword(keyword3).addKeyword(keyword4).addKeyword(keyword5).build();
        // The call returns at once, and interstitialAd keeps its old value until one of the
        // callbacks below runs.
        InterstitialAd.load(activity, unitId, request, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                interstitialAd = ad;
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                // A failed load also drops any earlier ad, so the field holds null rather than a
                // stale one.
                interstitialAd = null;
                Log.d("Ads", "interstitial failed to load: " + error.getCode() + " " + error.getMessage());
            }
        });
    }
}
