/*
 * Answers a successful consent-information update by logging one debug line under the "Ads" tag;
 * no ad loading or form display starts from here.
 */
package admob;

import android.util.Log;

import com.google.android.ump.ConsentInformation;
import com.lanvalin.walljson.MainActivity;

/**
 * Logs a successful consent information update.
 */
public final class ConsentSuccessListener implements ConsentInformation.OnConsentInfoUpdateSuccessListener {
    public ConsentSuccessListener(MainActivity activity) {
    }

    @Override
    public void onConsentInfoUpdateSuccess() {
        Log.d("Ads", "consent information updated");
    }
}
