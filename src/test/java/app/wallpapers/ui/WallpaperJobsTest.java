/*
 * End-to-end Robolectric tests of the wallpaper screens. SplashActivity loads config from the
 * local ConfigServer, then MainActivity's drawer switches between Recent, Category, Favorite and
 * More apps, and taps open CategoryActivity or DetailWallpaperActivity. Server lists and the
 * offline asset feed the grids, and the detail screen's side bubbles set the wallpaper, toggle the
 * favorite and download. State shared across tests sits in statics (AdSettings, counters,
 * InterstitialHolder, the selected category, the shadow's bitmap), so reset clears it and every
 * test begins with start(). Native graphics mode gives bitmaps real pixels, so the first pixel
 * tells which wallpaper is shown.
 */
package app.wallpapers.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.events.ThreadPolicy;
import app.ui.lists.CategoryListAdapter;
import app.ui.lists.WallpaperListAdapter;

import com.amazingapps.neonanimalwallpapers.neonanimals.hd.offline.R;
import com.bumptech.glide.AdSettings;
import com.lanvalin.alientwibbonframejson.buble.SideBubblesButton;
import com.lanvalin.walljson.CategoryActivity;
import com.lanvalin.walljson.DetailWallpaperActivity;
import com.lanvalin.walljson.MainActivity;
import com.lanvalin.walljson.Screens;
import com.lanvalin.walljson.SplashActivity;

import configserver.ConfigServer;

import j2.InterstitialHolder;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

/** The wallpaper screens from the app's start (SplashActivity, MainActivity, drawer and taps), and the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = WallpaperJobsTest.WallpaperShadow.class)
public class WallpaperJobsTest {
    /**
     * The six titles of the server's Recent list, in order.
     */
    private static final List<String> ONLINE = List.of("Online Red Fox", "Online Green Frog", "Online Blue Whale",
            "Online Purple Glow", "Online Orange Lines", "Online Cyan Grid");

    /** Robolectric 4.18.1's ShadowWallpaperManager names an SDK 36 class (WallpaperDescription); this one keeps the bitmap. */
    @Implements(WallpaperManager.class)
    public static class WallpaperShadow {
        /**
         * Static so a test can read the bitmap after the activity sets it; reset clears it.
         */
        static Bitmap set;

        @Implementation
        protected int setBitmap(Bitmap bitmap, Rect crop, boolean allowBackup, int which) {
            set = bitmap;
            // WallpaperManager.setBitmap returns 0 on failure, so a non-zero id reports success.
            return 1;
        }
    }

    @Before
    public void reset() throws Exception {
        ConfigServer.start();
        ConfigServer.failRequests(false);
        // AdSettings fields go back to empty or 0, so start() can tell when the splash has loaded
        // fresh config.
        for (Field f : AdSettings.class.getFields()) {
            f.set(null, f.getType() == String.class ? "" : (Object) 0);
        }
        MainActivity.counter = 0;
        WallpaperShadow.set = null;
        InterstitialHolder.counter = 0;
        InterstitialHolder.interstitialAd = null;
        // No category title carries over from an earlier test.
        CategoryListAdapter.selectedCategoryTitle = null;
    }

    @After
    public void heal() {
        // Failure mode is switched off after each test so it cannot leak into the next one.
        ConfigServer.failRequests(false);
    }

    /** The app's start: SplashActivity loads the config, then starts MainActivity. */
    private static MainActivity start() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // adNetwork was emptied in reset, so a non-empty value means the config has arrived.
        assertTrue(Screens.await(() -> !AdSettings.adNetwork.isEmpty()));
        // Advances the main looper's clock by 3 s so any work the splash posted with a delay of up
        // to that long runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        return Screens.follow(splash, MainActivity.class);
    }

    /** The network drops after the start; the next screen takes its offline path. */
    private static void offline(MainActivity main, String screen) {
        // No active network from here on, while the earlier start ran online.
        shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        tap(main.findViewById(R.id.list), screen);
    }

    /** The screen's grid once it holds n rows. */
    private static RecyclerView grid(Activity a, int n) {
        assertTrue(Screens.await(() -> {
            RecyclerView.Adapter<?> ad = ((RecyclerView) a.findViewById(R.id.recWall)).getAdapter();
            // Counts include ad rows, e.g. 8 offline rows are 6 wallpapers and 2 ads.
            return ad != null && ad.getItemCount() == n;
        }));
        return a.findViewById(R.id.recWall);
    }

    private static void tap(RecyclerView list, String text) {
        // The position in Screens.rows is used as the child index, which holds while the list sits
        // at its top.
        int i = Screens.rows(list).indexOf(text);
        // A missing text becomes the failure message.
        assertTrue(text, i >= 0);
        list.getChildAt(i).performClick();
        Screens.await(() -> true);
    }

    private static void bubble(DetailWallpaperActivity d, String id) {
        // Bubbles are found by their tag text, e.g. "Favorite".
        d.sideBubbles.findViewWithTag(id).performClick();
    }

    private static int shownPixel(DetailWallpaperActivity d) {
        assertTrue(Screens.await(() -> d.wallpaperImage.getDrawable() != null));
        return ((BitmapDrawable) d.wallpaperImage.getDrawable()).getBitmap().getPixel(0, 0);
    }

    @Test
    public void recentListsServerWallpapersSearchesAndOpensDetail() {
        MainActivity main = start();
        RecyclerView g = grid(main, 6);
        // The online grid uses 3 columns.
        assertEquals(3, ((GridLayoutManager) g.getLayoutManager()).getSpanCount());
        assertEquals(ONLINE, Screens.rows(g));
        Toolbar bar = main.findViewById(R.id.toolbar);
        assertTrue(Screens.await(() -> bar.getMenu().findItem(R.id.search) != null));
        SearchView search = (SearchView) bar.getMenu().findItem(R.id.search).getActionView();
        // Typing without submitting filters at once and ignores case: "GLOW" keeps only Purple
        // Glow.
        search.setQuery("GLOW", false);
        assertEquals(List.of("Online Purple Glow"), Screens.rows(g));
        tap(g, "Online Purple Glow");
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(DetailWallpaperActivity.class.getName(), next.getComponent().getClassName());
        // The position extra points into WallpaperListAdapter.activeWallpapers and must land on
        // the tapped title.
        assertEquals("Online Purple Glow", WallpaperListAdapter.activeWallpapers.get(next.getIntExtra("position", -1)).title);
        // Opening a wallpaper adds one to MainActivity.counter.
        assertEquals(1, MainActivity.counter);
        search.setQuery("", false);
        // An empty query restores all six titles.
        assertEquals(ONLINE, Screens.rows(g));
    }

    @Test
    public void categoryOpensItsWallpapersAndCloses() {
        MainActivity main = start();
        tap(main.findViewById(R.id.list), "Category");
        RecyclerView cats = grid(main, 2);
        assertEquals(List.of("Animals", "Neon"), Screens.rows(cats));
        tap(cats, "Neon");
        // Peeking keeps the intent, so the activity can be rebuilt from it later in this test.
        Intent next = shadowOf(main).peekNextStartedActivity();
        CategoryActivity cat = Screens.follow(main, CategoryActivity.class);
        TextView title = cat.findViewById(R.id.txtTitleCat);
        assertEquals("Neon", title.getText().toString());
        assertEquals(List.of("Online Purple Glow", "Online Orange Lines", "Online Cyan Grid"), Screens.rows(grid(cat, 3)));
        ((ViewGroup) title.getParent()).getChildAt(0).performClick();
        // The click above hits the first child of the title's row, which must finish the screen.
        assertTrue(cat.isFinishing());
        CategoryActivity again = Robolectric.buildActivity(CategoryActivity.class, next).setup().get();
        // A full back key press, down then up, also finishes a fresh copy.
        again.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        again.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(again.isFinishing());
    }

    @Test
    public void detailSetsWallpaperTogglesFavoriteAndDownloads() throws Exception {
        // Download needs write permission to store its file.
        shadowOf(RuntimeEnvironment.getApplication())
                .grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        MainActivity main = start();
        tap(grid(main, 6), "Online Blue Whale");
        DetailWallpaperActivity d = Screens.follow(main, DetailWallpaperActivity.class);
        int blue = shownPixel(d);
        // The shown bitmap's first pixel identifies Blue Whale.
        assertEquals(0xFF1E88E5, blue);
        bubble(d, "Wallpaper");
        // The Wallpaper bubble hands the same image to WallpaperManager, where the shadow catches
        // it.
        assertEquals(blue, WallpaperShadow.set.getPixel(0, 0));
        ImageView heart = (ImageView) ((SideBubblesButton) d.sideBubbles.findViewWithTag("Favorite"))
                .getChildView(R.id.side_bubbles_icon);
        bubble(d, "Favorite");
        // Favorite toggles: the bubbles' tag turns "red", the icon becomes the filled heart and
        // the wallpaper is stored in the favorites list.
        assertEquals("red", d.sideBubbles.getTag());
        assertEquals(R.drawable.ic_baseline_favorite_24, shadowOf(heart.getDrawable()).getCreatedFromResId());
        assertEquals("Online Blue Whale", ThreadPolicy.getFavorites(d).get(0).title);
        bubble(d, "Favorite");
        // A second tap reverts all three: tag "gray", border icon and an empty list.
        assertEquals("gray", d.sideBubbles.getTag());
        assertEquals(R.drawable.ic_baseline_favorite_border_24, shadowOf(heart.getDrawable()).getCreatedFromResId());
        assertTrue(ThreadPolicy.getFavorites(d).isEmpty());
        bubble(d, "Download");
        // Download saves exactly one file in MainActivity.saveDirectory, and its decoded pixel
        // matches the shown image.
        File[] saved = MainActivity.saveDirectory.listFiles(File::isFile);
        assertEquals(1, saved.length);
        byte[] png = Files.readAllBytes(saved[0].toPath());
        assertEquals(blue, BitmapFactory.decodeByteArray(png, 0, png.length).getPixel(0, 0));
    }

    @Test
    public void favoritesListStoredWallpaperAndOpensIt() {
        MainActivity main = start();
        tap(grid(main, 6), "Online Green Frog");
        // Marks Green Frog as a favorite from its detail screen.
        bubble(Screens.follow(main, DetailWallpaperActivity.class), "Favorite");
        tap(main.findViewById(R.id.list), "Favorite");
        RecyclerView favs = grid(main, 1);
        assertEquals(List.of("Online Green Frog"), Screens.rows(favs));
        tap(favs, "Online Green Frog");
        // Two opens so far: one from Recent and one from Favorite.
        assertEquals(2, MainActivity.counter);
        DetailWallpaperActivity d = Screens.follow(main, DetailWallpaperActivity.class);
        assertEquals(0xFF43A047, shownPixel(d));
        // The stored favorite opens already marked red.
        assertEquals("red", d.sideBubbles.getTag());
    }

    @Test
    public void moreAppsShowsEntriesAndOpensLink() {
        MainActivity main = start();
        tap(main.findViewById(R.id.list), "More apps");
        RecyclerView more = grid(main, 2);
        assertEquals(List.of("Online Neon Clock", "Online Animal Sounds"), Screens.rows(more));
        ImageView icon = more.getChildAt(1).findViewById(R.id.imgApp);
        // The app icon loads asynchronously, so the test waits for it.
        assertTrue(Screens.await(() -> icon.getDrawable() != null));
        tap(more, "Online Animal Sounds");
        // Tapping an entry opens its link with ACTION_VIEW.
        Intent view = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://example.com/animal-sounds", view.getDataString());
    }

    /** Offline, Recent and a category read the asset; native-ad rows follow every three wallpapers. */
    @Test
    public void offlineScreensReadAssetWithAdRowEveryThree() {
        MainActivity main = start();
        // Ads are switched on after start, so the offline list interleaves native-ad rows.
        AdSettings.adsEnabled = "1";
        offline(main, "Recent");
        RecyclerView g = grid(main, 8);
        List<String> rows = Screens.rows(g);
        // Offline rows come from the asset: three wallpapers, an ad row, three more and another ad
        // row, 8 rows in all.
        assertEquals(List.of("Red Fox", "Green Frog", "Blue Whale"), rows.subList(0, 3));
        assertNotNull(g.getChildAt(3).findViewById(R.id.native_ad_container));
        assertNotNull(g.getChildAt(7).findViewById(R.id.native_ad_container));
        assertEquals(List.of("Neon Panther", "Neon Tiger", "Neon Shark"), rows.subList(4, 7));
        // A wallpaper put in front of the shown list moves the rows, and the ad stays fourth
        RecentFragment recent = (RecentFragment) main.getSupportFragmentManager().findFragmentById(R.id.container);
        recent.wallpapers.add(0, recent.wallpapers.get(5));
        recent.adapter.notifyItemInserted(0);
        // Inserting at 0 shifts the wallpapers down by one, so Neon Shark comes first, yet child 3
        // still holds the ad row.
        assertEquals(List.of("Neon Shark", "Red Fox", "Green Frog"), Screens.rows(g).subList(0, 3));
        assertNotNull(g.getChildAt(3).findViewById(R.id.native_ad_container));
        tap(main.findViewById(R.id.list), "Category");
        tap(grid(main, 2), "Animals");
        CategoryActivity cat = Screens.follow(main, CategoryActivity.class);
        // Offline, the Animals category reads its three wallpapers from the asset, plus one ad
        // row.
        assertEquals(List.of("Red Fox", "Green Frog", "Blue Whale"), Screens.rows(grid(cat, 4)).subList(0, 3));
    }

    /**
     * A failed request shows "Error..." on Recent, Category, More apps and CategoryActivity; a search
     * on Recent without its list then does nothing.
     */
    @Test
    public void failedRequestsShowErrorToasts() {
        MainActivity main = start();
        tap(main.findViewById(R.id.list), "Category");
        RecyclerView cats = grid(main, 2);
        // Requests fail only after the category list has loaded, so its grid can still be tapped.
        ConfigServer.failRequests(true);
        int[] shown = {ShadowToast.shownToastCount()};
        Runnable toast = () -> {
            // Waits for a toast beyond the last count, then records the new count for the next
            // check.
            assertTrue(Screens.await(() -> ShadowToast.shownToastCount() > shown[0]));
            shown[0] = ShadowToast.shownToastCount();
            // The text must begin with "Error" followed directly by a Volley exception class name.
            assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("Errorcom.android.volley."));
        };
        tap(cats, "Neon");
        Screens.follow(main, CategoryActivity.class);
        toast.run();
        // Each screen loads again from the failing server and must show its own error toast.
        for (String screen : List.of("Category", "More apps", "Recent")) {
            tap(main.findViewById(R.id.list), screen);
            toast.run();
        }
        Toolbar bar = main.findViewById(R.id.toolbar);
        assertTrue(Screens.await(() -> bar.getMenu().findItem(R.id.search) != null));
        ((SearchView) bar.getMenu().findItem(R.id.search).getActionView()).setQuery("a", false);
        // Recent never got a list, so the search leaves the grid empty.
        assertEquals(0, Screens.rows(main.findViewById(R.id.recWall)).size());
    }
}
