/*
 * Shows the coin balance from AdSettings.coins, with a video button and a second button that both
 * use RewardClickListener, and hides the survey card. onResume refreshes the balance each time the
 * screen comes back. After RewardedAdManager has flagged a finished rewarded video, it credits the
 * reward once and saves the new balance to the Settings preferences.
 */
package app.wallpapers.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.amazingapps.neonanimalwallpapers.neonanimals.hd.offline.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.AdSettings;

import app.ads.AdManager;

import rewards.RewardedAdManager;

public class RewardsFragment extends Fragment {

    /**
     * Set in onCreateView; onResume writes to it, which works because the view is always created
     * before the fragment resumes.
     */
    public TextView coinsText;

    public RewardsFragment() {
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_rewards, container, false);

        TextView videoText = rootView.findViewById(R.id.txtVideo);
        TextView surveyText = rootView.findViewById(R.id.txtSurvey);

        // The "100" here must match the 100 coins credited in onResume.
        videoText.setText("Video (" + "100" + ") Coins");

        ImageView imageView = rootView.findViewById(R.id.imgHover4);
        // Action 0 runs the rewarded-ad flow in RewardClickListener.
        imageView.setOnClickListener(new RewardClickListener(this, 0));

        requireActivity().setTitle("Get Coins");

        ImageView imageView2 = rootView.findViewById(R.id.imgCoins);
        FragmentActivity coinsContext = requireActivity();
        // Glide reads dollar.png from the app's assets through the android_asset file path.
        Glide.with(coinsContext).load("file:///android_asset/dollar.png").into(imageView2);

        ImageView imageView3 = rootView.findViewById(R.id.imgHover4x);
        // Action 1 has no branch in RewardClickListener, so this button's taps do nothing.
        imageView3.setOnClickListener(new RewardClickListener(this, 1));

        coinsText = rootView.findViewById(R.id.txtCoins);
        coinsText.setText(AdSettings.coins + "");

        CardView surveyCard = rootView.findViewById(R.id.cdSurvey);

        // Hides the whole survey card, so the survey text found above is never visible.
        surveyCard.setVisibility(View.GONE);


        return rootView;
    }

    @Override
    public final void onResume() {
        Context context = requireActivity();


        String primaryUrl = AdManager.primaryUrl;
        // When AdSettings.backupAdNetwork is "ALIEN-V", a pending reward is cleared without any coins being credited.
        if (AdSettings.backupAdNetwork.equals("ALIEN-V")) {
            RewardedAdManager.rewardEarned = false;
        } else {
            // Credit 100 coins once after a completed rewarded video
            if (RewardedAdManager.rewardEarned) {
                RewardedAdManager.rewardEarned = false;
                AdSettings.coins += 100;
                // The balance is stored under the key id in the private Settings file, and apply
                // writes it in the background; for example, 250 coins become 350 and 350 is
                // stored.
                SharedPreferences.Editor editor = context.getSharedPreferences("Settings", android.content.Context.MODE_PRIVATE).edit();
                editor.putInt("id", AdSettings.coins);
                editor.apply();


            }
        }

        // Runs on every resume whether or not a reward was credited; the text gets a leading
        // space, unlike the one set in onCreateView.
        coinsText.setText(" " + AdSettings.coins);
        super.onResume();
    }
}
