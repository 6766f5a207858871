// Stand-in for the Google Mobile Ads SDK's reward item (SDK not served here); the app reads nothing from it.
package com.google.android.gms.ads.rewarded;

public class RewardItem {
}
