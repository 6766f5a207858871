package app.events;

/**
 * Whether the app runs as an Instant App (null until checked); threads waiting on the state wake
 * when the check is done.
 */
public final class InstantAppState {
    public Boolean instantApp;
    public boolean checked;

    public static void setInstantApp(InstantAppState state, boolean instantApp) {
        state.instantApp = instantApp;
    }

    public static Object getCheckResult(InstantAppState state) {
        return state.instantApp;
    }

    public static void notifyChecked(InstantAppState state) {
        synchronized (state) {
            state.checked = true;
            state.notifyAll();
        }
    }
}
