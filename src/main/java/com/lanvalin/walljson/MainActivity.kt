/*
 * Runs the app's single screen. onCreate sets the layout and prepares a save folder on external
 * storage once write permission is granted. It logs the app's signing-certificate digests, wraps
 * the content in a drawer view built from R.layout.menu_left_drawer, and fills the drawer's list
 * from resource arrays chosen by AdSettings.onOffCategory. Menu taps come back through
 * onOptionSelected, which swaps the fragment in R.id.container and calls drawerLayout.b(). The
 * companion's itemIndex fields map menu positions to screens and are shared by onCreate and
 * onOptionSelected, so both must see the same onOffCategory value. Update, review, consent and ad
 * setup start at the end of onCreate, and the update listener is removed in onDestroy.
 */
package com.lanvalin.walljson

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.text.TextUtils
import android.util.Base64
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.Toast

import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.amazingapps.neonanimalwallpapers.neonanimals.hd.offline.R
import com.bumptech.glide.AdSettings
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.internal.consent_sdk.zzc
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.snackbar.SnackbarContentLayout
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.model.ActivityResult
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.android.ump.ConsentRequestParameters

import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AppCompatActivity

import rewards.RewardedAdManager
import admob.ConsentFailureListener
import admob.ConsentHolder
import admob.ConsentSuccessListener
import admob.InitListener
import j2.InterstitialHolder

import app.ads.AdManager
import app.startup.UpdateStateListener
import app.startup.UpdateTaskListener
import options.OptionItem
import options.OptionSelectionListener
import options.OptionsAdapter

import z3.g_2

import java.io.File
import java.security.MessageDigest
import java.util.ArrayList
import java.util.Arrays

/**
 * Implements OptionSelectionListener so the menu adapter built in onCreate can report taps back;
 * the activity sets itself as menuAdapter.listener.
 */
open class MainActivity : AppCompatActivity(), OptionSelectionListener {
    companion object {

        /**
         * Menu positions of the non-wallpaper screens, written in onCreate and read in
         * onOptionSelected. Position 0 is the wallpaper screen in every layout. These fields live
         * in the companion, so every instance shares them and they keep their values across
         * activity recreation in the same process.
         */
        @JvmField
        var itemIndex1: Int = 0
        @JvmField
        var itemIndex2: Int = 0
        @JvmField
        var itemIndex3: Int = 0
        @JvmField
        var itemIndex4: Int = 0
        @JvmField
        var itemIndex5: Int = 0
        @JvmField
        var itemIndex6: Int = 0
        @JvmField
        var itemIndex7: Int = 0
        /**
         * Folder for saved images. It is assigned only after write permission is granted, either
         * in onCreate or in onRequestPermissionsResult. Reading it before then throws
         * UninitializedPropertyAccessException.
         */
        lateinit var saveDirectory: File
        @JvmField
        var counter: Int = 0
        /**
         * Shows an indefinite snackbar whose RESTART action calls completeUpdate on the activity's
         * AppUpdateManager. appUpdateManager must already be created in onCreate, and
         * R.id.activity_main must be in the current layout.
         */
        @JvmStatic
        fun showUpdateSnackbar(activity: MainActivity) {
            val oneLine = "An update has just been downloaded."
            val oneLine2 = "RESTART"

            val fc = View.OnClickListener { activity.appUpdateManager.completeUpdate() }
            val color = activity.resources.getColor(R.color.colorPrimary)
            Snackbar.make(
                activity.findViewById(R.id.activity_main),
                oneLine,
                Snackbar.LENGTH_INDEFINITE
            )
                .setAction(oneLine2, fc).setActionTextColor(color).show()
        }

        /**
         * Walks from view up through its parents. It returns the first CoordinatorLayout, or the
         * android.R.id.content FrameLayout if that comes first. Failing both, it returns the last
         * other FrameLayout it passed, which is the outermost one, or null. A null view ends the
         * loop at once and returns null.
         */
        private fun findSuitableParent(view: View?): ViewGroup? {
            var view = view
            var fallback: ViewGroup? = null
            do {
                if (view is CoordinatorLayout) {
                    // We've found a CoordinatorLayout, use it
                    return view
                } else if (view is FrameLayout) {
                    if (view.id == android.R.id.content) {
                        // If we've hit the decor content view, then we didn't find a CoL in the
                        // hierarchy, so use it.
                        return view
                    } else {
                        // It's not the content view but we'll use it as our fallback
                        fallback = view
                    }
                }
                if (view != null) {
                    // Else, we will loop and crawl up the view hierarchy and try to find a parent
                    val parent = view.parent
                    // A parent that is not a View, such as the root's ViewParent, ends the walk.
                    view = if (parent is View) parent else null
                }
            } while (view != null)

            // If we reach here then we didn't find a CoL or a suitable content view so we'll fallback
            return fallback
        }
    }

    /**
     * Titles and icons are parallel arrays indexed by menu position. createMenuItem reads both at
     * the same index, so each pair chosen in onCreate needs at least as many entries as the
     * highest position used.
     */
    lateinit var screenTitles: Array<String>
    lateinit var screenIcons: Array<Drawable?>
    lateinit var drawerLayout: g_2
    lateinit var reviewManager: ReviewManager
    lateinit var appUpdateManager: AppUpdateManager
    /**
     * The same instance is registered in onCreate and unregistered in onDestroy, so
     * unregisterListener matches the listener that was added.
     */
    val installStateListener = UpdateStateListener(this)
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only results for request code 17326 are handled here; other codes get just the
        // base-class call above.
        if (requestCode == 17326) {
            when (resultCode) {
                Activity.RESULT_OK -> {
                    if (resultCode != Activity.RESULT_OK) {
                        Toast.makeText(this, "RESULT_OK$resultCode", Toast.LENGTH_LONG).show();
                        Log.d("RESULT_OK  :", "$resultCode")
                    }

                }
                Activity.RESULT_CANCELED -> {
                    if (resultCode != Activity.RESULT_CANCELED) {
                        Toast.makeText(this, "RESULT_CANCELED$resultCode", Toast.LENGTH_LONG).show();
                        Log.d("RESULT_CANCELED  :", "$resultCode")
                    }

                }
                ActivityResult.RESULT_IN_APP_UPDATE_FAILED -> {
                    if (resultCode != ActivityResult.RESULT_IN_APP_UPDATE_FAILED) {
                        Toast.makeText(this, "RESULT_IN_APP_UPDATE_FAILED$resultCode", Toast.LENGTH_LONG).show();
                        Log.d("RESULT_IN_APP_FAILED:", "$resultCode")
                    }
                }
            }
            // On success the !! calls require both the returned intent and its URI to be non-null,
            // or they throw. Only the read and write grant bits of the intent's flags are kept.
            // Taking a persistable permission with them keeps access to that URI across restarts.
            if (resultCode == Activity.RESULT_OK) {
                val treeUri = data!!.data
                val takeFlags = (data.flags
                        and (Intent.FLAG_GRANT_READ_URI_PERMISSION
                        or Intent.FLAG_GRANT_WRITE_URI_PERMISSION))
                Log.i("TAG", "takePersistableUriPermission: $treeUri")
                contentResolver.takePersistableUriPermission(treeUri!!, takeFlags)
            }
        }
    }

    /**
     * The body is empty and does not call super, so the back key does not finish this activity.
     */
    override fun onBackPressed() {
    }

    override fun onDestroy() {
        // This pairs with registerListener in onCreate and runs before super.onDestroy, so the
        // update manager stops calling into this activity.
        appUpdateManager.unregisterListener(installStateListener)
        super.onDestroy()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This layout becomes the single child of android.R.id.content that the drawer setup below
        // moves.
        setContentView(R.layout.activity_main)

        // Ask for storage permission, or prepare the save directory right away
        if (ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
            // 114 is the request code that onRequestPermissionsResult checks. On this path
            // saveDirectory is set there rather than here.
            ActivityCompat.requestPermissions(this, arrayOf("android.permission.WRITE_EXTERNAL_STORAGE"), 114)
        } else {
            AdSettings.switchOpenAds.equals("2")
            // Up to API 31 the folder is the public Pictures directory, and from API 32 on it is
            // the external storage root. For example, SDK 31 gives Pictures and SDK 33 gives the
            // root.
            saveDirectory = if (Build.VERSION.SDK_INT <= 31) File(
                Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_PICTURES
                )
                    .toString() + "/"
            ) else File(
                Environment.getExternalStorageDirectory().toString() + "/"
            )
            if (!saveDirectory.exists()) {
                saveDirectory.mkdirs()
            }
        }

        // Collects one Base64 digest per signing certificate; the list is only logged below.
        val unauthorizedLibraryList: MutableList<String> = ArrayList()
        var signatures: Array<Signature> = arrayOf()
        try {
            val packageInfo =
                packageManager.getPackageInfo(
                    packageName,
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
                        PackageManager.GET_SIGNING_CERTIFICATES else
                        PackageManager.GET_SIGNATURES
                )
            // On API 28 and up, apkContentsSigners is used when the APK has several signers, and
            // otherwise signingCertificateHistory, which also holds earlier certificates after a
            // key rotation. Older APIs read the signatures field. Any exception leaves the array
            // empty, so nothing is logged.
            signatures =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    if (packageInfo.signingInfo.hasMultipleSigners()) {
                        packageInfo.signingInfo.apkContentsSigners
                    } else {
                        packageInfo.signingInfo.signingCertificateHistory
                    }
                } else {
                    packageInfo.signatures
                }
        } catch (e: Exception) {
            signatures = arrayOf()
        }

        for (signature in signatures) {
            // The algorithm name SHA selects SHA-1. Base64.DEFAULT ends its output with a newline,
            // which trim removes before the value is stored.
            val md = MessageDigest.getInstance("SHA")
            md.update(signature.toByteArray())
            try {
                unauthorizedLibraryList.add(
                    Base64.encodeToString(md.digest(), Base64.DEFAULT).trim()
                )
            } catch (ignored: Exception) {
            }
        }

        // isNotBlank already excludes empty strings, so the filter keeps each entry that has at
        // least one non-whitespace character.
        val filteredKeywords = unauthorizedLibraryList.filter { it.isNotEmpty() && it.isNotBlank() }
        for (value in filteredKeywords) {
            Log.e("Signature", value)
        }

        // Setup the Toolbar
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        // The toolbar becomes the action bar and is also handed to the drawer builder and the
        // toggle below.
        setSupportActionBar(toolbar)


        // Setup the Drawer
        val settingsPref = getSharedPreferences("Settings", Context.MODE_PRIVATE)
        // The stored "id" wins over the current AdSettings.coins. The current value is only the default when
        // nothing was saved.
        val wp = settingsPref.getInt("id", AdSettings.coins)
        AdSettings.coins = wp
        val drawerBuilder = z3.e_2(this)
        drawerBuilder.i = toolbar
        drawerBuilder.k = false
        drawerBuilder.l = false
        drawerBuilder.m = savedInstanceState
        drawerBuilder.d = R.layout.menu_left_drawer
        // When no container was set on the builder, the activity's android.R.id.content view is
        // used.
        if (drawerBuilder.b == null) {
            drawerBuilder.b = findViewById<ViewGroup>(android.R.id.content)
        }
        // The container must hold exactly one child, the layout from setContentView. Any other
        // count throws IllegalStateException with the srn_ex_bad_content_view text.
        if (drawerBuilder.b.childCount != 1) {
            throw IllegalStateException(getString(R.string.srn_ex_bad_content_view))
        }
        // Move the current content into the sliding root layout
        val contentView = drawerBuilder.b
        val oldRoot = contentView.getChildAt(0)
        // The old root must be detached before it is added to the new view, because a View can
        // have only one parent and addView throws otherwise.
        contentView.removeAllViews()
        val drawer = g_2(this)
        drawer.id = R.id.srn_root_layout
        val transformation = if (drawerBuilder.e.isEmpty()) {
            // For the default transformation, 8 dp is converted to pixels and rounded. For
            // example, density 2.75 gives round(22.0) = 22 and density 1.5 gives 12.
            val elevation = Math.round(resources.displayMetrics.density * 8).toFloat()
            a4.a_2(
                Arrays.asList<a4.c_2>(
                    a4.b_2(1, 0.65f),
                    a4.b_2(0, elevation)
                )
            )
        } else {
            a4.a_2(drawerBuilder.e)
        }
        drawer.setRootTransformation(transformation)
        drawer.setMaxDragDistance(drawerBuilder.h)
        drawer.setGravity(drawerBuilder.j)
        drawer.setRootView(oldRoot)
        drawer.setContentClickableWhenMenuOpened(drawerBuilder.l)
        // Listeners stored on the builder are copied into the drawer's z and A lists. The toggle
        // listener below is added to both lists as well.
        for (listener in drawerBuilder.f) {
            drawer.z.add(listener)
        }
        for (listener in drawerBuilder.g) {
            drawer.A.add(listener)
        }
        // With no menu view set, one is inflated from the builder's d layout, which was set to
        // R.layout.menu_left_drawer above, so the zero check does not fire here. Inflating with
        // attachToRoot false leaves the attaching to the addView below.
        if (drawerBuilder.c == null) {
            if (drawerBuilder.d == 0) {
                throw IllegalStateException(getString(R.string.srn_ex_no_menu_view))
            }
            drawerBuilder.c = LayoutInflater.from(this).inflate(drawerBuilder.d, drawer, false)
        }
        val menuView = drawerBuilder.c
        // The toggle is built only when a toolbar was given. syncState makes its icon match the
        // drawer's current state before it is linked back to the drawer.
        if (drawerBuilder.i != null) {
            // Hook the toolbar toggle to the sliding menu
            val drawerAdapter = b4.a_2(this)
            drawerAdapter.setAdaptee(drawer)
            val toggle = ActionBarDrawerToggle(
                drawerBuilder.a,
                drawerAdapter,
                drawerBuilder.i,
                R.string.srn_drawer_open,
                R.string.srn_drawer_close
            )
            toggle.syncState()
            val toggleListener = b4.b_2(toggle, menuView)
            drawer.z.add(toggleListener)
            drawer.A.add(toggleListener)
        }
        val clickToClose = b4.c_2(this)
        clickToClose.setMenuHost(drawer)
        // Child order matters: the menu goes first, then clickToClose, then the old content. The
        // last child is drawn above the others.
        drawer.addView(menuView)
        drawer.addView(clickToClose)
        drawer.addView(oldRoot)
        contentView.addView(drawer)
        if (drawerBuilder.m == null && drawerBuilder.k) {
            drawer.a(1.0f, false)
        }
        drawer.setMenuLocked(false)
        // drawerLayout is assigned before the menu adapter exists, since onOptionSelected calls
        // b() on it.
        drawerLayout = drawer
        // Menu icons and titles for the configured drawer layout
        screenIcons =
            when (AdSettings.onOffCategory) {
                "2" -> loadCategories(R.array.ld_activityScreenIconscat)
                "3" -> loadCategories(R.array.ld_activityScreenIconscatmore)
                else -> loadCategories(R.array.ld_activityScreenIcons)
            }
        screenTitles =
            when (AdSettings.onOffCategory) {
                "2" -> resources.getStringArray(R.array.ld_activityScreenTitlescate)
                "3" -> resources.getStringArray(R.array.ld_activityScreenTitlescatemore)
                else -> {
                    resources.getStringArray(R.array.ld_activityScreenTitles)
                }
            }
        // Positions follow menu order. With category 2, itemIndex1 is left out of the list, so
        // itemIndex2 to itemIndex7 take positions 1 to 6. With category 3, itemIndex1 and
        // itemIndex4 are skipped, so itemIndex5 gets 3. Otherwise itemIndex1 to itemIndex7 take
        // positions 1 to 7. Fields that are not assigned keep whatever value they already held.
        if (AdSettings.onOffCategory == "2") {
            itemIndex2 = 1
            itemIndex3 = 2
            itemIndex4 = 3
            itemIndex5 = 4
            itemIndex6 = 5
            itemIndex7 = 6
        } else if (AdSettings.onOffCategory == "3") {
            itemIndex2 = 1
            itemIndex3 = 2
            itemIndex5 = 3
            itemIndex6 = 4
            itemIndex7 = 5
        } else {
            itemIndex1 = 1
            itemIndex2 = 2
            itemIndex3 = 3
            itemIndex4 = 4
            itemIndex5 = 5
            itemIndex6 = 6
            itemIndex7 = 7
        }
        if (AdSettings.onOffCategory == "2") {
            // Create option items for each menu option
            val item0 = createMenuItem(0).apply { selected = true }
            // Seven items, at positions 0 to 6.
            val menuItems = listOf(
                item0, createMenuItem(itemIndex2),
                createMenuItem(itemIndex3), createMenuItem(itemIndex4),
                createMenuItem(itemIndex5), createMenuItem(itemIndex6),
                createMenuItem(itemIndex7)
            )
            menuAdapter = OptionsAdapter(menuItems)
            menuAdapter.listener = this
        } else if (AdSettings.onOffCategory == "3") {
            val item0 = createMenuItem(0).apply { selected = true }
            // Six items. Position 3 is itemIndex5, so a tap there reaches privacypolicy in
            // onOptionSelected.
            val menuItems =
                listOf(
                    item0,  createMenuItem(itemIndex2),
                    createMenuItem(itemIndex3), createMenuItem(itemIndex5),
                    createMenuItem(itemIndex6), createMenuItem(itemIndex7)
                )
            menuAdapter = OptionsAdapter(menuItems)
            menuAdapter.listener = this
        } else {
            val item0 = createMenuItem(0).apply { selected = true }
            // Eight items, at positions 0 to 7.
            val menuItems =
                listOf(
                    item0, createMenuItem(itemIndex1),
                    createMenuItem(itemIndex2), createMenuItem(itemIndex3),
                    createMenuItem(itemIndex4), createMenuItem(itemIndex5),
                    createMenuItem(itemIndex6), createMenuItem(itemIndex7)
                )
            menuAdapter = OptionsAdapter(menuItems)
            menuAdapter.listener = this
        }

        val recyclerView = findViewById<RecyclerView>(R.id.list)
        // With nested scrolling off, the list does not pass its scroll events to a scrolling
        // parent.
        recyclerView.isNestedScrollingEnabled = false
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = menuAdapter

        // Select the first item
        menuAdapter.selectOption(0)
        // The manager is stored in a field because showUpdateSnackbar and onDestroy use it later.
        appUpdateManager = AppUpdateManagerFactory.create(this)
        appUpdateManager.registerListener(installStateListener)
        appUpdateManager.appUpdateInfo
            .addOnSuccessListener(UpdateTaskListener(this, 0))
        //ReviewManager
        val manager =
            ReviewManagerFactory.create(applicationContext ?: this)
        reviewManager = manager
        val flow = reviewManager.requestReviewFlow()
        // A Play Task's complete listener runs on both success and failure. On failure, this
        // listener and the failure listener below both run.
        flow.addOnCompleteListener(
            UpdateTaskListener(
                this,
                3
            )
        )
        flow.addOnFailureListener(
            UpdateTaskListener(
                this,
                2
            )
        )
        // When statusApp is "1", the app opens linkRedirect in a viewer and finishes. finish()
        // does not return early, so the rest of onCreate, including the ad setup, still runs.
        if (AdSettings.statusApp == "1") {
            val applicationuri = Uri.parse(AdSettings.linkRedirect)
            val intent = Intent(Intent.ACTION_VIEW, applicationuri)
            startActivity(intent)
            finish()
        }
// Initialize UMP only if needed
        val shouldShowConsent = when (AdSettings.adNetwork) {
            "ADMOB" -> true
            else -> false
        }
        // Consent information is requested only when AdSettings.adNetwork is "ADMOB". Success and failure are
        // reported through the two listeners.
        if (shouldShowConsent) {
            val paramsBuilder = ConsentRequestParameters.Builder()
            paramsBuilder.a = true
            // The parameters and consent information are stored in ConsentHolder, and both are set
            // only on this ADMOB path.
            ConsentHolder.requestParameters = ConsentRequestParameters(paramsBuilder)
            ConsentHolder.consentInformation = zzc.a(this).b()
            ConsentHolder.consentInformation.a(
                this, ConsentHolder.requestParameters,
                ConsentSuccessListener(this), ConsentFailureListener()
            )
        }

        // Initialize AdMob if ADMOB is selected
        val shouldInitMobileAds = when (AdSettings.adNetwork) {
            "ADMOB" -> true
            else -> false
        }
        if (shouldInitMobileAds) MobileAds.initialize(this, InitListener())

        // Load banner ads
        val cont = findViewById<RelativeLayout>(R.id.layAds)
        // The banner is requested for every AdSettings.adNetwork value, and AdManager decides what to load.
        AdManager.loadBanner(this, cont)
        if (AdSettings.adNetwork == "ADMOB") {
            // Interstitial and rewarded ads are preloaded only for ADMOB. The interstitial is
            // given the five keyword values from AdSettings.
            InterstitialHolder.load(
                this, AdSettings.mainAdsInterstitial,
                AdSettings.highPayingKeyword1, AdSettings.highPayingKeyword2, AdSettings.highPayingKeyword3, AdSettings.highPayingKeyword4, AdSettings.highPayingKeyword5
            )
        }
        if (AdSettings.adNetwork == "ADMOB") {
            RewardedAdManager.loadAd(this, AdSettings.mainAdsRewards)
        }
    }

    /**
     * Reads a typed array of drawable resources into an array of the same length. An entry with no
     * resource id stays null and becomes a null icon in OptionItem. The typed array is read fully
     * before recycle, which must come last.
     */
    private fun loadCategories(arrayId: Int): Array<Drawable?> {
        val array = resources.obtainTypedArray(arrayId)
        val drawables = arrayOfNulls<Drawable>(array.length())
        for (i in 0 until array.length()) {
            val resourceId = array.getResourceId(i, 0)
            if (resourceId != 0) {
                drawables[i] = ContextCompat.getDrawable(this, resourceId)
            }
        }
        array.recycle()
        return drawables
    }


    /**
     * Builds one menu entry from the icon and title at index. index must be within both arrays, or
     * ArrayIndexOutOfBoundsException is thrown. The normal colour is textColorPrimary and the
     * selected colour is colorAccent.
     */
    fun createMenuItem(index: Int): OptionItem {
        val menuItem = OptionItem(
            screenIcons[index],
            screenTitles[index]
        )

        // Normal item colours
        val green = ContextCompat.getColor(
            this,
            R.color.textColorSecondary
        )
        val white = ContextCompat.getColor(
            this,
            R.color.textColorPrimary
        )
        menuItem.normalColor = white

        // Selected item colours
        val darkGreen = ContextCompat.getColor(this, R.color.colorAccent)
        menuItem.selectedColor = ContextCompat.getColor(this, R.color.colorAccent)
        return menuItem
    }

    /**
     * Handles the request made in onCreate. An empty grantResults, which the platform passes when
     * the request is interrupted, counts as a denial. On denial, saveDirectory stays unset.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 114) {
            if (grantResults.isNotEmpty()
                && grantResults[0] == PackageManager.PERMISSION_GRANTED
            ) {
                // Same folder choice as in onCreate. File.separator is "/" on Android, so both
                // paths are identical.
                saveDirectory = if (Build.VERSION.SDK_INT <= 31) File(
                    Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_PICTURES
                    )
                        .toString() + File.separator
                ) else File(
                    Environment.getExternalStorageDirectory().toString() + File.separator
                )
                if (!saveDirectory.exists()) {
                    saveDirectory.mkdirs()
                }
            } else {
                AdSettings.switchOpenAds.equals("2")
            }
        }
    }

    /**
     * Maps a menu position to a screen using the same category value and position table as
     * onCreate. when tests branches top to bottom, so position 0 always takes the first branch
     * even if an itemIndex field is also 0. A position that matches no field falls to else and
     * shows wallpaper. Each branch calls drawerLayout.b() after the fragment is replaced.
     */
    override fun onOptionSelected(index: Int) {
        // Set the newly selected item
        menuAdapter.selectOption(index)
        // Select the correct content fragment.
        if (AdSettings.onOffCategory == "2") {
            when (index) {
                0 -> {
                    // Only the wallpaper entry calls AdManager.showInterstitial, and it does so
                    // before the fragment is replaced.
                    AdManager.showInterstitial(5, this)
                    replaceFragment(wallpaper())
                    drawerLayout.b()
                }
                itemIndex1 -> {
                    replaceFragment(Featured())

                    drawerLayout.b()
                }
                itemIndex2 -> {
                    replaceFragment(Favorites())
                    drawerLayout.b()

                }
                itemIndex3 -> {
                    replaceFragment(moreapps())
                    drawerLayout.b()

                }
                itemIndex4 -> {
                    replaceFragment(privacypolicy())
                    drawerLayout.b()

                }
                itemIndex5 -> {
                    replaceFragment(rate())
                    drawerLayout.b()

                }
                itemIndex6 -> {
                    replaceFragment(AboutUs())
                    drawerLayout.b()
                }
                else -> {
                    replaceFragment(wallpaper())
                    drawerLayout.b()
                }
            }
        } else if (AdSettings.onOffCategory == "3") {
            // This layout has no itemIndex1 or itemIndex4 branch. For example, position 5 is
            // itemIndex7 and shows AboutUs.
            when (index) {
                0 -> {
                    AdManager.showInterstitial(5, this)
                    replaceFragment(wallpaper())
                    drawerLayout.b()
                }
                itemIndex2 -> {
                    replaceFragment(Favorites())
                    drawerLayout.b()

                }
                itemIndex3 -> {
                    replaceFragment(moreapps())
                    drawerLayout.b()

                }
                itemIndex5 -> {
                    replaceFragment(privacypolicy())
                    drawerLayout.b()

                }
                itemIndex6 -> {
                    replaceFragment(rate())
                    drawerLayout.b()

                }
                itemIndex7 -> {
                    replaceFragment(AboutUs())
                    drawerLayout.b()
                }
                else -> {
                    replaceFragment(wallpaper())
                    drawerLayout.b()
                }
            }
        } else {
            // In the default layout, positions 1 to 7 map in order to Featured, Favorites,
            // moreapps, BookMarked, privacypolicy, rate and AboutUs. BookMarked appears only in
            // this layout.
            when (index) {
                0 -> {
                    AdManager.showInterstitial(5, this)
                    replaceFragment(wallpaper())
                    drawerLayout.b()
                }
                itemIndex1 -> {
                    replaceFragment(Featured())

                    drawerLayout.b()
                }
                itemIndex2 -> {
                    replaceFragment(Favorites())
                    drawerLayout.b()

                }
                itemIndex3 -> {
                    replaceFragment(moreapps())
                    drawerLayout.b()

                }
                itemIndex4 -> {
                    replaceFragment(BookMarked())
                    drawerLayout.b()

                }
                itemIndex5 -> {
                    replaceFragment(privacypolicy())
                    drawerLayout.b()

                }
                itemIndex6 -> {
                    replaceFragment(rate())
                    drawerLayout.b()

                }
                itemIndex7 -> {
                    replaceFragment(AboutUs())
                    drawerLayout.b()
                }
                else -> {
                    replaceFragment(wallpaper())
                    drawerLayout.b()
                }
            }
        }
    }

    /**
     * Replaces whatever fragment is in R.id.container without adding to the back stack, and a null
     * argument throws through !!. commit() applies the change later. Calling it after the
     * activity's state has been saved throws IllegalStateException.
     */
    fun replaceFragment(someFragment: androidx.fragment.app.Fragment?) {
        val fragmentManager = supportFragmentManager
        val transaction = fragmentManager.beginTransaction()
        transaction.replace(R.id.container, someFragment!!)
        transaction.commit()

    }

    /**
     * Created in onCreate. onOptionSelected uses it, so it must be assigned before any menu tap.
     */
    lateinit var menuAdapter: OptionsAdapter
}
