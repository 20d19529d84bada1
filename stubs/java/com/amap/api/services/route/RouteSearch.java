/* Stand-in for the AMap search SDK's RouteSearch (not served by any registry): the route server can't be reached, so a drive
 * route is the straight legs start -> pass points -> end, each leg's length the great-circle distance; delivered to the
 * listener on the main looper (code 0; 24 when the query lacks a start or end). */
package com.amap.api.services.route;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Unlike the AMap SDK, which asks its route server and returns road routes, this builds the result
 * at once on the calling thread from straight great-circle legs, start through pass points to end,
 * then posts it to the main looper.
 */
public class RouteSearch {
	public static final int DrivingDefault = 0;
	/** 参数错误码 */
	private static final int CODE_INVALID_PARAMETER = 24;

	private OnRouteSearchListener listener;

	public RouteSearch(Context context) {
	}

	public void setRouteSearchListener(OnRouteSearchListener listener) {
		this.listener = listener;
	}

	public void calculateDriveRouteAsyn(final DriveRouteQuery query) {
		final OnRouteSearchListener l = listener;
		final DriveRouteResult result = calculate(query);
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (l != null) l.onDriveRouteSearched(result, result == null ? CODE_INVALID_PARAMETER : 0);
			}
		});
	}

	/**
	 * The query's mode, avoid polygons and avoid road are ignored here, where the SDK would route
	 * around them.
	 */
	static DriveRouteResult calculate(DriveRouteQuery query) {
		if (query == null || query.getFromAndTo() == null || query.getFromAndTo().getFrom() == null || query.getFromAndTo().getTo() == null) {
			return null;
		}
		List<LatLonPoint> points = new ArrayList<LatLonPoint>();
		points.add(query.getFromAndTo().getFrom());
		if (query.getPassedByPoints() != null) points.addAll(query.getPassedByPoints());
		points.add(query.getFromAndTo().getTo());
		List<DriveStep> steps = new ArrayList<DriveStep>();
		for (int i = 1; i < points.size(); i++) {
			LatLonPoint a = points.get(i - 1), b = points.get(i);
			float d = AMapUtils.calculateLineDistance(new LatLng(a.getLatitude(), a.getLongitude()), new LatLng(b.getLatitude(), b.getLongitude()));
			steps.add(new DriveStep(Arrays.asList(a, b), d));
		}
		List<DrivePath> paths = new ArrayList<DrivePath>();
		paths.add(new DrivePath(steps));
		return new DriveRouteResult(query, query.getFromAndTo().getFrom(), query.getFromAndTo().getTo(), paths);
	}

	public interface OnRouteSearchListener {
		void onBusRouteSearched(BusRouteResult result, int errorCode);

		void onDriveRouteSearched(DriveRouteResult result, int errorCode);
	}

	public static class FromAndTo {
		private final LatLonPoint from;
		private final LatLonPoint to;

		public FromAndTo(LatLonPoint from, LatLonPoint to) {
			this.from = from;
			this.to = to;
		}

		public LatLonPoint getFrom() {
			return from;
		}

		public LatLonPoint getTo() {
			return to;
		}
	}

	public static class DriveRouteQuery {
		private final FromAndTo fromAndTo;
		private final int mode;
		private final List<LatLonPoint> passedByPoints;
		private final List<List<LatLonPoint>> avoidPolygons;
		private final String avoidRoad;

		public DriveRouteQuery(FromAndTo fromAndTo, int mode, List<LatLonPoint> passedByPoints,
				List<List<LatLonPoint>> avoidPolygons, String avoidRoad) {
			this.fromAndTo = fromAndTo;
			this.mode = mode;
			this.passedByPoints = passedByPoints;
			this.avoidPolygons = avoidPolygons;
			this.avoidRoad = avoidRoad;
		}

		public FromAndTo getFromAndTo() {
			return fromAndTo;
		}

		public int getMode() {
			return mode;
		}

		public List<LatLonPoint> getPassedByPoints() {
			return passedByPoints;
		}

		public List<List<LatLonPoint>> getAvoidpolygons() {
			return avoidPolygons;
		}

		public String getAvoidRoad() {
			return avoidRoad;
		}
	}
}
