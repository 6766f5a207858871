/*
 * One holder class whose constructor picks a role and records it in kind: a bitmap pool strategy
 * keyed by size and config (kind 4), a CardView padding helper (kind 1), a network listener that
 * fills a RecentFragment (kind 8), a loader cache around a LoaderFactory (kind 5), a class-triple
 * list map (kind 6), and a WorkId-to-token map (kind 2 or the default). Each method casts target
 * and source to the types its own kind stores, so it needs a holder built by the matching
 * constructor. getInstance builds the default kind, which also installs a CrashHandler as the
 * process-wide uncaught exception handler.
 */
package app.events;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicReference;

import app.ui.lists.AdGridConfig;
import app.ui.lists.NativeAdInsertAdapter;
import app.ui.lists.WallpaperListAdapter;
import app.wallpapers.ui.RecentFragment;
import bitmap.PoolStrategy;
import bitmap.SizeConfigKey;
import bitmap.SizeConfigKeyPool;
import util.PreconditionChecks;
import collections.CollectionUtils;
import crash.CrashHandler;
import helpers.BitmapSizes;
import helpers.ClassTripleKey;
import loaders.LoaderFactory;
import maps.ClassListMap;
import app.model.WallpaperItem;
import com.android.volley.Response;
import store.GroupedMap;
import store.ListPool;
import store.WorkId;
import util.Wrapper;
import work.WorkToken;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class BitmapPoolHolder implements PoolStrategy, Response.Listener {
  /**
   * Lazily creates the shared default-kind holder; locking on the class stops two threads from
   * each building one and installing two crash handlers.
   */
  public static synchronized BitmapPoolHolder getInstance() {
    if (instance == null) {
      instance = new BitmapPoolHolder(0);
    }

    return instance;
  }

  /**
   * Builds the readable pool key; for example 100, 50 and ARGB_8888 give "[100x50], ARGB_8888".
   */
  public static String formatKey(int width, int height, Bitmap.Config config) {
    return "[" + width + "x" + height + "], " + config;
  }

  @Override
  public final String getKeyFor(int width, int height, Bitmap.Config config) {
    return formatKey(width, height, config);
  }

  @Override
  public final int getSizeInBytes(Bitmap bitmap) {
    return BitmapSizes.byteSize(bitmap);
  }

  @Override
  public final Bitmap removeLast() {
    // Kind 4 only: evicts through the grouped map, which decides which entry counts as last.
    return (Bitmap) ((GroupedMap) this.target).removeLast();
  }

  @Override
  public final Bitmap getBitmap(int width, int height, Bitmap.Config config) {
    // Kind 4: a key is taken from the key pool and filled with the same three fields that
    // putBitmap stores, so the lookup goes by width, height and config.
    SizeConfigKey key = (SizeConfigKey) ((SizeConfigKeyPool) this.source).obtain();
    key.width = width;
    key.height = height;
    key.config = config;
    Bitmap result = (Bitmap) ((GroupedMap) this.target).get(key);
    return result;
  }

  @Override
  public final void putBitmap(Bitmap bitmap) {
    // Stores the bitmap under a pooled key built from its own width, height and config, the same
    // fields getBitmap fills for a lookup.
    SizeConfigKeyPool keyPool = (SizeConfigKeyPool) this.source;
    int width = bitmap.getWidth();
    int height = bitmap.getHeight();
    Bitmap.Config config = bitmap.getConfig();
    SizeConfigKey key = (SizeConfigKey) keyPool.obtain();
    key.width = width;
    key.height = height;
    key.config = config;
    ((GroupedMap) this.target).put(key, bitmap);
  }

  @Override
  public final String getBitmapKey(Bitmap bitmap) {
    return formatKey(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
  }

  /**
   * Set only by getInstance; every other constructor makes an independent holder.
   */
  public static BitmapPoolHolder instance;
  /**
   * Role selector: 1 card, 2 and default work map, 4 bitmap pool, 5 loader cache, 6 class map, 7
   * string pair, 8 fragment listener.
   */
  public int kind;
  /**
   * Main object of the current role; its runtime type depends on kind.
   */
  public final Object target;
  /**
   * Secondary object: a lock, key pool, factory, dialog, shadow rect or saved handler, depending
   * on kind.
   */
  public Object source;

  public BitmapPoolHolder(String first, String second) {
    // Kind 7 stores the two strings as they are.
    this.kind = 7;
    source = first;
    target = second;
  }

  public BitmapPoolHolder(int kind) {
    this.kind = kind;

    // Each case assigns both target and source; kind 0 and any other unlisted value fall through
    // to the default.
    switch (kind) {
      case 2:
        // Kind 2: an insertion-ordered WorkId map, guarded by a private lock object.
        target = new LinkedHashMap();
        source = new Object();
        return;
      case 6:
        source = new AtomicReference<>();
        target = new ClassListMap();
        return;
      case 4:
        // Kind 4: a key pool plus a grouped map that holds the bitmaps.
        source = new SizeConfigKeyPool(0);
        target = new GroupedMap(5);
        return;
      default:
        // keeps the previous default handler and installs a new one in its place
        target = new WeakHashMap<>();

        source = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));
        return;
    }
  }

  /**
   * Checks membership while holding the source lock, so the map cannot change mid-check through
   * the other locked WorkId methods.
   */
  public final boolean containsKey2(WorkId key) {
    boolean contained;
    synchronized (source) {
      final Map map = (Map) target;
      contained = map.containsKey(key);
    }
    return contained;
  }

  /**
   * Kind 1 leaves source null until the first setPadding call.
   */
  public BitmapPoolHolder(CardView cardView) {
    this.kind = 1;
    target = cardView;
  }

  public final boolean isPreventCornerOverlap() {
    return ((CardView) target).getPreventCornerOverlap();
  }

  public final void setPadding(int left, int top, int right, int bottom) {
    // Kind 1 keeps the shadow padding in source; the card's content padding carries it, so the
    // previous shadow is taken off first.
    Rect shadow = source == null ? new Rect() : (Rect) source;
    // With a previous shadow of 2 on each side, a content padding left of 10 and a new left of 4,
    // the new content left is 4 + 10 - 2 = 12, so only the shadow share changes.
    source = new Rect(left, top, right, bottom);
    ((CardView) target).setContentPadding(
        left + ((CardView) target).getContentPaddingLeft() - shadow.left,
        top + ((CardView) target).getContentPaddingTop() - shadow.top,
        right + ((CardView) target).getContentPaddingRight() - shadow.right,
        bottom + ((CardView) target).getContentPaddingBottom() - shadow.bottom);
  }

  @Override
  public final void onResponse(Object obj) {
    // Kind 8: expects a JSON object whose "Data" array holds items with id, name_category, title
    // and image; the dialog is dismissed before parsing, so it closes even when parsing fails.
    String str = (String) obj;
    ((ProgressDialog) source).dismiss();
    JSONArray JA = null;
    try {
      JA = new JSONObject(str).getJSONArray(
          "Data");
      int[] index = {0};
      // Items are appended to the fragment's existing list; if one item fails to parse, the items
      // before it stay in the list but no adapter is set.
      for (index[0] = 0; index[0] < JA.length(); ++index[0]) {
        JSONObject JO = JA.getJSONObject(index[0]);
        int id = JO.getInt("id");
        String name_category = JO.getString("name_category");
        String title = JO.getString("title");
        String image = JO.getString("image");
        WallpaperItem cadd =
            new WallpaperItem(id, name_category, title, image);
        ((RecentFragment) target).wallpapers.add(cadd);
      }
      ((RecentFragment) target).adapter = new WallpaperListAdapter(
          ((RecentFragment) target).getContext(),
          ((RecentFragment) target).wallpapers);
      ((RecentFragment) target).recyclerView.setAdapter(((RecentFragment) target).adapter);
      // Ads are inserted only when the enabled flag is exactly "1" and the network is one of the
      // five listed names.
      if (com.bumptech.glide.AdSettings.adsEnabled.equals("1")) {
        if (com.bumptech.glide.AdSettings.adNetwork.equals("ADMOB") ||
            com.bumptech.glide.AdSettings.adNetwork.equals("APPLOVIN-M") ||
            com.bumptech.glide.AdSettings.adNetwork.equals("FACEBOOK") ||
            com.bumptech.glide.AdSettings.adNetwork.equals("STARTAPP") ||
            com.bumptech.glide.AdSettings.adNetwork.equals("ALIEN-M")) {
          // The plain adapter is wrapped so an ad slot appears every 3 items, and the recycler
          // view shows the wrapping adapter instead.
          AdGridConfig adc = (AdGridConfig) Wrapper.wrap(((RecentFragment) target).adapter).value;
          adc.adInterval = 3;
          NativeAdInsertAdapter adapter = new NativeAdInsertAdapter(adc);
          ((RecentFragment) target).recyclerView.setAdapter(adapter);
        }
      }
    } catch (JSONException e) {
      // Parse errors are printed and shown as a long toast that uses the dialog's context.
      e.printStackTrace();
      Toast.makeText(((ProgressDialog) source).getContext(), e.toString(), Toast.LENGTH_LONG).show();
    }
  }

  /**
   * Kind 5: delegates to the factory while holding this holder's monitor, so concurrent callers
   * run one at a time.
   */
  public final synchronized ArrayList getDataByClass(Class cls) {
    return ((LoaderFactory) source).dataClassesFor((Class) cls);
  }

  public BitmapPoolHolder(ListPool pool) {
    // Wraps the pool in a new LoaderFactory and continues as kind 5.
    this(new LoaderFactory(pool));
  }

  public BitmapPoolHolder(LoaderFactory factory) {
    this.kind = 5;
    // The cache is built with argument 5; target holds the cache and source holds the factory.
    Object tree = new androidx.lifecycle.ModelLoaderCache(5);
    this.target = tree;
    this.source = factory;
  }

  /**
   * Kind 8 pairs the fragment to fill with the progress dialog to close when a response arrives.
   */
  public BitmapPoolHolder(RecentFragment fragment, ProgressDialog dialog) {
    this.kind = 8;
    target = fragment;
    source = dialog;
  }

  /**
   * Kind 6: stores the list under a key made of the three classes, locking on the map itself.
   */
  public final void put2(Class cls, Class cls1, Class cls2, List list) {
    synchronized ((ClassListMap) target) {
      ((ClassListMap) target).put(
          new ClassTripleKey(cls, cls1, cls2), list);
    }
  }

  public final List removeByWorkSpecId(String str) {
    PreconditionChecks.checkNotNull(
        "workSpecId", str);
    synchronized (source) {
      Map map = (Map) target;
      LinkedHashMap linkedHashMap =
          new LinkedHashMap();
      // Matches are copied out first because removing from the map while iterating its entry set
      // would break the iteration.
      for (
          Object obj : map.entrySet()) {
        if (PreconditionChecks.areEqual(
            ((WorkId) ((java.util.Map.Entry) obj).getKey()).workSpecId, str)) {
          linkedHashMap.put(
              ((java.util.Map.Entry) obj).getKey(), ((java.util.Map.Entry) obj).getValue());
        }
      }
      for (
          Object obj : linkedHashMap.keySet()) {
        ((Map) target).remove((WorkId) obj);
      }
      // Returns the removed values in the map's iteration order, or an empty list when no id has
      // this workSpecId.
      return CollectionUtils.toList((Iterable) linkedHashMap.values());
    }
  }

  public final WorkToken removeAndReturn(WorkId workId) {
    PreconditionChecks.checkNotNull("id", workId);
    synchronized (source) {
      // Returns null when the id is absent.
      return (WorkToken) ((Map) target).remove(workId);
    }
  }

  public final WorkToken getOrCreate(WorkId workId) {
    synchronized (source) {
      Map map = (Map) target;
      Object obj = map.get(workId);
      // The first call for an id creates and stores the token; later calls return that same token
      // until it is removed.
      if (obj == null) {
        Object obj1 = new WorkToken(workId);
        map.put(workId, obj1);
        obj = obj1;
      }
      return (WorkToken) obj;
    }
  }

  @Override
  public String toString() {
    // Only kind 4 gets a descriptive text, a header followed by the grouped map's own text.
    switch (kind) {
      case 4:
        {
          StringBuilder builder = new StringBuilder();
          builder.append("AttributeStrategy:\n  ");
          GroupedMap temp = (GroupedMap) target;
          builder.append(temp);
          String temp2 = builder.toString();
          return temp2;
        }
    }
    String temp3 = super.toString();
    return temp3;
  }
}
