package admob;

import android.util.Log;

import com.google.android.ump.ConsentInformation;
import com.lanvalin.walljson.MainActivity;

public final class ConsentSuccessListener implements ConsentInformation.OnConsentInfoUpdateSuccessListener {
    public final MainActivity activity;

    public ConsentSuccessListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConsentInfoUpdateSuccess() {
        Log.d("Ads", "consent information updated");
    }
}
