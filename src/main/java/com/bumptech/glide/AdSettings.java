package com.bumptech.glide;

/**
 * The app's remote config, filled by AdsConfigLoader from the "Ads" objects of the config
 * document. Every String starts as "" so the offline path can compare it safely; coins is the
 * balance kept in the "Settings" preferences.
 */
public final class AdSettings {
    public static String adNetwork = "", backupAdNetwork = "", mainAdsInterstitial = "", mainAdsBanner = "",
            mainAdsRewards = "", backupAdsRewards = "", mainAdsNatives = "", switchBannerNativesAds = "",
            adsEnabled = "";
    public static String openAdsAdmob = "", switchOpenAds = "", highPayingKeyword1 = "", highPayingKeyword2 = "",
            highPayingKeyword3 = "", highPayingKeyword4 = "", highPayingKeyword5 = "", statusApp = "",
            linkRedirect = "", onOffCategory = "";
    public static int intervalInterstitial;
    public static int coins;
}
