/*
 * Logs a failed consent-information update as one debug line under the "Ads" tag, with the error's
 * message; nothing else reacts to the failure.
 */
package admob;

import android.util.Log;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

/**
 * Logs a failed consent information update.
 */
public final class ConsentFailureListener implements ConsentInformation.OnConsentInfoUpdateFailureListener {
    @Override
    public void onConsentInfoUpdateFailure(FormError error) {
        Log.d("Ads", "consent information update failed: " + error.getMessage());
    }
}
