/* Stand-in for the AMap search SDK's DrivePath (not served by any registry): a drive path made of steps, with its total length. */
package com.amap.api.services.route;

import java.util.List;

public class DrivePath {
	private final List<DriveStep> steps;
	private final float distance;

	public DrivePath(List<DriveStep> steps) {
		this.steps = steps;
		float sum = 0;
		for (DriveStep step : steps) sum += step.getDistance();
		this.distance = sum;
	}

	public List<DriveStep> getSteps() {
		return steps;
	}

	/** 米 */
	public float getDistance() {
		return distance;
	}
}
