// Stand-in for com.onesignal.OneSignal (OneSignal Android SDK 4.x): push notifications cannot run
// here, so every call does nothing but keep the app's opened handler, which whoever plays OneSignal
// (a test) calls with the push the user opened.
package com.onesignal;

import android.content.Context;

public class OneSignal {

    public enum LOG_LEVEL {
        NONE, VERBOSE
    }

    public interface OSNotificationOpenedHandler {
        void notificationOpened(OSNotificationOpenedResult result);
    }

    public static void setLogLevel(LOG_LEVEL logLevel, LOG_LEVEL visualLevel) {
    }

    /**
     * Empty here, as are setLogLevel and setAppId; in OneSignal, initWithContext starts the SDK.
     */
    public static void initWithContext(Context context) {
    }

    public static void setAppId(String appId) {
    }

    /** The handler the app set last; OneSignal calls it when the user opens a push. */
    public static OSNotificationOpenedHandler notificationOpenedHandler;

    public static void setNotificationOpenedHandler(OSNotificationOpenedHandler handler) {
        notificationOpenedHandler = handler;
    }
}
