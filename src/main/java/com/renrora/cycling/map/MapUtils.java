package com.renrora.cycling.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class MapUtils {

	public static ArrayList<LatLng> getPoints(DriveRouteResult result,
			Context context, AMap aMap) {
		DrivePath path = result.getPaths().get(0);
		DrivingRouteOverlay drivingRouteOverlay = new DrivingRouteOverlay(
				context, aMap, path, result.getStartPos(),
				result.getTargetPos());
		drivingRouteOverlay.addToMap();
		return drivingRouteOverlay.getLatLngList();
	}

	public static float getDistance(DriveRouteResult result) {
		DrivePath path = result.getPaths().get(0);
		return path.getDistance();
	}

	/**
	 * 读取地图SDK包内的图片（如 /assets/amap_end.png），读完即关闭流；没有该资源时返回 null
	 */
	public static Bitmap decodeResource(String path) {
		InputStream in = BitmapDescriptorFactory.class.getResourceAsStream(path);
		try {
			return BitmapFactory.decodeStream(in);
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
				}
			}
		}
	}

	public static BitmapDescriptor getBitmapDescriptor(Bitmap bitmap) {
		if (bitmap == null) {
			bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
			return BitmapDescriptorFactory.fromBitmap(bitmap);
		} else {
			return BitmapDescriptorFactory.fromBitmap(bitmap);
		}
	}

	/**
	 * 根据给定的经纬度构造地图变换范围数据。
	 */
	public static void zoomToSpan(AMap aMap, final LatLng start, final LatLng end) {
		try {
			aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(
					getLatLngBounds(start, end), 50));
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	public static void zoomToSpan(AMap aMap, final List<LatLng> latlngs) {
		if (latlngs == null || latlngs.size() < 2) {
			return;
		}
		LatLng start = latlngs.get(0);
		LatLng end = latlngs.get(1);
		for (LatLng latLng : latlngs) {
			start = new LatLng(Math.max(start.latitude, latLng.latitude),
					Math.min(start.longitude, latLng.longitude));
			end = new LatLng(Math.min(end.latitude, latLng.latitude),
					Math.max(end.longitude, latLng.longitude));
		}
		zoomToSpan(aMap, start, end);
	}

	public static LatLngBounds getLatLngBounds(LatLng start, LatLng end) {
		LatLngBounds.Builder b = LatLngBounds.builder();
		b.include(new LatLng(start.latitude, start.longitude));
		b.include(new LatLng(end.latitude, end.longitude));
		return b.build();
	}
	
	public static void addPolyLine(AMap aMap,List<LatLng> latlngs){
		addPolyLine(aMap, latlngs, true);
	}
	
	/**
	 * 添加折线
	 * @param latlngs 坐标点
	 * @param isZoom 添加后，是否根据坐标点自动缩放
	 */
	@SuppressWarnings("deprecation")
	public static void addPolyLine(AMap aMap,List<LatLng> latlngs,boolean isZoom){
		if(latlngs==null||latlngs.size()<2){
			return;
		}
		LatLng start = latlngs.get(0);
		LatLng end = latlngs.get(0);
		for (LatLng latLng : latlngs) {
			start = new LatLng(Math.max(start.latitude, latLng.latitude),
					Math.min(start.longitude, latLng.longitude));
			end = new LatLng(Math.min(end.latitude, latLng.latitude),
					Math.max(end.longitude, latLng.longitude));
		}
		PolylineOptions polylineOptions = new PolylineOptions();
		polylineOptions.addAll(latlngs);
		Polyline polyline = aMap.addPolyline(polylineOptions);
		polyline.setColor(Color.parseColor("#FF5EACF4"));
		polyline.setWidth(20);
		if(isZoom){
			zoomToSpan(aMap,start,end);
		}
	}
}
