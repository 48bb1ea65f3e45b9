// Stand-in for com.onesignal.OSNotification (OneSignal Android SDK 4.x): a received push, of which
// the app reads only the custom data.
package com.onesignal;

import org.json.JSONObject;

public class OSNotification {

    /**
     * Only the custom data is kept; OneSignal's class also has the title, body and other fields.
     */
    private final JSONObject additionalData;

    public OSNotification(JSONObject additionalData) {
        this.additionalData = additionalData;
    }

    public JSONObject getAdditionalData() {
        return additionalData;
    }
}
