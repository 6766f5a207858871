package listeners;

import android.app.Activity;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

import rewards.RewardedAdManager;

/**
 * Marks the reward as earned; RewardsFragment credits the coins when it resumes.
 */
public final class RewardCallback implements OnUserEarnedRewardListener {
    public RewardCallback(Activity activity, String backupAds, String rewardsUnitId, String backupRewardsUnitId) {
    }

    @Override
    public void onUserEarnedReward(RewardItem reward) {
        RewardedAdManager.rewardEarned = true;
    }
}
