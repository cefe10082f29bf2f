// Stand-in for the AMap SDK's UiSettings: keeps the map controls the app switches on.
package com.amap.api.maps;

/**
 * Each setter only stores its flag for the matching getter, and nothing is shown; in the SDK these
 * switches show or hide the controls on the map.
 */
public class UiSettings {
	private boolean scaleControlsEnabled;
	private boolean compassEnabled;
	private boolean myLocationButtonEnabled;

	UiSettings() {
	}

	public void setScaleControlsEnabled(boolean enabled) {
		scaleControlsEnabled = enabled;
	}

	public boolean isScaleControlsEnabled() {
		return scaleControlsEnabled;
	}

	public void setCompassEnabled(boolean enabled) {
		compassEnabled = enabled;
	}

	public boolean isCompassEnabled() {
		return compassEnabled;
	}

	public void setMyLocationButtonEnabled(boolean enabled) {
		myLocationButtonEnabled = enabled;
	}

	public boolean isMyLocationButtonEnabled() {
		return myLocationButtonEnabled;
	}
}
