/*
 * Wraps the server's friend, love-binding, footprint, message-read and nearby-help endpoints as
 * static factory methods. Each call creates a fresh MessageApi and copies its arguments into a
 * string map under the field names the server expects. It then passes the endpoint constant, that
 * map, the caller's SimpleHttpResponHandler and a fastjson TypeReference to the inherited post,
 * and returns the instance. Each TypeReference carries the same generic type as the handler, so
 * the full type such as ArrayList<FriendItem> survives erasure. Only addFootPrint differs: it
 * builds loopj RequestParams so that image files can be attached.
 */
package com.renrora.cycling.api;

import android.content.Context;

import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.renrora.cycling.message.model.ApplyForFriendItem;
import com.renrora.cycling.message.model.FriendItem;
import com.renrora.cycling.message.model.LoveHistoryDetail;
import com.renrora.cycling.message.model.LoveHistoryItem;
import com.renrora.cycling.message.model.LoveRelation;
import com.renrora.cycling.message.model.MyFriendItem;
import com.renrora.cycling.message.model.NearHelpItem;
import com.renrora.cycling.viewcontrol.SimpleHttpResponHandler;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public class MessageApi extends BaseApi {
	/**
	 * Every endpoint is a full absolute address on the same host, so moving the server means
	 * editing each constant. NEAR_HELPS and ACCEPT_HELPS sit under a different path segment from
	 * the rest.
	 */
	private static final String FRIENDS_REQUEST = "http://203.0.113.40/qixing/message/friendsRequest";//加好友
	private static final String AGREE_FRIEND = "http://203.0.113.40/qixing/message/agreeFriend";//同意加好友
	private static final String FRIENDS_REQUEST_LIST = "http://203.0.113.40/qixing/message/friendsRequestList";//好友申请列表
	private static final String DELETE_FRIEND = "http://203.0.113.40/qixing/message/deleteFriend";//删除好友
	private static final String DELETE_FRIEND_APPLY = "http://203.0.113.40/qixing/message/deleteFriendApply"; //删除好友申请记录
	private static final String MY_FRIEND_LIST = "http://203.0.113.40/qixing/message/friendsList";// 我的好友列表
	private static final String GET_USER_RELATION = "http://203.0.113.40/qixing/message/getUserRelation";//获取用户的关系
	private static final String FOOTPRINT_DETAIL = "http://203.0.113.40/qixing/message/footPrintDetail";// 爱情足迹详情
	private static final String ADD_FOOTPRINT = "http://203.0.113.40/qixing/message/addFootPrint";// 新增爱情足迹
	private static final String DELETE_FOOTPRINT = "http://203.0.113.40/qixing/message/deleteFootPrint";// 删除我的足迹 
	private static final String ACCEPT_LOVE = "http://203.0.113.40/qixing/message/acceptLove";//别人向你绑定的地址
	private static final String REMOVE_LOVE = "http://203.0.113.40/qixing/message/removeLove";// 删除女友
	private static final String LOVE_RELATION = "http://203.0.113.40/qixing/message/loveRelation";//已绑定好友的页面
	private static final String NEAR_HELPS = "http://203.0.113.40/qixing/qixing/nearHelps";// 附近求助
	private static final String GET_LOVER_TYPE = "http://203.0.113.40/qixing/message/getLoverType";// 查询是爱人
	private static final String BINDING_LOVE = "http://203.0.113.40/qixing/message/bindingLove";// 向好友申请绑定
	private static final String SEARCH_FRIEND = "http://203.0.113.40/qixing/message/findFriends";//搜索好友

	private static final String LOVE_HISTORY_LIST = "http://203.0.113.40/qixing/message/loveFootPrintList";// 爱情足迹列表
	private static final String UPDATE_MESSAGE_READTYPE = "http://203.0.113.40/qixing/message/updateMessageReadType";// 更新消息已读状态
	private static final String GET_ISREAD = "http://203.0.113.40/qixing/message/getIsRead";// 查询消息是否已读
	private static final String ACCEPT_HELPS = "http://203.0.113.40/qixing/qixing/acceptHelps";// 接受求助

	/**
	 * The private constructor forces callers through the static factories, so each request gets
	 * its own instance and no state carries over between calls.
	 */
	private MessageApi() {
	}


	/**
	 * Sends keyword, page and page_size exactly as given; paging values are strings and are not
	 * checked here, so the caller must format them.
	 */
	public static MessageApi searchFriends(Context context, String page, String pagesize, String keyWord,
										   SimpleHttpResponHandler<ArrayList<FriendItem>> responHandler) {
		MessageApi api = new MessageApi();
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("keyword", keyWord);
		params.put("page", page);
		params.put("page_size", pagesize);
		// The empty braces create an anonymous subclass, which is how TypeReference records the
		// generic list type at runtime; without it only the raw type would remain.
		api.post(context, SEARCH_FRIEND, params, responHandler, new TypeReference<ArrayList<FriendItem>>(){});
		return api;
	}

	/**
	 * The response is typed as plain Object, so callers must inspect the parsed value themselves
	 * to tell which relation came back.
	 */
	public static MessageApi getUserRelation(Context context, String friend_id,
			SimpleHttpResponHandler<Object> responHandler) {
		MessageApi api = new MessageApi();
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("friend_id", friend_id);
		api.post(context, GET_USER_RELATION, params, responHandler, new TypeReference<Object>(){});
		return api;
	}

	/**
	 * content is the text sent along with the friend request; it is passed through unchanged.
	 */
	public static MessageApi friendsRequest(Context context, String friend_id, String content,
							 SimpleHttpResponHandler<Object> responHandler) {
		MessageApi api = new MessageApi();
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("friend_id", friend_id);
		params.put("content", content);
		api.post(context, FRIENDS_REQUEST, params, responHandler, new TypeReference<Object>(){});
		return api;
	}

	public static MessageApi agreeFriend(Context context, String friend_id,
							  SimpleHttpResponHandler<Object> responHandler) {
		MessageApi api = new MessageApi();
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("friend_id", friend_id);
		api.post(context, AGREE_FRIEND, params, responHandler, new TypeReference<Object>(){});
		return api;
	}

	public static MessageApi deleteFriend(Context context, String friend_id,
			SimpleHttpResponHandler<Object> responHandler) {
		MessageApi api = new MessageApi();
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("friend_id", friend_id);
		api.post(context, DELETE_FRIEND, params, responHandler, new TypeReference<Object>(){});
		return api;
	}

	/**
	 * Takes the id of the application record under apply_id, not a friend id, so it removes the
	 * request entry rather than an existing friendship.
	 */
	public static MessageApi deleteFriendApply(Context context, String applyId,
			SimpleHttpResponHandler<Object> responHandler) {
		MessageApi api = new MessageApi();
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("apply_id", applyId);
		api.post(context, DELETE_FRIEND_APPLY, params, responHandler, new TypeReference<Object>(){});
		return api;
	}

	/**
	 * Latitude and longitude go out as strings, so their precision and format are whatever the
	 * caller produced.
	 */
	public static MessageApi nearHelps(Context context, String lat, String lng,
			SimpleHttpResponHandler<ArrayList<NearHelpItem>> responhandler) {
		MessageApi api = new MessageApi();
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("lat", lat);
		params.put("lng", lng);
		api.post(context, NEAR_HELPS, params, responhandler, new TypeReference<ArrayList<NearHelpItem>>(){});
		return api;
	}

	/**
	 * This method, applyForFriendList and myFriendList share the same page/page_size paging pair
	 * and differ only in endpoint and item type.
	 */
	public static MessageApi loveHistoryList(Context context, String page, String pagesize,
			SimpleHttpResponHandler<ArrayList<LoveHistoryItem>> responHandler) {
		MessageApi api = new MessageApi();
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("page", page);
		params.put("page_size", pagesize);
		api.post(context, LOVE_HISTORY_LIST, params, responHandler, new TypeReference<ArrayList<LoveHistoryItem>>(){});
		return api;
	}

	public static MessageApi applyForFriendList(Context context, String page, String pagesize,
			SimpleHttpResponHandler<ArrayList<ApplyForFriendItem>> responHandler) {
		MessageApi api = new MessageApi();
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("page", page);
		params.put("page_size", pagesize);
		api.post(context, FRIENDS_REQUEST_LIST, params, responHandler, new TypeReference<ArrayList<ApplyForFriendItem>>(){});
		return api;
	}
	
	public static MessageApi myFriendList(Context context, String page, String pagesize,
			SimpleHttpResponHandler<ArrayList<MyFriendItem>> responHandler) {
		MessageApi api = new MessageApi();
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("page", page);
		params.put("page_size", pagesize);
		api.post(context, MY_FRIEND_LIST, params, responHandler, new TypeReference<ArrayList<MyFriendItem>>(){});
		return api;
	}

	public static MessageApi getLoverType(Context context, String friend_id,
										  SimpleHttpResponHandler<Object> responHandler) {
		MessageApi api = new MessageApi();
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("friend_id", friend_id);
		api.post(context, GET_LOVER_TYPE, params, responHandler, new TypeReference<Object>(){});
		return api;
	}
	
	/**
	 * The binding_id argument is sent under the friend_id key, which is the key the server
	 * receives for this endpoint.
	 */
	public static MessageApi bindingLove(Context context, String binding_id,
										 SimpleHttpResponHandler<Object> responHandler) {
		MessageApi api = new MessageApi();
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("friend_id", binding_id);
		api.post(context, BINDING_LOVE, params, responHandler, new TypeReference<Object>(){});
		return api;
	}
	
	/**
	 * Unlike bindingLove, this sends its argument under the binding_id key.
	 */
	public static MessageApi acceptLove(Context context, String binding_id,
			SimpleHttpResponHandler<Object> responHandler) {
		MessageApi api = new MessageApi();
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("binding_id", binding_id);
		api.post(context, ACCEPT_LOVE, params, responHandler, new TypeReference<Object>(){});
		return api;
	}

	/**
	 * No caller parameters are sent, and the result is a single LoveRelation object rather than a
	 * list.
	 */
	public static MessageApi loveRelation(Context context,
			SimpleHttpResponHandler<LoveRelation> responHandler) {
		MessageApi api = new MessageApi();
		HashMap<String, String> params = new HashMap<String, String>();
		api.post(context, LOVE_RELATION, params, responHandler, new TypeReference<LoveRelation>(){});
		return api;
	}
	
	/**
	 * The partner to remove is identified by lover_id.
	 */
	public static MessageApi removeLove(Context context, String lover_id,
			SimpleHttpResponHandler<Object> responHandler) {
		MessageApi api = new MessageApi();
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("lover_id", lover_id);
		api.post(context, REMOVE_LOVE, params, responHandler, new TypeReference<Object>(){});
		return api;
	}

	public static MessageApi deleteFootPrint(Context context,String foot_print_id,
			SimpleHttpResponHandler<Object> responHandler) {
		MessageApi api = new MessageApi();
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("foot_print_id", foot_print_id);
		api.post(context, DELETE_FOOTPRINT, params, responHandler, new TypeReference<Object>(){});
		return api;
	}
	
	/**
	 * Fetches one footprint by foot_print_id and parses it into a LoveHistoryDetail, the same id
	 * key that deleteFootPrint sends.
	 */
	public static MessageApi footPrintDetail(Context context,String foot_print_id,
			SimpleHttpResponHandler<LoveHistoryDetail> responHandler) {
		MessageApi api = new MessageApi();
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("foot_print_id", foot_print_id);
		api.post(context, FOOTPRINT_DETAIL, params, responHandler, new TypeReference<LoveHistoryDetail>(){});
		return api;
	}

	/**
	 * imgPathes must be non-null, because size() is called on it directly; null entries and paths
	 * to files that do not exist are skipped.
	 */
	public static MessageApi addFootPrint(Context context,String content,ArrayList<String> imgPathes,
			SimpleHttpResponHandler<Object> responHandler) {
		MessageApi api = new MessageApi();
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("content", content);
		// Text fields are converted into RequestParams first, so the files in the loop below are
		// added to the same request body.
		RequestParams rp=api.createBaseRequestParams(params);
		// Keys come from the list position, not from a count of files actually attached. For
		// example, [a, null, c] with both files present yields photo1 and photo3, with no photo2.
		for (int i = 0; i < imgPathes.size(); i++) {
			try {
				String path=imgPathes.get(i);
				if (path!=null) {
					File f=new File(path);
					if (f.exists()) {
						// loopj's put(String, File) declares FileNotFoundException, which is why
						// this runs inside try; the existence check narrows but does not remove
						// that case.
						rp.put("photo"+(i+1), new File(imgPathes.get(i)));
					}
				}
			} catch (Exception e) {
				// A failure on one image is only logged; the loop continues and the request is
				// still sent with whatever files were attached.
				e.printStackTrace();
			}
		}
		// This uses the post overload that takes RequestParams instead of a string map, so the
		// multipart body built above is sent as is.
		api.post(context, ADD_FOOTPRINT, rp, responHandler, new TypeReference<Object>(){});
		return api;
	}
	
	public static MessageApi acceptHelps(Context context,String help_id, 
			SimpleHttpResponHandler<Object> responHandler) {
		MessageApi api = new MessageApi();
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("help_id", help_id);
		// status is fixed to "1" here, so every call sends the same value whatever the caller
		// wants.
		params.put("status", "1");
		api.post(context, ACCEPT_HELPS, params, responHandler, new TypeReference<Object>(){});
		return api;
	}

	/**
	 * updateMessageReadType and getIsRead send the same single type field, one to change the read
	 * state and one to query it.
	 */
	public static MessageApi updateMessageReadType(Context context,String type,
			SimpleHttpResponHandler<Object> responHandler) {
		MessageApi api = new MessageApi();
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("type", type);
		api.post(context, UPDATE_MESSAGE_READTYPE, params, responHandler, new TypeReference<Object>(){});
		return api;
	}
	
	public static MessageApi getIsRead(Context context,String type,
			SimpleHttpResponHandler<Object> responHandler) {
		MessageApi api = new MessageApi();
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("type", type);
		api.post(context, GET_ISREAD, params, responHandler, new TypeReference<Object>(){});
		return api;
	}
	
}
