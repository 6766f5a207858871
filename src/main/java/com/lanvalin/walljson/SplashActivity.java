/*
 * Starts the app: it sets the shared data URL and package string on AdManager, configures
 * OneSignal, then decides what to show. When the package check passes and a network is up, it
 * queues a Volley request for AdManager.secondaryUrl, with success and error both going to
 * AdsConfigLoader instances. Without a network it shows a Bad Connection dialog with Close and
 * Reload buttons. When the check fails it shows a dialog with only a Close button. Each button
 * gets a SplashDialogListener told apart by the integers 0, 1 and 2.
 */
package com.lanvalin.walljson;

import tasks.OneSignalSettings;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;

import androidx.emoji2.text.VolleySingleton;

import com.amazingapps.neonanimalwallpapers.neonanimals.hd.offline.R;
import com.onesignal.OneSignal;

import app.ads.AdManager;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import com.android.volley.toolbox.StringRequest;
import app.startup.AdsConfigLoader;
import app.startup.SplashDialogListener;
import app.startup.SplashTimer;

public class SplashActivity extends AppCompatActivity {
    /**
     * Base selector for SplashDialogListener: 0 for Close and 1 for Reload on the connection
     * dialog, 2 for Close on the package dialog.
     */
    public static final int DEFAULT_VALUE = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_splash);

        // CONFIG BACA JSON
        AdManager.secondaryUrl = "https://config.example/json/wallpapers.json";
        // These static fields are read later by other screens; CategoryActivity fetches its data
        // from secondaryUrl.
        AdManager.primaryUrl = "com.amazingapps.neonanimalwallpapers.neonanimals.hd.offline";

        // CONFIG ONESIGNAL
        // Defaults
        OneSignalSettings.externalUserId = "NULL";

        // Verbose logging to logcat, with no in-app log alerts.
        OneSignal.setLogLevel(OneSignal.LOG_LEVEL.VERBOSE, OneSignal.LOG_LEVEL.NONE);
        OneSignal.setAppId(OneSignalSettings.oneSignalAppId);
        // The external user id is the literal text "NULL", not a null reference.
        OneSignal.setExternalUserId(OneSignalSettings.externalUserId);

        // Prompt for push notifications
        OneSignal.promptForPushNotifications(false, null);

        // The main path runs only when AdManager.primaryUrl equals this package string; otherwise
        // the warning dialog is shown.
        boolean isPackage = "com.amazingapps.neonanimalwallpapers.neonanimals.hd.offline".equals(AdManager.primaryUrl);

        if( isPackage) {
            ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            boolean isConnected = activeNetworkInfo != null && activeNetworkInfo.isConnected() && activeNetworkInfo.isAvailable();

            if (isConnected) {
                // Each listener slot gets its own AdsConfigLoader, so success and error are
                // handled by two separate objects.
                StringRequest request = new StringRequest(AdManager.secondaryUrl,
                        new AdsConfigLoader(this),
                        new AdsConfigLoader(this));
                VolleySingleton.getInstance(this).add(request);
            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                // Because the dialog is cancelable, back or an outside tap closes it without
                // calling either button's listener.
                builder.setCancelable(true);
                builder.setIcon(R.drawable.ic_baseline_network_check_24);
                builder.setTitle("Bad Connection");
                builder.setMessage("No internet access, please activate the internet to use the app!");

                {
                    SplashDialogListener listener = new SplashDialogListener(this, DEFAULT_VALUE);

                    builder.setNegativeButton("Close", listener);

                }

                {
                    SplashDialogListener listener = new SplashDialogListener(this, DEFAULT_VALUE + 1);

                    builder.setPositiveButton("Reload", listener);

                }

                // create & show : info
                builder.create().show();
            }
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setCancelable(true);
            builder.setIcon(R.drawable.ic_baseline_warning_24);
            builder.setTitle(getString(R.string.wrong_pn));
            builder.setMessage(getString(R.string.wrong_pn_description));

            // set value : negative button
            {
                SplashDialogListener listener = new SplashDialogListener(this, DEFAULT_VALUE + 2);

                builder.setNegativeButton("Close", listener);
            }

            // create & show : info
            builder.create().show();
        }
    }

    /**
     * Each call builds a new SplashTimer bound to this activity and starts it; nothing here stops
     * an earlier timer.
     */
    public final void startBackgroundTask() {
        SplashTimer timer =new SplashTimer(this);
        timer.start();
    }
}
