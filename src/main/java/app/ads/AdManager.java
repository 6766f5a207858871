/*
 * Picks and loads ads according to the static settings in AdSettings, which every method here
 * reads instead of taking them as arguments. loadBanner fills a caller-supplied RelativeLayout,
 * either with a native ad through an AdLoader or with an adaptive banner kept in
 * BannerHolder.adView. showInterstitial shares InterstitialHolder.counter across all callers, so
 * the call count since the last show decides when an interstitial appears. addBonusCoins keeps the
 * in-memory coin total and the stored preference in step.
 */
package app.ads;

import android.app.Activity;
import android.content.SharedPreferences;
import android.util.DisplayMetrics;
import android.view.Display;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.AdSettings;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.NativeAdOptions;

import j2.AdEventListener;
import j2.BannerHolder;
import j2.FullScreenCallback;
import j2.InterstitialHolder;
import j2.NativeAdListener;
import k2.AppConfig;

public abstract class AdManager {

    public static String secondaryUrl;
    public static String primaryUrl;

    // Reading AppConfig initialises it first; a missing part of the split string is only logged.
    static {
        int config = AppConfig.value;
        try {
            // split with limit 2 gives at most two pieces: the text before the first space and
            // everything after it.
            String part = "https://appconfig.example/json/2023/app/config.json".replace("dk3f9U34JRCZOyiUo2gTYg==", " ").split(" ", 2)[0];
            new String(part);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Index 1 exists only when the replace step left at least one space in the string.
            String part = "https://appconfig.example/json/2023/app/config.json".replace("dk3f9U34JRCZOyiUo2gTYg==", " ").split(" ", 2)[1];
            new String(part);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Dispatch is on AdSettings.adNetwork, then on AdSettings.switchBannerNativesAds. Only the "ADMOB"
     * case sends an ad request from here.
     */
    public static void loadBanner(Activity activity, RelativeLayout layout) {
        switch (AdSettings.adNetwork) {
            case "ALIEN-M":
                if(AdSettings.switchBannerNativesAds.equals("0")){

                }else if(AdSettings.switchBannerNativesAds.equals("1")){

                }

                break;
            case "APPLOVIN-M":
                if(AdSettings.switchBannerNativesAds.equals("0")){

                }else if(AdSettings.switchBannerNativesAds.equals("1")){

                }

                break;
            case "FACEBOOK":
                if(AdSettings.switchBannerNativesAds.equals("0")){

                }else if(AdSettings.switchBannerNativesAds.equals("1")){

                }

                break;
            case "STARTAPP":
                if(AdSettings.switchBannerNativesAds.equals("0")){

                }else if(AdSettings.switchBannerNativesAds.equals("1")){

                }

                break;
            case "ADMOB":
                // Any AdSettings.switchBannerNativesAds other than "1" takes the native-ad path; only "1" builds an adaptive
                // banner.
                if(!AdSettings.switchBannerNativesAds.equals("1")){
                    // The native-ad unit id comes from mainAdsNatives, while the banner branch
                    // uses mainAdsBanner.
                    String ADMOB_APUNITID = AdSettings.mainAdsNatives;
                    String k_MOB_KEYWORD = AdSettings.highPayingKeyword1;
                    String k_MTOB_KEYWORD = AdSettings.highPayingKeyword2;
                    String kmo_MTOB_KEYWORD = AdSettings.highPayingKeyword3;
                    String kmoMTOB_KEYWORD = AdSettings.highPayingKeyword4;
                    String kmoMB_KEYWORD = AdSettings.highPayingKeyword5;
                    // NativeAdListener gets the same activity and layout, so any native ad this
                    // loader returns is handed to the caller's layout.
                    AdLoader.Builder adloader = new AdLoader.Builder(activity, ADMOB_APUNITID);
                    adloader.forNativeAd(new NativeAdListener(activity, layout));
                    VideoOptions videoOptions = new VideoOptions.Builder().build();
                    NativeAdOptions nativeAdOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions).build();
                    adloader.withNativeAdOptions(nativeAdOptions);
                    // All five keywords go on the request in a fixed order, and both branches
                    // build the same keyword set.
                    AdRequest adRequest2 = new AdRequest.Builder().addKeyword(k_MOB_KEYWORD).addKeyword(k_MTOB_KEYWORD).addKeyword(kmo_MTOB_KEYWORD).addKeyword(kmoMTOB_KEYWORD).addKeyword(kmoMB_KEYWORD).build();
                    // The native path passes 1 to AdEventListener, and the banner path passes 0.
                    AdLoader adLoader = adloader.withAdListener(new AdEventListener(1)).build();
                    adLoader.loadAd(adRequest2);  // request ad

                }else{
                    String ADMOB_BNUNITID = AdSettings.mainAdsBanner;
                    String k_MOB_KEYWORD = AdSettings.highPayingKeyword1;
                    String k_MTOB_KEYWORD = AdSettings.highPayingKeyword2;
                    String kmo_MTOB_KEYWORD = AdSettings.highPayingKeyword3;
                    String kmoMTOB_KEYWORD = AdSettings.highPayingKeyword4;
                    String kmoMB_KEYWORD = AdSettings.highPayingKeyword5;
                    AdRequest adRequest = new AdRequest.Builder().addKeyword(k_MOB_KEYWORD).addKeyword(k_MTOB_KEYWORD).addKeyword(kmo_MTOB_KEYWORD).addKeyword(kmoMTOB_KEYWORD).addKeyword(kmoMB_KEYWORD).build();
                    // BannerHolder.adView is a static slot, so each ADMOB banner call replaces the
                    // view held there with a new one.
                    BannerHolder.adView = new AdView(activity);
                    BannerHolder.adView.setAdUnitId(ADMOB_BNUNITID);
                    layout.addView(BannerHolder.adView);
                    Display display = activity.getWindowManager().getDefaultDisplay();
                    DisplayMetrics outMetrics = new DisplayMetrics();
                    display.getMetrics(outMetrics);
                    float density = outMetrics.density;
                    // The adaptive size wants the width in dp, so the pixel width is divided by
                    // density and truncated, for example 1080 px at density 2.75 gives 392.7,
                    // which becomes 392.
                    float adWidthPixels = outMetrics.widthPixels;
                    int adWidth = (int) (adWidthPixels / density);
                    AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth);
                    BannerHolder.adView.setAdSize(adSize);
                    BannerHolder.adView.loadAd(adRequest);
                    BannerHolder.adView.setAdListener(new AdEventListener(0));

                }

                break;
        }

    }

    public static void showInterstitial(final int threshold, final Activity mince) {
        if (AdSettings.adNetwork.equals("ADMOB")) {
            String ADMOB_INTERUNITID = AdSettings.mainAdsInterstitial;
            String k_MOB_KEYWORD = AdSettings.highPayingKeyword1;
            String k_MTOB_KEYWORD = AdSettings.highPayingKeyword2;
            String kmo_MTOB_KEYWORD = AdSettings.highPayingKeyword3;
            String kmoMTOB_KEYWORD = AdSettings.highPayingKeyword4;
            String kmoMB_KEYWORD = AdSettings.highPayingKeyword5;
            // With threshold 3, the first three calls only raise the counter from 0 to 3, and the
            // fourth call shows the ad and resets it, so an ad appears on every (threshold+1)th
            // call. A threshold of 0 or less shows on every call.
            if (InterstitialHolder.counter >= threshold) {
                // If no interstitial is ready, this call still reloads and resets the counter, so
                // the next chance comes only after another full cycle.
                if (InterstitialHolder.interstitialAd != null) {
                    InterstitialHolder.interstitialAd.setFullScreenContentCallback(new FullScreenCallback());
                    InterstitialHolder.interstitialAd.show(mince);

                }
                // The unit id and the five keywords go to InterstitialHolder.load right after the
                // show attempt, so the next ad can load while this one is on screen.
                InterstitialHolder.load(mince, ADMOB_INTERUNITID, k_MOB_KEYWORD, k_MTOB_KEYWORD, kmo_MTOB_KEYWORD, kmoMTOB_KEYWORD, kmoMB_KEYWORD);
                InterstitialHolder.counter = 0;
            } else {
                InterstitialHolder.counter++;
            }

        }
    }

    /**
     * Applies only when AdSettings.backupAdNetwork is "ALIEN-V". It adds 100 to AdSettings.coins and stores the total under "id"
     * in the private "Settings" preferences. apply() writes to disk asynchronously.
     */
    public static void addBonusCoins(final FragmentActivity coins) {
        if(AdSettings.backupAdNetwork.equals("ALIEN-V")){
            // The static total changes first, so callers in this process see the new value before
            // the asynchronous write finishes. Adding to an int past Integer.MAX_VALUE wraps to a
            // negative number.
            AdSettings.coins += 100;
            SharedPreferences.Editor editor= coins.getSharedPreferences("Settings", 0).edit();
            editor.putInt("id", AdSettings.coins);
            editor.apply();
        }
    }

}
