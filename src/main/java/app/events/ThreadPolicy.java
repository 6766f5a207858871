/*
 * Keeps the favourite wallpapers as one JSON array string under the key "favorites" in the
 * "Favorites" SharedPreferences, and logs the throwables passed to handle(). Each add or remove
 * reads the whole stored list, changes it in memory and writes the whole array back.
 */
package app.events;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import app.executor.ExecutorDefaults;
import app.model.WallpaperItem;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Mode 1 keeps the favourite wallpapers as one JSON array in the "Favorites" preferences. Mode 28
 * is the executors' default policy for a throwable a task did not catch: it logs it.
 */
public final class ThreadPolicy implements ExecutorDefaults {
    private static final String PREFS_NAME = "Favorites";
    private static final String KEY_FAVORITES = "favorites";

    public final int mode;

    public ThreadPolicy(int mode) {
        this.mode = mode;
    }

    public ArrayList<WallpaperItem> loadFavorites(Context context) {
        return getFavorites(context);
    }

    /**
     * Never null: with nothing stored the list is empty.
     */
    public static ArrayList<WallpaperItem> getFavorites(Context context) {
        ArrayList<WallpaperItem> favorites = new ArrayList<>();
        // A missing key falls back to "[]", which parses to an empty list.
        String json = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString(KEY_FAVORITES, "[]");
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.getJSONObject(i);
                favorites.add(new WallpaperItem(item.getInt("id"), item.getString("name_category"),
                        item.getString("title"), item.getString("image")));
            }
        } catch (JSONException e) {
            // Parsing stops at the first malformed entry. Items already parsed are still returned,
            // and the next save writes only those.
            Log.e("ThreadPolicy", "Bad favourites list", e);
        }
        return favorites;
    }

    public void addFavorite(Context context, WallpaperItem item) {
        ArrayList<WallpaperItem> favorites = getFavorites(context);
        // There is no duplicate check, so adding an item that is already stored stores it twice.
        favorites.add(item);
        saveFavorites(context, favorites);
    }

    public void removeFavorite(Context context, WallpaperItem item) {
        ArrayList<WallpaperItem> favorites = getFavorites(context);
        // Matching relies on WallpaperItem.equals comparing all four fields, so a reloaded copy
        // matches. Only the first equal entry is removed, and nothing is written when none
        // matches.
        if (favorites.remove(item)) {
            saveFavorites(context, favorites);
        }
    }

    private static void saveFavorites(Context context, ArrayList<WallpaperItem> favorites) {
        JSONArray array = new JSONArray();
        try {
            for (WallpaperItem item : favorites) {
                JSONObject object = new JSONObject();
                object.put("id", item.id);
                object.put("name_category", item.nameCategory);
                object.put("title", item.title);
                object.put("image", item.imageUrl);
                array.put(object);
            }
        } catch (JSONException e) {
            // The return skips the write, so a failed put leaves the stored list as it was.
            Log.e("ThreadPolicy", "Favourite not stored", e);
            return;
        }
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();
        editor.putString(KEY_FAVORITES, array.toString());
        // apply() writes to disk asynchronously, but the in-memory preferences update at once, so
        // a getFavorites right after sees the new list.
        editor.apply();
    }

    /**
     * Default handler for throwables that executor tasks did not catch: they are logged, not
     * rethrown.
     */
    public void handle(Throwable t) {
        Log.e("ThreadPolicy", "Request threw uncaught throwable", t);
    }
}
