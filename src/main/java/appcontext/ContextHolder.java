package appcontext;

import android.content.Context;

/**
 * The application context, once the app has set it.
 */
public final class ContextHolder {
    public static Context context;

    public static Context getContext() {
        return context;
    }
}
