/* Stand-in for the AMap SDK's Polyline (not served by any registry): a line drawn on the map from its options; knows the map's line list it sits in. */
package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class Polyline {
	private final PolylineOptions options;
	private final List<Polyline> owner;
	private final Runnable onChange;

	/** owner: 地图的折线列表; onChange: 通知地图重画 */
	public Polyline(PolylineOptions options, List<Polyline> owner, Runnable onChange) {
		this.options = options;
		this.owner = owner;
		this.onChange = onChange;
	}

	public List<LatLng> getPoints() {
		return new ArrayList<LatLng>(options.points);
	}

	public void setPoints(List<LatLng> points) {
		options.points.clear();
		options.points.addAll(points);
		onChange.run();
	}

	public int getColor() {
		return options.color;
	}

	public void setColor(int color) {
		options.color = color;
		onChange.run();
	}

	public float getWidth() {
		return options.width;
	}

	public void setWidth(float width) {
		options.width = width;
		onChange.run();
	}

	public void remove() {
		owner.remove(this);
		onChange.run();
	}
}
