/* Stand-in for the AMap search SDK's PoiResult (not served by any registry): one page of places for a query. */
package com.amap.api.services.poisearch;

import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;

public final class PoiResult {
	private final PoiSearch.Query query;
	private final PoiSearch.SearchBound bound;
	private final ArrayList<PoiItem> pois;
	private final int pageCount;

	PoiResult(PoiSearch.Query query, PoiSearch.SearchBound bound, ArrayList<PoiItem> pois, int pageCount) {
		this.query = query;
		this.bound = bound;
		this.pois = pois;
		this.pageCount = pageCount;
	}

	/** 当前页的地点 */
	public ArrayList<PoiItem> getPois() {
		return pois;
	}

	/** 产生这个结果的查询 (同一对象) */
	public PoiSearch.Query getQuery() {
		return query;
	}

	public PoiSearch.SearchBound getBound() {
		return bound;
	}

	public int getPageCount() {
		return pageCount;
	}
}
