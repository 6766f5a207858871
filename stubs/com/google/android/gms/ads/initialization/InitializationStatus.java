// Stand-in for the Google Mobile Ads SDK's initialization status (SDK not served here).
package com.google.android.gms.ads.initialization;

public class InitializationStatus {
}
