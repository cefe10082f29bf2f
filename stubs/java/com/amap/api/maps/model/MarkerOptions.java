// Stand-in for the AMap SDK's MarkerOptions: the icon of a marker to add.
package com.amap.api.maps.model;

public final class MarkerOptions {
	private BitmapDescriptor icon;

	public MarkerOptions icon(BitmapDescriptor icon) {
		this.icon = icon;
		return this;
	}

	public BitmapDescriptor getIcon() {
		return icon;
	}
}
