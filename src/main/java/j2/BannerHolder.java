package j2;

import com.google.android.gms.ads.AdView;

public final class BannerHolder {
    public static AdView adView;
}
