/*
 * Runs the app's start path once and prints what the screen shows instead of asserting. It
 * launches the splash with ConfigServer running, drives the looper until the config sets an ad
 * network and the splash timer has passed, and builds MainActivity from the first intent the
 * splash started. It then waits for the wallpaper grid to fill, lays the window out at the
 * configured size, and prints the toolbar title, drawer entries, banner and grid sizes, and the
 * grid rows in view.
 */
package com.lanvalin.walljson;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.amazingapps.neonanimalwallpapers.neonanimals.hd.offline.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import configserver.ConfigServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The README's start command: launches SplashActivity, the launcher, under Robolectric with the
 * config server stand-in, follows the app into MainActivity, lays its window out at phone size
 * (1080x1920 px) and prints what the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class StartApp {
    @Test
    public void start() {
        ConfigServer.start();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        System.out.println("Splash: fetching " + app.ads.AdManager.secondaryUrl);
        Screens.await(() -> !com.bumptech.glide.AdSettings.adNetwork.isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        List<Intent> started = new ArrayList<>();
        // Drains every started intent to count how many times the splash started MainActivity;
        // get(0) below throws if there were none.
        for (Intent next; (next = shadowOf(splash).getNextStartedActivity()) != null; ) {
            started.add(next);
        }
        System.out.println("Splash started MainActivity " + started.size() + " time(s)");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, started.get(0)).setup().get();
        System.out.println("Config: main ads " + com.bumptech.glide.AdSettings.adNetwork + ", drawer mode '" + com.bumptech.glide.AdSettings.onOffCategory + "'");
        RecyclerView grid = main.findViewById(R.id.recWall);
        Screens.await(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() > 0);
        Screens.layOut(main);
        Toolbar toolbar = main.findViewById(R.id.toolbar);
        System.out.println("Toolbar title: " + toolbar.getTitle());
        System.out.println("Drawer entries: " + onScreen(main.findViewById(R.id.list)));
        View banner = main.findViewById(R.id.layAds);
        System.out.println("Banner: " + banner.getWidth() + "x" + banner.getHeight() + " px; grid: "
                + grid.getWidth() + "x" + grid.getHeight() + " px");
        System.out.println("Grid rows on screen: " + onScreen(grid));
    }

    // The text of each row that lies within the list's laid-out height.
    private static List<String> onScreen(RecyclerView list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Rows whose top is at or below the list's bottom edge are left out; a row that is
            // only partly visible is kept.
            if (list.getChildAt(i).getTop() < list.getHeight()) {
                rows.add(Screens.text(list.getChildAt(i)));
            }
        }
        return rows;
    }
}
