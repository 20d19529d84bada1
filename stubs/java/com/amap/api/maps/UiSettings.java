/* Stand-in for the AMap SDK's UiSettings (not served by any registry): keeps the map's control settings. */
package com.amap.api.maps;

public final class UiSettings {
	private boolean myLocationButtonEnabled;
	private int zoomPosition;

	UiSettings() {
	}

	public void setMyLocationButtonEnabled(boolean enabled) {
		myLocationButtonEnabled = enabled;
	}

	public boolean isMyLocationButtonEnabled() {
		return myLocationButtonEnabled;
	}

	public void setZoomPosition(int position) {
		zoomPosition = position;
	}

	public int getZoomPosition() {
		return zoomPosition;
	}
}
