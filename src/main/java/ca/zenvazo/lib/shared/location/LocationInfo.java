/*
 * Tracks the device's GPS location for callers that poll getCurrentLocation. If fine location
 * permission is granted at construction, the object subscribes itself to GPS updates, caching each
 * one, and each poll replaces the cache with the last known GPS fix. Without that permission no
 * manager is kept, so every poll logs a warning and returns null.
 */
package ca.zenvazo.lib.shared.location;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import ca.zenvazo.lib.shared.exception.BMNullArgumentException;
import ca.zenvazo.lib.shared.util.AppCompatUtil;
import ca.zenvazo.lib.shared.util.log.Log;
import ca.zenvazo.lib.shared.util.log.LogFactory;

public class LocationInfo implements LocationListener {
	private final Log log = LogFactory.newInstance();

	private Location location;
	private LocationManager locationManager;

	public LocationInfo(Context context) {
		super();
		if (context == null) {
			throw new BMNullArgumentException("context is null.");
		}
		// Acquire a reference to the system Location Manager
		//noinspection MissingPermission
		if (AppCompatUtil.checkPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)) {
			locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
			if (locationManager != null) {
				// Updates come at most about every 60 seconds and only after a move of at least 10
				// meters.
				locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 60000, 10, this);
			}
		}
	}

	@SuppressLint("MissingPermission")
	public Location getCurrentLocation() {
		if (locationManager != null) {
			try {
				// Overwrites the cached update, possibly with null if the provider has no fix; a
				// SecurityException keeps the previous value.
				location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
			} catch (SecurityException e) {
				log.e(e.getMessage(), e);
			}
			return location;
		} else {
			log.w("Requesting current location without proper permissions.");
			return null;
		}
	}

	@Override
	public void onLocationChanged(Location location) {
		log.v("Received new location " + location);
		this.location = location;
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
	}

	@Override
	public void onProviderEnabled(String provider) {
	}

	@Override
	public void onProviderDisabled(String provider) {
	}
}
