/*
 * Waits two seconds on the splash screen, then opens MainActivity and finishes the splash.
 */
package app.startup;

import android.content.Intent;
import android.os.CountDownTimer;

import com.lanvalin.walljson.MainActivity;
import com.lanvalin.walljson.SplashActivity;

public final class SplashTimer extends CountDownTimer {
    public final SplashActivity activity;

    public SplashTimer(SplashActivity splashActivity) {
        // 2000 ms in total with 1000 ms ticks; onTick is empty, so only the end of the count
        // matters.
        super(2000, 1000);
        this.activity = splashActivity;
    }

    @Override
    public final void onFinish() {
        SplashActivity splashActivity = this.activity;
        splashActivity.startActivity(new Intent(splashActivity.getBaseContext(), MainActivity.class));
        splashActivity.finish();
    }

    @Override
    public final void onTick(long millisUntilFinished) {
    }
}
