package com.renrora.cycling.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.litesuits.common.utils.HandlerUtil;
import com.renrora.cycling.App;
import com.renrora.cycling.api.UserApi;
import com.renrora.cycling.base.UserInfoService;
import com.renrora.cycling.user.User;
import com.renrora.cycling.user.UserManager;
import com.renrora.cycling.viewcontrol.SimpleHttpResponHandler;
import com.renrora.quick.zwyl.Logger;
import com.renrora.quick.zwyl.sql.LiteSql;

import io.rong.imkit.RongContext;
import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public enum RongIMUtil {
    INSTANCE;

    public void refreshUserInfo() {
        RongIM.setUserInfoProvider(new RongIM.UserInfoProvider() {
            @Override
            public UserInfo getUserInfo(String userId) {
                return findUserById(userId);
            }
        }, true);
    }

    /**
     * Returns null for an id not in the table. In that case a non-empty id also starts
     * UserInfoService with the id under user_id, so a later lookup may find it. When several rows
     * match, the first one is used.
     */
    UserInfo findUserById(String userId) {
        UserInfo userInfo = null;

        LiteSql liteSql = new LiteSql(App.getContext());
        ArrayList<com.renrora.cycling.model.UserInfo> list = liteSql.query(com.renrora.cycling.model.UserInfo.class, "user_id", userId);
        com.renrora.cycling.model.UserInfo temp = null;
        if (list.size() > 0) {
            temp = list.get(0);
        } else {
            if (TextUtils.isEmpty(userId)) {
                return userInfo;
            }
            Intent intent = new Intent(App.getContext(), UserInfoService.class);
            intent.putExtra("user_id", userId);
            App.getContext().startService(intent);
        }
        if (temp != null) {
            userInfo = new UserInfo(temp.getUser_id(), temp.getNick_name(), Uri.parse(temp.getImage()));
        }
        return userInfo;
    }

    public void httpGetTokenSuccess(final String token) {

        Logger.i("RongIM token empty = " + TextUtils.isEmpty(token));
        // An empty token never reaches connect; a new token is fetched instead, and the fetch's
        // success path calls back into this method.
        if (TextUtils.isEmpty(token)) {
            getToken();
        } else {
            RongIM.connect(token, new RongIMClient.ConnectCallback() {
                /**
                 * 连接融云成功
                 */
                @Override
                public void onSuccess(String userId) {
                    Logger.i("RongIM onSuccess");
                    // The profile provider is installed only after a successful connection.
                    refreshUserInfo();
                }

                /**
                 * 连接融云失败
                 * @param errorCode 错误码
                 */
                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                    Logger.i("RongIM onError");
                }

                /**
                 * Token 错误
                 */
                @Override
                public void onTokenIncorrect() {
                    Logger.i("RongIM onTokenIncorrect");
                    // A token the server rejects is replaced by fetching a fresh one, which
                    // reconnects on success.
                    getToken();
                }
            });
        }
    }

    private void getToken() {
        // The request is built and started on the UI thread, whatever thread calls getToken.
        HandlerUtil.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                UserApi api = UserApi.getRongCloudToken(App.getContext(), new SimpleHttpResponHandler<Object>() {
                    @Override
                    public void onSucess(Map<String, String> headers, Object returnData) {
                        super.onSucess(headers, returnData);
                        try {
                            JSONObject jsonObject = new JSONObject(returnData.toString());
                            // A response without rong_token throws JSONException, which is caught
                            // and printed, leaving the stored token and the connection as they
                            // were. On success the token is saved on the current user and
                            // persisted before reconnecting.
                            final String token = jsonObject.getString("rong_token");
                            User user = UserManager.getInstance().getUser();
                            user.setRong_cloud_token(token);
                            LiteSql liteSql = new LiteSql(App.getContext());
                            liteSql.update(user);
                            httpGetTokenSuccess(token);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                });
                api.start();
            }
        });
    }

    public void startPrivateChat(Context context, String targetUserId, String title, ArrayList<NameValuePair> list) {
        // A null context or empty target id throws IllegalArgumentException, and an uninitialized
        // SDK throws ExceptionInInitializerError.
        if (context == null || TextUtils.isEmpty(targetUserId)) {
            throw new IllegalArgumentException();
        }

        if (RongContext.getInstance() == null) {
            throw new ExceptionInInitializerError("RongCloud SDK not init");
        }

        String uri = "rong://" + context.getApplicationInfo().packageName;

        Uri.Builder builder = Uri.parse(uri).buildUpon();

        builder.appendPath("conversation").appendPath(Conversation.ConversationType.PRIVATE.getName().toLowerCase())
                .appendQueryParameter("targetId", targetUserId).appendQueryParameter("title", title);

        if (list != null) {
            for (NameValuePair pair : list) {
                builder.appendQueryParameter(pair.getName(), pair.getValue());
            }
        }
        Uri resultUri = builder.build();
        context.startActivity(new Intent("android.intent.action.VIEW", resultUri));
    }
}
