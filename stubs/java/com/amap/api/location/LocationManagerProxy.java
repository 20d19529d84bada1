/* Stand-in for the AMap location SDK's LocationManagerProxy (not served by any registry): hands requests on to Android's own
 * LocationManager ("lbs" = network provider, "gps" = GPS provider) and passes each platform fix on, on the main looper, as an
 * AMapLocation. A negative minTime asks for a single fix, as in the SDK. */
package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class LocationManagerProxy {
	private static LocationManagerProxy instance;

	private final LocationManager locationManager;
	private final Map<AMapLocationListener, LocationListener> listeners = new HashMap<AMapLocationListener, LocationListener>();

	private LocationManagerProxy(Context context) {
		Context app = context.getApplicationContext();
		locationManager = (LocationManager) (app != null ? app : context).getSystemService(Context.LOCATION_SERVICE);
	}

	public static synchronized LocationManagerProxy getInstance(Context context) {
		if (instance == null) instance = new LocationManagerProxy(context);
		return instance;
	}

	public void requestLocationData(String provider, long minTime, float minDistance, final AMapLocationListener listener) {
		String platformProvider = LocationProviderProxy.AMapNetwork.equals(provider) ? LocationManager.NETWORK_PROVIDER : provider;
		LocationListener relay = listeners.get(listener);
		if (relay == null) {
			relay = new LocationListener() {
				@Override
				public void onLocationChanged(Location location) {
					listener.onLocationChanged(new AMapLocation(location));
				}

				@Override
				public void onStatusChanged(String p, int status, Bundle extras) {
					listener.onStatusChanged(p, status, extras);
				}

				@Override
				public void onProviderEnabled(String p) {
					listener.onProviderEnabled(p);
				}

				@Override
				public void onProviderDisabled(String p) {
					listener.onProviderDisabled(p);
				}
			};
			listeners.put(listener, relay);
		}
		try {
			if (minTime < 0) {
				locationManager.requestSingleUpdate(platformProvider, relay, Looper.getMainLooper());
			} else {
				locationManager.requestLocationUpdates(platformProvider, minTime, minDistance, relay, Looper.getMainLooper());
			}
		} catch (RuntimeException e) {
			// 没有该提供者或没有定位权限
			Log.w("LocationManagerProxy", "requestLocationData " + platformProvider + ": " + e);
		}
	}

	public void removeUpdates(AMapLocationListener listener) {
		LocationListener relay = listeners.remove(listener);
		if (relay != null) locationManager.removeUpdates(relay);
	}

	/** 停掉所有请求, 下次 getInstance 重新创建 */
	public void destroy() {
		for (LocationListener relay : listeners.values()) locationManager.removeUpdates(relay);
		listeners.clear();
		synchronized (LocationManagerProxy.class) {
			if (instance == this) instance = null;
		}
	}
}
