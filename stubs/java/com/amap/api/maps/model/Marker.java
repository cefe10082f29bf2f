// Stand-in for the AMap SDK's Marker: a marker's position, icon, rotation and info window state.
package com.amap.api.maps.model;

public final class Marker {
	private final BitmapDescriptor icon;
	/** null 直到第一次 setPosition */
	private LatLng position;
	private float rotateAngle;
	private boolean infoWindowShown;

	public Marker(MarkerOptions options) {
		icon = options.getIcon();
	}

	public BitmapDescriptor getIcon() {
		return icon;
	}

	public void setPosition(LatLng position) {
		this.position = position;
	}

	public LatLng getPosition() {
		return position;
	}

	public void setRotateAngle(float rotateAngle) {
		this.rotateAngle = rotateAngle;
	}

	public float getRotateAngle() {
		return rotateAngle;
	}

	public void showInfoWindow() {
		infoWindowShown = true;
	}

	public boolean isInfoWindowShown() {
		return infoWindowShown;
	}
}
