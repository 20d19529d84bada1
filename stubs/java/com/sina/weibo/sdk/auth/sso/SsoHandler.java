/* Stand-in for the old Weibo SDK's SsoHandler (no registry serves that SDK). There is no Weibo here: authorize signs
 * in an identity made on this device (numeric uid from a per-install id kept in SharedPreferences, random access and
 * refresh tokens, valid 30 days) and hands it to the listener on the main thread, as the SDK's web sign-in does. */
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;

import java.util.UUID;

public class SsoHandler {

	private static final long EXPIRES_IN = 30L * 24 * 3600;

	private final Activity activity;
	private final AuthInfo authInfo;

	public SsoHandler(Activity activity, AuthInfo authInfo) {
		this.activity = activity;
		this.authInfo = authInfo;
	}

	public void authorize(final WeiboAuthListener listener) {
		SharedPreferences sp = activity.getSharedPreferences("weibo_standin", Context.MODE_PRIVATE);
		String installId = sp.getString("install_id", null);
		if (installId == null) {
			installId = UUID.randomUUID().toString();
			sp.edit().putString("install_id", installId).apply();
		}
		long bits = UUID.nameUUIDFromBytes((authInfo.getAppKey() + ":" + installId).getBytes()).getMostSignificantBits();
		final Bundle values = new Bundle();
		values.putString(Oauth2AccessToken.KEY_UID, String.valueOf(1000000000L + Math.abs(bits % 9000000000L)));
		values.putString(Oauth2AccessToken.KEY_ACCESS_TOKEN, "2.00" + UUID.randomUUID().toString().replace("-", ""));
		values.putString(Oauth2AccessToken.KEY_REFRESH_TOKEN, "2.00" + UUID.randomUUID().toString().replace("-", ""));
		values.putString(Oauth2AccessToken.KEY_EXPIRES_IN, String.valueOf(EXPIRES_IN));
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.onComplete(values);
				}
			}
		});
	}

	/** Sign-in answers come through authorize's listener here, so there is no activity result to read. */
	public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
	}
}
