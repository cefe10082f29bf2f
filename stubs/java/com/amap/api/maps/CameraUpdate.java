// Stand-in for the AMap SDK's CameraUpdate: a camera move (new target and/or zoom).
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;

public final class CameraUpdate {
	/** null：不改变 */
	final LatLng target;
	/** NaN：不改变 */
	final float zoom;

	CameraUpdate(LatLng target, float zoom) {
		this.target = target;
		this.zoom = zoom;
	}
}
