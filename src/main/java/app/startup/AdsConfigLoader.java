/*
 * Parses the remote ad configuration that arrives as a Volley string response, copies its fields
 * into static AdSettings fields, and then either shows an open ad or moves the splash screen on.
 * Every path ends in SplashActivity.startBackgroundTask: directly when open ads are switched off,
 * after a JSON error or a network error, or through onFinished once the open ad flow reports back.
 * One class serves as the response listener, the error listener and the open ad callback, and each
 * instance holds only the splash activity.
 */
package app.startup;

import android.widget.Toast;

import com.aliendroid.alienads.AlienOpenAds;
import com.google.android.gms.ads.MobileAds;
import com.lanvalin.walljson.SplashActivity;

import admob.InitListener;
import adsupport.OpenAdCallback;
import adsupport.OpenAdHelper;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class AdsConfigLoader implements Response.Listener<String>, Response.ErrorListener, OpenAdCallback {
    public final SplashActivity activity;

    public AdsConfigLoader(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public final void onResponse(String response) {
        try {
            // The response must be an object with an "Ads" array; a missing key or a non-array
            // value throws JSONException and falls to the catch block below.
            JSONArray adsArray = new JSONObject(response).getJSONArray("Ads");
            // Each entry overwrites the same static settings, so with several entries the last one
            // wins, and the open ad or startBackgroundTask step runs once per entry.
            for (int i = 0; i < adsArray.length(); i++) {
                JSONObject jsonObject = adsArray.getJSONObject(i);
                com.bumptech.glide.AdSettings.statusApp = jsonObject.getString("status_app");
                com.bumptech.glide.AdSettings.linkRedirect = jsonObject.getString("link_redirect");
                com.bumptech.glide.AdSettings.adNetwork = jsonObject.getString("select_main_ads");
                com.bumptech.glide.AdSettings.backupAdNetwork = jsonObject.getString("select_backup_ads");
                com.bumptech.glide.AdSettings.mainAdsBanner = jsonObject.getString("main_ads_banner");
                com.bumptech.glide.AdSettings.mainAdsInterstitial = jsonObject.getString("main_ads_intertitial");
                com.bumptech.glide.AdSettings.mainAdsRewards = jsonObject.getString("main_ads_rewards");
                com.bumptech.glide.AdSettings.mainAdsNatives = jsonObject.getString("main_ads_natives");
                // These keys are read but not stored; a missing one still throws and aborts the
                // whole parse.
                jsonObject.getString("backup_ads_banner");
                jsonObject.getString("backup_ads_intertitial");
                jsonObject.getString("backup_ads_natives");
                com.bumptech.glide.AdSettings.backupAdsRewards = jsonObject.getString("backup_ads_rewards");
                com.bumptech.glide.AdSettings.openAdsAdmob = jsonObject.getString("open_ads_admob");
                jsonObject.getString("open_ads_alien");
                com.bumptech.glide.AdSettings.switchOpenAds = jsonObject.getString("switch_open_ads");
                com.bumptech.glide.AdSettings.switchBannerNativesAds = jsonObject.getString("switch_banner_natives_ads");
                com.bumptech.glide.AdSettings.adsEnabled = jsonObject.getString("on_off_native_listview");
                jsonObject.getString("initialize_sdk");
                jsonObject.getString("initialize_sdk_backup_ads");
                // This key is read as an int, so a non-numeric value throws JSONException here.
                com.bumptech.glide.AdSettings.intervalInterstitial = jsonObject.getInt("interval_intertitial");
                com.bumptech.glide.AdSettings.highPayingKeyword1 = jsonObject.getString("high_paying_keyword_1");
                com.bumptech.glide.AdSettings.highPayingKeyword2 = jsonObject.getString("high_paying_keyword_2");
                com.bumptech.glide.AdSettings.highPayingKeyword3 = jsonObject.getString("high_paying_keyword_3");
                com.bumptech.glide.AdSettings.highPayingKeyword4 = jsonObject.getString("high_paying_keyword_4");
                com.bumptech.glide.AdSettings.highPayingKeyword5 = jsonObject.getString("high_paying_keyword_5");
                com.bumptech.glide.AdSettings.onOffCategory = jsonObject.getString("on_off_category");
                // The Mobile Ads SDK is initialised only when the main network is exactly "ADMOB",
                // compared case-sensitively.
                if (com.bumptech.glide.AdSettings.adNetwork.equals("ADMOB")) {
                    MobileAds.initialize(this.activity, new InitListener());
                }
                // Open ads switched off: go on without showing one
                if (!com.bumptech.glide.AdSettings.switchOpenAds.equals("1")) {
                    this.activity.startBackgroundTask();
                    continue;
                }
                try {
                    AlienOpenAds.o = com.bumptech.glide.AdSettings.openAdsAdmob;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A fresh loader is passed as the callback, so the open ad's onFinished leads to
                // startBackgroundTask on the same activity.
                OpenAdHelper.showOpenAd(this.activity, new AdsConfigLoader(this.activity));
            }
        } catch (JSONException e) {
            this.activity.startBackgroundTask();
            e.printStackTrace();
        }
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        this.activity.startBackgroundTask();
        // Duration 0 is Toast.LENGTH_SHORT, and startBackgroundTask has already been called by the
        // time the error text appears.
        Toast.makeText(this.activity, "Error" + error.toString(), 0).show();
    }

    @Override
    public final void onFinished() {
        this.activity.startBackgroundTask();
    }
}
