package tasks;

/**
 * OneSignal settings used by SplashActivity: the app id and the external user id it sends.
 */
public final class OneSignalSettings {
    public static final String oneSignalAppId = "YOUR_ONESIGNAL_APP_ID";
    public static String externalUserId;
}
