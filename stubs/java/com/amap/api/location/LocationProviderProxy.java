/* Stand-in for the AMap location SDK's LocationProviderProxy (not served by any registry): the provider names LocationManagerProxy accepts. */
package com.amap.api.location;

import android.location.LocationManager;

public class LocationProviderProxy {
	/** 网络定位: 平台的 network 提供者 */
	public static final String AMapNetwork = "lbs";
	/** GPS 定位 */
	public static final String AMapGPS = LocationManager.GPS_PROVIDER;
}
