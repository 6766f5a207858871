/*
 * Robolectric tests that start MainActivity, open screens through the drawer and tap ad tiles,
 * checking coins, consent, the banner slot and interstitial counting. Everything they touch lives
 * in static fields (AdSettings, the counters, InterstitialHolder, RewardedAdManager,
 * ConsentHolder), which outlast a single test, so reset clears them and removes the active network
 * before each one. Coins are checked in two places: the txtCoins label and the int under "id" in
 * the "Settings" preferences. Most steps post work to the main looper, so a test calls idle after
 * each tap before asserting.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import admob.ConsentHolder;
import app.wallpapers.ui.RewardsFragment;
import com.amazingapps.neonanimalwallpapers.neonanimals.hd.offline.R;
import com.bumptech.glide.AdSettings;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.internal.consent_sdk.zzc;
import com.lanvalin.walljson.MainActivity;
import com.lanvalin.walljson.Screens;
import j2.InterstitialHolder;
import rewards.RewardedAdManager;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The coins screen and the app's ad glue, from MainActivity's start. */
@RunWith(RobolectricTestRunner.class)
public class AdJobsTest {
    /**
     * Counts calls to spy.show; JUnit builds a new test instance for each test, so it starts at 0
     * every time.
     */
    private final int[] shown = {0};
    /**
     * Tests put this into InterstitialHolder to see whether the app shows the held ad; it counts
     * first, then runs the real show.
     */
    private final InterstitialAd spy = new InterstitialAd() {
        @Override
        public void show(Activity activity) {
            shown[0]++;
            super.show(activity);
        }
    };

    @Before
    public void reset() throws Exception {
        // Every public field of AdSettings is static config: String fields become empty and every
        // other field gets the boxed int 0.
        for (Field f : AdSettings.class.getFields()) {
            f.set(null, f.getType() == String.class ? "" : (Object) 0);
        }
        MainActivity.counter = 0;
        InterstitialHolder.counter = 0;
        InterstitialHolder.interstitialAd = null;
        RewardedAdManager.rewardedAd = null;
        RewardedAdManager.rewardEarned = false;
        ConsentHolder.consentInformation = null;
        Context app = RuntimeEnvironment.getApplication();
        // With no active network the app starts on its offline path unless a test gives it one.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    @After
    public void noFill() {
        // Test fill is turned off after each test so a later test gets no ads it did not ask for.
        MobileAds.setTestFill(false);
    }

    private static void idle() {
        // Runs every task already posted to the main looper, so ad callbacks and fragment changes
        // finish before the asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View row(RecyclerView list, int i) {
        // A RecyclerView makes no child views until it is measured and laid out; 1080 by 4000 px
        // leaves room for the first rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        // The child index equals the adapter position only while the list sits at its top.
        return list.getChildAt(i);
    }

    /** Opens the drawer through the toolbar toggle and taps entry i; returns the shown fragment. */
    private static Fragment open(MainActivity main, int i) {
        Toolbar toolbar = main.findViewById(R.id.toolbar);
        for (int c = 0; c < toolbar.getChildCount(); c++) {
            View v = toolbar.getChildAt(c);
            // The drawer toggle is the toolbar child whose content description is the drawer-open
            // string; String.valueOf turns a null description into "null", so that child never
            // matches.
            if (main.getString(R.string.srn_drawer_open).contentEquals(String.valueOf(v.getContentDescription()))) {
                v.performClick();
            }
        }
        assertTrue(main.drawerLayout.isMenuOpened());
        // Taps entry i, e.g. 4 opens RewardsFragment; the drawer must close once the choice is
        // handled.
        row(main.findViewById(R.id.list), i).performClick();
        idle();
        assertTrue(main.drawerLayout.isMenuHidden());
        return main.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private static int saved(Context c) {
        // The coin total is stored as an int under "id"; -1 means nothing was ever saved.
        return c.getSharedPreferences("Settings", Context.MODE_PRIVATE).getInt("id", -1);
    }

    private static String coins(MainActivity main) {
        // Trimmed so the label compares against the bare number.
        return ((TextView) main.findViewById(R.id.txtCoins)).getText().toString().trim();
    }

    @Test
    public void coinsScreenAddsBackupBonusAndMainActivityReadsItBack() {
        AdSettings.adNetwork = "ADMOB";
        AdSettings.backupAdNetwork = "ALIEN-V";
        // commit writes synchronously, so MainActivity reads 250 when it starts.
        RuntimeEnvironment.getApplication().getSharedPreferences("Settings", 0).edit().putInt("id", 250).commit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(open(main, 4) instanceof RewardsFragment);
        assertEquals("Get Coins", main.getTitle().toString());
        assertEquals("250", coins(main));
        assertEquals(View.GONE, main.findViewById(R.id.cdSurvey).getVisibility());
        // With backup network ALIEN-V the video tile adds 100 at once: 250 + 100 = 350 in
        // preferences.
        main.findViewById(R.id.imgHover4).performClick();
        idle();
        assertEquals(350, saved(main));
        // Zeroing the static total proves that the next MainActivity restores 350 from preferences
        // rather than keeping the old value.
        AdSettings.coins = 0;
        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(350, AdSettings.coins);
    }

    @Test
    public void admobRewardCountsOnceOnResumeAndNothingLoadedAddsNothing() {
        AdSettings.adNetwork = "ADMOB";
        ActivityController<MainActivity> ctl = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = ctl.get();
        open(main, 4);
        View video = main.findViewById(R.id.imgHover4);
        video.performClick();
        idle();
        // Nothing was loaded, so the tap earns nothing and the resume check finds no reward: the
        // label shows 0 and preferences stay at -1.
        ctl.pause().resume();
        assertEquals("0", coins(main));
        assertEquals(-1, saved(main));

        MobileAds.setTestFill(true);
        // With test fill on, this load leaves an ad ready for the next tap.
        RewardedAdManager.loadAd(main, AdSettings.mainAdsRewards);
        idle();
        video.performClick();
        idle();
        assertTrue(RewardedAdManager.rewardEarned);
        // Two pause/resume rounds still give 100, not 200: the first resume consumes rewardEarned
        // and the second finds it cleared.
        ctl.pause().resume();
        ctl.pause().resume();
        assertEquals("100", coins(main));
        assertEquals(100, saved(main));

        // with backup "ALIEN-V" a pending reward is dropped on resume, not credited
        AdSettings.backupAdNetwork = "ALIEN-V";
        RewardedAdManager.rewardEarned = true;
        ctl.pause().resume();
        assertFalse(RewardedAdManager.rewardEarned);
        assertEquals(100, AdSettings.coins);
    }

    @Test
    public void admobStartAsksConsentPutsBannerAndShowsInterstitialAtThreshold() {
        AdSettings.adNetwork = "ADMOB";
        AdSettings.switchBannerNativesAds = "1";
        AdSettings.intervalInterstitial = 1;
        MobileAds.setTestFill(true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        // Starting under ADMOB stores the consent information object in ConsentHolder.
        assertSame(zzc.a(main).b(), ConsentHolder.consentInformation);
        // Switch "1" puts a banner AdView in the slot as its first child.
        assertTrue(((ViewGroup) main.findViewById(R.id.layAds)).getChildAt(0) instanceof AdView);
        // At phone size the banner leaves the grid its room
        RecyclerView grid = main.findViewById(R.id.recWall);
        Screens.layOut(main);
        assertTrue(grid.getHeight() > 1000);
        // Test fill has already loaded an interstitial; the spy replaces it so shows can be
        // counted.
        assertNotNull(InterstitialHolder.interstitialAd);
        InterstitialHolder.interstitialAd = spy;
        row(grid, 0).performClick();
        // With interval 1 the first tap only counts: counter 0 becomes 1, and nothing is shown.
        idle();
        assertEquals(1, InterstitialHolder.counter);
        assertEquals(0, shown[0]);
        row(grid, 1).performClick();
        idle();
        // The second tap shows the held ad once, resets the counter to 0 and loads a fresh ad that
        // replaces the spy.
        assertEquals(1, shown[0]);
        assertEquals(0, InterstitialHolder.counter);
        assertNotNull(InterstitialHolder.interstitialAd);
        assertNotSame(spy, InterstitialHolder.interstitialAd);
    }

    @Test
    public void bannerSlotTakesNativeAdUnlessSwitchIsOneAndOnlyForAdmob() {
        AdSettings.adNetwork = "ADMOB";
        AdSettings.switchBannerNativesAds = "0";
        MobileAds.setTestFill(true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        RelativeLayout slot = main.findViewById(R.id.layAds);
        assertEquals(1, slot.getChildCount());
        // Switch "0" fills the slot with exactly one native ad view instead of a banner.
        assertTrue(slot.getChildAt(0) instanceof NativeAdView);

        AdSettings.adNetwork = "STARTAPP";
        AdSettings.switchBannerNativesAds = "1";
        RelativeLayout other = new RelativeLayout(main);
        // Under a network other than ADMOB, loadBanner adds nothing, even with switch "1".
        AdManager.loadBanner(main, other);
        idle();
        assertEquals(0, other.getChildCount());
    }

    @Test
    public void showInterstitialCountsUpResetsWithoutAdAndIgnoresOtherNetworks() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        AdSettings.adNetwork = "ADMOB";
        MobileAds.setTestFill(true);
        // First call: counter 0 becomes 1, and no ad is held yet.
        AdManager.showInterstitial(1, a);
        idle();
        assertEquals(1, InterstitialHolder.counter);
        assertNull(InterstitialHolder.interstitialAd);
        // Second call with threshold 1 resets the counter to 0; no ad was held to show, and under
        // test fill a new one gets loaded.
        AdManager.showInterstitial(1, a);
        idle();
        assertEquals(0, InterstitialHolder.counter);
        assertNotNull(InterstitialHolder.interstitialAd);

        AdSettings.adNetwork = "STARTAPP";
        InterstitialHolder.interstitialAd = spy;
        // Other networks leave the held ad alone: the spy is not shown and stays in place, even at
        // threshold 0.
        AdManager.showInterstitial(0, a);
        idle();
        assertEquals(0, shown[0]);
        assertSame(spy, InterstitialHolder.interstitialAd);
    }
}
