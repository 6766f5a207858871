package admob;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;

public final class ConsentHolder {
    public static ConsentRequestParameters requestParameters;
    public static ConsentInformation consentInformation;
}
