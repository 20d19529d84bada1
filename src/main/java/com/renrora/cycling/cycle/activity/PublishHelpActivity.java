/*
 * Lets a user send a help message tagged with their id and the device's last network location.
 * onCreate starts a location request so that coordinates are ready by the time the user presses
 * submit. onSubmit checks the text and sends the request through a handler whose success path
 * shows a dialog. Dismissing that dialog closes the screen.
 */
package com.renrora.cycling.cycle.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.renrora.cycling.R;
import com.renrora.cycling.api.CycleApi;
import com.renrora.cycling.base.BaseLocation;
import com.renrora.cycling.dialog.CustomDialog;
import com.renrora.cycling.title.SimpleTitleActivity;
import com.renrora.cycling.viewcontrol.SimpleHttpResponHandler;
import com.renrora.quick.zwyl.http.SimpleToastViewContorl;

import java.util.Map;

public class PublishHelpActivity extends SimpleTitleActivity {
    @InjectView(R.id.tv_tips)
    TextView tvTips;
    @InjectView(R.id.edit_message)
    EditText editMessage;


    @InjectView(R.id.btn_submit)
    Button btnSubmit;
    /**
     * Read from the "user_id" intent extra and passed unchanged to publishHelp.
     */
    String user_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_help);
        getHeadBar().setCenterTitle(R.string.activity_publish_help_title);
        user_id = getStringExtra("user_id");
        // There is no callback; this only refreshes the stored location that onSubmit reads.
        BaseLocation.getInstance().startNetworkLocation(null, -1);
    }

    @OnClick(R.id.btn_submit)
    void onSubmit() {
        String message = editMessage.getText().toString();
        // Rejects empty and all-space input: "   " trims to length 0 and shows the toast instead.
        // Accepted text is sent untrimmed.
        if (!TextUtils.isEmpty(message) && message.trim().length() != 0) {
            String lat = BaseLocation.INSTANCE.getLastMapLocation().getLatitude() + "";
            String lng = BaseLocation.INSTANCE.getLastMapLocation().getLongitude() + "";
            // Both success callbacks are overridden as no-ops, so success feedback comes only from
            // the dialog in onlySucess.
            SimpleToastViewContorl<Object> viewContorl = new SimpleToastViewContorl<Object>(this) {
                @Override
                public void onSucess(Map<String, String> headers, Object o) {

                }

                @Override
                public void onSucessEmpty(Map<String, String> headers) {

                }
            };
            SimpleHttpResponHandler<Object> simpleHttpResponHandler = new SimpleHttpResponHandler<Object>() {
                @Override
                public void onlySucess() {
                    super.onlySucess();
                    CustomDialog.Builder builder = new CustomDialog.Builder(getActivity());
                    builder.setTitle(R.string.dialog_publish_help_title);
                    builder.setMessage(R.string.dialog_publish_help_message);
                    builder.setPositiveButton(R.string.dialog_positive, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    Dialog dialog = builder.create();
                    dialog.show();
                    // The listener is set after show(), which still works because dismissal
                    // happens later. Closing the dialog by its button or in any other way finishes
                    // the activity.
                    dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            finish();
                        }
                    });
                }

            };
            // The view control must be attached before start() so that responses reach it.
            simpleHttpResponHandler.setViewContorl(viewContorl);
            CycleApi api = CycleApi.publishHelp(this, user_id, message, lat, lng, simpleHttpResponHandler);
            api.start();
        } else {
            showToast(R.string.dialog_publish_help);
        }
    }
}
