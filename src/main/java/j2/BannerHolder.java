package j2;

import com.google.android.gms.ads.AdView;

/**
 * The banner that AdManager.loadBanner added last.
 */
public final class BannerHolder {
    public static AdView adView;
}
