// Stand-in for the AMap SDK's AMap: keeps what the app sets on the map (camera, markers, location layer) so a run can read it back.
package com.amap.api.maps;

import android.location.Location;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class AMap {
	private final UiSettings uiSettings = new UiSettings();
	private final List<Marker> markers = new ArrayList<Marker>();
	private CameraPosition cameraPosition = new CameraPosition(null, 10f);
	private LocationSource locationSource;
	private boolean myLocationEnabled;
	private int myLocationType = 1;
	private Location myLocation;
	private boolean resumed;

	/** 定位图层：类型 1 只在第一次定位时把镜头移到该点，其他类型跟随每次定位 */
	private final LocationSource.OnLocationChangedListener myLocationListener = new LocationSource.OnLocationChangedListener() {
		@Override
		public void onLocationChanged(Location location) {
			if (myLocation == null || myLocationType != 1) {
				cameraPosition = new CameraPosition(new LatLng(location.getLatitude(),
						location.getLongitude()), cameraPosition.zoom);
			}
			myLocation = location;
		}
	};

	AMap() {
	}

	public UiSettings getUiSettings() {
		return uiSettings;
	}

	public void moveCamera(CameraUpdate update) {
		cameraPosition = new CameraPosition(
				update.target != null ? update.target : cameraPosition.target,
				Float.isNaN(update.zoom) ? cameraPosition.zoom : update.zoom);
	}

	public CameraPosition getCameraPosition() {
		return cameraPosition;
	}

	public Marker addMarker(MarkerOptions options) {
		Marker marker = new Marker(options);
		markers.add(marker);
		return marker;
	}

	/**
	 * Gives every marker added since the last onDestroy, wherever the camera is, and hands out the
	 * live list itself; the SDK returns only the markers currently on screen.
	 */
	public List<Marker> getMapScreenMarkers() {
		return markers;
	}

	public void setLocationSource(LocationSource source) {
		locationSource = source;
	}

	public LocationSource getLocationSource() {
		return locationSource;
	}

	public void setMyLocationEnabled(boolean enabled) {
		myLocationEnabled = enabled;
		activateLocation();
	}

	public boolean isMyLocationEnabled() {
		return myLocationEnabled;
	}

	public void setMyLocationType(int type) {
		myLocationType = type;
	}

	public int getMyLocationType() {
		return myLocationType;
	}

	/** 定位图层收到的最后一次定位 */
	public Location getMyLocation() {
		return myLocation;
	}

	void onResume() {
		resumed = true;
		activateLocation();
	}

	void onPause() {
		resumed = false;
	}

	/** 地图销毁：停止定位源，清掉标记 */
	void onDestroy() {
		onPause();
		if (locationSource != null) {
			locationSource.deactivate();
		}
		markers.clear();
	}

	/** 地图在前台且定位图层打开时启动定位源 */
	private void activateLocation() {
		if (resumed && myLocationEnabled && locationSource != null) {
			locationSource.activate(myLocationListener);
		}
	}
}
