/* Stand-in for the AMap SDK's DrivingRouteOverlay (not served by any registry): draws a DrivePath on an AMap as lines (one per
 * step) with start, end and optional node markers; subclasses may change the icons and colours. */
package com.amap.api.maps.overlay;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveStep;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class DrivingRouteOverlay {
	protected final Context mContext;
	protected final AMap mAMap;
	protected final LatLng startPoint;
	protected final LatLng endPoint;
	private final DrivePath drivePath;
	protected List<Marker> stationMarkers = new ArrayList<Marker>();
	protected List<Polyline> allPolyLines = new ArrayList<Polyline>();
	protected Marker startMarker;
	protected Marker endMarker;
	private boolean nodeIconVisible = true;

	public DrivingRouteOverlay(Context context, AMap amap, DrivePath path, LatLonPoint start, LatLonPoint end) {
		mContext = context;
		mAMap = amap;
		drivePath = path;
		startPoint = new LatLng(start.getLatitude(), start.getLongitude());
		endPoint = new LatLng(end.getLatitude(), end.getLongitude());
	}

	/**
	 * In this stub, false removes each node marker from the map but leaves it in stationMarkers,
	 * and true does nothing to markers already drawn. The AMap overlay instead sets every node
	 * marker's visibility to the given value, so nodes can be hidden and shown again.
	 */
	public void setNodeIconVisibility(boolean visible) {
		nodeIconVisible = visible;
		for (Marker m : stationMarkers) {
			if (!visible) m.remove();
		}
	}

	/** 按起点、各段、终点的顺序加线, 线段首尾与起终点不重合时用步行色补上连线 */
	public void addToMap() {
		List<DriveStep> steps = drivePath.getSteps();
		List<LatLng> first = steps.isEmpty() ? null : points(steps.get(0));
		if (first != null && !first.isEmpty() && !first.get(0).equals(startPoint)) addLine(startPoint, first.get(0), getWalkColor());
		LatLng last = null;
		for (DriveStep step : steps) {
			List<LatLng> pts = points(step);
			if (pts.isEmpty()) continue;
			allPolyLines.add(mAMap.addPolyline(new PolylineOptions().addAll(pts).color(getDriveColor()).width(getRouteWidth())));
			if (nodeIconVisible) {
				stationMarkers.add(mAMap.addMarker(new MarkerOptions().position(pts.get(0))
						.icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_AZURE))));
			}
			last = pts.get(pts.size() - 1);
		}
		if (last != null && !last.equals(endPoint)) addLine(last, endPoint, getWalkColor());
		startMarker = mAMap.addMarker(new MarkerOptions().position(startPoint).icon(getStartBitmapDescriptor()).title("起点"));
		endMarker = mAMap.addMarker(new MarkerOptions().position(endPoint).icon(getEndBitmapDescriptor()).title("终点"));
	}

	public void removeFromMap() {
		if (startMarker != null) startMarker.remove();
		if (endMarker != null) endMarker.remove();
		for (Marker m : stationMarkers) m.remove();
		for (Polyline line : allPolyLines) line.remove();
		stationMarkers.clear();
		allPolyLines.clear();
	}

	private void addLine(LatLng a, LatLng b, int color) {
		allPolyLines.add(mAMap.addPolyline(new PolylineOptions().add(a, b).color(color).width(getRouteWidth())));
	}

	private static List<LatLng> points(DriveStep step) {
		List<LatLng> list = new ArrayList<LatLng>();
		for (LatLonPoint p : step.getPolyline()) list.add(new LatLng(p.getLatitude(), p.getLongitude()));
		return list;
	}

	/** 默认起终点图标: 类路径上的 /assets/amap_start.png、amap_end.png, 没有时用默认标记 */
	private static BitmapDescriptor asset(String name, float hue) {
		InputStream in = DrivingRouteOverlay.class.getResourceAsStream("/assets/" + name);
		Bitmap bitmap = in == null ? null : BitmapFactory.decodeStream(in);
		return bitmap != null ? BitmapDescriptorFactory.fromBitmap(bitmap) : BitmapDescriptorFactory.defaultMarker(hue);
	}

	protected BitmapDescriptor getStartBitmapDescriptor() {
		return asset("amap_start.png", 120);
	}

	protected BitmapDescriptor getEndBitmapDescriptor() {
		return asset("amap_end.png", BitmapDescriptorFactory.HUE_RED);
	}

	protected int getDriveColor() {
		return Color.parseColor("#537edc");
	}

	protected int getWalkColor() {
		return Color.parseColor("#6db74d");
	}

	protected float getRouteWidth() {
		return 18f;
	}
}
