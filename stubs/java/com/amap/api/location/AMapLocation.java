// Stand-in for the AMap SDK's AMapLocation: a position fix, copied from an Android Location.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {

	public AMapLocation(Location location) {
		super(location);
	}
}
