// Stand-in for the Google Mobile Ads SDK, which is not served here: no ad server, every load reports no fill.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.function.Consumer;

public class MobileAds {
    private static boolean testFill;

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        listener.onInitializationComplete(new InitializationStatus());
    }

    // For tests only: true makes every load deliver a blank ad.
    public static void setTestFill(boolean fill) {
        testFill = fill;
    }

    // Stand-in plumbing: reports a load on the main thread, filled only under setTestFill(true).
    public static void deliver(Runnable onFill, Consumer<LoadAdError> onNoFill) {
        final boolean fill = testFill;
        post(() -> {
            if (fill) {
                onFill.run();
            } else {
                onNoFill.accept(new LoadAdError(3, "No fill."));
            }
        });
    }

    public static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
