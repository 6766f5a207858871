/*
 * Dialog click handler for the splash screen whose behaviour is picked by mode.
 */
package app.startup;

import android.content.DialogInterface;
import android.content.Intent;

import com.lanvalin.walljson.MainActivity;
import com.lanvalin.walljson.SplashActivity;

public final class SplashDialogListener implements DialogInterface.OnClickListener {
    public final SplashActivity activity;
    public final int mode;

    public SplashDialogListener(SplashActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // Modes 0 and 1 both open MainActivity and finish the splash, differing only in whether
        // finish comes first; any other mode just closes the splash without opening anything.
        switch (this.mode) {
            case 0:
                this.activity.finish();
                this.activity.startActivity(new Intent(this.activity.getBaseContext(), MainActivity.class));
                return;
            case 1:
                this.activity.startActivity(new Intent(this.activity.getBaseContext(), MainActivity.class));
                this.activity.finish();
                return;
            default:
                this.activity.finish();
                return;
        }
    }
}
