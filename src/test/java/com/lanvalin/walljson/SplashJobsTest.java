/*
 * Builds SplashActivity under Robolectric and checks that each way out of the splash ends in
 * MainActivity. The cases are: online with the config fetched from ConfigServer, offline through
 * either button of the bad-connection dialog, after a failed request, and after AdsConfigLoader
 * receives a document that turns on the open ad or one that lacks keys. setUp empties the ad
 * network and drawer mode so a test can wait for the fetch to fill them. tearDown turns request
 * failures and test ad fill off so neither leaks into the next test.
 */
package com.lanvalin.walljson;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import com.aliendroid.alienads.AlienOpenAds;
import com.bumptech.glide.AdSettings;
import com.google.android.gms.ads.MobileAds;
import com.onesignal.OneSignal;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

import app.startup.AdsConfigLoader;
import configserver.ConfigServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The splash screen, from the launcher to MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class SplashJobsTest {
    @Before
    public void setUp() {
        ConfigServer.start();
        // Cleared so that the await in the online test can tell when the fetched config has been
        // written.
        AdSettings.adNetwork = "";
        AdSettings.onOffCategory = "";
    }

    @After
    public void tearDown() {
        ConfigServer.failRequests(false);
        MobileAds.setTestFill(false);
    }

    private static SplashActivity splash() {
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    // Lets the 2 s splash timer run out, then checks that MainActivity was opened and the splash closed.
    private static void opensMain(SplashActivity splash) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Screens.follow(splash, MainActivity.class);
        assertTrue(splash.isFinishing());
    }

    private static void goOffline() {
        Context context = RuntimeEnvironment.getApplication();
        // With no active network info, the splash sees no connection and shows its dialog.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    @Test
    public void onlineFetchesConfigThenOpensMain() {
        SplashActivity splash = splash();
        assertEquals(tasks.OneSignalSettings.oneSignalAppId, OneSignal.appId);
        assertEquals("NULL", OneSignal.externalUserId);
        assertTrue(OneSignal.pushPrompted);
        // Polls the looper for up to 10 s, since the response arrives from another thread.
        assertTrue(Screens.await(() -> !AdSettings.adNetwork.isEmpty()));
        assertEquals("ADMOB", AdSettings.adNetwork);
        assertEquals("1", AdSettings.onOffCategory);
        assertEquals(3, AdSettings.intervalInterstitial);
        // Still open after the config arrives; only the timer in opensMain moves on.
        assertFalse(splash.isFinishing());
        opensMain(splash);
    }

    @Test
    public void offlineDialogCloseAndReloadOpenMain() {
        goOffline();
        // Each button is tried on a fresh splash, and both must lead on to MainActivity.
        for (int button : new int[] {DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_POSITIVE}) {
            SplashActivity splash = splash();
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            assertTrue(Screens.text(dialog.getWindow().getDecorView()).startsWith("Bad Connection"));
            dialog.getButton(button).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Screens.follow(splash, MainActivity.class);
            assertTrue(splash.isFinishing());
        }
    }

    @Test
    public void requestErrorShowsToastAndGoesOn() {
        ConfigServer.failRequests(true);
        SplashActivity splash = splash();
        assertTrue(Screens.await(() -> ShadowToast.getTextOfLatestToast() != null));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Error"));
        opensMain(splash);
    }

    @Test
    public void openAdAndBadDocumentStillGoOn() throws Exception {
        goOffline();
        MobileAds.setTestFill(true);
        // Cleared first so the assertion after onResponse cannot pass on a value left by an
        // earlier test.
        AlienOpenAds.o = null;
        SplashActivity splash = splash();
        // Reads the config document from disk, flips switch_open_ads to "1" and passes it straight
        // to the loader's response handler.
        String doc = new String(Files.readAllBytes(Paths.get("stubs/configserver/config.json")), "UTF-8");
        new AdsConfigLoader(splash).onResponse(doc.replace("\"switch_open_ads\": \"0\"", "\"switch_open_ads\": \"1\""));
        assertEquals("1", AdSettings.switchOpenAds);
        assertEquals(AdSettings.openAdsAdmob, AlienOpenAds.o);
        opensMain(splash);

        // A document missing a key still continues the splash
        SplashActivity second = splash();
        // An Ads entry with no keys at all; the splash must still open MainActivity.
        new AdsConfigLoader(second).onResponse("{\"Ads\": [{}]}");
        opensMain(second);
    }
}
