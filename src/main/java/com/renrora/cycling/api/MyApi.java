/*
 * Wraps the personal-area endpoints as static factories: riding plans, road books, password reset,
 * system messages, feedback, FAQ and about information. Each call builds a new MyApi, fills a
 * string map with the server's field names, and passes the endpoint, the map, the handler and a
 * fastjson TypeReference of the handler's type to the inherited post. It then returns the
 * instance. Four calls (myRiding, clearSystemMessage, faqList, getAboutUsInfo) send no caller
 * parameters at all.
 */
package com.renrora.cycling.api;

import android.content.Context;

import com.alibaba.fastjson.TypeReference;
import com.renrora.cycling.my.model.AboutUsItem;
import com.renrora.cycling.my.model.FaqItem;
import com.renrora.cycling.my.model.MyRiding;
import com.renrora.cycling.my.model.RidingInfo;
import com.renrora.cycling.my.model.RoadBookItem;
import com.renrora.cycling.my.model.SystemMessageItem;
import com.renrora.cycling.viewcontrol.SimpleHttpResponHandler;

import java.util.ArrayList;
import java.util.HashMap;

public class MyApi extends BaseApi {
	private static final String ROAD_BOOK_LIST = "http://203.0.113.40/qixing/user/myRoadBook";//我的骑行记录
	private static final String MY_RIDING = "http://203.0.113.40/qixing/user/myRiding";// 我 的骑行计划
	private static final String RIDING_INFO = "http://203.0.113.40/qixing/user/ridingInfo"; // 计划内容
	private static final String RESET＿PASSWORD = "http://203.0.113.40/qixing/user/resetPassword";// 重置密码
	private static final String SYSTEM_MESSAGE = "http://203.0.113.40/qixing/individual/getSystemMessage";// 系统消息
	private static final String DELETE_SYSTEM_MESSAGE = "http://203.0.113.40/qixing/individual/deleteSystemMessage";// 删除系统消息
	private static final String CLEAR_SYSTEM_MESSAGE = "http://203.0.113.40/qixing/individual/clearSystemMessage";// 清除系统消息
	private static final String ADFEED_BACK = "http://203.0.113.40/qixing/individual/addFeedback";// 意见反馈
	private static final String REMOVE_ROAD_BOOK = "http://203.0.113.40/qixing/user/removeRoadBook";// 删除路书 
	private static final String FAQ = "http://203.0.113.40/qixing/individual/getFaq";// Q&A
	private static final String ABOUT_US_INFO = "http://203.0.113.40/qixing/individual/getAboutUsInfo";// 关于我们
	private static final String ROAD_BOOK_PRAISE = "http://203.0.113.40/qixing/qixing/roadBookPraise";// 点赞

	/**
	 * Sends an empty map; the plan list comes back parsed as ArrayList<MyRiding>.
	 */
	public static MyApi myRiding(Context context,
										SimpleHttpResponHandler<ArrayList<MyRiding>> viewContorl) {
		MyApi api = new MyApi();
		HashMap<String, String> params = new HashMap<String, String>();
		api.post(context, MY_RIDING, params, viewContorl, new TypeReference<ArrayList<MyRiding>>(){});
		return api;
	}
	
	/**
	 * The caller's id is sent under the rid key, the same key removeRoadBook and roadBookPraise
	 * use.
	 */
	public static MyApi ridingInfo(Context context, String id,
			SimpleHttpResponHandler<RidingInfo> viewContorl) {
		MyApi api = new MyApi();
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("rid", id);
		api.post(context, RIDING_INFO, params, viewContorl, new TypeReference<RidingInfo>(){});
		return api;
	}

	/**
	 * The two keys differ in form, old_password and newpassword, and the server receives exactly
	 * these strings, so changing them would change the request.
	 */
	public static MyApi resetPassword(Context context, String oldPassword, String newPassword,
									  SimpleHttpResponHandler<Object> viewContorl) {
		MyApi api = new MyApi();
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("old_password", oldPassword);
		params.put("newpassword", newPassword);
		api.post(context, RESET＿PASSWORD, params, viewContorl, new TypeReference<Object>(){});
		return api;
	}

	/**
	 * Only page is sent, with no page_size, so the page length is left to the server.
	 */
	public static MyApi roadBookList(Context context, String page,
									 SimpleHttpResponHandler<ArrayList<RoadBookItem>> responHandler) {
		MyApi api = new MyApi();
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("page", page);
		api.post(context, ROAD_BOOK_LIST, params, responHandler, new TypeReference<ArrayList<RoadBookItem>>(){});
		return api;
	}

	/**
	 * status is forwarded unchanged; the caller decides which value to send for this rid.
	 */
	public static MyApi roadBookPraise(Context context, String rid,String status,
									 SimpleHttpResponHandler<Object> responHandler) {
		MyApi api = new MyApi();
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("rid", rid);
		params.put("status", status);
		api.post(context, ROAD_BOOK_PRAISE, params, responHandler, new TypeReference<Object>(){});
		return api;
	}
	
	/**
	 * Uses the page/page_size pair, with the size coming from the pageSize argument.
	 */
	public static MyApi getSystemMessage(Context context, String page,String pageSize,
										 SimpleHttpResponHandler<ArrayList<SystemMessageItem>> responHandler) {
		MyApi api = new MyApi();
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("page", page);
		params.put("page_size", pageSize);
		api.post(context, SYSTEM_MESSAGE, params, responHandler, new TypeReference<ArrayList<SystemMessageItem>>(){});
		return api;
	}
	
	/**
	 * Deletes one message by message_id, whereas clearSystemMessage sends no id.
	 */
	public static MyApi deleteSystemMessage(Context context, String message_id,
								   SimpleHttpResponHandler<Object> responHandler) {
		MyApi api = new MyApi();
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("message_id", message_id);
		api.post(context, DELETE_SYSTEM_MESSAGE, params, responHandler, new TypeReference<Object>(){});
		return api;
	}
	
	public static MyApi clearSystemMessage(Context context,
										   SimpleHttpResponHandler<Object> responHandler) {
		MyApi api = new MyApi();
		HashMap<String, String> params = new HashMap<String, String>();
		api.post(context, CLEAR_SYSTEM_MESSAGE, params, responHandler, new TypeReference<Object>(){});
		return api;
	}
	/**
	 * Takes a road book id under rid and expects no typed result.
	 */
	public static MyApi removeRoadBook(Context context, String rid,
			SimpleHttpResponHandler<Object> responHandler) {
		MyApi api = new MyApi();
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("rid", rid);
		api.post(context, REMOVE_ROAD_BOOK, params, responHandler, new TypeReference<Object>(){});
		return api;
	}

	/**
	 * Feedback text is sent unchanged as content.
	 */
	public static MyApi addFeedback(Context context, String content, SimpleHttpResponHandler<Object> responHandler) {
		MyApi api = new MyApi();
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("content", content);
		api.post(context, ADFEED_BACK, params, responHandler, new TypeReference<Object>(){});
		return api;
	}

	public static MyApi faqList(Context context, SimpleHttpResponHandler<ArrayList<FaqItem>> viewContorl) {
		MyApi api = new MyApi();
		HashMap<String, String> params = new HashMap<String, String>();
		api.post(context, FAQ, params, viewContorl, new TypeReference<ArrayList<FaqItem>>(){});
		return api;
	}
	
	/**
	 * The response is a single AboutUsItem, not a list.
	 */
	public static MyApi getAboutUsInfo(Context context, SimpleHttpResponHandler<AboutUsItem> responHandler) {
		MyApi api = new MyApi();
		HashMap<String, String> params = new HashMap<String, String>();
		api.post(context, ABOUT_US_INFO, params, responHandler, new TypeReference<AboutUsItem>(){});
		return api;
	}
}
