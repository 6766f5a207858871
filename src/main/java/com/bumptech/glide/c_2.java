package com.bumptech.glide;

/**
 * The app's remote config, filled by AdsConfigLoader from the "Ads" objects of the config
 * document. Every String starts as "" so the offline path can compare it safely; F is the coin
 * balance kept in the "Settings" preferences.
 */
public final class c_2 {
    public static String l = "", m = "", n = "", o = "", p = "", q = "", r = "", s = "", t = "";
    public static String u = "", v = "", w = "", x = "", y = "", z = "", A = "", B = "", C = "", E = "";
    public static int D;
    public static int F;
}
