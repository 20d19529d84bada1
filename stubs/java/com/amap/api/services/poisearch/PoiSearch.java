/* Stand-in for the AMap search SDK's PoiSearch (not served by any registry): the search server can't be reached, so it searches
 * the small place list shipped in the class-path file /amap/places.json by keyword, category, city and circular bound, and hands
 * one page of matches to the listener on the main looper (code 0; 21 when the file can't be read). */
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class PoiSearch {
	/** IO 错误码 */
	private static final int CODE_IO_ERROR = 21;
	private static JSONArray places;

	private Query query;
	private SearchBound bound;
	private OnPoiSearchListener listener;

	public PoiSearch(Context context, Query query) {
		this.query = query;
	}

	public void setQuery(Query query) {
		this.query = query;
	}

	public void setBound(SearchBound bound) {
		this.bound = bound;
	}

	public SearchBound getBound() {
		return bound;
	}

	public void setOnPoiSearchListener(OnPoiSearchListener listener) {
		this.listener = listener;
	}

	/** 在调用线程里搜索, 结果稍后在主线程交给监听 */
	public void searchPOIAsyn() {
		// Unlike the SDK, whose searchPOIAsyn returns without waiting for its query, this method
		// reads the place file and matches every entry before it returns.
		final Query q = query;
		final SearchBound b = bound;
		final OnPoiSearchListener l = listener;
		PoiResult result = null;
		int code = 0;
		try {
			result = search(q, b);
		} catch (Exception e) {
			code = CODE_IO_ERROR;
		}
		final PoiResult r = result;
		final int c = code;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (l != null) l.onPoiSearched(r, c);
			}
		});
	}

	private static synchronized JSONArray places() throws Exception {
		if (places == null) {
			InputStream in = PoiSearch.class.getResourceAsStream("/amap/places.json");
			if (in == null) throw new java.io.FileNotFoundException("/amap/places.json");
			try {
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				byte[] buf = new byte[8192];
				for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
				places = new JSONArray(out.toString("UTF-8"));
			} finally {
				in.close();
			}
		}
		return places;
	}

	private static boolean contains(String text, String part) {
		return text != null && text.contains(part);
	}

	static PoiResult search(Query q, SearchBound b) throws Exception {
		JSONArray all = places();
		String keyword = q.getQueryString() == null ? "" : q.getQueryString().trim();
		String category = q.getCategory() == null ? "" : q.getCategory().trim();
		String city = q.getCity() == null ? "" : q.getCity().trim();
		LatLng center = b == null ? null : new LatLng(b.getCenter().getLatitude(), b.getCenter().getLongitude());
		List<PoiItem> found = new ArrayList<PoiItem>();
		for (int i = 0; i < all.length(); i++) {
			JSONObject p = all.getJSONObject(i);
			String title = p.optString("title"), address = p.optString("address"), type = p.optString("type");
			if (keyword.length() > 0 && !contains(title, keyword) && !contains(address, keyword) && !contains(type, keyword)) continue;
			if (category.length() > 0) {
				boolean match = false;
				for (String c : category.split("\\|")) match |= c.length() > 0 && contains(type, c);
				if (!match) continue;
			}
			if (center == null && city.length() > 0 && !city.equals(p.optString("citycode")) && !city.equals(p.optString("adcode"))
					&& !contains(p.optString("city"), city) && !contains(city, p.optString("city"))) continue;
			LatLng at = new LatLng(p.getDouble("lat"), p.getDouble("lng"));
			int distance = -1;
			if (center != null) {
				distance = Math.round(AMapUtils.calculateLineDistance(center, at));
				if (distance > b.getRange()) continue;
			}
			PoiItem item = new PoiItem(p.optString("id"), new LatLonPoint(at.latitude, at.longitude), title, address);
			item.setTypeDes(type);
			item.setCityName(p.optString("city"));
			item.setDistance(distance);
			found.add(item);
		}
		if (center != null) {
			// 周边搜索按距离排序
			Collections.sort(found, new Comparator<PoiItem>() {
				@Override
				public int compare(PoiItem a, PoiItem o) {
					return a.getDistance() - o.getDistance();
				}
			});
		}
		int size = q.getPageSize(), from = q.getPageNum() * size;
		ArrayList<PoiItem> page = new ArrayList<PoiItem>();
		for (int i = from; i < found.size() && i < from + size; i++) page.add(found.get(i));
		return new PoiResult(q, b, page, (found.size() + size - 1) / size);
	}

	public interface OnPoiSearchListener {
		void onPoiSearched(PoiResult result, int resultCode);

		void onPoiItemDetailSearched(PoiItemDetail detail, int resultCode);
	}

	/** 关键字、类别 (可用 | 分隔多个)、城市 (名称或城市编码, 空为全国) */
	public static class Query {
		private final String queryString;
		private final String category;
		private final String city;
		private int pageSize = 20;
		private int pageNum;

		public Query(String query, String ctgr, String city) {
			this.queryString = query;
			this.category = ctgr;
			this.city = city;
		}

		public String getQueryString() {
			return queryString;
		}

		public String getCategory() {
			return category;
		}

		public String getCity() {
			return city;
		}

		public void setPageSize(int size) {
			pageSize = Math.max(1, size);
		}

		public int getPageSize() {
			return pageSize;
		}

		public void setPageNum(int num) {
			pageNum = Math.max(0, num);
		}

		public int getPageNum() {
			return pageNum;
		}
	}

	/** 以 center 为圆心、range 米为半径的范围 */
	public static class SearchBound {
		private final LatLonPoint center;
		private final int range;

		public SearchBound(LatLonPoint center, int radiusInMeters) {
			this.center = center;
			this.range = radiusInMeters;
		}

		public LatLonPoint getCenter() {
			return center;
		}

		public int getRange() {
			return range;
		}
	}
}
