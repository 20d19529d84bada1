/* Stand-in for the AMap SDK's LocationSource (not served by any registry): a supplier of location fixes for the map's my-location layer; the map activates it when that layer is switched on. */
package com.amap.api.maps;

import android.location.Location;

public interface LocationSource {
	void activate(OnLocationChangedListener listener);

	void deactivate();

	interface OnLocationChangedListener {
		void onLocationChanged(Location location);
	}
}
