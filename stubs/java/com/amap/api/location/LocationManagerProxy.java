// Stand-in for the AMap SDK's LocationManagerProxy: hands location requests on to Android's LocationManager.
package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;

import java.util.HashMap;
import java.util.Map;

public class LocationManagerProxy {
	/** 高德的网络定位（"lbs"），由 Android 的网络定位代替 */
	private static final String AMAP_NETWORK = "lbs";

	private final LocationManager locationManager;
	private final Map<AMapLocationListener, LocationListener> listeners = new HashMap<AMapLocationListener, LocationListener>();

	private LocationManagerProxy(Context context) {
		locationManager = (LocationManager) context
				.getSystemService(Context.LOCATION_SERVICE);
	}

	public static LocationManagerProxy getInstance(Context context) {
		return new LocationManagerProxy(context);
	}

	/**
	 * 按 minTime（毫秒）与 minDistance（米）请求定位，每次定位以 AMapLocation 交给 listener
	 */
	public void requestLocationData(String provider, long minTime,
			float minDistance, final AMapLocationListener listener) {
		LocationListener forward = new LocationListener() {
			@Override
			public void onLocationChanged(Location location) {
				listener.onLocationChanged(new AMapLocation(location));
			}
		};
		listeners.put(listener, forward);
		// Fixes come straight from Android's LocationManager, so coordinates are the platform's
		// WGS-84 values, not the GCJ-02 coordinates the AMap SDK reports inside China.
		locationManager.requestLocationUpdates(
				AMAP_NETWORK.equals(provider) ? LocationManager.NETWORK_PROVIDER : provider,
				minTime, minDistance, forward);
	}

	public void removeUpdates(AMapLocationListener listener) {
		LocationListener forward = listeners.remove(listener);
		if (forward != null) {
			locationManager.removeUpdates(forward);
		}
	}

	public void destroy() {
		for (LocationListener forward : listeners.values()) {
			locationManager.removeUpdates(forward);
		}
		listeners.clear();
	}
}
