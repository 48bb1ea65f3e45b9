// Stand-in for com.onesignal.OSNotificationOpenedResult (OneSignal Android SDK 4.x): the result
// handed to OneSignal.OSNotificationOpenedHandler when a push is opened.
package com.onesignal;

public class OSNotificationOpenedResult {

    /**
     * Only the notification is kept; OneSignal's result also gives the tapped action through
     * getAction().
     */
    private final OSNotification notification;

    public OSNotificationOpenedResult(OSNotification notification) {
        this.notification = notification;
    }

    public OSNotification getNotification() {
        return notification;
    }
}
