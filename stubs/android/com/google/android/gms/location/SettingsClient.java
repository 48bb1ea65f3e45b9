// Stand-in for SettingsClient (Play services location, com.google.android.gms:play-services-location),
// a service that cannot run here: without Play services nothing can be checked or resolved, so the
// settings check completes successfully at once.
package com.google.android.gms.location;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class SettingsClient {
    SettingsClient() {
    }

    public Task<LocationSettingsResponse> checkLocationSettings(LocationSettingsRequest request) {
        // This stub succeeds even when location is off. Play services then fails the task with a
        // ResolvableApiException.
        return Tasks.forResult(new LocationSettingsResponse());
    }
}
