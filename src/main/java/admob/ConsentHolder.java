package admob;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;

/**
 * The consent request parameters and consent information that MainActivity last used.
 */
public final class ConsentHolder {
    public static ConsentRequestParameters requestParameters;
    public static ConsentInformation consentInformation;
}
