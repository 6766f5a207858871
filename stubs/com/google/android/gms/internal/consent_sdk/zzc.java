// Stand-in for the User Messaging Platform (consent) SDK's entry point, not served here, under the name the app uses.
package com.google.android.gms.internal.consent_sdk;

import android.content.Context;

import com.google.android.ump.ConsentInformation;

public class zzc {
    private static zzc instance;
    private final ConsentInformation consentInformation = new ConsentInformation();

    public static synchronized zzc a(Context context) {
        if (instance == null) {
            instance = new zzc();
        }
        return instance;
    }

    // the app's ConsentInformation
    public ConsentInformation b() {
        return consentInformation;
    }
}
