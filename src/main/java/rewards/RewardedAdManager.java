/*
 * Loads a rewarded ad into a static field and holds the flag that RewardCallback sets once the
 * user earns the reward.
 */
package rewards;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

/**
 * Keeps the loaded rewarded ad and whether its reward was earned.
 */
public final class RewardedAdManager {
    public static RewardedAd rewardedAd;
    public static boolean rewardEarned;

    public static void loadAd(Activity activity, String unitId) {
        // The request carries no keywords. The result arrives later through the callback, so
        // rewardedAd is unchanged until then.
        RewardedAd.load(activity, unitId, new AdRequest.Builder().build(), new RewardedAdLoadCallback() {
            @Override
            public void onAdLoaded(RewardedAd ad) {
                rewardedAd = ad;
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                // A failure clears any earlier ad, leaving null instead of a stale one.
                rewardedAd = null;
                Log.d("Ads", "rewarded failed to load: " + error.getCode() + " " + error.getMessage());
            }
        });
    }
}
