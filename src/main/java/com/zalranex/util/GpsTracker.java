/*
 * Reads a location once at construction, from the network provider first and then from GPS if that
 * gave no fix, and caches latitude and longitude. It also registers itself for updates, and the
 * first update replaces the cached fix and unregisters, so at most one fresh fix arrives. The
 * getters return the cached coordinates, which are 0.0 until a fix exists. Although it extends
 * Service, it is built directly with a Context.
 */
package com.zalranex.util;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;

public class GpsTracker extends Service implements LocationListener {

	private final Context context;

	boolean gpsEnabled = false;
	boolean networkEnabled = false;
	/**
	 * Set to true once either provider is enabled, even when no fix has been obtained yet.
	 */
	boolean locationAvailable = false;
	Location lastLocation;
	double latitude;
	double longitude;

	/**
	 * The minimum time between updates, 60000 ms.
	 */
	private static final long ONE_MINUTE = 1000 * 60;

	protected LocationManager locationManager;

	public GpsTracker(Context context) {
		this.context = context;
		getLocation();
	}

	public boolean isLocationAvailable() {
		return locationAvailable;
	}

	/**
	 * Refreshes the cached field from lastLocation when one exists; otherwise returns the last
	 * cached value, which starts at 0.0.
	 */
	public double getLatitude() {

		if (lastLocation != null)
			latitude = lastLocation.getLatitude();

        return latitude;
	}

	/**
	 * Callers must already hold location permission. A SecurityException or any other error is
	 * caught below, and lastLocation then stays as it was.
	 */
	@SuppressLint("MissingPermission")
	public Location getLocation() {
		try {
			locationManager = (LocationManager) context
					.getSystemService(LOCATION_SERVICE);

			gpsEnabled = locationManager
					.isProviderEnabled(LocationManager.GPS_PROVIDER);

			networkEnabled = locationManager
					.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

			if (gpsEnabled || networkEnabled) {

				locationAvailable = true;

				if (networkEnabled) {

					locationManager.requestLocationUpdates(
							LocationManager.NETWORK_PROVIDER,
							ONE_MINUTE,
							10, this);
					Log.d("Network", "Network");
					if (locationManager != null) {

						lastLocation = locationManager
								.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);

						if (lastLocation != null) {

							latitude = lastLocation.getLatitude();
							longitude = lastLocation.getLongitude();

						}
					}
				}

				if (gpsEnabled) {

					// GPS is asked only when the network gave no cached fix, so when both
					// providers are on and a network fix exists, only the network listener is
					// registered.
					if (lastLocation == null) {

						locationManager.requestLocationUpdates(
								LocationManager.GPS_PROVIDER,
								ONE_MINUTE,
								10, this);
						Log.d("GPS Enabled", "GPS Enabled");
						if (locationManager != null) {

							lastLocation = locationManager
									.getLastKnownLocation(LocationManager.GPS_PROVIDER);

							if (lastLocation != null) {

								latitude = lastLocation.getLatitude();
								longitude = lastLocation.getLongitude();
							}

						}
					}
				}
			}

		} catch (Exception e) {

		}

		// This can be null when no provider is enabled, no cached fix exists or an exception
		// occurred.
		return lastLocation;
	}

	public double getLongitude() {
		if (lastLocation != null) {
			longitude = lastLocation.getLongitude();
		}

        return longitude;
	}

	@Override
	public IBinder onBind(Intent arg0) {
        return null;
	}

	@Override
	public void onLocationChanged(Location newLocation) {

		if (newLocation.getAccuracy() != 0) {

			float hAccuracy = newLocation.getAccuracy();

			int levelColor;

			if (hAccuracy < -1)
				levelColor = -1;
			else if (hAccuracy == -1)
				levelColor = 0;
			else
				levelColor = +1;
		}

		lastLocation = newLocation;
		latitude = newLocation.getLatitude();
		longitude = newLocation.getLongitude();

		// After the first fix is delivered, the listener is removed from every provider, so later
		// movement is not tracked unless getLocation runs again.
		locationManager.removeUpdates(this);

		newLocation.getAccuracy();
	}

	@Override
	public void onProviderDisabled(String provider) {

	}

	@Override
	public void onProviderEnabled(String provider) {

	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {

	}

}
