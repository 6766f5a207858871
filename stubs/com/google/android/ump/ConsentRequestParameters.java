// Stand-in for the User Messaging Platform (consent) SDK, not served here, under the names the app uses.
package com.google.android.ump;

public class ConsentRequestParameters {
    public ConsentRequestParameters(Builder builder) {
    }

    public static class Builder {
        // tag for under age of consent
        public boolean a;
    }
}
