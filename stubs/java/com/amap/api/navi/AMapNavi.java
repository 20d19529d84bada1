/* Stand-in for the AMap navigation SDK's AMapNavi (not served by any registry): plans a drive route as the straight legs
 * start -> way points -> end (length = great-circle distances) and reports success or failure to the listener on the main
 * looper. No turn-by-turn guidance: starting emulator navigation reports arrival and its end. */
package com.amap.api.navi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.navi.model.NaviLatLng;

import java.util.ArrayList;
import java.util.List;

public class AMapNavi {
	public static final int DrivingNoExpressways = 3;
	public static final int GPSNaviMode = 1;
	public static final int EmulatorNaviMode = 2;
	/** 起点错误 / 终点错误 */
	private static final int ERROR_START = 6, ERROR_END = 10;
	private static AMapNavi instance;

	private final Handler handler = new Handler(Looper.getMainLooper());
	private AMapNaviListener listener;
	private List<NaviLatLng> route;
	private float routeLength;

	private AMapNavi(Context context) {
	}

	public static synchronized AMapNavi getInstance(Context context) {
		if (instance == null) instance = new AMapNavi(context);
		return instance;
	}

	public void setAMapNaviListener(AMapNaviListener listener) {
		this.listener = listener;
	}

	/** 只在 listener 仍是当前监听者时移除, 后来设置的监听者不受影响 */
	public void removeAMapNaviListener(AMapNaviListener listener) {
		if (this.listener == listener) this.listener = null;
	}

	/** 计算路线; 起终点缺失时返回 false 并报告失败 */
	public boolean calculateDriveRoute(List<NaviLatLng> from, List<NaviLatLng> to, List<NaviLatLng> wayPoints, int strategy) {
		final int error = from == null || from.isEmpty() ? ERROR_START : to == null || to.isEmpty() ? ERROR_END : 0;
		if (error == 0) {
			List<NaviLatLng> points = new ArrayList<NaviLatLng>();
			points.add(from.get(0));
			if (wayPoints != null) points.addAll(wayPoints);
			points.add(to.get(0));
			float length = 0;
			for (int i = 1; i < points.size(); i++) {
				NaviLatLng a = points.get(i - 1), b = points.get(i);
				length += AMapUtils.calculateLineDistance(new LatLng(a.getLatitude(), a.getLongitude()), new LatLng(b.getLatitude(), b.getLongitude()));
			}
			route = points;
			routeLength = length;
		}
		final AMapNaviListener l = listener;
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (l == null) return;
				if (error == 0) l.onCalculateRouteSuccess();
				else l.onCalculateRouteFailure(error);
			}
		});
		return error == 0;
	}

	/** 计算出的路线点 (起点、途经点、终点), 未计算时为 null */
	public List<NaviLatLng> getRoutePoints() {
		return route;
	}

	/** 路线长度 (米) */
	public float getRouteLength() {
		return routeLength;
	}

	public boolean startNavi(final int type) {
		if (route == null) return false;
		final AMapNaviListener l = listener;
		if (l != null) {
			l.onStartNavi(type);
			if (type == EmulatorNaviMode) {
				handler.post(new Runnable() {
					@Override
					public void run() {
						l.onArriveDestination();
						l.onEndEmulatorNavi();
					}
				});
			}
		}
		return true;
	}

	public void stopNavi() {
	}

	public void destroy() {
		route = null;
		listener = null;
		synchronized (AMapNavi.class) {
			if (instance == this) instance = null;
		}
	}
}
