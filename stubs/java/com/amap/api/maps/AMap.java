/* Stand-in for the AMap SDK's AMap (not served by any registry): the map model behind a MapView. It keeps the markers, lines,
 * camera, listeners and location source it is given, calls them as the SDK does, and has the MapView redraw. */
package com.amap.api.maps;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Camera moves take effect at once and call onCameraChange and onCameraChangeFinish once each,
 * where the SDK animates and reports changes while the camera moves; tilt and bearing are kept but
 * never changed here.
 */
public final class AMap {
	public static final int LOCATION_TYPE_LOCATE = 1;
	public static final int LOCATION_TYPE_MAP_FOLLOW = 2;
	public static final int LOCATION_TYPE_MAP_ROTATE = 3;
	static final float MIN_ZOOM = 3, MAX_ZOOM = 20;

	private final MapView view;
	final List<Marker> markers = new ArrayList<Marker>();
	final List<Polyline> polylines = new ArrayList<Polyline>();
	private final UiSettings uiSettings = new UiSettings();
	private final Runnable redraw = new Runnable() {
		@Override
		public void run() {
			view.invalidate();
		}
	};
	// 默认镜头: 北京, 10 级
	private CameraPosition camera = new CameraPosition(new LatLng(39.90923, 116.397428), 10, 0, 0);
	InfoWindowAdapter infoWindowAdapter;
	OnMarkerClickListener onMarkerClickListener;
	OnMapClickListener onMapClickListener;
	private OnCameraChangeListener onCameraChangeListener;
	private LocationSource locationSource;
	private boolean myLocationEnabled;
	private boolean sourceActive;
	MyLocationStyle myLocationStyle = new MyLocationStyle();
	float myLocationRotateAngle;
	private int myLocationType = LOCATION_TYPE_LOCATE;
	Location myLocation;

	/** 交给定位源的监听: 记下位置并重画, LOCATE 模式下首个位置把镜头移过去 */
	private final LocationSource.OnLocationChangedListener locationListener = new LocationSource.OnLocationChangedListener() {
		@Override
		public void onLocationChanged(Location location) {
			if (location == null) return;
			boolean first = myLocation == null;
			myLocation = location;
			if (myLocationType != LOCATION_TYPE_LOCATE || first) {
				moveCamera(CameraUpdateFactory.newLatLng(new LatLng(location.getLatitude(), location.getLongitude())));
			}
			view.invalidate();
		}
	};

	AMap(MapView view) {
		this.view = view;
	}

	public Marker addMarker(MarkerOptions options) {
		Marker marker = new Marker(options, markers, redraw);
		markers.add(marker);
		view.invalidate();
		return marker;
	}

	public Polyline addPolyline(PolylineOptions options) {
		Polyline polyline = new Polyline(options, polylines, redraw);
		polylines.add(polyline);
		view.invalidate();
		return polyline;
	}

	/** 去掉所有标记和折线 */
	public void clear() {
		markers.clear();
		polylines.clear();
		view.invalidate();
	}

	public List<Marker> getMapScreenMarkers() {
		return new ArrayList<Marker>(markers);
	}

	public CameraPosition getCameraPosition() {
		return camera;
	}

	public void moveCamera(CameraUpdate update) {
		camera = apply(update);
		view.invalidate();
		if (onCameraChangeListener != null) {
			onCameraChangeListener.onCameraChange(camera);
			onCameraChangeListener.onCameraChangeFinish(camera);
		}
	}

	/** 没有动画: 直接移到终点 */
	public void animateCamera(CameraUpdate update) {
		moveCamera(update);
	}

	private CameraPosition apply(CameraUpdate u) {
		LatLng target = u.target != null ? u.target : camera.target;
		float zoom = Float.isNaN(u.zoom) ? camera.zoom : u.zoom;
		if (u.bounds != null) {
			double x1 = Projection.worldX(u.bounds.southwest.longitude), x2 = Projection.worldX(u.bounds.northeast.longitude);
			double y1 = Projection.worldY(u.bounds.northeast.latitude), y2 = Projection.worldY(u.bounds.southwest.latitude);
			target = new LatLng(Projection.latOf((y1 + y2) / 2), Projection.lngOf((x1 + x2) / 2));
			double w = width() - 2 * u.padding, h = height() - 2 * u.padding;
			double scale = Math.min(x2 > x1 ? w / (x2 - x1) : Double.MAX_VALUE, y2 > y1 ? h / (y2 - y1) : Double.MAX_VALUE);
			zoom = scale <= 0 ? camera.zoom : scale == Double.MAX_VALUE ? MAX_ZOOM : (float) (Math.log(scale) / Math.log(2));
		}
		return new CameraPosition(target, Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom)), camera.tilt, camera.bearing);
	}

	/** 视图还没布局时按屏幕大小算 */
	int width() {
		if (view.getWidth() > 0) return view.getWidth();
		DisplayMetrics dm = view.getResources().getDisplayMetrics();
		return dm.widthPixels;
	}

	int height() {
		if (view.getHeight() > 0) return view.getHeight();
		DisplayMetrics dm = view.getResources().getDisplayMetrics();
		return dm.heightPixels;
	}

	public Projection getProjection() {
		return new Projection(camera, width(), height());
	}

	/** 把地图视图画成位图, 稍后在主线程交给监听 */
	public void getMapScreenShot(final OnMapScreenShotListener listener) {
		// The bitmap shows only MapView's blank background and overlays, never map tiles as the
		// SDK's screenshot does.
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				Bitmap bitmap = Bitmap.createBitmap(width(), height(), Bitmap.Config.ARGB_8888);
				if (view.getWidth() <= 0 || view.getHeight() <= 0) {
					view.layout(0, 0, bitmap.getWidth(), bitmap.getHeight());
				}
				view.draw(new Canvas(bitmap));
				listener.onMapScreenShot(bitmap);
			}
		});
	}

	public UiSettings getUiSettings() {
		return uiSettings;
	}

	public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
		infoWindowAdapter = adapter;
	}

	public void setOnMarkerClickListener(OnMarkerClickListener listener) {
		onMarkerClickListener = listener;
	}

	public void setOnMapClickListener(OnMapClickListener listener) {
		onMapClickListener = listener;
	}

	public void setOnCameraChangeListener(OnCameraChangeListener listener) {
		onCameraChangeListener = listener;
	}

	public void setLocationSource(LocationSource source) {
		if (sourceActive) deactivate();
		locationSource = source;
		if (myLocationEnabled) activate();
	}

	/** 打开定位层时激活定位源, 关闭时停用 */
	public void setMyLocationEnabled(boolean enabled) {
		myLocationEnabled = enabled;
		if (enabled) activate();
		else {
			deactivate();
			myLocation = null;
		}
		view.invalidate();
	}

	public boolean isMyLocationEnabled() {
		return myLocationEnabled;
	}

	private void activate() {
		if (locationSource != null && !sourceActive) {
			sourceActive = true;
			locationSource.activate(locationListener);
		}
	}

	void deactivate() {
		if (locationSource != null && sourceActive) {
			sourceActive = false;
			locationSource.deactivate();
		}
	}

	public Location getMyLocation() {
		return myLocation;
	}

	public void setMyLocationStyle(MyLocationStyle style) {
		myLocationStyle = style;
		view.invalidate();
	}

	/**
	 * The angle is stored, but MapView never reads it, so the location icon is not rotated as it
	 * is in the SDK.
	 */
	public void setMyLocationRotateAngle(float angle) {
		myLocationRotateAngle = angle;
		view.invalidate();
	}

	/**
	 * The type only decides whether each fix re-centres the camera; LOCATION_TYPE_MAP_ROTATE does
	 * not rotate the map as it does in the SDK.
	 */
	public void setMyLocationType(int type) {
		myLocationType = type;
	}

	public interface InfoWindowAdapter {
		View getInfoWindow(Marker marker);

		View getInfoContents(Marker marker);
	}

	public interface OnMapScreenShotListener {
		void onMapScreenShot(Bitmap bitmap);
	}

	public interface OnMarkerClickListener {
		boolean onMarkerClick(Marker marker);
	}

	public interface OnMapClickListener {
		void onMapClick(LatLng latLng);
	}

	public interface OnCameraChangeListener {
		void onCameraChange(CameraPosition position);

		void onCameraChangeFinish(CameraPosition position);
	}
}
