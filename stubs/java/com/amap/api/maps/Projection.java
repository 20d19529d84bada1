/* Stand-in for the AMap SDK's Projection (not served by any registry): Web-Mercator mapping between lat/lng and view pixels at the camera's zoom, the camera target at the view centre. */
package com.amap.api.maps;

import android.graphics.Point;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

/**
 * The camera's tilt and bearing are ignored, though the SDK's projection applies them, so points
 * match the SDK only on a flat, unrotated map.
 */
public final class Projection {
	static final double TILE = 256;
	private final CameraPosition camera;
	private final int width, height;

	Projection(CameraPosition camera, int width, int height) {
		this.camera = camera;
		this.width = width;
		this.height = height;
	}

	/** 缩放级别 0 时的世界像素坐标 */
	static double worldX(double lng) {
		return (lng + 180) / 360 * TILE;
	}

	static double worldY(double lat) {
		double s = Math.sin(Math.toRadians(Math.max(-85.05112878, Math.min(85.05112878, lat))));
		return (0.5 - Math.log((1 + s) / (1 - s)) / (4 * Math.PI)) * TILE;
	}

	static double lngOf(double worldX) {
		return worldX / TILE * 360 - 180;
	}

	static double latOf(double worldY) {
		double n = Math.PI - 2 * Math.PI * worldY / TILE;
		return Math.toDegrees(Math.atan(Math.sinh(n)));
	}

	public Point toScreenLocation(LatLng latLng) {
		double scale = Math.pow(2, camera.zoom);
		double x = (worldX(latLng.longitude) - worldX(camera.target.longitude)) * scale + width / 2.0;
		double y = (worldY(latLng.latitude) - worldY(camera.target.latitude)) * scale + height / 2.0;
		return new Point((int) Math.round(x), (int) Math.round(y));
	}

	public LatLng fromScreenLocation(Point point) {
		double scale = Math.pow(2, camera.zoom);
		double x = worldX(camera.target.longitude) + (point.x - width / 2.0) / scale;
		double y = worldY(camera.target.latitude) + (point.y - height / 2.0) / scale;
		return new LatLng(latOf(y), lngOf(x));
	}
}
