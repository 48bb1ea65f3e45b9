// Stand-in for LocationServices (Play services location, com.google.android.gms:play-services-location),
// a service that cannot run here; see SettingsClient.
package com.google.android.gms.location;

import android.content.Context;

public class LocationServices {
    private LocationServices() {
    }

    public static SettingsClient getSettingsClient(Context context) {
        return new SettingsClient();
    }
}
