/*
 * Activity that only shows a help-request dialog built from the JSON that JpushReceiver passes
 * under "message", and finishes when the dialog goes away. Accepting posts acceptHelps for the
 * message id; on success it dismisses the dialog and opens a private chat with the sender tagged
 * from=near. Bad JSON finishes the activity without showing anything.
 */
package com.renrora.cycling.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import com.renrora.cycling.R;
import com.renrora.cycling.api.MessageApi;
import com.renrora.cycling.dialog.CustomDialog;
import com.renrora.cycling.utils.RongIMUtil;
import com.renrora.cycling.utils.StringUtil;
import com.renrora.cycling.viewcontrol.SimpleHttpResponHandler;
import com.renrora.quick.zwyl.http.SimpleToastViewContorl;

import java.util.ArrayList;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 极光推送层,弹框
 */
public class NotifyActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String extraJson = getIntent().getStringExtra("message");

        try {
            JSONObject jsonObject = new JSONObject(extraJson);
            // The value is unused, but getString throws when "type" is absent, so such a message
            // finishes the activity.
            jsonObject.getString("type");
            String user_id = jsonObject.getString("user_id");
            String message_id = jsonObject.getString("message_id");
            String content = jsonObject.getString("content");

            showHelpDialog(user_id, message_id, content);

        } catch (JSONException e) {
            e.printStackTrace();
            finish();
        }
    }

    /**
     * 对话框
     */
    void showHelpDialog(final String userId, final String messageId, String content) {
        CustomDialog.Builder builder = new CustomDialog.Builder(this);
        // The positive slot carries the refuse label with no listener; the accept action sits on
        // the negative slot.
        builder.setPositiveButton(R.string.adapter_near_help_refuse, null);
        builder.setNegativeButton(R.string.adapter_near_help_accept,
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(final DialogInterface dialog, int which) {
                        // The empty overrides replace the base class's success handling; other
                        // outcomes keep the base behaviour.
                        SimpleToastViewContorl<Object> viewContorl = new SimpleToastViewContorl<Object>(NotifyActivity.this) {

                            @Override
                            public void onSucessEmpty(
                                    Map<String, String> headers) {
                            }

                            @Override
                            public void onSucess(
                                    Map<String, String> headers, Object result) {
                            }
                        };
                        SimpleHttpResponHandler<Object> simpleHttpResponHandler = new SimpleHttpResponHandler<Object>() {
                            @Override
                            public void onlySucess() {
                                super.onlySucess();
                                dialog.dismiss();
                                //发起私聊
                                ArrayList<NameValuePair> extraData = new ArrayList<>();
                                NameValuePair nameValuePair = new BasicNameValuePair("from", "near");
                                extraData.add(nameValuePair);
                                RongIMUtil.INSTANCE.startPrivateChat(NotifyActivity.this, userId, StringUtil.getString(R.string.dialog_help_stranger), extraData);
                            }
                        };
                        // Links the handler to the view control so outcomes other than onlySucess
                        // are handled by it.
                        simpleHttpResponHandler.setViewContorl(viewContorl);
                        //发通知告知对方接受
                        MessageApi messageApi = MessageApi.acceptHelps(NotifyActivity.this, messageId, simpleHttpResponHandler);
                        messageApi.start();

                    }
                });
        builder.setTitle(R.string.dialog_help_tip);
        builder.setMessage(content);
        Dialog customDialog = builder.create();
        customDialog.show();
        // Any dismissal, whether from refuse, from success or otherwise, finishes this activity so
        // no empty screen stays behind.
        customDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                finish();
            }
        });
    }

}
