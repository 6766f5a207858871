package com.lanvalin.walljson;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.amazingapps.neonanimalwallpapers.neonanimals.hd.offline.R;

import java.time.Duration;

import configserver.ConfigServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start command: launches SplashActivity, the launcher, under Robolectric with the
 * config server stand-in, follows the app into MainActivity and prints what the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() {
        ConfigServer.start();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        System.out.println("Splash: fetching " + app.ads.AdManager.secondaryUrl);
        Screens.await(() -> !com.bumptech.glide.c_2.l.isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        MainActivity main = Screens.follow(splash, MainActivity.class);
        System.out.println("Config: main ads " + com.bumptech.glide.c_2.l + ", drawer mode '" + com.bumptech.glide.c_2.E + "'");
        Toolbar toolbar = main.findViewById(R.id.toolbar);
        System.out.println("Toolbar title: " + toolbar.getTitle());
        System.out.println("Drawer entries: " + Screens.rows(main.findViewById(R.id.list)));
        RecyclerView grid = main.findViewById(R.id.recWall);
        Screens.await(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() > 0);
        System.out.println("First grid rows: " + Screens.rows(grid));
    }
}
