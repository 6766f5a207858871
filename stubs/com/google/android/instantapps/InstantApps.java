// Stand-in for the Instant Apps SDK, not served here: asks the PackageManager.
package com.google.android.instantapps;

import android.content.Context;
import android.os.Build;

public class InstantApps {
    public static boolean isInstantApp(Context context) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && context.getPackageManager().isInstantApp();
    }
}
