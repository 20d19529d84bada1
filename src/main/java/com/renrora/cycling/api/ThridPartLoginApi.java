/*
 * Sends third-party login results to the server for three providers and expects a User back for
 * each. Every factory builds a fresh instance, maps the provider data to the server's field names
 * and calls the inherited post with a TypeReference of User.
 */
package com.renrora.cycling.api;

import android.content.Context;

import com.alibaba.fastjson.TypeReference;
import com.renrora.cycling.user.User;
import com.renrora.cycling.viewcontrol.SimpleHttpResponHandler;

import java.util.HashMap;

public class ThridPartLoginApi extends BaseApi {
	private static final String LOGIN_BY_WECHAT = "http://203.0.113.40/qixing/user/wxLogin";
	private static final String LOGIN_BY_QQ = "http://203.0.113.40/qixing/user/qqLogin";
	private static final String LOGIN_BY_SINA= "http://203.0.113.40/qixing/user/xlWeiboLogin";

	private ThridPartLoginApi() {
	}

	/**
	 * The token argument is sent under the code key, not as a token field.
	 */
	public static ThridPartLoginApi wechatLogin(Context context, String token, final SimpleHttpResponHandler<User> responHandler) {
		ThridPartLoginApi api = new ThridPartLoginApi();
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("code", token);
		api.post(context, LOGIN_BY_WECHAT, params, responHandler, new TypeReference<User>(){});
		return api;
	}
	

	/**
	 * Sends both the access token and the openid.
	 */
	public static ThridPartLoginApi qqLogin(Context context, String accessToken,String openid, final SimpleHttpResponHandler<User> responHandler) {
		ThridPartLoginApi api = new ThridPartLoginApi();
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("access_token", accessToken);
		params.put("openid", openid);
		api.post(context, LOGIN_BY_QQ, params, responHandler, new TypeReference<User>(){});
		return api;
	}
	
	

	/**
	 * Unlike the other two, this sends profile fields (nick name, uid, avatar address, gender)
	 * rather than a token.
	 */
	public static ThridPartLoginApi weiboLogin(Context context, String nickName,String uid,String avatarImgUrl,String gender,
											   final SimpleHttpResponHandler<User> responHandler) {
		ThridPartLoginApi api = new ThridPartLoginApi();
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("nick_name", nickName);
		params.put("uid", uid);
		params.put("avatar_img_url", avatarImgUrl);
		params.put("gender", gender);
		api.post(context, LOGIN_BY_SINA, params, responHandler, new TypeReference<User>(){});
		return api;
	}

}
