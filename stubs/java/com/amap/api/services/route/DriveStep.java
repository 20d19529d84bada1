/* Stand-in for the AMap search SDK's DriveStep (not served by any registry): one straight leg of a drive path. */
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

import java.util.List;

public class DriveStep {
	private final List<LatLonPoint> polyline;
	private final float distance;

	public DriveStep(List<LatLonPoint> polyline, float distance) {
		this.polyline = polyline;
		this.distance = distance;
	}

	public List<LatLonPoint> getPolyline() {
		return polyline;
	}

	/** 米 */
	public float getDistance() {
		return distance;
	}
}
