/*
 * Drives MainActivity under Robolectric and checks several things: the main screen, drawer
 * navigation, the storage directory choice, the in-app update and review flows, and the redirect
 * mode. The two nested shadows replace the update and review manager factories so that onCreate
 * receives the libraries' fakes. Tests set and read the shadows' static fields to offer an update
 * and to see which review info was launched. AdSettings fields and MainActivity's index fields are
 * static and outlive any one activity, so reset clears them both before and after each test. Each
 * test builds fresh activities through main() and idles the main looper after clicks so posted
 * work has run before it asserts.
 */
package com.lanvalin.walljson;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.amazingapps.neonanimalwallpapers.neonanimals.hd.offline.R;
import com.bumptech.glide.AdSettings;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.play.core.review.testing.FakeReviewManager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.wallpapers.ui.CategoryFragment;
import app.wallpapers.ui.FavoriteFragment;
import app.wallpapers.ui.MoreAppsFragment;
import app.wallpapers.ui.RecentFragment;
import app.wallpapers.ui.RewardsFragment;
import configserver.ConfigServer;
import options.OptionItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The main screen, the drawer navigation, the in-app update and review. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {MainScreenJobsTest.UpdateFactoryShadow.class, MainScreenJobsTest.ReviewFactoryShadow.class})
public class MainScreenJobsTest {
    // The exact address that the Rate and Share rows must produce for this package.
    private static final String STORE =
            "https://play.google.com/store/apps/details?id=com.amazingapps.neonanimalwallpapers.neonanimals.hd.offline";

    /** MainActivity's onCreate gets the update library's fake, offering version `update` when above 0. */
    @Implements(AppUpdateManagerFactory.class)
    public static class UpdateFactoryShadow {
        /**
         * Version code to offer from the next create call; 0 or below leaves the fake with no
         * update, and reset puts it back to 0.
         */
        static int update;
        /**
         * Holds the fake from the most recent create call, so a test can drive the update flow
         * that onCreate started.
         */
        static FakeAppUpdateManager fake;

        @Implementation
        public static AppUpdateManager create(Context context) {
            // A new fake is made on every call, so each built activity starts with its own update
            // state.
            fake = new FakeAppUpdateManager(context);
            if (update > 0) {
                fake.setUpdateAvailable(update);
            }
            return fake;
        }
    }

    /** MainActivity's onCreate gets the review library's fake, which keeps the info it launches. */
    @Implements(ReviewManagerFactory.class)
    public static class ReviewFactoryShadow {
        /**
         * Stays null until a review flow is launched; reset clears it so a test only sees its own
         * launch.
         */
        static ReviewInfo launched;

        @Implementation
        public static ReviewManager create(Context context) {
            // The anonymous subclass records the info and then calls super, so the fake's own
            // launch behaviour is kept.
            return new FakeReviewManager(context) {
                @Override
                public Task<Void> launchReviewFlow(Activity activity, ReviewInfo info) {
                    launched = info;
                    return super.launchReviewFlow(activity, info);
                }
            };
        }
    }

    @Before
    public void setUp() throws Exception {
        ConfigServer.start();
        // reset is also the @After step; calling it here means a test starts with cleared statics
        // even if an earlier test class left values behind.
        reset();
    }

    // Static state outlives a test: start and leave with an empty config and fresh drawer indexes.
    @After
    public void reset() throws Exception {
        UpdateFactoryShadow.update = 0;
        ReviewFactoryShadow.launched = null;
        // Each public AdSettings field becomes "" if it is a String and boxed int 0 otherwise, so
        // any non-String public field must accept an int or set throws.
        for (Field f : AdSettings.class.getFields()) {
            f.set(null, f.getType() == String.class ? "" : (Object) 0);
        }
        for (Field f : MainActivity.class.getFields()) {
            // Only fields named itemIndex… and counter are zeroed, and setInt(null, …) requires
            // them to be static ints.
            if (f.getName().startsWith("itemIndex") || f.getName().equals("counter")) {
                f.setInt(null, 0);
            }
        }
    }

    private static MainActivity main() {
        // setup runs create, start, resume and makes the activity visible, so onCreate's update
        // check and review request have run when this returns.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static void idle() {
        // Runs the tasks already posted to the main looper without advancing its clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    // Depth-first search for the first TextView whose text equals the string exactly; it returns
    // null when nothing matches, which the tests use as absence.
    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        // The instanceof test in the loop condition ends the loop at once for views that are not
        // groups.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void mainScreenShowsToolbarDrawerAndRecent() {
        // The permission is granted before the activity is built, so saveDirectory must already
        // exist once onCreate is done.
        shadowOf(RuntimeEnvironment.getApplication())
                .grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        MainActivity main = main();
        Toolbar toolbar = main.findViewById(R.id.toolbar);
        assertNotNull(main.getSupportActionBar());
        assertTrue(MainActivity.saveDirectory.exists());
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof RecentFragment);
        // The toolbar's toggle opens the sliding drawer
        assertTrue(main.drawerLayout.isMenuHidden());
        // The toggle is found by its content description, the drawer-open string, and clicked.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            View child = toolbar.getChildAt(i);
            if (main.getString(R.string.srn_drawer_open).equals(child.getContentDescription())) {
                child.performClick();
            }
        }
        assertTrue(main.drawerLayout.isMenuOpened());
        // The back key does nothing
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle();
        assertFalse(main.isFinishing());

        // Drawer rows for each config mode: "" all eight, "2" without Category, "3" also without Get Coins
        List<String> titles = Arrays.asList("Recent", "Category", "Favorite", "More apps", "Get Coins", "Rate", "Share", "Exit");
        List<String> icons = Arrays.asList("recent", "category", "favorite", "more", "coins", "rate", "share", "exit");
        // A new activity is built for each mode after onOffCategory is set, so its rows reflect
        // that mode.
        for (String mode : new String[] {"", "2", "3"}) {
            AdSettings.onOffCategory = mode;
            RecyclerView list = main().findViewById(R.id.list);
            List<String> wantTitles = new ArrayList<>(titles);
            List<String> wantIcons = new ArrayList<>(icons);
            // For mode "3", Category is removed at index 1 first, which moves Get Coins from index
            // 4 to 3, so the second removal at 3 drops Get Coins and leaves six rows.
            if (!mode.isEmpty()) {
                wantTitles.remove(1);
                wantIcons.remove(1);
            }
            if (mode.equals("3")) {
                wantTitles.remove(3);
                wantIcons.remove(3);
            }
            // rows lays the list out 4000 px tall, so every row is a bound child when its text and
            // icon are read.
            assertEquals(wantTitles, Screens.rows(list));
            for (int i = 0; i < list.getChildCount(); i++) {
                Drawable icon = ((ImageView) list.getChildAt(i).findViewById(R.id.icon)).getDrawable();
                // Each icon is matched by the resource entry name its drawable was created from,
                // "ic_drawer_" plus the expected key for that row.
                assertEquals("ic_drawer_" + wantIcons.get(i),
                        main.getResources().getResourceEntryName(shadowOf(icon).getCreatedFromResId()));
            }
        }
    }

    /** Storage granted only after the prompt picks onCreate's directory: Pictures up to API 31. */
    @Test
    public void storageGrantedAfterPromptOnApi31PicksPictures() {
        MainActivity main = main();
        int sdk = Build.VERSION.SDK_INT;
        // SDK_INT is forced to 31 only around the callback and restored in finally, so later code
        // sees the real level even if the call throws.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 31);
        try {
            // Uses the request code the test passes, with a granted result for the storage
            // permission, as if the user had accepted the prompt.
            main.onRequestPermissionsResult(114, new String[] {"android.permission.WRITE_EXTERNAL_STORAGE"},
                    new int[] {PackageManager.PERMISSION_GRANTED});
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
        assertEquals(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                MainActivity.saveDirectory);
    }

    @Test
    public void drawerRowsOpenTheirScreens() {
        MainActivity main = main();
        RecyclerView list = main.findViewById(R.id.list);
        // The adapter's item list is read after each click, so its selected flags show the state
        // that click left.
        List<?> items = main.menuAdapter.items;
        Class<?>[] screens = {RecentFragment.class, CategoryFragment.class, FavoriteFragment.class,
                MoreAppsFragment.class, RewardsFragment.class};
        // Rows are clicked from 4 down to 0, so every click moves the selection to a different
        // row, ending back on Recent.
        for (int row = 4; row >= 0; row--) {
            main.drawerLayout.a(1f, true);
            // Lays the list out before each click so the view holder for the row exists.
            Screens.rows(list);
            list.findViewHolderForAdapterPosition(row).itemView.performClick();
            idle();
            assertSame(screens[row], main.getSupportFragmentManager().findFragmentById(R.id.container).getClass());
            // Exactly the clicked row must be selected; for row 2, items 0, 1, 3 and 4 must report
            // false.
            for (int i = 0; i < items.size(); i++) {
                assertEquals(i == row, ((OptionItem) items.get(i)).selected);
            }
            assertTrue(main.drawerLayout.isMenuHidden());
        }
        // Rate opens the store page, Share sends the shareit text with the link
        Screens.rows(list);
        // With all eight rows in the default mode, row 5 is Rate; getNextStartedActivity removes
        // the intent it returns, so the next read gets Share's intent.
        list.findViewHolderForAdapterPosition(5).itemView.performClick();
        Intent rate = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(STORE, rate.getDataString());
        Screens.rows(list);
        list.findViewHolderForAdapterPosition(6).itemView.performClick();
        Intent share = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The expected text is the shareit string, one space, then the store address.
        assertEquals(main.getString(R.string.shareit) + " " + STORE, share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void updateFlowSnackbarRestartAndReview() {
        // Version 2 makes the fake report an update, so onCreate's check shows the confirmation
        // dialog.
        UpdateFactoryShadow.update = 2;
        MainActivity main = main();
        FakeAppUpdateManager fake = UpdateFactoryShadow.fake;
        assertTrue(fake.isConfirmationDialogVisible());
        // The fake is moved through the flow in order: the user accepts, the download starts, the
        // download completes.
        fake.userAcceptsUpdate();
        fake.downloadStarts();
        fake.downloadCompletes();
        idle();
        View root = main.findViewById(R.id.activity_main);
        assertNotNull(find(root, "An update has just been downloaded."));
        // Advancing the clock a full minute shows that the snackbar stays until acted on.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMinutes(1));
        assertNotNull(find(root, "An update has just been downloaded."));
        // RESTART is found by its text; the fake shows the install splash once the update is
        // completed.
        find(root, "RESTART").performClick();
        idle();
        assertTrue(fake.isInstallSplashScreenVisible());
        // onCreate's review request launched the review flow
        assertNotNull(ReviewFactoryShadow.launched);
    }

    @Test
    public void noUpdateToastAndStatusAppRedirect() {
        main();
        // The update factory's default of 0 leaves the fake with no update, so onCreate shows this
        // toast.
        assertTrue(ShadowToast.showedToast("No Update Available"));

        // status_app "1" sends the user to link_redirect and closes the screen
        AdSettings.statusApp = "1";
        AdSettings.linkRedirect = "https://example.com/new-app";
        // A second activity is built after the fields change, because the check has to run in a
        // new onCreate.
        MainActivity moved = main();
        Intent next = shadowOf(moved).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        assertEquals(AdSettings.linkRedirect, next.getDataString());
        // The redirected screen must be finishing, not merely covered by the view intent.
        assertTrue(moved.isFinishing());
    }
}
