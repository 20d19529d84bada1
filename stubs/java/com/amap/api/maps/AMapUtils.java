/* Stand-in for the AMap SDK's AMapUtils (not served by any registry): great-circle distance and spherical rectangle area, computed. */
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;

public final class AMapUtils {
	/** 地球平均半径 (米) */
	private static final double EARTH_RADIUS = 6371000;

	private AMapUtils() {
	}

	/** 两点间的大圆距离 (米, haversine) */
	public static float calculateLineDistance(LatLng p1, LatLng p2) {
		if (p1 == null || p2 == null) return 0f;
		double lat1 = Math.toRadians(p1.latitude), lat2 = Math.toRadians(p2.latitude);
		double dLat = lat2 - lat1, dLng = Math.toRadians(p2.longitude - p1.longitude);
		double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
				+ Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
		return (float) (2 * EARTH_RADIUS * Math.asin(Math.min(1, Math.sqrt(h))));
	}

	/** 以左上、右下两角围成的经纬度矩形在球面上的面积 (平方米) */
	public static float calculateArea(LatLng leftTop, LatLng rightBottom) {
		if (leftTop == null || rightBottom == null) return 0f;
		double dLng = Math.abs(Math.toRadians(rightBottom.longitude - leftTop.longitude));
		if (dLng > Math.PI) dLng = 2 * Math.PI - dLng;
		double dSin = Math.abs(Math.sin(Math.toRadians(leftTop.latitude)) - Math.sin(Math.toRadians(rightBottom.latitude)));
		return (float) (EARTH_RADIUS * EARTH_RADIUS * dLng * dSin);
	}
}
