/*
 * Started service that takes a user_id extra, fetches that user's profile through
 * UserApi.viewUserInfo with interface_type "1", saves the result with LiteSql and refreshes
 * RongIM's user cache with the id, nickname and avatar. Binding is not supported, since onBind
 * returns null.
 */
package com.renrora.cycling.base;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.renrora.cycling.App;
import com.renrora.cycling.api.UserApi;
import com.renrora.cycling.model.UserInfo;
import com.renrora.cycling.viewcontrol.SimpleHttpResponHandler;
import com.renrora.quick.zwyl.sql.LiteSql;

import io.rong.imkit.RongIM;

import java.util.Map;

/**
 * 更新好友的头像和昵称等
 */
public class UserInfoService extends Service {

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        try {
            // The intent can be null when the system restarts the service; the catch below
            // swallows that and any other failure, and no request is made.
            String userid = intent.getStringExtra("user_id");
            updateUserInfo(userid);
        } catch (Exception e) {
        }
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * 获取用户资料
     *
     * @param user_id
     */
    void updateUserInfo(String user_id) {
        SimpleHttpResponHandler<UserInfo> simpleHttpResponHandler = new SimpleHttpResponHandler<UserInfo>() {
            @Override
            public void onSucess(Map<String, String> headers, UserInfo userInfo) {
                super.onSucess(headers, userInfo);
                //从服务器获取资料,然后存在本地sql中
                LiteSql liteSql=new LiteSql(App.getContext());
                // Saves the profile locally first, then updates the chat cache below from the same
                // object.
                liteSql.update(userInfo);
                //刷新融云内置用户缓存,这样就实现消息列表和聊天页面等的用户资料更新
                RongIM.getInstance().refreshUserInfoCache(new io.rong.imlib.model.UserInfo(userInfo.getUser_id(),userInfo.getNick_name(), Uri.parse(userInfo.getImage())));
            }
        };
        // The returned API object has to be started before the request is made.
        UserApi userApi = UserApi.viewUserInfo(this, user_id, "1", simpleHttpResponHandler);
        userApi.start();
    }
}
