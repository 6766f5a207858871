// Stand-in for the OneSignal push SDK, not served here: keeps what it is given, no network.
package com.onesignal;

public class OneSignal {
    public static LOG_LEVEL logLevel;
    public static LOG_LEVEL visualLogLevel;
    public static String appId;
    public static String externalUserId;
    public static boolean pushPrompted;

    public enum LOG_LEVEL { NONE, VERBOSE }

    public interface PromptForPushNotificationPermissionResponseHandler {
        void response(boolean accepted);
    }

    public static void setLogLevel(LOG_LEVEL level, LOG_LEVEL visualLevel) {
        logLevel = level;
        visualLogLevel = visualLevel;
    }

    public static void setAppId(String id) {
        appId = id;
    }

    public static void setExternalUserId(String id) {
        externalUserId = id;
    }

    /**
     * Shows no prompt and never calls the handler, unlike OneSignal, which asks the user and
     * reports the answer.
     */
    public static void promptForPushNotifications(boolean fallbackToSettings, PromptForPushNotificationPermissionResponseHandler handler) {
        pushPrompted = true;
    }
}
