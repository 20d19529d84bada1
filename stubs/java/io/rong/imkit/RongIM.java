/* Stand-in for RongCloud IM 2.x's RongIM kit entry (no registry serves the 2.x SDK). Chat screens are the app's own,
 * opened through the rong:// URIs its manifest declares; user info comes from the app's provider and a memory cache. */
package io.rong.imkit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

public class RongIM {

	/** Supplies user info for a user id; may return null (and fill the cache later with refreshUserInfoCache). */
	public interface UserInfoProvider {
		UserInfo getUserInfo(String userId);
	}

	private static final RongIM sInstance = new RongIM();
	private static UserInfoProvider sUserInfoProvider;
	private static boolean sCacheUserInfo;
	private static String sToken;
	private final Map<String, UserInfo> userInfoCache = new HashMap<String, UserInfo>();

	private RongIM() {
	}

	public static void init(Context context) {
		RongContext.init(context);
		RongIMClient.init(context);
	}

	public static RongIM getInstance() {
		return sInstance;
	}

	/** A user other than the last one (another token) starts with an empty user-info cache (the SDK keeps one store per user). */
	public static RongIMClient connect(String token, RongIMClient.ConnectCallback callback) {
		if (!TextUtils.equals(token, sToken)) {
			synchronized (sInstance.userInfoCache) {
				sInstance.userInfoCache.clear();
			}
		}
		sToken = token;
		return RongIMClient.connect(token, callback);
	}

	public static void setUserInfoProvider(UserInfoProvider provider, boolean isCacheUserInfo) {
		sUserInfoProvider = provider;
		sCacheUserInfo = isCacheUserInfo;
	}

	public RongIMClient getRongIMClient() {
		return RongIMClient.getInstance();
	}

	public void refreshUserInfoCache(UserInfo userInfo) {
		if (userInfo != null && userInfo.getUserId() != null) {
			synchronized (userInfoCache) {
				userInfoCache.put(userInfo.getUserId(), userInfo);
			}
		}
	}

	/** From the cache, else from the provider (cached when caching is on); null when unknown. */
	public UserInfo getUserInfo(String userId) {
		if (TextUtils.isEmpty(userId)) {
			return null;
		}
		synchronized (userInfoCache) {
			if (userInfoCache.containsKey(userId)) {
				return userInfoCache.get(userId);
			}
		}
		UserInfo info = sUserInfoProvider == null ? null : sUserInfoProvider.getUserInfo(userId);
		if (info != null && sCacheUserInfo) {
			refreshUserInfoCache(info);
		}
		return info;
	}

	/** Opens rong://<package>/conversation/private?targetId=..&title=.. */
	public void startPrivateChat(Context context, String targetUserId, String title) {
		if (context == null || TextUtils.isEmpty(targetUserId)) {
			throw new IllegalArgumentException();
		}
		Uri uri = Uri.parse("rong://" + context.getApplicationInfo().packageName).buildUpon()
				.appendPath("conversation").appendPath(Conversation.ConversationType.PRIVATE.getName())
				.appendQueryParameter("targetId", targetUserId).appendQueryParameter("title", title).build();
		start(context, uri);
	}

	/** Opens rong://<package>/conversationlist */
	public void startConversationList(Context context) {
		if (context == null) {
			throw new IllegalArgumentException();
		}
		Uri uri = Uri.parse("rong://" + context.getApplicationInfo().packageName).buildUpon()
				.appendPath("conversationlist").build();
		start(context, uri);
	}

	private static void start(Context context, Uri uri) {
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}
}
