/* Stand-in for the AMap SDK's Marker (not served by any registry): a marker on the map; it keeps its options and an attached object, and knows the map's marker list it sits in. */
package com.amap.api.maps.model;

import java.util.List;

public final class Marker {
	private final MarkerOptions options;
	private final List<Marker> owner;
	private final Runnable onChange;
	private Object object;
	private boolean infoWindowShown;

	/** owner: 地图的标记列表; onChange: 通知地图重画 */
	public Marker(MarkerOptions options, List<Marker> owner, Runnable onChange) {
		this.options = options;
		this.owner = owner;
		this.onChange = onChange;
	}

	public MarkerOptions getOptions() {
		return options;
	}

	public LatLng getPosition() {
		return options.getPosition();
	}

	public void setPosition(LatLng position) {
		options.position(position);
		onChange.run();
	}

	public String getTitle() {
		return options.getTitle();
	}

	public void setTitle(String title) {
		options.title(title);
		onChange.run();
	}

	public String getSnippet() {
		return options.getSnippet();
	}

	public void setSnippet(String snippet) {
		options.snippet(snippet);
		onChange.run();
	}

	public Object getObject() {
		return object;
	}

	public void setObject(Object object) {
		this.object = object;
	}

	/** 同一时刻只显示一个信息窗 */
	public void showInfoWindow() {
		for (Marker m : owner) m.infoWindowShown = false;
		infoWindowShown = owner.contains(this);
		onChange.run();
	}

	public void hideInfoWindow() {
		infoWindowShown = false;
		onChange.run();
	}

	public boolean isInfoWindowShown() {
		return infoWindowShown;
	}

	public void remove() {
		infoWindowShown = false;
		owner.remove(this);
		onChange.run();
	}
}
