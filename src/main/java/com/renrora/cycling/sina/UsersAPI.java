/*
 * Answers users/show requests locally and never on the caller's stack: show posts the work to a
 * main-looper Handler, and the Runnable builds the JSON and calls the listener on the main thread.
 */
package com.renrora.cycling.sina;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.net.RequestListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 微博用户接口 users/show。
 * 这里没有微博服务器：用户信息只能由授权得到的 Token 得出（id = uid，昵称由 uid 生成，无头像），
 * 结果以 users/show 的 JSON 格式在主线程交给 listener；没有有效 Token 时交给它空串。
 */
public class UsersAPI {
    Context context;
    String appKey;
    Oauth2AccessToken accessToken;
    /**
     * Posting to the main looper defers the callback to a later message even when show is called
     * from the main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public UsersAPI(Context context, String appKey, Oauth2AccessToken accessToken) {
        this.context = context;
        this.appKey = appKey;
        this.accessToken = accessToken;
    }

    /**
     * 根据用户 id 获取用户信息
     */
    public void show(final long uid, final RequestListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                String response = "";
                // All three checks must pass; the uid argument is used as given and is not
                // compared with the token's uid.
                if (accessToken != null && accessToken.isSessionValid()
                        && !TextUtils.isEmpty(accessToken.getUid())) {
                    try {
                        JSONObject user = new JSONObject();
                        user.put("id", String.valueOf(uid));
                        user.put("idstr", String.valueOf(uid));
                        // Example: uid 123 gives id and idstr "123" and name and screen_name
                        // "weibo_123".
                        user.put("name", "weibo_" + uid);
                        user.put("screen_name", "weibo_" + uid);
                        user.put("profile_image_url", "");
                        response = user.toString();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // With a null listener the result is dropped.
                if (listener != null) {
                    listener.onComplete(response);
                }
            }
        });
    }
}
