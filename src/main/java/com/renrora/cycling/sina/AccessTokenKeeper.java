/*
 * Persists a Weibo OAuth token in a private SharedPreferences file and rebuilds it later.
 * writeAccessToken stores the uid, token, refresh token and absolute expiry time; readAccessToken
 * turns that expiry back into remaining seconds for Oauth2AccessToken.parseAccessToken; clear
 * empties the file.
 */
package com.renrora.cycling.sina;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;

/**
 * 把微博 Token 保存在 SharedPreferences 里，下次读取
 */
public class AccessTokenKeeper {
    private static final String PREFERENCES_NAME = "com_weibo_sdk_android";

    private static final String KEY_UID = "uid";
    private static final String KEY_ACCESS_TOKEN = "access_token";
    private static final String KEY_EXPIRES_TIME = "expires_time";
    private static final String KEY_REFRESH_TOKEN = "refresh_token";

    public static void writeAccessToken(Context context, Oauth2AccessToken token) {
        // A null context or token writes nothing and leaves any earlier token in place.
        if (context == null || token == null) {
            return;
        }
        SharedPreferences pref = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        // commit writes synchronously, so the values are on disk once this returns.
        pref.edit()
                .putString(KEY_UID, token.getUid())
                .putString(KEY_ACCESS_TOKEN, token.getToken())
                .putString(KEY_REFRESH_TOKEN, token.getRefreshToken())
                .putLong(KEY_EXPIRES_TIME, token.getExpiresTime())
                .commit();
    }

    /**
     * 读取保存的 Token（没有时各项为空）
     */
    public static Oauth2AccessToken readAccessToken(Context context) {
        SharedPreferences pref = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        Bundle bundle = new Bundle();
        bundle.putString(KEY_UID, pref.getString(KEY_UID, ""));
        bundle.putString(KEY_ACCESS_TOKEN, pref.getString(KEY_ACCESS_TOKEN, ""));
        bundle.putString(KEY_REFRESH_TOKEN, pref.getString(KEY_REFRESH_TOKEN, ""));
        // Bundle 里的 expires_in 是剩余秒数
        long left = (pref.getLong(KEY_EXPIRES_TIME, 0) - System.currentTimeMillis()) / 1000;
        bundle.putString("expires_in", String.valueOf(Math.max(left, 0)));
        return Oauth2AccessToken.parseAccessToken(bundle);
    }

    public static void clear(Context context) {
        // Removes every key in this preferences file, so a later readAccessToken sees empty
        // strings and expiry 0.
        context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE).edit().clear().commit();
    }
}
