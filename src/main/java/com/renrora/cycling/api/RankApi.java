/*
 * Wraps the three ranking endpoints as static factories. Each one creates a fresh RankApi, puts
 * the paging value and any filter into a string map, and calls the inherited post with a fastjson
 * TypeReference of the expected list type. The two personal rankings are parsed as RankItem lists,
 * while the team ranking is parsed as RankTeamItem.
 */
package com.renrora.cycling.api;

import android.content.Context;

import com.alibaba.fastjson.TypeReference;
import com.renrora.cycling.rank.model.RankItem;
import com.renrora.cycling.rank.model.RankTeamItem;
import com.renrora.cycling.viewcontrol.SimpleHttpResponHandler;

import java.util.ArrayList;
import java.util.HashMap;

public class RankApi extends BaseApi {
	private static final String GET_CITY_USER_RANKING_LIST = "http://203.0.113.40/qixing/rankingList/getCityUserRankingList";// 城市个人排行
	private static final String GET_FRIENDS_USER_RANKING_LIST = "http://203.0.113.40/qixing/rankingList/getFriendsUserRankingList";// 好友个人排行
	private static final String GET_MOTORCADE_RANKING_LIST = "http://203.0.113.40/qixing/rankingList/getMotorcadeRankingList";// 车队排行
	/**
	 * The private constructor limits creation to the factories below.
	 */
	private RankApi() {
	}

	/**
	 * The city ranking is the only one filtered by a city, sent as cityid together with page.
	 */
	public static RankApi getCityUserRankingList(Context context, String cityid, String page,
												 SimpleHttpResponHandler<ArrayList<RankItem>> responhandler) {
		RankApi api = new RankApi();
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("cityid", cityid);
		params.put("page", page);
		api.post(context, GET_CITY_USER_RANKING_LIST, params, responhandler, new TypeReference<ArrayList<RankItem>>() {
		});
		return api;
	}

	/**
	 * Only page is sent; whose friends are ranked is not set by any argument here.
	 */
	public static RankApi getFriendsUserRankingList(Context context, String page,
													SimpleHttpResponHandler<ArrayList<RankItem>> responhandler) {
		RankApi api = new RankApi();
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("page", page);
		api.post(context, GET_FRIENDS_USER_RANKING_LIST, params, responhandler, new TypeReference<ArrayList<RankItem>>() {
		});
		return api;
	}

	/**
	 * The team ranking uses a different item type, so its handler must be typed for
	 * ArrayList<RankTeamItem>.
	 */
	public static RankApi getMotorcadeRankingList(Context context, String page,
												  SimpleHttpResponHandler<ArrayList<RankTeamItem>> responhandler) {
		RankApi api = new RankApi();
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("page", page);
		api.post(context, GET_MOTORCADE_RANKING_LIST, params, responhandler, new TypeReference<ArrayList<RankTeamItem>>() {
		});
		return api;
	}

}
