// Stand-in for the AMap SDK's CameraPosition: where the map camera looks (target, zoom).
package com.amap.api.maps.model;

public final class CameraPosition {
	/** null 直到第一次移动镜头 */
	public final LatLng target;
	public final float zoom;

	public CameraPosition(LatLng target, float zoom) {
		this.target = target;
		this.zoom = zoom;
	}
}
