/*
 * Watches the install state of an in-app update and, once the download is done, asks MainActivity
 * to show its update snackbar.
 */
package app.startup;

import android.util.Log;

import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.lanvalin.walljson.MainActivity;

public final class UpdateStateListener implements InstallStateUpdatedListener {
    public final MainActivity activity;

    public UpdateStateListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStateUpdate(InstallState installState) {
        // 11: the update has been downloaded
        if (installState.installStatus() == 11) {
            Log.d("InstallDownloded", "InstallStatus sucsses");
            // The snackbar comes from a static helper on MainActivity, so this listener holds the
            // activity only to pass it in.
            MainActivity.showUpdateSnackbar(this.activity);
        }
    }
}
