/* Stand-in for the AMap SDK's MapView (not served by any registry): a plain FrameLayout usable in layouts that owns one AMap
 * and draws its lines, markers, info window and my-location dot over a blank background (no map tiles); taps reach the
 * marker-click and map-click listeners. */
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.location.Location;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.Polyline;

import java.util.ArrayList;
import java.util.List;

/**
 * There are no pan, pinch-zoom or rotate gestures as in the SDK; only taps are handled, so the
 * camera moves only through AMap calls.
 */
public class MapView extends FrameLayout {
	private final AMap map = new AMap(this);
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final SparseArray<Bitmap> resourceIcons = new SparseArray<Bitmap>();
	private final float density;

	public MapView(Context context) {
		this(context, null);
	}

	public MapView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public MapView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		density = getResources().getDisplayMetrics().density;
		setWillNotDraw(false);
		setClickable(true);
	}

	public AMap getMap() {
		return map;
	}

	/** 恢复上次保存的镜头 */
	public void onCreate(Bundle savedInstanceState) {
		if (savedInstanceState != null && savedInstanceState.containsKey("amap_zoom")) {
			map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(savedInstanceState.getDouble("amap_lat"),
					savedInstanceState.getDouble("amap_lng")), savedInstanceState.getFloat("amap_zoom")));
		}
	}

	/**
	 * This method and onPause are empty here, whereas in the SDK they resume and pause map
	 * rendering.
	 */
	public void onResume() {
	}

	public void onPause() {
	}

	/** 停用定位源, 清掉覆盖物 */
	public void onDestroy() {
		map.deactivate();
		map.clear();
	}

	public void onSaveInstanceState(Bundle outState) {
		outState.putDouble("amap_lat", map.getCameraPosition().target.latitude);
		outState.putDouble("amap_lng", map.getCameraPosition().target.longitude);
		outState.putFloat("amap_zoom", map.getCameraPosition().zoom);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawColor(0xFFF2EFE9);
		Projection projection = map.getProjection();
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeJoin(Paint.Join.ROUND);
		paint.setStrokeCap(Paint.Cap.ROUND);
		for (Polyline line : new ArrayList<Polyline>(map.polylines)) {
			List<LatLng> points = line.getPoints();
			if (points.size() < 2) continue;
			Path path = new Path();
			for (int i = 0; i < points.size(); i++) {
				Point p = projection.toScreenLocation(points.get(i));
				if (i == 0) path.moveTo(p.x, p.y);
				else path.lineTo(p.x, p.y);
			}
			paint.setColor(line.getColor());
			paint.setStrokeWidth(line.getWidth());
			canvas.drawPath(path, paint);
		}
		Location my = map.myLocation;
		if (my != null) {
			Point p = projection.toScreenLocation(new LatLng(my.getLatitude(), my.getLongitude()));
			float r = Math.max(8 * density, (float) (my.getAccuracy() * Math.pow(2, map.getCameraPosition().zoom) / 156543.03
					/ Math.cos(Math.toRadians(my.getLatitude()))));
			paint.setStyle(Paint.Style.FILL);
			paint.setColor(map.myLocationStyle.getRadiusFillColor());
			canvas.drawCircle(p.x, p.y, r, paint);
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeWidth(density);
			paint.setColor(map.myLocationStyle.getStrokeColor());
			canvas.drawCircle(p.x, p.y, r, paint);
			drawIcon(canvas, map.myLocationStyle.getMyLocationIcon(), p, true);
		}
		Marker shown = null;
		for (Marker marker : new ArrayList<Marker>(map.markers)) {
			if (marker.getPosition() == null) continue;
			drawIcon(canvas, marker.getOptions().getIcon(), projection.toScreenLocation(marker.getPosition()), false);
			if (marker.isInfoWindowShown()) shown = marker;
		}
		if (shown != null) drawInfoWindow(canvas, shown, projection.toScreenLocation(shown.getPosition()));
	}

	private Bitmap iconBitmap(BitmapDescriptor icon) {
		if (icon == null) return null;
		if (icon.getBitmap() != null) return icon.getBitmap();
		if (icon.getResId() == 0) return null;
		Bitmap bitmap = resourceIcons.get(icon.getResId());
		if (bitmap == null) {
			bitmap = BitmapFactory.decodeResource(getResources(), icon.getResId());
			if (bitmap != null) resourceIcons.put(icon.getResId(), bitmap);
		}
		return bitmap;
	}

	/** 图标底边中点对准位置 (定位点图标居中); 无图标时画默认圆点 */
	private void drawIcon(Canvas canvas, BitmapDescriptor icon, Point p, boolean centered) {
		Bitmap bitmap = iconBitmap(icon);
		if (bitmap != null) {
			canvas.drawBitmap(bitmap, p.x - bitmap.getWidth() / 2f, centered ? p.y - bitmap.getHeight() / 2f : p.y - bitmap.getHeight(), null);
			return;
		}
		if (centered && icon == null) return;
		float hue = icon != null && icon.getHue() >= 0 ? icon.getHue() : 0;
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(Color.HSVToColor(new float[]{hue, 1, 1}));
		float r = 8 * density;
		canvas.drawCircle(p.x, centered ? p.y : p.y - r, r, paint);
	}

	/** 信息窗: 先问 InfoWindowAdapter, 都没给视图时画标题和摘要 */
	private void drawInfoWindow(Canvas canvas, Marker marker, Point p) {
		View window = null;
		if (map.infoWindowAdapter != null) {
			window = map.infoWindowAdapter.getInfoWindow(marker);
			if (window == null) window = map.infoWindowAdapter.getInfoContents(marker);
		}
		float top = p.y - 20 * density;
		if (window != null) {
			int spec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
			window.measure(spec, spec);
			window.layout(0, 0, window.getMeasuredWidth(), window.getMeasuredHeight());
			canvas.save();
			canvas.translate(p.x - window.getMeasuredWidth() / 2f, top - window.getMeasuredHeight());
			window.draw(canvas);
			canvas.restore();
			return;
		}
		String text = marker.getTitle() == null ? "" : marker.getTitle();
		if (marker.getSnippet() != null && marker.getSnippet().length() > 0) text += " " + marker.getSnippet();
		if (text.trim().length() == 0) return;
		paint.setStyle(Paint.Style.FILL);
		paint.setTextSize(14 * density);
		float w = paint.measureText(text) + 16 * density;
		paint.setColor(Color.WHITE);
		canvas.drawRect(p.x - w / 2, top - 24 * density, p.x + w / 2, top, paint);
		paint.setColor(Color.BLACK);
		canvas.drawText(text, p.x - w / 2 + 8 * density, top - 7 * density, paint);
	}

	/** 点到标记 (图标附近) 交给 OnMarkerClickListener, 未消费则显示信息窗; 否则交给 OnMapClickListener */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Move events go to FrameLayout and never drag the map, unlike the SDK's MapView.
		if (event.getAction() != MotionEvent.ACTION_UP) return event.getAction() == MotionEvent.ACTION_DOWN || super.onTouchEvent(event);
		Projection projection = map.getProjection();
		float slop = 20 * density;
		List<Marker> markers = new ArrayList<Marker>(map.markers);
		for (int i = markers.size() - 1; i >= 0; i--) {
			Marker marker = markers.get(i);
			if (marker.getPosition() == null) continue;
			Point p = projection.toScreenLocation(marker.getPosition());
			if (Math.abs(event.getX() - p.x) <= slop && event.getY() <= p.y + slop / 2 && p.y - event.getY() <= 2 * slop) {
				if (map.onMarkerClickListener == null || !map.onMarkerClickListener.onMarkerClick(marker)) {
					marker.showInfoWindow();
				}
				return true;
			}
		}
		for (Marker marker : markers) {
			if (marker.isInfoWindowShown()) marker.hideInfoWindow();
		}
		if (map.onMapClickListener != null) {
			map.onMapClickListener.onMapClick(projection.fromScreenLocation(new Point((int) event.getX(), (int) event.getY())));
		}
		return true;
	}
}
