/*
 * Checks whether the app runs as an instant app and records the answer on the shared
 * InstantAppState, but only when the Instant Apps library class can be loaded.
 */
package app.events;

import android.content.Context;

import com.google.android.instantapps.InstantApps;

import appcontext.ContextHolder;

public final class InstantAppsChecker extends BaseTask {
    public final InstantAppState owner;

    public InstantAppsChecker(InstantAppState owner) {
        this.owner = owner;
    }

    @Override
    public final void checkInstantApp() {
        Context context = ContextHolder.getContext();
        if (context == null) return;
        try {
            // Only queried when the Instant Apps library is on the classpath.
            Class.forName("com.google.android.instantapps.InstantApps");
            InstantAppState.setInstantApp(owner, InstantApps.isInstantApp(context));
            String.valueOf(InstantAppState.getCheckResult(owner));
        } catch (ClassNotFoundException ignored) {
        }
        // This also runs when the library is absent, so the owner is notified even though no flag
        // was set; a missing context returns earlier and skips it.
        InstantAppState.notifyChecked(owner);
    }

}
