/*
 * Handles taps on the rewards screen's buttons, picking the behaviour by the action code given at
 * construction. Action 0 looks up the configured ad network and credits bonus coins through
 * AdManager.addBonusCoins. For the one network that shows a rewarded ad, it first shows
 * RewardedAdManager's loaded ad, if there is one, with a RewardCallback, and then requests the
 * next ad. Any other action code, including the 1 that RewardsFragment passes for its second
 * button, does nothing.
 */
package app.wallpapers.ui;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.ads.AdManager;

import com.bumptech.glide.AdSettings;

import listeners.RewardCallback;

import rewards.RewardedAdManager;

public final class RewardClickListener implements View.OnClickListener {

    /**
     * Fixed for the life of the listener; only 0 is handled in onClick.
     */
    public final int action;
    public final RewardsFragment fragment;

    public RewardClickListener(RewardsFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0:
                // Taken from the fragment on each tap, so it must be attached when clicked or
                // requireActivity throws.
                FragmentActivity activity = fragment.requireActivity();
                String primaryUrl = AdManager.primaryUrl;
                // Switching on a String requires AdSettings.adNetwork to be non-null. A value not listed here
                // adds no coins.
                switch (AdSettings.adNetwork) {
                    case "ADMOB":
                        String backupAdNetwork = AdSettings.backupAdNetwork;
                        String rewardsUnitId = AdSettings.mainAdsRewards;
                        String backupRewardsUnitId = AdSettings.backupAdsRewards;
                        try {
                            // Shows an ad only when one is already loaded; any exception from
                            // showing it is printed and the tap carries on.
                            if (RewardedAdManager.rewardedAd != null)
                                RewardedAdManager.rewardedAd.show(activity, new RewardCallback(activity, backupAdNetwork, rewardsUnitId, backupRewardsUnitId));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Requests the next ad straight after the show call, then adds bonus coins
                        // whether or not an ad was shown.
                        RewardedAdManager.loadAd(activity, rewardsUnitId);
                        AdManager.addBonusCoins(activity);
                        break;
                    case "STARTAPP":
                        AdManager.addBonusCoins(activity);
                        break;
                    case "UNITY":
                        AdManager.addBonusCoins(activity);
                        break;
                    case "APPLOVIN-D-NB":
                        AdManager.addBonusCoins(activity);
                        break;
                    case "IRON":
                        AdManager.addBonusCoins(activity);
                        break;
                    case "FACEBOOK":
                        AdManager.addBonusCoins(activity);
                        break;
                    case "APPLOVIN-M-NB":
                        AdManager.addBonusCoins(activity);
                        break;
                    case "ALIEN-M":
                        AdManager.addBonusCoins(activity);
                        break;
                    case "APPLOVIN-M":
                        AdManager.addBonusCoins(activity);
                        break;
                    case "GOOGLE-ADS":
                        AdManager.addBonusCoins(activity);
                        break;
                    case "APPLOVIN-D":
                        AdManager.addBonusCoins(activity);
                        break;
                }
                break;


        }
    }
}
