/* Stand-in for QQ Connect's Tencent (com.tencent.tauth, no registry serves it). There is no QQ here: login signs in
 * an identity made on this device (openid from a per-install id kept in SharedPreferences, a random access token,
 * valid 90 days) and hands it to the caller's listener on the main thread, as the SDK does. */
package com.tencent.tauth;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Locale;
import java.util.UUID;

public class Tencent {

	private static final String PREFS = "tencent_qq_standin";
	private static final long EXPIRES_IN = 90L * 24 * 3600;

	private final String appId;
	private final Context context;
	private String accessToken;
	private String openId;
	private long expiresAt;

	private Tencent(String appId, Context context) {
		this.appId = appId;
		this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
	}

	public static Tencent createInstance(String appId, Context context) {
		return new Tencent(appId, context);
	}

	public boolean isSessionValid() {
		return accessToken != null && openId != null && System.currentTimeMillis() < expiresAt;
	}

	public String getAccessToken() {
		return accessToken;
	}

	public String getOpenId() {
		return openId;
	}

	/** Signs in and reports {"ret":0,"openid","access_token","expires_in","pay_token"} to listener.onComplete. */
	public int login(Fragment fragment, String scope, final IUiListener listener) {
		SharedPreferences sp = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
		String installId = sp.getString("install_id", null);
		if (installId == null) {
			installId = UUID.randomUUID().toString();
			sp.edit().putString("install_id", installId).apply();
		}
		openId = UUID.nameUUIDFromBytes((appId + ":" + installId).getBytes()).toString().replace("-", "").toUpperCase(Locale.US);
		accessToken = UUID.randomUUID().toString().replace("-", "").toUpperCase(Locale.US);
		expiresAt = System.currentTimeMillis() + EXPIRES_IN * 1000;
		final JSONObject response = new JSONObject();
		try {
			response.put("ret", 0);
			response.put("openid", openId);
			response.put("access_token", accessToken);
			response.put("expires_in", String.valueOf(EXPIRES_IN));
			response.put("pay_token", "");
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.onComplete(response);
				}
			}
		});
		return 0;
	}
}
