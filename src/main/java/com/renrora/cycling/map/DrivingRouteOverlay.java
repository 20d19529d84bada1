package com.renrora.cycling.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Polyline;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;

import java.util.ArrayList;
import java.util.List;

public class DrivingRouteOverlay extends com.amap.api.maps.overlay.DrivingRouteOverlay {
	Bitmap startBitmapResouse;
	Bitmap endBitmapResouse;

	public void setStartBitmapResouse(Bitmap bitmap) {
		this.startBitmapResouse = bitmap;
	}

	public void setEndBitmapResouse(Bitmap bitmap) {
		this.endBitmapResouse = bitmap;
	}

	public DrivingRouteOverlay(Context context, AMap amap, DrivePath path,
			LatLonPoint latLngPoint, LatLonPoint latLngPoint1) {
		super(context, amap, path, latLngPoint, latLngPoint1);
	}

	@Override
	protected BitmapDescriptor getStartBitmapDescriptor() {
		if(this.startBitmapResouse==null)
			return super.getStartBitmapDescriptor();
		return getBitmapDescriptor(this.startBitmapResouse);
	}

	@Override
	protected BitmapDescriptor getEndBitmapDescriptor() {
		if(this.endBitmapResouse==null)
			return super.getEndBitmapDescriptor();
		return getBitmapDescriptor(this.endBitmapResouse);
	}

	private BitmapDescriptor getBitmapDescriptor(Bitmap start) {
		if (start == null) {
			start = Bitmap.createBitmap(1, 1, null);
			return BitmapDescriptorFactory.fromBitmap(start);
		} else {
			return BitmapDescriptorFactory.fromBitmap(start);
		}
	}

	@Override
	protected int getWalkColor() {
		return Color.parseColor("#FF195AD1");
	}

	public ArrayList<LatLng> getLatLngList() {
		ArrayList<LatLng> ll = new ArrayList<LatLng>();
		for (Polyline polylin : allPolyLines) {
			List<LatLng> lls = polylin.getPoints();
			ll.addAll(lls);
		}
		return ll;
	}
}
