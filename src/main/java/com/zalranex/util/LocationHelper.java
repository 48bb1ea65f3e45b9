/*
 * Checks that location can be used before the app needs it. If the GPS provider is already on, it
 * reports success at once. Otherwise it asks Play services whether high-accuracy location settings
 * are met and, when the user can fix them, shows the system dialog. The context must be an
 * Activity, because both listeners and the resolution dialog are cast to and bound to it.
 */
package com.zalranex.util;

import android.app.Activity;
import android.content.Context;
import android.content.IntentSender;
import android.location.LocationManager;
import android.util.Log;
import android.widget.Toast;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.Task;

public class LocationHelper {

    public interface LocationCallback {
        void onResult(boolean result);
    }

    private LocationRequest locationRequest;
    private SettingsClient settingsClient;
    private LocationSettingsRequest settingsRequest;
    private LocationManager locationManager;

    private Context context;

    public LocationHelper(Context context) {
        this.context = context;
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        settingsClient = LocationServices.getSettingsClient(context);

        // Asks for high accuracy, with updates every 10 s (10000 ms) and no faster than every 2 s;
        // in this class the request only feeds the settings check.
        locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationRequest.setInterval(10000);
        locationRequest.setFastestInterval(2000);
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
        builder.addLocationRequest(locationRequest);

        settingsRequest = builder.build();
        builder.setAlwaysShow(true);
    }

    /**
     * The callback only ever receives true. On failure it is not called at all, so a null callback
     * is allowed and simply skipped.
     */
    public void ensureLocation(final LocationCallback callback) {
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            if (callback != null)
                callback.onResult(true);
        } else {
            Task<LocationSettingsResponse> locationSettingsResponseTask = settingsClient.checkLocationSettings(settingsRequest);
            locationSettingsResponseTask.addOnSuccessListener((Activity) context,
                    locationSettingsResponse -> {
                        if (callback != null)
                            callback.onResult(true);
                    });

            // Treats the failure as an ApiException whose status code picks the reaction; status
            // codes other than the two handled here are dropped without notice.
            locationSettingsResponseTask.addOnFailureListener((Activity) context, e -> {
                int statusCode = ((ApiException) e).getStatusCode();
                switch (statusCode) {
                    case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                        try {
                            ResolvableApiException rae = (ResolvableApiException) e;
                            // Shows the system settings dialog; the user's answer arrives in the
                            // Activity's onActivityResult with request code 1, not through the
                            // callback.
                            rae.startResolutionForResult((Activity) context, 1);
                        } catch (IntentSender.SendIntentException sie) {
                            Log.i("ContentValues", "PendingIntent unable to execute request.");
                        }
                        break;
                    case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                        String errorMessage = "Location settings are inadequate, and cannot be " +
                                "fixed here. Fix in Settings.";
                        Log.e("ContentValues", errorMessage);
                        Toast.makeText(context, errorMessage, Toast.LENGTH_LONG).show();
                }
            });
        }
    }
}
