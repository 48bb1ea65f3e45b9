// Stand-in for LocationSettingsResponse (Play services location,
// com.google.android.gms:play-services-location): the result of the stand-in settings check.
package com.google.android.gms.location;

public class LocationSettingsResponse {
    LocationSettingsResponse() {
    }
}
