/* Stand-in for the AMap search SDK's PoiItem (not served by any registry): one place found by PoiSearch. */
package com.amap.api.services.core;

/**
 * Unlike AMap's PoiItem, which compares items by poiId, this stub keeps Object's equals and
 * hashCode, so two items with the same id are not equal.
 */
public class PoiItem {
	private final String poiId;
	private final LatLonPoint latLonPoint;
	private final String title;
	private final String snippet;
	private String typeDes;
	private String cityName;
	private int distance = -1;

	public PoiItem(String id, LatLonPoint point, String title, String snippet) {
		this.poiId = id;
		this.latLonPoint = point;
		this.title = title;
		this.snippet = snippet;
	}

	public String getPoiId() {
		return poiId;
	}

	public LatLonPoint getLatLonPoint() {
		return latLonPoint;
	}

	public String getTitle() {
		return title;
	}

	/** 地址 */
	public String getSnippet() {
		return snippet;
	}

	public String getTypeDes() {
		return typeDes;
	}

	public void setTypeDes(String typeDes) {
		this.typeDes = typeDes;
	}

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	/** 到搜索中心的距离 (米), 非周边搜索为 -1 */
	public int getDistance() {
		return distance;
	}

	public void setDistance(int distance) {
		this.distance = distance;
	}

	@Override
	public String toString() {
		return title;
	}
}
