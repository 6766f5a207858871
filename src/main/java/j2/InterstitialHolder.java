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

    public static void load(Activity activity, String unitId, String kw1, String kw2, String kw3, String kw4, String kw5) {
        AdRequest request = new AdRequest.Builder().addKeyword(kw1).addKeyword(kw2).addKeyword(kw3).addKeyword(kw4).addKeyword(kw5).build();
        InterstitialAd.load(activity, unitId, request, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                interstitialAd = ad;
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                interstitialAd = null;
                Log.d("Ads", "interstitial failed to load: " + error.getCode() + " " + error.getMessage());
            }
        });
    }
}
