/*
 * Handles custom push messages by parsing the extras JSON. Type "1" opens NotifyActivity with the
 * raw JSON under "message"; any other type shows a "系统消息" notification with the content that opens
 * SystemMessageActivity. Invalid JSON or a missing "type" or "content" key throws JSONException,
 * which is caught and nothing is shown.
 */
package com.renrora.cycling.base;

import android.content.Context;
import android.content.Intent;

import com.example.jpushdemo.MyReceiver;
import com.renrora.cycling.R;
import com.renrora.cycling.my.SystemMessageActivity;
import com.renrora.cycling.utils.ZwyNotificationsManager;

import org.json.JSONException;
import org.json.JSONObject;

public class JpushReceiver extends MyReceiver {
    /**
     * 自定义消息的接收器
     */
    @Override
    public void processCustomMessage(Context context, String message, String extraJson) {
        try {
            JSONObject jsonObject = new JSONObject(extraJson);
            String type = jsonObject.getString("type");
            String content = jsonObject.getString("content");
            if ("1".equals(type)) {
                Intent intent = new Intent(context, NotifyActivity.class);
                // Required because the receiver's context is not an Activity, and starting an
                // activity from it needs a new task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("message", extraJson);
                context.startActivity(intent);
            } else {
                // 系统消息
                ZwyNotificationsManager.showMessageNotification(context, R.mipmap.ic_launcher, "系统消息", content, SystemMessageActivity.class);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


}
